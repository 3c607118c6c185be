/*
 * Shows a user's profile page. The user id comes from the intent, and a User result that arrives
 * over EventBus on the main thread fills the header and is handed to the detail tab's fragment.
 * The activity registers with EventBus while setting its content view and unregisters in
 * onDestroy. Two tab labels swap fragments in contentLL. The header opens the edit screen unless a
 * loaded profile belongs to someone other than the cached current user. Other taps copy the
 * displayed number to the clipboard or close the page, and a ReportEvent shows or hides a dim
 * overlay.
 */
package com.landelia.doulan.newpro.module.tab_four.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditInfoActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.user.remote.UserRemoteApi;
import com.landelia.doulan.newpro.module.tab_four.user.fragment.UserDetailDynamicFragment;
import com.landelia.doulan.newpro.module.tab_four.user.fragment.UserDetailFragment;
import com.landelia.doulan.widget.pop.ReportEvent;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详细信息页
 */
public class UserDetailActivity extends BaseTitleActivity {

    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Read from the "userid" intent extra, so it is null when the extra is absent. It is passed to
     * the dynamic fragment and used for the info request.
     */
    public String userid;
    private AvatarView avatarView;
    private TextView tv_number;
    private TextView tv_name;
    private GenderView iv_gender;
    private LevelView lv_level;
    private TextView tv_fannum;
    private TextView tv_favnum;
    private TextView tv_shouhu;
    public LinearLayout contentLL;
    TextView tv_detail_tab;
    TextView tv_dynamic_tab;
    UserDetailFragment userDetailFragment;
    UserDetailDynamicFragment userDetailDynamicFragment;
    private View view_pop_bg;
    private RelativeLayout headbgRL;
    private ImageView iv_arrow;
    private LinearLayout copyLL;
    UserRemoteApi helper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registering here, before the info request in onInitViews, lets the User result be
        // delivered to onResultUser.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_user_detail);

        userid = getIntent().getStringExtra("userid");
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        avatarView = (AvatarView) findViewById(R.id.avatarView);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_gender = (GenderView) findViewById(R.id.iv_gender);
        lv_level = (LevelView) findViewById(R.id.lv_level);
        tv_fannum = (TextView) findViewById(R.id.tv_fannum);
        tv_favnum = (TextView) findViewById(R.id.tv_favnum);
        tv_shouhu = (TextView) findViewById(R.id.tv_shouhu);
        contentLL = (LinearLayout) findViewById(R.id.contentLL);
        tv_detail_tab = (TextView) findViewById(R.id.tv_detail_tab);
        tv_dynamic_tab = (TextView) findViewById(R.id.tv_dynamic_tab);
        view_pop_bg = findViewById(R.id.view_pop_bg);
        headbgRL = (RelativeLayout) findViewById(R.id.headbgRL);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        copyLL = (LinearLayout) findViewById(R.id.copyLL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // Created only once, on first use.
        if (helper == null)
            helper = new UserRemoteApi(getApplication());
        userDetailFragment = new UserDetailFragment();
        userDetailDynamicFragment = new UserDetailDynamicFragment();
        // The dynamic fragment gets only the id now. The detail fragment gets the whole User
        // later, in onResultUser.
        userDetailDynamicFragment.setUserId(userid);
        changeFragment(0);
        // No result is read here. The page is filled when a User event reaches onResultUser.
        helper.getUserInfo(userid);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        iv_back.setOnClickListener(this);
        tv_detail_tab.setOnClickListener(this);
        tv_dynamic_tab.setOnClickListener(this);
        headbgRL.setOnClickListener(this);
        copyLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // The selected tab is drawn in the darker colour. Switching replaces the fragment with
            // the same cached instance each time.
            case R.id.tv_detail_tab:
                tv_detail_tab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tv_dynamic_tab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                changeFragment(0);
                break;
            case R.id.tv_dynamic_tab:
                tv_dynamic_tab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tv_detail_tab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                changeFragment(1);
                break;
            case R.id.headbgRL:
                // Returns only when a profile is loaded, a cached user exists, and the two ids
                // differ. Before any User arrives, or with no cache, the tap goes on to the edit
                // screen.
                if (user != null && UserCache.getInstance().getCache() != null && !user.user_info.userid.equals(UserCache.getInstance().getCache().user_info.userid))
                    return;
                EditInfoActivity.start(this);
                break;
            // Copies whatever tv_number currently shows, which is the loaded usernumber or the
            // layout's text before loading.
            case R.id.copyLL:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("房间号", tv_number.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToastLong("复制成功");
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Null until the first User event arrives.
     */
    User user;

    /**
     * Needs both user and the cached current user to be non-null. The arrow is shown only on the
     * viewer's own profile.
     */
    public void initData() {

        if (user.user_info.userid.equals(UserCache.getInstance().getCache().user_info.userid)) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }
        tv_title.setText(user.user_info.nickname);

        tv_name.setText(user.user_info.nickname);
        avatarView.setAvatarUrl(user.user_info.avatar);
        tv_number.setText(user.user_info.usernumber);
        iv_gender.setGender(user.user_info.gender);
        lv_level.setLevel(user.user_info.level);
        tv_fannum.setText(user.fensi);
        tv_favnum.setText(user.guanzhu);
        tv_shouhu.setText(user.shouhu);
    }

    /**
     * Handles every User posted on the bus while the activity is registered, on the main thread. A
     * later post overwrites the earlier one and refreshes the views again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultUser(User user) {

        this.user = user;
        userDetailFragment.setUser(this.user);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Index 0 selects the detail fragment and any other value selects the dynamic one. replace
     * removes whatever fragment was in contentLL, and commit applies the change asynchronously.
     */
    public void changeFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (index == 0) {
            fragmentTransaction.replace(R.id.contentLL, userDetailFragment);
        } else {
            fragmentTransaction.replace(R.id.contentLL, userDetailDynamicFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * A null event, or one with isShow false, hides the overlay as INVISIBLE, so it keeps its
     * space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPopIsShow(ReportEvent event) {
        if (event != null && event.isShow) {
            view_pop_bg.setVisibility(View.VISIBLE);
        } else {
            view_pop_bg.setVisibility(View.INVISIBLE);
        }
    }

}
