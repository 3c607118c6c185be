/*
 * Shows a publish menu whose entries start a live show, post pictures, or upload or record a
 * video, each one gated by checkVerify against the cached user. onFindView binds the views,
 * onInitViews chooses which entries show, and onSetListener sends every click to onClick. The
 * video entry opens a videochooseLL sub-panel; its entries set publishMode and re-dispatch through
 * callOnClick to the tv_local_video or tv_take_video case, which navigates and finishes. onResumed
 * hides that sub-panel again and asks the helper to query the user when a cached userid exists.
 */
package com.landelia.doulan.module.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.record.RecordVideoPreActivity;
import com.landelia.doulan.module.room.dialog.VerifyTipDialog;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.identity.activity.IdentityActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

public class PlusFunctionActivity extends BaseTransActivity {

    private LinearLayout voiceLL;

    private LinearLayout videoLL;

    private LinearLayout gameLL;

    private LinearLayout liveLL;

    private LinearLayout littlevideoLL;

    private LinearLayout picLL;

    private ImageView closeLL;

    private RelativeLayout parentRL;

    private TextView tv_take_video;

    private TextView tv_local_video;

    /**
     * Sub-panel holding the upload and take entries; shown by videoLL and hidden again on each
     * resume.
     */
    private LinearLayout videochooseLL;

    private LinearLayout takevideoLL;

    private LinearLayout upvideoLL;

    /**
     * Starts at 0, is set to 1 on the video paths and to 0 on the little-video path, and is read
     * by the tv_local_video case as the PUBLISHVIDEOMODE extra.
     */
    private int publishMode;

    /**
     * Created on first need by showVerifyTip and reused after that.
     */
    private VerifyTipDialog needVerifyTip;

