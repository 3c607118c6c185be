/*
 * Shows which sign-in bindings the current account has, a mobile number and a WXOAuth link, and
 * rates account security from them. View references are looked up once. Then showInfo reads
 * UserCache and fills in the texts, the "unbound" markers and the level badge. It runs on every
 * resume and on each NotifyUserData event, so returning from the bind screens or any user-info
 * change redraws the screen. EventBus registration lasts from onCreate to onDestroy.
 */
package com.landelia.doulan.module.setting.anquan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.pojo.user.WXOAuth;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountAnQuanActivity extends BaseTitleActivity {

    private ImageView iv_back;

    private LinearLayout bindLL;
    private LinearLayout wxLL;

    private TextView tv_mobile;
    private TextView tv_wx;

    private TextView tv_mobile_un;
    private TextView tv_wx_un;

    private ImageView iv_level;
    private TextView tv_levle;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_anquan);
    }

    /**
     * Registers with EventBus before the base class's onCreate work runs; onDestroy undoes the
     * registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);

        bindLL = (LinearLayout) findViewById(R.id.bindLL);
        wxLL = (LinearLayout) findViewById(R.id.wxLL);

        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_wx = (TextView) findViewById(R.id.tv_wx);

        tv_mobile_un = (TextView) findViewById(R.id.tv_mobile_un);
        tv_wx_un = (TextView) findViewById(R.id.tv_wx_un);

        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_levle = (TextView) findViewById(R.id.tv_levle);
    }

    /**
     * bindLL and wxLL are null-checked before listeners are attached. A click on either row opens
     * the matching bind screen through ActivityRouter.
     */
    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        if (bindLL != null) {
            bindLL.setOnClickListener(this);
        }
        if (wxLL != null) {
            wxLL.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.wxLL:
                ActivityRouter.build("BINDWXACTIVITY").open(this, null);
                break;
            case R.id.bindLL:
                ActivityRouter.build("BINDMOBILEACTIVITY").open(this, null);
                break;

        }
    }

    /**
     * Refreshes on every resume, so a number or link bound on a routed screen shows as soon as the
     * user comes back.
     */
    @Override
    protected void onResumed() {
        super.onResumed();
        showInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread, so showInfo can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(NotifyUserData data) {
        showInfo();
    }


    /**
     * Counts the bound methods in num and picks the security level from it: num <= 1 gives low, 2
     * gives high. Example: a mobile number with no WXOAuth gives num 1, so low; both bound gives
     * 2, so high. A section whose anchor view is null is skipped and adds nothing to num.
     */
    private void showInfo() {
        int num = 0;
        UserCache cache = UserCache.getInstance().getCache();
        String bindmobile = cache.bindmobile;
        WXOAuth wxOAuth = cache.wxOAuth;
        if (tv_mobile != null) {
            if (!StringUtil.isEmpty(bindmobile)) {
                tv_mobile.setText(bindmobile);
                tv_mobile_un.setVisibility(View.GONE);
                num++;
            } else {
                tv_mobile.setText("");
                tv_mobile_un.setVisibility(View.VISIBLE);
            }
        }
        // While unbound, the row stays clickable so the user can start binding. Once bound,
        // canChange alone decides whether the row still responds to clicks.
        if (wxLL != null) {
            if (wxOAuth == null) {
                tv_wx.setText("");
                wxLL.setEnabled(true);
                tv_wx_un.setVisibility(View.VISIBLE);
            } else {

                tv_wx.setText(wxOAuth.nick);
                wxLL.setEnabled(wxOAuth.canChange);
                tv_wx_un.setVisibility(View.GONE);
                num++;
            }
        }
        // num is 0, 1 or 2 here, so only a fully bound account reaches the high level.
        if (num <= 1) {
            iv_level.setImageResource(R.drawable.account_anquan_low);
            tv_levle.setText(getResources().getString(R.string.setting_account_anquan_levle_low));
            tv_levle.setTextColor(this.getResources().getColor(R.color.color_account_level_low));
        } else {
            iv_level.setImageResource(R.drawable.account_anquan_high);
            tv_levle.setText(getResources().getString(R.string.setting_account_anquan_levle_high));
            tv_levle.setTextColor(this.getResources().getColor(R.color.color_account_level_high));
        }
    }
}
