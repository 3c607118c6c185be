/*
 * Base screen for an anchor's live room. Settings read from the launch Intent are copied into the
 * AnchorShowController in syncRoomSettings, which then calls startShow. The controller's
 * StartShowResult comes back on the main thread through EventBus, where the activity records the
 * result and start time and, when there is a password, opens the password share screen.
 * onShowReady is called once two signals have arrived, the accepted start result and the
 * self-welcome, in either order; subclasses override it and onRoomPwdReady.
 */
package com.landelia.doulan.module.room.anchor;

import android.content.Intent;
import android.text.TextUtils;

import com.landelia.doulan.module.room.AnchorShowController;
import com.landelia.doulan.module.room.common.RoomActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.room.StartShowResult;

import lib.util.AppUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 主播界面基类 */
public abstract class AnchorActivity extends RoomActivity {

    protected String gameId, title, tagId, roomPwd, cityName, latitude, longitude, extraKey;
    String pwd;
    public String extraValue, notice;
    private String mediaType, extraTag;
    /**
     * startPending is raised by markStartPending and cleared when syncRoomSettings sends the
     * start; showStarted turns true only for an accepted start result.
     */
    protected boolean payMode, enableLocation, showFlag, lxgbOn, showStarted, startPending;
    public StartShowResult showResult;
    public long startTime;
    /**
     * Counts ready signals from onStartShowResult and onSelfWelcome; it is never reset.
     */
    private int readyCount = 0;


    @Override
    public void finish() {
        super.finish();
    }

    protected void markStartPending() {
        startPending = true;
    }

    // Runs once both the start-show result and the second ready event have arrived
    private void countReady() {
        readyCount++;
        // Any call after the second also reaches onShowReady, because the check is >= 2.
        if (readyCount >= 2) onShowReady();
    }

    /**
     * Builds hh：mm：ss with full-width colons; for 3,725,000 ms, hours is 1, min is 125,000 /
     * 60,000 = 2 and sec is 5,000 / 1,000 = 5, giving 01：02：05.
     */
    public String formatDuration(long ms) {
        long hours = ms / 3600000;
        long min = (ms % 3600000) / 60000;
        long sec = (ms % 60000) / 1000;
        String text = "";
        if (hours >= 10) text += hours + "："; else text = text + "0" + hours + "：";
        if (min >= 10) text = text + min + "："; else text = text + "0" + min + "：";
        if (sec >= 10) text += sec; else text = text + "0" + sec;
        return text;
    }

    protected void readIntentExtras(Intent intent) {
        gameId = intent.getStringExtra("GAMEID");
        title = intent.getStringExtra("TITLE");
        tagId = intent.getStringExtra("TAGID");
        roomPwd = intent.getStringExtra("ROOMPWD");
        cityName = intent.getStringExtra("CITYNAME");
        latitude = intent.getStringExtra("LOCATION_LAT");
        longitude = intent.getStringExtra("LOCATION_LNG");
        notice = intent.getStringExtra("notice");
        pwd = intent.getStringExtra("pwd");
        // Location defaults to enabled and pay mode to off when the extras are absent.
        enableLocation = intent.getBooleanExtra("ENABLELOCATION", true);
        payMode = intent.getBooleanExtra("ISPAYMODE", false);
    }

    public void openPwdShare(String pwd) {
        // The share screen gets the room's nickname, number and cover from roomInfo plus the given
        // password.
        runAbsHandler(() -> {
            Intent intent = new Intent();
            intent.putExtra("NICKNAME", roomInfo.nickname);
            intent.putExtra("ROOMNUMBER", roomInfo.usernumber);
            intent.putExtra("SHAREPIC", roomInfo.upload_cover);
            intent.putExtra("ROOMPWD", pwd);
            intent.putExtra("SHOWTITLE", UserCache.getInstance().getCache().show_title);
            ActivityRouter.getLauncher("PWDSHAREACTIVITY").start(this, intent);
        }, 4000);
    }

    protected void onRoomPwdReady(String pwd) {
    }

    /**
     * Uses messageHandler without a null check, unlike updateLxgbRanking, so it must already be
     * set.
     */
    protected void syncRoomSettings() {
        startPending = false;
        messageHandler.setLocation(cityName);
        messageHandler.setLatitude(latitude);
        messageHandler.setLongitude(longitude);
        messageHandler.setEnableLocation(enableLocation);
        messageHandler.setGameId(gameId);
        messageHandler.setPayMode(payMode);
        messageHandler.setRoomPwd(roomPwd);
        messageHandler.setShowFlag(showFlag);
        messageHandler.setTagId(tagId);
        messageHandler.setShowTitle(title);
        messageHandler.setMediaType(mediaType);
        messageHandler.setNotice(notice);
        messageHandler.pwd = pwd;
        // startShow reads the values stored above, so it must run after all the setters.
        messageHandler.startShow();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        readIntentExtras(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartShowResult(StartShowResult res) {
        if(res==null) return;
        // A result whose code is set and not "200" is ignored, so neither showStarted nor
        // readyCount moves.
        if (!TextUtils.isEmpty(res.code)&&!res.code.equals("200")) return;
        showResult = res;
        showStarted = true;
        // The start time is taken when the result arrives, not when the request was sent.
        startTime = AppUtil.getCurrentTime();
        if (res.hasPwd()) {
            openPwdShare(res.roompwd);
            onRoomPwdReady(res.roompwd);
        }
        countReady();
    }

    @Override
    protected void onSelfWelcome() {
        super.onSelfWelcome();
        // The self-welcome event is the second ready signal.
        countReady();
    }

    /** Called once the show has started and the room has welcomed the anchor. */
    protected void onShowReady() {
    }

    protected void startVoiceShow() {
        // Only mediaType is changed before the shared start path.
        mediaType = "voice";
        syncRoomSettings();
    }

    protected final void updateLxgbRanking() {
        // Creates the controller on demand, so this works before syncRoomSettings has run.
        if (messageHandler==null) messageHandler = new AnchorShowController(this);
        messageHandler.toggleLxgbRanking(lxgbOn);
    }
}