    UserQueryHelper helper;


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plusfunction);
        // helper has to exist before onResumed calls queryUserSaveCacheInfo on it.
        helper = new UserQueryHelper(getApplication());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        parentRL = findViewById(R.id.parentRL);
        closeLL = findViewById(R.id.closeLL);
        liveLL = findViewById(R.id.liveLL);
        gameLL = findViewById(R.id.gameLL);
        voiceLL = findViewById(R.id.voiceLL);
        videoLL = findViewById(R.id.videoLL);
        littlevideoLL = findViewById(R.id.littlevideoLL);
        picLL = findViewById(R.id.picLL);
        tv_take_video = findViewById(R.id.tv_take_video);
        tv_local_video = findViewById(R.id.tv_local_video);
        videochooseLL = findViewById(R.id.videochooseLL);
        takevideoLL = findViewById(R.id.takevideoLL);
        upvideoLL = findViewById(R.id.upvideoLL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Null checks let the layout leave out any of these entries; game, voice and little-video
        // are hidden, while picture, live and video are shown.
        if (gameLL != null) {
            gameLL.setVisibility(View.GONE);
        }
        if (picLL != null) {
            picLL.setVisibility(View.VISIBLE);
        }
        if (liveLL != null) {
            liveLL.setVisibility(View.VISIBLE);
        }
        if (voiceLL != null) {
            voiceLL.setVisibility(View.GONE);
        }
        if (littlevideoLL != null) {
            littlevideoLL.setVisibility(View.GONE);//设置未显示
        }
        if (videoLL != null) {
            videoLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // parentRL and closeLL are not null-checked, so the layout has to contain both.
        parentRL.setOnClickListener(this);
        closeLL.setOnClickListener(this);
        if (gameLL != null) {
            gameLL.setOnClickListener(this);
        }
        if (voiceLL != null) {
            voiceLL.setOnClickListener(this);
        }
        if (liveLL != null) {
            liveLL.setOnClickListener(this);
        }
        if (videoLL != null) {
            videoLL.setOnClickListener(this);
        }
        if (littlevideoLL != null) {
            littlevideoLL.setOnClickListener(this);
        }
        if (picLL != null) {
            picLL.setOnClickListener(this);
        }

        if (tv_local_video != null) {
            tv_local_video.setOnClickListener(this);
        }
        if (tv_take_video != null) {
            tv_take_video.setOnClickListener(this);
        }
        if (upvideoLL != null) {
            upvideoLL.setOnClickListener(this);
        }
        if (takevideoLL != null) {
            takevideoLL.setOnClickListener(this);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Hiding the sub-panel on every resume means a return to this screen shows the main menu
        // rather than the video choices.
        videochooseLL.setVisibility(View.INVISIBLE);
        User u = UserCache.getInstance().getCache();
        // The query runs only for a cached user whose user_info carries a userid.
        if (u != null && u.user_info != null && u.user_info.userid != null){
            helper.queryUserSaveCacheInfo();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.parentRL:
                finish();
                break;
            case R.id.closeLL:
                finish();
                break;
            case R.id.gameLL://游戏直播
                if (checkVerify(true)) {
                    ActivityRouter.build("STARTGAMESHOWACTIVITY").navigate(this, null);
                    finish();
                }

                break;
            case R.id.liveLL://视频直播
                if (checkVerify(true)) {
                    ActivityRouter.build("STARTSHOWACTIVITY").navigate(this, null);
                    finish();
                }
                break;
            case R.id.voiceLL://语聊直播
                if (checkVerify(true)) {
                    ActivityRouter.build("STARTVOICESHOWACTIVITY").navigate(this, null);
                    finish();
                }
                break;
            case R.id.videoLL://视频短片

                // Rather than navigating, the video entry reveals videochooseLL so the user picks
                // upload or record next.
                if (checkVerify(false)) {
                    publishMode = 1;
                    videochooseLL.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.littlevideoLL://小视频
                // The mode is set first, then the click is re-dispatched so the tv_local_video
                // case builds the intent.
                if (checkVerify(false)) {
                    publishMode = 0;
                    tv_local_video.callOnClick();
                }

                break;
            case R.id.picLL:
                if (checkVerify(false)) {
                    ActivityRouter.build("PUBLISHPICACTIVITY").navigate(this, null);
                    finish();
                }
                break;
            // This case makes no check of its own; the entries that re-dispatch here call
            // checkVerify first.
            case R.id.tv_local_video://本地小视频
                Intent intent = new Intent();
                intent.putExtra("PUBLISHVIDEOMODE", publishMode);
                ActivityRouter.build("PUBLISHVIDEOACTIVITY").navigate(this, intent);
                finish();
                break;
            case R.id.tv_take_video://现场录制
                // Recording opens RecordVideoPreActivity directly and does not pass publishMode.
                RecordVideoPreActivity.start(this, null);
                finish();
                break;
            case R.id.upvideoLL:
                // Example: tapping videoLL and then upvideoLL sets publishMode to 1, so
                // PUBLISHVIDEOACTIVITY gets PUBLISHVIDEOMODE=1.
                if (checkVerify(false)) {
                    publishMode = 1;
                    tv_local_video.callOnClick();
                }

                break;
            case R.id.takevideoLL:
                if (checkVerify(false)) {
                    publishMode = 1;
                    tv_take_video.callOnClick();
                }
                break;
            default:
                break;
        }
    }




    /**
     * Branches are tested in order, so is_no_play "1" refuses and finishes the screen even when
     * person_verify is "3". After that, person_verify "3" or apply "1" allows the action. apply
     * "0" only toasts, while apply "2" or any other value toasts and shows the verify dialog. A
     * null user or user_info returns false with no message. Example: is_no_play "0", person_verify
     * "2", apply "1" returns true.
     */
    private boolean checkVerify(boolean needVerify) {

        User u = UserCache.getInstance().getCache();

        if (u != null && u.user_info != null) {
            if ("1".equals(u.user_info.is_no_play)) {
                showToastLong(getResources().getString(R.string.plusfunction_txt_jinbo));
                finish();
                return false;
            } else if ("3".equals(u.user_info.person_verify)) {
                return true;
            } else if ("2".equals(u.apply)){
                showVerifyTip();
                showToastLong("签约主播才能发起直播");
                return false;
            } else if ("1".equals(u.apply)){
                return true;
            } else if ("0".equals(u.apply)){
                showToastLong("审核中");
                return false;
            } else {
                showToastLong("签约主播才能发起直播");
                showVerifyTip();
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the dialog once; confirming opens IdentityActivity, and later calls only show it
     * again.
     */
    private void showVerifyTip() {
        if (needVerifyTip == null) {
            needVerifyTip = new VerifyTipDialog(this);
            needVerifyTip.setCallback(new VerifyTipDialog.VerifyTipCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    IdentityActivity.startFrom(PlusFunctionActivity.this);
                }
            });

        }
        needVerifyTip.show();
    }
}
