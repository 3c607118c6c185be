/*
 * Notification settings screen with six switches: live, new video, new dynamic, comment, like and
 * follow. During setup PushSettingsManager is asked to fetch the stored settings, and when a
 * PushSettingConfig event arrives on the main thread each switch is set from its flag. Turning a
 * switch sends its single key with "1" or "0" through syncDeviceToken, and the range row opens the
 * receive-range screen through ActivityRouter. The activity is registered with EventBus in
 * onSetContentView and unregistered in onDestroy.
 */
package com.landelia.doulan.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.push.settings.PushSettingsManager;
import com.landelia.doulan.newpro.module.tab_four.push.pojo.PushSettingConfig;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpManager;
import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReminderNoticeActivity extends BaseTitleActivity {
    /**
     * Assigned in onInitViews; every switch listener uses it when fired, so it must be set before
     * any switch can change state.
     */
    PushSettingsManager settingsHelper;
    ImageView backButton;
    TextView titleView;
    LinearLayout rangeLayout;
    SwitchButton liveSwitch;
    SwitchButton newVideoSwitch;
    SwitchButton newDynamicSwitch;
    SwitchButton commentSwitch;
    SwitchButton likeSwitch;
    SwitchButton followSwitch;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }



    @Override
    protected void onDestroy() {
        // Pairs with the register call in onSetContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;

            case R.id.rangeLL:
                // Opens the receive-range screen by its router key string, with null as the second
                // argument.
                ActivityRouter.getLauncher("RECEIVERANGEACTIVITY").start(this, null);
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.backIV);
        titleView = findViewById(R.id.titleTV);
        titleView.setText("通知提醒");
        rangeLayout = findViewById(R.id.rangeLL);
        liveSwitch = findViewById(R.id.sb_live);
        newVideoSwitch = findViewById(R.id.sb_new_video);
        newDynamicSwitch = findViewById(R.id.sb_new_dynamic);
        commentSwitch = findViewById(R.id.sb_comment);
        likeSwitch = findViewById(R.id.sb_zan);
        followSwitch = findViewById(R.id.sb_follow);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        rangeLayout.setOnClickListener(this);
        // Each listener sends only its own key: turning liveSwitch off sends liveon=0 and leaves
        // the other five settings out of the request.
        liveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            // 开播通知
            if (isChecked) {
                actionParams.add("liveon", "1");
            } else {
                actionParams.add("liveon", "0");
            }
            // A sync is sent on every state change, including changes made by setChecked in
            // onReceiver when a fetched value differs from the switch's current state.
            settingsHelper.syncDeviceToken(actionParams);
        });

        newVideoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 发布视频
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            if (isChecked) {
                actionParams.add("videoon", "1");
            } else {
                actionParams.add("videoon", "0");
            }
            settingsHelper.syncDeviceToken(actionParams);
        });

        newDynamicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //发布动态
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            if (isChecked) {
                actionParams.add("poston", "1");
            } else {
                actionParams.add("poston", "0");
            }
            settingsHelper.syncDeviceToken(actionParams);
        });

        commentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //评论
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            if (isChecked) {
                actionParams.add("commenton", "1");
            } else {
                actionParams.add("commenton", "0");
            }
            settingsHelper.syncDeviceToken(actionParams);
        });

        likeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //点赞
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            if (isChecked) {
                actionParams.add("likeon", "1");
            } else {
                actionParams.add("likeon", "0");
            }
            settingsHelper.syncDeviceToken(actionParams);
        });

        followSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 关注
            HttpManager.ActionParams actionParams = new HttpManager.ActionParams();
            if (isChecked) {
                actionParams.add("followon", "1");
            } else {
                actionParams.add("followon", "0");
            }
            settingsHelper.syncDeviceToken(actionParams);
        });
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registration must come before fetchPushSetting in onInitViews, or a PushSettingConfig
        // posted quickly could find no subscriber.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_reminder_notice);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        settingsHelper = new PushSettingsManager(getApplication());
        // Nothing is read back from this call; onReceiver is the handler for PushSettingConfig
        // events.
        settingsHelper.fetchPushSetting();
    }

    /**
     * MAIN thread mode lets this handler set the switches directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(PushSettingConfig pushSettingConfig) {
        // A null event leaves every switch as it is.
        if (pushSettingConfig != null) {
            // A null data object or null flag throws into the catch, and the switches after the
            // failing one keep their state: with videoon null, liveSwitch is set but the video,
            // dynamic, comment, like and follow switches are not.
            try {
                // Only the exact string "1" checks a switch; "0" or any other value unchecks it.
                if (pushSettingConfig.data.liveon.equals("1")) {
                    liveSwitch.setChecked(true);
                } else {
                    liveSwitch.setChecked(false);
                }

                if (pushSettingConfig.data.videoon.equals("1")) {
                    newVideoSwitch.setChecked(true);
                } else {
                    newVideoSwitch.setChecked(false);
                }

                if (pushSettingConfig.data.poston.equals("1")) {
                    newDynamicSwitch.setChecked(true);
                } else {
                    newDynamicSwitch.setChecked(false);
                }

                if (pushSettingConfig.data.commenton.equals("1")) {
                    commentSwitch.setChecked(true);
                } else {
                    commentSwitch.setChecked(false);
                }

                if (pushSettingConfig.data.likeon.equals("1")) {
                    likeSwitch.setChecked(true);
                } else {
                    likeSwitch.setChecked(false);
                }

                if (pushSettingConfig.data.followon.equals("1")) {
                    followSwitch.setChecked(true);
                } else {
                    followSwitch.setChecked(false);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReminderNoticeActivity.class));
    }
}
