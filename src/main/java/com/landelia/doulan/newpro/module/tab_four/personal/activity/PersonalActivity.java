/*
 * Shows the signed-in user's personal page: profile header, follower, following and guard counts,
 * and a list of function entries. Data comes from the cached User in UserCache and is shown at
 * once by initData. refreshData re-reads that cache and starts new user and function-list queries.
 * It runs on every resume and on pull-to-refresh. The bus handlers onResultUser and
 * onResultFunction take the User and PersonalFunctionResponse events, update the shared fields and
 * call initData or redraw the list. Taps on the count rows open PersonalListActivity with tab code
 * "0", "1" or "2".
 */
package com.landelia.doulan.newpro.module.tab_four.personal.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseMainNoTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.main.bottom.MainBottomView_B;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pullheader.PersonalPullHeader;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.pulllayout.extra.PullableScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心Activity
 */
public class PersonalActivity extends BaseMainNoTitleActivity {
    private RelativeLayout infoRL;  //顶部的个人信息
    private AvatarView avatarView;
    private TextView tv_name;
    private GenderView iv_gender;
    private LevelView lv_level;
    private LinearLayout copyLL,followLL,fansLL,shouhuLL;
    private TextView tv_number,tv_fannum,tv_favnum,tv_shouhu;
    private RecyclerView rv_list;
    /**
     * Backing list handed to the adapter in onInitViews; it is only emptied and refilled in place,
     * never reassigned, so the adapter keeps seeing the same object.
     */
    ArrayList<PersonalFunctionItem> list = new ArrayList<>();
    /**
     * Snapshot of the cached user, taken in onCreate and replaced by refreshData and onResultUser;
     * click handlers and refreshData check it and its user_info for null before use.
     */
    User userCache;

