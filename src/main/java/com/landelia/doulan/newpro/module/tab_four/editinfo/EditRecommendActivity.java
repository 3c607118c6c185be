/*
 * Edits the user's recommender, which may be a page the user cannot leave until a recommender is
 * saved. The input is prefilled from the cached recommender. Submitting a non-empty value sends a
 * profile save with only the recommender set. The page closes when a NotifyUserData event arrives
 * and the cache then holds a recommender. Both the back arrow and the back key go through exit.
 * exit closes the page only when the cache allows it; otherwise it shows the same tip that empty
 * input shows.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.module.user.UserSaveParams;
import com.landelia.doulan.module.user.UserDataManager;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑推荐人
 */
public class EditRecommendActivity extends BaseTransActivity {

    private ImageView iv_back;
    private TextView tv_submit;
    private EditText et_what;

    private UserDataManager userHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editrecommend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册订阅者
        EventBus.getDefault().register(this);
        // Registration happens before super.onCreate, so the subscriber is already in place when
        // the base class runs its setup hooks.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        UserCache cache = UserCache.getInstance().getCache();
        if (!StringUtil.isEmpty(cache.tuijianren)) {
            et_what.setText(cache.tuijianren);
        }
        et_what.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_what = (EditText) findViewById(R.id.et_what);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        UserCache cache = UserCache.getInstance().getCache();
        // When leaving is not allowed, the arrow is made INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        if (cache.canExitFromRecommentPage()) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //反注冊
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void submit() {
        hideSoftInput(et_what);

        String input = et_what.getText().toString();
        // Empty input is refused with the same tip that exit shows when leaving is blocked.
        if (TextUtils.isEmpty(input)) {
            showToastShort(getResources().getString(R.string.recomment_no_tip));
            return;
        }

        // Created on the first submit and reused afterwards.
        if (userHelper == null) {
            userHelper = new UserDataManager(getApplication());
        }
        UserSaveParams params = new UserSaveParams();
        params.recommend = input;
        // The save does not close the page here. Closing depends on the NotifyUserData event
        // handled in onNotifySelfInfo.
        userHelper.saveUserProfile(this, params);
    }

    /**
     * Runs on a background thread. It closes the page only if the cached recommender is now
     * non-empty, so an event that leaves the cache without a recommender keeps the page open.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNotifySelfInfo(NotifyUserData mNotifyUserData) {
        //推荐人已保存时关闭页面
        UserCache cache = UserCache.getInstance().getCache();
        if (!StringUtil.isEmpty(cache.tuijianren)) {
            finish();
        }
    }

    /**
     * 触发返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key can close the page only through exit's check.
        exit();
    }

    /**
     * 退出
     */
    private void exit() {
        UserCache cache = UserCache.getInstance().getCache();
        // The same cache rule decides whether the back arrow is visible.
        if (cache.canExitFromRecommentPage()) {
            finish();
        } else {
            showToastLong(getResources().getString(R.string.recomment_no_tip));
        }
    }
}
