package com.landelia.doulan.module.room.viewer.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.NoticeSendGiftDialog;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.router.Router;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.live.entity.CostumFlyMsgExtra;
import com.landelia.live.entity.ShangMaiInfo;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import lib.util.AppUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {
    CountdownTimer connectTimer;
    NoticeSendGiftDialog noticeSendGiftDialog;
    private int contentOffsetY;
    private double aspectRatio;
    private WatchTimeRequest anchorController;
    private ArrayList<Touch> touchList;
    private PkStartData pkStartData;
    private CountdownTimer cacheHelper;
    private CountdownTimer commonHelper;
    com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo anchorInfo;
    private boolean isLinkMicOn;
    private LiveRoomRequest connectPresenter;
    private int initialHeight;
    private boolean isFirstLoad = false;
    private int screenHeight;
    private int screenWidth;
    private boolean isGuardShown = false;
    private boolean swipeDown = false;
    private boolean canSwipeLeft = false;
    private boolean canSwipeRight = false;
    private boolean isLandscape = false;
    private boolean canCloseRoom = false;
    private boolean isPortraitVideo = true;
    private int playCount = 0;
    private int contentHeight;
    private boolean isTouchTracking = false;
    private int lastVideoHeight;
    private boolean fullScreenPlay = false;
    private TXLivePlayer livePlayer;
    private int halfScreenWidth;
    V2TXLivePlayer livePlayer3;
    private RoomUIInfoChangeData roomUiInfo;
    private TencentBeautyManager beautyManager;
    PushParamCache pushParamCache;
    private HashMap<String, String> avatarUrlCache;
    private TXCloudVideoView playerView;
    private CommonDialog commonDialog;
    private int initialTopY;
    private boolean isLoading = false;
    V2TXLivePusher livePusher;
    TXCloudVideoView playerContainer;
    RelativeLayout relativeLayout;
    RedPackagePresenter dataHelper;
    private V2TXLivePlayer livePlayer2;
    String lastRoomId = "";
    TXCloudVideoView localPreviewView;
    PagerSnapHelper pagerSnapHelper;
    public CountdownTimer adTimer;
    Adapter adapter;
    BroadcastReceiver broadcastReceiver;
    GrabSuccessDIalog grabSuccessDialog;
    LivePKContributionRankDialog contributionRankDialog;
    public int countDownSeconds = 60;
    int countdownSeconds = 10;
    private int counter = 0;
    private int fullHeight;
    private int fullScreenWidth;
    private CountdownTimer elapsedTimer;
    int countdownSeconds2;
    private static final int DEFAULT_CONNECT_TYPE = 2;
    private boolean hasTaskData = false;
    private boolean closed = false;

    /**
     * The anchor's avatar URL uses its own update time, so it changes when the anchor updates the
     * picture. Other users are cached by uid instead.
     */
    private String getAvatarUrl(String uid) {
        if (playUrls.userid.equals(uid))
            return ApiUrls.getAvatarUrlByUid(uid, playUrls.update_avatar_time);

        if (null == avatarUrlCache)
            avatarUrlCache = new HashMap<>();

        // A uid seen for the first time gets the current timestamp in its URL. The entry is then
        // kept, so that user's URL stays the same for the life of this map.
        String str = avatarUrlCache.get(uid);

        if (StringUtil.isEmpty(str))
            str = ApiUrls.getAvatarUrlByUid(uid, String.valueOf(AppUtil.getTimestamp()));

        avatarUrlCache.put(uid, str);

        return str;
    }

    /**
     * Timers are created only on some paths, so each one is null-checked before it is cancelled.
     */
    private void closeAllTimers() {
        if (null != cacheHelper)
            cacheHelper.cancel();

        if (null != adTimer)
            adTimer.cancel();

        if (null != commonHelper)
            commonHelper.cancel();

        if (null != connectTimer)
            connectTimer.cancel();

        if (null != elapsedTimer)
            elapsedTimer.cancel();
    }

    private void loadConnectMicNumber() {
        String connectMicNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        connectPresenter.request(connectMicNumber, 0);
    }

    private void loadUserData() {
        dataHelper.request(playUrls.userid);
    }

    private void openRoomChat(String user_id, String nick_name) {
        Intent i = new Intent();
        i.putExtra("USERID", user_id);
        i.putExtra("NICKNAME", nick_name);
        Router.ActivityRouter.getLauncher("ROOMCHATACTIVITY").launch(this, i);
    }

    /**
     * Every link in the holder chain is checked first, so this is a no-op until the page view is
     * bound.
     */
    private void translateView(float x) {
        if (adapter == null)
            return;

        if (adapter.holder == null)
            return;

        if (adapter.holder.anchorLayout == null)
            return;

        adapter.holder.superParentLayout.setTranslationX(x);
    }

    private void translateIfUnlocked(float x) {
        if (!closed)
            translateView(x);
    }

    /**
     * Only when closed is the view shifted by one full screen width. For example, x = -200 on a
     * 1080 px screen gives a translation of 880.
     */
    private void translateWithOffset(float x) {
        if (closed)
            translateView(x + ScreenUtil.getScreenWidth(this));
    }

    private RoomUIInfoChangeData getRoomUiInfo() {
        if (null == roomUiInfo) {
            roomUiInfo = new RoomUIInfoChangeData();
        }

        return roomUiInfo;
    }

    /**
     * All top offsets and heights start from the same measured values. Half width is integer
     * division, so 1081 px gives 540.
     */
    private void initPositions() {
        fullHeight = initialTopY = contentOffsetY;
        contentHeight = initialHeight = lastVideoHeight = screenHeight;
        halfScreenWidth = (fullScreenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels) / 2;
    }

    // 根据触摸轨迹判断滑动方向
    private void detectSwipeDirection() {
        // The direction is decided once per gesture. Further moves are ignored until
        // isTouchTracking is cleared elsewhere.
        if (isTouchTracking)
            return;

        // All four flags are cleared before deciding, so a short or ambiguous gesture leaves none
        // of them set.
        canSwipeLeft = canSwipeRight = swipeDown = isLandscape = false;

        // At least two touch points are needed to get a start and an end.
        if (null == touchList || touchList.size() < 2)
            return;

        float endX = touchList.get(touchList.size() - 1).x;
        float startX = touchList.get(0).x;
        float xDiff = endX - startX;

        float endY = touchList.get(touchList.size() - 1).y;
        float startY = touchList.get(0).y;
        float yDiff = endY - startY;

        // Moves under 10 px on both axes count as taps, not swipes.
        if (Math.abs(xDiff) < 10f && Math.abs(yDiff) < 10f)
            return;

        // A negative yDiff (finger moved up the screen) sets swipeDown. A positive yDiff sets
        // isLandscape.
        if (xDiff == 0 && yDiff != 0) {
            if (yDiff < 0) {
                isLandscape = false;
                swipeDown = true;
                canSwipeLeft = canSwipeRight = false;
            } else {
                isLandscape = true;
                swipeDown = canSwipeLeft = canSwipeRight = false;
            }
        } else if (xDiff != 0 && yDiff == 0) {
            if (xDiff < 0) {
                isLandscape = swipeDown = canSwipeRight = false;
                canSwipeLeft = true;
            } else {
                isLandscape = swipeDown = canSwipeLeft = false;
                canSwipeRight = true;
            }
        } else if (xDiff != 0 && yDiff != 0) {
            // When both axes move, the larger one wins. Equal magnitudes fall to the vertical
            // branch.
            if (Math.abs(xDiff) > Math.abs(yDiff)) {
                if (xDiff < 0) {
                    isLandscape = swipeDown = canSwipeRight = false;
                    canSwipeLeft = true;
                } else {
                    isLandscape = swipeDown = canSwipeLeft = false;
                    canSwipeRight = true;
                }
            } else {
                if (yDiff < 0) {
                    isLandscape = false;
                    swipeDown = true;
                    canSwipeLeft = canSwipeRight = false;
                } else {
                    isLandscape = true;
                    swipeDown = canSwipeLeft = canSwipeRight = false;
                }
            }
        }

        isTouchTracking = true;
    }

    private void startPlayback() {
        // Any running stream is stopped before restarting. stopPlayback decrements playCount, so
        // the count goes back to 0 before it is set to 1.
        if (playCount > 0) {
            stopPlayback();
        }
        livePlayer3.startPlay(playUrls.download_video_add);
        //设置视频画面的填充模式为全屏铺满
        livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill );
        playCount = 1;
    }

    private void stopPlayback() {
        if (null != livePlayer3) {
            livePlayer3.stopPlay();
            playCount--;
        }
    }

    private void checkPlaybackState() {
        // Playback is left alone while the PK value bar is visible.
        if (adapter != null && adapter.holder != null && adapter.holder.pkValueView != null && adapter.holder.pkValueView.getVisibility() == View.VISIBLE)
            return;

        // Toggling only applies when no local push has started and the second player is absent or
        // not playing (isPlaying() != 1).
        if (!isFirstLoad && (livePlayer2 == null || livePlayer2.isPlaying() != 1)) {
            if (fullScreenPlay) {
                stopPlayback();
                adapter.holder.videoPauseView.setVisibility(View.VISIBLE);
            } else {
                startPlayback();
                adapter.holder.videoPauseView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void adjustVideoLayout() {
        // All three values are set to 0 here, so the block below always runs and recomputes the
        // sizes.
        int height = screenHeight = screenWidth = 0;

        if (screenWidth == height || screenHeight == height) {
            screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;

            if (aspectRatio == 0)
                adjustPlayerAspect();

            // For example, a 1080 px width with a ratio of 1.3 gives a height of 830 px.
            screenHeight = (int) ((double) screenWidth / aspectRatio);

            if (adapter.holder.pkValueView.isShowing()) {
                // During PK the video is centred vertically. Otherwise it sits 7 dp below the
                // small task layout.
                contentOffsetY = (ScreenCache.getCache(getApplication()).screenHeight - screenHeight) / 2;
            } else {
                contentOffsetY = (int) ScreenUtil.getViewY(adapter.holder.smallTaskLayout) + MiscUtils.dpToPx(this, 7);

                // A Y of 0 means the layout has not been measured yet, so the read is repeated
                // after the next layout pass.
                if (contentOffsetY == 0)
                    adapter.holder.shouhuIconView.post(() -> {
                        contentOffsetY = (int) ScreenUtil.getViewY(adapter.holder.smallTaskLayout) + MiscUtils.dpToPx(this, 7);
                    });
            }

            // The timer layout sits 30 dp above the video's top edge.
            int topMargin = contentOffsetY - MiscUtils.dpToPx(this, 30);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adapter.holder.showerTimerLayout.getLayoutParams();
            params.topMargin = topMargin;
            adapter.holder.showerTimerLayout.setLayoutParams(params);
        }
    }

    // 根据屏幕宽高比选择视频宽高比，并调整播放器容器的尺寸
    private void adjustPlayerAspect() {
        int widthPixels = ScreenUtil.getDisplayMetrics(this).widthPixels;
        int displayHeight = ScreenCache.getCache(getApplication()).screenHeight;

        // The ratio is chosen once and kept while aspectRatio is non-zero. Screens closer to 9:16
        // (0.5625) than to 3:4 (0.75) get 1.3 (the float 1.3 widened to double). Others get 1.5.
        // For example, 1080x1920 gives a ratio of 0.5625, so 1.3 is used.
        if (aspectRatio == 0.0) {
            float ratio = (float) widthPixels / displayHeight;
            if (Math.abs(0.75F - ratio) > Math.abs(0.5625F - ratio)) {
                aspectRatio = 1.2999999523162842;
            } else {
                aspectRatio = 1.5;
            }
        }

        if (playerContainer == null)
            return;

        playerContainer.setTranslationY(0.0F);
        playerContainer.setTranslationX(0.0F);

        // If the container would be narrower than the screen, its height is enlarged and shifted
        // up by half the overflow. For example, 1200x1500 with 1.5: 1500*0.75 = 1125 < 1200, so
        // the height becomes 1600 and the translation is -50.
        double halfRatio = aspectRatio / 2.0;
        if ((int) (displayHeight * halfRatio) < widthPixels) {
            int scaledHeight = (int) (widthPixels / halfRatio);
            playerContainer.setTranslationY(-(scaledHeight - displayHeight) / 2);
            displayHeight = scaledHeight;
        }

        // Width 0 with weight 1 lets the LinearLayout share the row width between sibling video
        // views.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        layoutParams.weight = 1.0F;
        layoutParams.width = 0;
        layoutParams.height = displayHeight;
        playerContainer.setLayoutParams(layoutParams);
    }

    private void showFlyMsg(CostumFlyMsgExtra extra, int type, String msg, String userId, String state) {
        FlyMsgItem item = new FlyMsgItem();
        item.msg = msg;
        item.type = type;
        item.state = state;

        // A non-numeric or non-positive user id shows the message without an avatar.
        try {
            long value = Long.valueOf(userId);
            item.avatar = (value <= 0) ? null : getAvatarUrl(userId);
        } catch (Exception ex) {
            item.avatar = null;
        }

        adapter.holder.flyMsgView.onGetFlyMsg(extra, item);
    }

    private void resetPkState() {
        isGuardShown = false;

        // Task layout visibility is posted to the UI thread because this method may be called from
        // elsewhere.
        runOnUiThread(() -> {
            if (hasTaskData) {
                adapter.holder.smallTaskLayout.setVisibility(View.VISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            } else {
                adapter.holder.smallTaskLayout.setVisibility(View.INVISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            }
        });

        adapter.holder.pkValueView.reset();
        adapter.holder.micCloseLayout.setVisibility(View.GONE);
        adapter.holder.stickerView.setVisibility(View.VISIBLE);
        adapter.holder.floatAdvView.setVisibility(View.VISIBLE);

        resetLayout();

        // The link-mic flags are reset only when link mic was on, so a plain PK end leaves
        // isLoading untouched.
        if (isLinkMicOn) {
            isLoading = false;
            isLinkMicOn = false;
            isPortraitVideo = true;
        }
    }

    private void stopPkPlayer() {
        if (null != livePlayer)
            livePlayer.stopPlay(true);
    }

    private void startPkPlayer(final ShangMaiInfo info) {
        adapter.holder.stickerView.setIsPk(true);
        adapter.holder.stickerView.setVisibility(View.GONE);

        adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
        adapter.holder.voiceConnectMicLayout.setVisibility(View.VISIBLE);
        adapter.holder.voiceCloseButton.setVisibility(View.GONE);
        adapter.holder.voiceFocusImage.setVisibility(View.GONE);

        // This needs anchorInfo to be non-null before it is called.
        GlideImageLoader.loadPlaceholderImage(this, adapter.holder.voiceHeadImage, anchorInfo.userAvatar);
        adapter.holder.voiceNickNameText.setText(anchorInfo.userName);

        livePlayer = new TXLivePlayer(this);
        livePlayer.startPlay(info.shower_video_add, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    final void startLocalPush(String pkRoomId, String streamUrl) {
        isFirstLoad = true;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
        params.weight = 1;

        // Any previous preview is removed so repeated calls do not stack views in glViewLayout.
        if (localPreviewView != null)
            adapter.holder.glViewLayout.removeView(localPreviewView);

        localPreviewView = new TXCloudVideoView(this);
        localPreviewView.setLayoutParams(params);
        adapter.holder.glViewLayout.addView(localPreviewView);

        // configureVideoEncoder must run after the pusher exists and before the push starts.
        livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        configureVideoEncoder();
        livePusher.setRenderView(localPreviewView);
        livePusher.startCamera(true);
        livePusher.startMicrophone();
        livePusher.startPush(streamUrl);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) localPreviewView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = screenHeight;
        localPreviewView.setLayoutParams(layoutParams);

        adapter.holder.videoView.setLayoutParams(layoutParams);
        adapter.holder.videoView.setTranslationX(0);

        // The offset is applied only when the container is not already shifted, so it is not
        // applied twice.
        if (adapter.holder.glViewLayout.getTranslationY() == 0) {
            localPreviewView.setTranslationY(contentOffsetY);
            adapter.holder.videoView.setTranslationY(contentOffsetY);
        }

        adapter.holder.videoView.bringToFront();
        localPreviewView.setTranslationX(0);

        adapter.holder.showerTimerLayout.setVisibility(View.VISIBLE);

        // This fires every 1000 ms and counts up. It keeps counting from any value
        // countdownSeconds2 already holds. The text update is posted to the UI thread.
        elapsedTimer = new CountdownTimer(1000L, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                countdownSeconds2++;

                String timeStr = MiscUtils.formatSecondsToMinutes(countdownSeconds2);

                runOnUiThread(() -> {
                    adapter.holder.showerTimerText.setText(timeStr);
                });
            }
        });

        elapsedTimer.start();
        // Marks that a stream is live so closing the room must tear it down.
        canCloseRoom = true;
    }

    private void resetLayout() {
        if (adapter != null && adapter.holder != null && adapter.holder.glViewLayout != null) {
            ViewGroup.LayoutParams params = adapter.holder.glViewLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
            localParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            localParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adapter.holder.videoView.setLayoutParams(localParams);
            adapter.holder.videoView.setTranslationY(0);

            adapter.holder.glViewLayout.setLayoutParams(params);
            adapter.holder.glViewLayout.setTranslationY(0);
        }

        if (null != playerView)
            playerView.setVisibility(View.GONE);

        if (livePlayer2 != null)
            livePlayer2.stopPlay();
    }

    private void startOppositePlayer() {
        adapter.holder.videoView.setVisibility(View.VISIBLE);
        adapter.holder.glViewLayout.setVisibility(View.VISIBLE);

        // The old render view is removed before a new one is created, so only one opponent view is
        // in the layout.
        if (playerView != null)
            adapter.holder.glViewLayout.removeView(playerView);

        playerView = new TXCloudVideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1;
        playerView.setLayoutParams(params);

        LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
        localParams.weight = 1;
        adapter.holder.videoView.setLayoutParams(localParams);

        // The second player is created once and reused. Its cache is auto-adjusted between 1 and 3
        // seconds.
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
            //自动调整缓存时间
            livePlayer2.setCacheParams(1,3);
        }

        livePlayer2.setRenderView(playerView);

        if (anchorInfo != null) {
            // Every "push" substring becomes "play", turning the push address into a playback
            // address.
            String replace = anchorInfo.accelerateURL.replace("push", "play");
            livePlayer2.startPlay(replace);
            // The main stream is started only if it is not already playing (isPlaying() == 0).
            if (livePlayer3.isPlaying() == 0) {

                String replace2 = playUrls.download_video_add.replace("push", "play");
                livePlayer3.startPlay(replace2);
            }
        } else {
            String replace3 = playUrls.other_download_video_add.replace("push", "play");
            livePlayer2.startPlay(replace3);
            if (livePlayer3.isPlaying() == 0) {

                String replace2 = playUrls.download_video_add.replace("push", "play");
                livePlayer3.startPlay(replace2);
            }
        }
        adapter.currentText = playUrls.download_video_add.replace("push", "play");

        adapter.holder.glViewLayout.addView(playerView);

        MiscUtils.logDebug("test_play", "添加对面主播");
    }

    private void startAnchorPush(final ShangMaiInfo info) {
        isFirstLoad = true;

        adapter.holder.bannerLayout.setVisibility(View.GONE);

        info.shower_video_add = info.shower_video_add.replace("push", "play");
        MiscUtils.logDebug("shower_video", info.shower_video_add);

        MiscUtils.preloadMakeupResources();

        // The pusher, camera and beauty hook are set up only once and reused on later calls.
        if (null == livePusher) {
            pushParamCache = PushParamCache.getCache(getApplication());
            livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);

            // Camera or microphone start failures are swallowed, so the push below still runs.
            try {
                livePusher.setRenderView(adapter.holder.localVideoView);
                livePusher.startCamera(true);
                livePusher.startMicrophone();
            } catch (Exception ignored) {
            }

            if (null == beautyManager)
                beautyManager = new TencentBeautyManager(this);

            livePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            livePusher.setObserver(new V2TXLivePusherObserver() {
                @Override
                public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame inFrame, V2TXLiveDef.V2TXLiveVideoFrame outFrame) {
                    // With no beauty manager the input texture is passed through unchanged.
                    if (beautyManager == null) {
                        outFrame.texture.textureId = inFrame.texture.textureId;
                    } else {
                        outFrame.texture.textureId = beautyManager.renderWithTexture(inFrame.texture.textureId, inFrame.width, inFrame.height, true);
                    }
                    return outFrame.texture.textureId;
                }
            });
        }

        livePusher.startPush(info.getVideourl());

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        canCloseRoom = true;
    }
}
