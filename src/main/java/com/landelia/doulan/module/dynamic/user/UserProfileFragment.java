/*
 * Shows a user's profile details inside a scroll view. setUserInfo is the entry point: it stores
 * the User and fills the voice, tag and profile views. When the guard list view exists, it also
 * asks RoomUserListLoader for that user's guard list. Two asynchronous results arrive as
 * main-thread EventBus events: the voice record requested in afterOnCreate, and the guard list.
 * Each is ignored unless it matches the current user. afterOnCreate redraws voice and tags from
 * mUserInfo but not the profile text, which only setUserInfo fills.
 */
package com.landelia.doulan.module.dynamic.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.level.LevelCache;
import com.landelia.doulan.cache.level.UserLevel;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.dynamic.user.view.UserWoShiView;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.user.UserVideoVoiceData;
import com.landelia.doulan.module.user.guard.InfoGuardListView;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.YingXiang;
import com.landelia.doulan.pojo.user.videovoice.VideoVoiceData;
import com.landelia.doulan.widget.view.number.NumTextView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.AddBiaoQianView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;
import com.landelia.doulan.widget.view.user.detail.uservoice.UserVoiceView;

import java.util.ArrayList;
import java.util.Calendar;

import lib.pulllayout.PullLayout;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileFragment extends UserBottomFragment
{
    private NestedScrollView scrollview;

    private UserVoiceView userVoiceView;
    private BiaoQianView biaoqianView;
    private AddBiaoQianView addBiaoQianView;
    private TextView tv_birth;
    private TextView tv_xingzuo;
    private TextView tv_reg_time;
    private TextView tv_sumary;
    private TextView tv_xingge;
    private TextView tv_shengao;
    private TextView tv_pointname;
    private NumTextView tv_point;
    private TextView tv_dynamicnum;
    private TextView tv_fannum;
    private TextView tv_favnum;
    private TextView tv_usernumber;
    private TextView tv_gender;
    private TextView tv_age;
    private TextView tv_tizhong;
    private TextView tv_emotion;
    private TextView tv_level;
    private TextView tv_city;
    private InfoGuardListView ugListView;
    private UserWoShiView woshiView;
    private UserWoShiView wozhaoView;

    private String mUserId;
    private User mUserInfo;
    private PullLayout pullView;
    private View topView;

    /**
     * Shown by both setDynamicNum and showProfile. It stays "0" until a non-empty value is set.
     */
    private String mDynamicNum = "0";

    private RoomUserListLoader roomUserListHelper;
    private UserDataManager userHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState)
    {
        Log.e("--------------", "onSetContentView: ");
        setContentView(R.layout.fragment_userprofile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registering before super.onCreate lets the fragment receive events posted during the
        // base class's creation steps.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserId(String userId)
    {
        super.setUserId(userId);
        mUserId = userId;
    }

    @Override
    public void setUserInfo(User userInfo)
    {
        super.setUserInfo(userInfo);
        // A null user leaves any earlier mUserInfo and its displayed values in place.
        if (userInfo == null)
        {
            return;
        }
        mUserInfo = userInfo;
        showUserVoiceInfo();
        showBiaoQian();
        showProfile();
        if (ugListView != null)
        {
            ugListView.setTartetUser(mUserInfo);
            ugListView.setActivity(getActivity());
            // Needs setUserId to have been called with a non-null id first, because equals is
            // called on mUserId. Self-view means the id equals the cached logged-in user's userid.
            ugListView.setIsSelf(mUserId.equals(UserCache.getInstance().getCache().userid));
            queryGuardUsers();
        }
    }

    @Override
    public void setPullView(PullLayout pullView)
    {
        super.setPullView(pullView);
        this.pullView = pullView;
    }

    @Override
    public void setListTopView(View topView)
    {
        super.setListTopView(topView);
        this.topView = topView;
    }

    @Override
    public void setSelected()
    {
        super.setSelected();
        // Gives the scroll view to the shared pull layout so the pull gesture acts on this page.
        // Nothing happens before the views are found.
        if (pullView != null && scrollview != null)
        {
            pullView.setPullableView(scrollview);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState)
    {
        if (isDefaultSelected)
        {
            setSelected();
        }
        // The voice view is registered and then the voice record is requested. Both happen only
        // when the layout contains that view.
        showUserVoiceInfo();
        if (userVoiceView != null)
        {
            userVoiceView.register();
            queryVoiceInfo();
        }
        showBiaoQian();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState)
    {
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);

        userVoiceView = (UserVoiceView) findViewById(R.id.userVoiceView);
        biaoqianView = (BiaoQianView) findViewById(R.id.biaoqianView);
        addBiaoQianView = (AddBiaoQianView) findViewById(R.id.addBiaoQianView);

        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_xingzuo = (TextView) findViewById(R.id.tv_xingzuo);
        tv_reg_time = (TextView) findViewById(R.id.tv_reg_time);
        tv_sumary = (TextView) findViewById(R.id.tv_sumary);
        tv_xingge = (TextView) findViewById(R.id.tv_xingge);
        tv_shengao = (TextView) findViewById(R.id.tv_shengao);

        tv_pointname = (TextView) findViewById(R.id.tv_pointname);
        tv_point = (NumTextView) findViewById(R.id.tv_point);
        tv_dynamicnum = (TextView) findViewById(R.id.tv_dynamicnum);
        tv_fannum = (TextView) findViewById(R.id.tv_fannum);
        tv_favnum = (TextView) findViewById(R.id.tv_favnum);

        tv_usernumber = (TextView) findViewById(R.id.tv_usernumber);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age = (TextView) findViewById(R.id.tv_age);

        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_tizhong = (TextView) findViewById(R.id.tv_tizhong);

        ugListView = (InfoGuardListView) findViewById(R.id.ugListView);

        woshiView = (UserWoShiView) findViewById(R.id.woshiView);
        wozhaoView = (UserWoShiView) findViewById(R.id.wozhaoView);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState)
    {
        super.onInitViews(savedInstanceState);
        if (tv_pointname != null)
        {
            // The point label text comes from the application's TxtCache rather than from the user
            // data.
            TxtCache txtCache = TxtCache.getCache(getActivity().getApplication());
            tv_pointname.setText(txtCache.point_name);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState)
    {
        super.onSetListener(savedInstanceState);
        if (addBiaoQianView != null)
        {
            addBiaoQianView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.addBiaoQianView:
                // Clicks are ignored until user info has arrived. The user's haoma is passed under
                // the "ROOMNUMBER" extra.
                if (mUserInfo == null)
                {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("ROOMNUMBER", mUserInfo.haoma);
                ActivityRouter.route("ADDYINXIANGACTIVITY").start(getActivity(), intent);
                break;
        }
    }

    @Override
    public void refreshData()
    {
        super.refreshData();
        if (pullView != null)
        {
            // Refreshing starts the shared pull layout's auto-refresh instead of querying from
            // here.
            pullView.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Only hiding unregisters the voice view. Showing the fragment again does not register it
        // here; afterOnCreate is the only place that does.
        if (hidden == true)
        {
            if (this.userVoiceView != null)
            {
                this.userVoiceView.unregister();
            }
        }
    }

    @Override
    public void onInVisible()
    {
        super.onInVisible();
        // The voice view is also unregistered when the base class reports the page as not visible.
        if (this.userVoiceView != null)
        {
            this.userVoiceView.unregister();
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // The voice view is unregistered before the base class tears down the view hierarchy.
        releaseViews();
        super.onDestroyView();
    }

    private void releaseViews()
    {
        if (this.userVoiceView != null)
        {
            this.userVoiceView.unregister();
        }
    }

    private void queryVoiceInfo()
    {
        if (userHelper == null)
        {
            userHelper = new UserDataManager(getActivity().getApplication());
        }
        userHelper.loadVideoVoice(mUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceResult(UserVideoVoiceData status)
    {
        // Results for any other user id, or with no data, are ignored. Only the record field of
        // the data goes to the voice view.
        if (status.userid.equals(mUserId))
        {
            if (status.data != null)
            {
                VideoVoiceData videoVoiceData = status.data;
                if (this.userVoiceView != null)
                {
                    this.userVoiceView.loadVoice(mUserId, videoVoiceData.record);
                }
            }
        }
    }

    private void showUserVoiceInfo()
    {
        if (this.userVoiceView != null && mUserInfo != null)
        {
            // The voice view gets the user only when both the view and the user exist.
            this.userVoiceView.setUser(mUserInfo);
        }
    }

    private void showBiaoQian()
    {
        // The tag view shows the user's tag names; with no user info or no tags it is hidden.
        if (this.biaoqianView != null)
        {
            ArrayList<String> names = new ArrayList<>();
            if (mUserInfo != null && mUserInfo.yinxiang != null)
            {
                for (YingXiang item : mUserInfo.yinxiang)
                {
                    // Tag names keep the order of mUserInfo.yinxiang.
                    names.add(item.name);
                }
            }
            // A list is passed even when empty, so the view always gets the current user's names.
            this.biaoqianView.setYingXiang(names);
        }
    }

    public void setDynamicNum(String num)
    {
        // A null or empty value keeps the previous count but still redraws it. Calling this before
        // the views exist still stores the value, and showProfile displays it later.
        if (!StringUtil.isEmpty(num))
        {
            mDynamicNum = num;
        }
        if (this.tv_dynamicnum != null)
        {
            this.tv_dynamicnum.setText(mDynamicNum);
        }
    }

    /**
     * Needs a non-null mUserInfo; setUserInfo only calls it after its null check. Optional text
     * fields are written only when non-empty, so an empty value leaves whatever text the view
     * already had. Counts, number, gender, age and city are always written.
     */
    private void showProfile()
    {
        if (tv_shengao != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.shengao))
            {
                tv_shengao.setText(mUserInfo.shengao);
            }
        }
        if (tv_xingge != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.character))
            {
                tv_xingge.setText(mUserInfo.character);
            }
        }
        if (tv_birth != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.birthday))
            {
                tv_birth.setText(mUserInfo.getFormatBirthDay());
            }
        }
        if (tv_xingzuo != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.constellation))
            {
                tv_xingzuo.setText(mUserInfo.getConstellation());
            }
        }

        if (tv_reg_time != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.reg_time))
            {
                Calendar calendar = Calendar.getInstance();
                // reg_time holds seconds, so it is multiplied by 1000 for Calendar's milliseconds.
                // Parsing is not guarded here: non-numeric text throws NumberFormatException. In
                // UTC, "1000000000" becomes 1000000000000 ms and shows "2001-9-9", with no zero
                // padding; the device's time zone decides the actual date. A value of 0 or less
                // leaves the text unchanged.
                long ten = Long.parseLong(mUserInfo.reg_time);
                long date = ten * 1000;
                calendar.setTimeInMillis(date);
                if (date > 0)
                {
                    // Calendar.MONTH is zero-based
                    tv_reg_time.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                            + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
        if (tv_sumary != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.summary))
            {
                tv_sumary.setText(mUserInfo.summary);
            }
        }

        if (tv_point != null)
        {
            // setWanText receives the raw total_ticket value; the formatting is done inside
            // NumTextView.
            tv_point.setWanText(mUserInfo.total_ticket);
        }

        if (tv_dynamicnum != null)
        {
            this.tv_dynamicnum.setText(mDynamicNum);
        }

        if (tv_fannum != null)
        {
            tv_fannum.setText(mUserInfo.fans_num);
        }

        if (tv_favnum != null)
        {
            tv_favnum.setText(mUserInfo.follow_num);
        }

        if (tv_usernumber != null)
        {
            tv_usernumber.setText(mUserInfo.haoma);
        }

        if (tv_gender != null)
        {
            tv_gender.setText(mUserInfo.getGender());
        }

        if (tv_age != null)
        {
            tv_age.setText(mUserInfo.getAge());
        }

        if (tv_tizhong != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.tizhong))
            {
                tv_tizhong.setText(mUserInfo.tizhong);
            }
        }
        if (tv_emotion != null)
        {
            if (!StringUtil.isEmpty(mUserInfo.emotion))
            {
                tv_emotion.setText(mUserInfo.emotion);
            }
        }

        if (tv_level != null)
        {
            // The level is looked up in LevelCache by rank_id. A found level is shown through the
            // user_profile_level_fromat string resource; an unknown rank shows "--".
            UserLevel level = LevelCache.getInstance().getLevel(mUserInfo.rank_id);
            if (level != null)
            {
                tv_level.setText(String.format(getActivity().getResources().getString(R.string.user_profile_level_fromat), level.level));
            }
            else
            {
                tv_level.setText("--");
            }
        }

        if (tv_city != null)
        {
            tv_city.setText(mUserInfo.getHometown_city());
        }

        if (woshiView != null)
        {
            // Order matters: the first view receives role, physique, character. The second
            // receives want_to, like_character, like_physique, with physique and character swapped
            // in position.
            woshiView.setData(mUserInfo.role, mUserInfo.physique, mUserInfo.character);
        }

        if (wozhaoView != null)
        {
            wozhaoView.setData(mUserInfo.want_to, mUserInfo.like_character, mUserInfo.like_physique);
        }
    }

    /**
     * Requires mUserInfo to be set, since the guard list is requested by the user's haoma.
     */
    private void queryGuardUsers()
    {
        if (roomUserListHelper == null)
        {
            roomUserListHelper = new RoomUserListLoader(getActivity().getApplication());
        }
        roomUserListHelper.loadGuardList(mUserInfo.haoma);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuardListResult(GuardListData result)
    {
        // Results are matched by comparing haoma with the result's roomnumber, so lists for other
        // users are skipped. The list view's current width is passed along, and Android reports 0
        // for it before layout.
        if (mUserInfo != null && mUserInfo.haoma.equals(result.roomnumber))
        {
            if (ugListView != null)
            {
                ugListView.setIsGuard(result.isGuard);
                ugListView.updateGuardList(result.list, ugListView.getWidth());
            }
        }
    }
}
