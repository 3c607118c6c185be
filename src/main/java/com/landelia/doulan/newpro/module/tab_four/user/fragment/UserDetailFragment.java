/*
 * Shows one user's profile details. setUser stores the user and asks the remote API for the
 * give/receive counts, and each resume with a user set asks for fresh user info. Both answers come
 * back as EventBus events on the main thread: a User event replaces the stored user and refills
 * the views through initData, and a give/receive response fills the two count views. setUser uses
 * helper, which is only created in onSetContentView, so it has to run after the content view is
 * set.
 */
package com.landelia.doulan.newpro.module.tab_four.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.user.remote.UserRemoteApi;
import com.landelia.doulan.newpro.module.tab_four.user.pojo.UserDetailGiveHarvestResponse;
import com.landelia.doulan.widget.view.user.detail.biaoqian.AddBiaoQianView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailFragment extends BaseFragment {

    TextView tv_gender, tv_personal_sign, tv_give, tv_receive, tv_regist_time, tv_address;
    AddBiaoQianView addBiaoQianView;
    BiaoQianView biaoqianView;
    //数据
    User user;
    /**
     * Created in onSetContentView; setUser and onResumed send their requests through it.
     */
    UserRemoteApi helper;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_detail);
        // Registering here, matched by the unregister in onDestroy, lets both onReceive handlers
        // get events while the fragment exists.
        EventBus.getDefault().register(this);
        helper = new UserRemoteApi(getActivity().getApplication());
    }

    /**
     * Needs a non-null user with user_info, because the user id is read straight away for the
     * give/receive request.
     */
    public void setUser(User user) {
        this.user = user;
        //主播的id,毕竟我的收礼，送礼是主播的
        helper.getSendReceive(user.user_info.userid);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_personal_sign = (TextView) findViewById(R.id.tv_personal_sign);
        tv_give = (TextView) findViewById(R.id.tv_give);
        tv_receive = (TextView) findViewById(R.id.tv_receive);
        tv_regist_time = (TextView) findViewById(R.id.tv_regist_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        addBiaoQianView = (AddBiaoQianView) findViewById(R.id.addBiaoQianView);
        biaoqianView = (BiaoQianView) findViewById(R.id.biaoqianView);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The fragment is the listener, so its own onClick gets the click and switches on the view
        // id.
        addBiaoQianView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.addBiaoQianView:
                Intent yinxiangintent = new Intent();
                // The user's usernumber goes out under the ROOMNUMBER key.
                yinxiangintent.putExtra("ROOMNUMBER", user.user_info.usernumber);
                ActivityRouter
                        .build("ADDYINXIANGACTIVITY")
                        .navigate(getActivity(), yinxiangintent);
                break;
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

    }

    /**
     * Needs both user.user_info and the cached user's user_info to be present, since both user ids
     * are compared with no null check.
     */
    void initData() {
        //填充数据
        if (user.user_info.userid.equals(UserCache.getInstance().getCache().user_info.userid)) {
            addBiaoQianView.setVisibility(View.GONE);
        } else {
            addBiaoQianView.setVisibility(View.VISIBLE);
        }
        // Only "0" and "1" set the gender text; any other value leaves the view as it was.
        if (user.user_info.gender.equals("0")) {
            tv_gender.setText("女");
        } else if (user.user_info.gender.equals("1")) {
            tv_gender.setText("男");
        }
        // An empty string keeps the layout's existing text rather than clearing it.
        if (!user.user_info.gxqm.equals("")) {
            tv_personal_sign.setText(user.user_info.gxqm);
        }

        // Province and city are joined with no separator, and only when both are non-empty.
        if (!TextUtils.isEmpty(user.user_info.province) && !TextUtils.isEmpty(user.user_info.city)) {
            tv_address.setText(user.user_info.province + user.user_info.city);
        }

        if (user.user_info.yinxiang!=null&&user.user_info.yinxiang.size() > 0) {
            biaoqianView.setYingXiang(user.user_info.yinxiang);
        }

        if (!TextUtils.isEmpty(user.user_info.regtime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Appending "000" turns a seconds timestamp into milliseconds, so "1500000000" becomes
            // 1500000000000 before it is formatted as yyyy-MM-dd.
            tv_regist_time.setText(format.format(new Date(Long.parseLong(user.user_info.regtime + "000"))));
        }
    }

    /**
     * Sets the send and receive values straight from response.data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(UserDetailGiveHarvestResponse response) {
        tv_give.setText(response.data.send);
        tv_receive.setText(response.data.receive);
    }


    @Override
    protected void onResumed() {
        super.onResumed();
        // Before setUser has run there is no user id, so nothing is requested.
        if (user != null) {
            helper.getUserInfo(user.user_info.userid);
        }
    }

    /**
     * Any User posted on the default bus while the fragment is registered replaces the stored user
     * and re-renders the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User user) {
        this.user = user;
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