    PersonalFunctionAdapter adapter;
    private ImageView iv_bg;
    private MainBottomView_B mainBottomView_B;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the first snapshot of the cached user, which may be null.
        userCache = UserCache.getInstance().getCache();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal);
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        infoRL = findViewById(R.id.infoRL);
        iv_bg = findViewById(R.id.iv_bg);
        mainBottomView_B=(MainBottomView_B)findViewById(R.id.mainBottom_B);
        pullView = findViewById(R.id.pullView);

        personal_scrollview = findViewById(R.id.personal_scrollview);
        avatarView = findViewById(R.id.avatarView);
        tv_number = findViewById(R.id.tv_number);
        tv_name = findViewById(R.id.tv_name);
        iv_gender = findViewById(R.id.iv_gender);
        lv_level = findViewById(R.id.lv_level);
        copyLL = findViewById(R.id.copyLL);
        followLL = findViewById(R.id.followLL);
        fansLL = findViewById(R.id.fansLL);
        shouhuLL = findViewById(R.id.shouhuLL);
        tv_fannum = findViewById(R.id.tv_fannum);
        tv_favnum = findViewById(R.id.tv_favnum);
        tv_shouhu = findViewById(R.id.tv_shouhu);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        //设置了顶部刷新头View
        if (header == null) {
            header = new PersonalPullHeader();

        }
        // The bottom bar is optional: if the layout has no mainBottom_B view, both its init here
        // and its listener setup are skipped.
        if (mainBottomView_B != null) {
            mainBottomView_B.init(getApplication(), this);
            mainBottomView_B.setSelectedTab(3);
        }
        //设置自定义的下拉刷新头部
        pullView.setHeader(header);
        pullView.setNeedHeader(true);
        //设置上拉加载更多为空
        pullView.setNeedFooter(false);
        //设置滚动视图为PullableScrollView
        pullView.setPullableView(personal_scrollview);
        pullView.setCanPullFoot(false);
        // The adapter wraps the list field itself, so later changes to list show after
        // notifyDataSetChanged.
        adapter = new PersonalFunctionAdapter(this,list);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 填充数据
     */
    public void initData(){
        // Precondition: userCache and its user_info are non-null; refreshData checks both before
        // calling, and onResultUser calls only after replacing userCache with a received User.
        tv_name.setText(userCache.user_info.nickname);
        avatarView.setAvatarUrl(userCache.user_info.avatar);
        tv_number.setText(userCache.user_info.usernumber);
        iv_gender.setGender(userCache.user_info.gender);
        lv_level.setLevel(userCache.user_info.level);
        tv_fannum.setText(userCache.fensi);
        tv_favnum.setText(userCache.guanzhu);
        tv_shouhu.setText(userCache.shouhu);
        ArrayList<PersonalFunctionItem> data = UserCache.getInstance().getUserFunction();
        // A non-empty cached function list is shown as it stands. It already ends with the
        // settings entry, because onResultFunction saves the list after appending that entry.
        if (data != null && data.size()>0){
            // Removing a list from itself empties it, the same as clear().
            list.removeAll(list);
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }else {
            //本地没有功能列表时只放设置项
            list.clear();
            PersonalFunctionItem shezhi = new PersonalFunctionItem();
            shezhi.name = "设置";
            shezhi.type = "shezhi";
            list.add(shezhi);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        infoRL.setOnClickListener(this);
        if (mainBottomView_B != null){
            mainBottomView_B.setListeners();
        }
        //设置下拉刷新的监听器
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }

            @Override
            public void onPull(float percent) {
                super.onPull(percent);
                // Traces a pull: percent 120 stores max = 120. When percent later comes back to 0,
                // max > 0, so refreshData runs and max is reset to 0, so the next return to 0 does
                // nothing. Pulls that never pass 100 leave max unchanged.
                if (percent > 100) {
                    max = percent;
                } else if (percent == 0) {
                    if (max > percent) {
                        refreshData();
                        max = 0;
                    }
                }
            }
        });
        copyLL.setOnClickListener(this);
        followLL.setOnClickListener(this);
        fansLL.setOnClickListener(this);
        shouhuLL.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.copyLL:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);   // 创建普通字符型ClipData
                String str = tv_number.getText().toString();
                ClipData mClipData = ClipData.newPlainText("房间号", str);   // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToastLong("复制成功");
                break;
            case R.id.infoRL:
                // Opens the detail screen for the cached user's id through the router. Nothing
                // happens if no cached user is loaded.
                if (userCache!=null&&userCache.user_info!=null){
                    Intent intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("userid",userCache.user_info.userid);
                    ActivityRouter.route("USERDETAILACTIVITY").start(this, intent);
                }

                break;
            case R.id.fansLL:
                if (userCache!=null&&userCache.user_info!=null){
                    // Code "1" is the fans tab in PersonalListActivity, which queries "fensi".
                    PersonalListActivity.startFrom(this,"1",userCache.user_info.userid);
                }
                break;
            case R.id.followLL:
                if (userCache!=null&&userCache.user_info!=null){
                    // Code "0" is the follow tab, which queries "follow".
                    PersonalListActivity.startFrom(this,"0",userCache.user_info.userid);
                }
                break;
            case R.id.shouhuLL:
                if (userCache!=null&&userCache.user_info!=null){
                    // Code "2" is the guard tab, which queries "shouhu".
                    PersonalListActivity.startFrom(this,"2",userCache.user_info.userid);
                }
                break;
            default:
                break;
        }
    }

    private PullLayout pullView;     //下拉上拉视图的容器布局
    PersonalPullHeader header;    //下拉刷新头部View
    private PullableScrollView personal_scrollview;   //能上下滚动的主布局

    UserQueryHelper helper; //用户信息查询
    /**
     * Largest pull percent above 100 seen since the last onPull-triggered refresh; 0 means none.
     */
    private float max;     //下拉过程中的最大值

    /**
     * 下拉刷新数据
     */
    public void refreshData() {
        // Re-reads the cache on every call instead of trusting the onCreate snapshot.
        userCache = UserCache.getInstance().getCache();
        if (helper == null) {
            helper = new UserQueryHelper(getApplication());
        }
        // Without a cached user, nothing is queried or redrawn. With one, cached data is drawn at
        // once by initData, and the bus handlers redraw when replies arrive.
        if (userCache !=null &&userCache.user_info!=null){
            helper.queryUserSaveCacheInfo();
            helper.queryFunctionList();
            initData();
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Refreshes on every resume, including the first one after creation.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultUser(User response) {
        // Ends the pull animation for any received User, even one that is then ignored.
        pullView.finishRefresh();
        // A User is accepted only when its userid matches the cached user's; it then replaces the
        // snapshot used by initData and the click handlers.
        if (userCache != null&&userCache.user_info.userid.equals(response.user_info.userid)){
            userCache = response;
            initData();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultFunction(PersonalFunctionResponse response) {
        // Rebuilds the list with server items first and the settings entry last, then saves it so
        // initData's cached branch shows the same list next time.
        list.removeAll(list);
        list.addAll(response.data);
        PersonalFunctionItem shezhi = new PersonalFunctionItem();
        shezhi.name = "设置";
        shezhi.type = "shezhi";
        list.add(shezhi);
        adapter.notifyDataSetChanged();
        UserCache.getInstance().saveUserFunction(list);
    }

    @Override
    protected void afterOnCreate(Bundle mSavedInstanceState) {

    }
}
