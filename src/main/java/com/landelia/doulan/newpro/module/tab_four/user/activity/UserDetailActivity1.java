/*
 * Hosts a PersonalHomeFragment for the user whose id arrives in the launching Intent, and closes
 * when the string "close_person" comes over EventBus. The user id is read in onSetContentView and
 * handed to the fragment in onFindView. The fragment therefore gets an id only if onSetContentView
 * runs first. EventBus registration is made in onSetContentView and removed in onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.user.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityUserDetail2Binding;
import com.landelia.doulan.kotlin.fragment.PersonalHomeFragment;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDetailActivity1 extends BaseTitleActivity {

    /**
     * 详情页面
     */

    private ActivityUserDetail2Binding binding;
    private PersonalHomeFragment homeFragment;
    /**
     * Filled from the "userid" extra, falling back to "USERID". It stays null or empty when
     * neither extra is present.
     */
    public String userId;
    private User user;
    private PhotoDataItem photoItem;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

        // A missing or empty "liveRoom" extra becomes "", so the fragment always receives a
        // non-null string.
        String liveRoom = getIntent().getStringExtra("liveRoom");
        String mLiveRoom = "";
        if (!TextUtils.isEmpty(liveRoom)) {
            mLiveRoom = liveRoom;
        }

        // A new fragment is built and added to R.id.fl on every onFindView call, with the user id
        // and live-room value set before the transaction.
        homeFragment = new PersonalHomeFragment();
        homeFragment.setUserId(userId);
        homeFragment.setLiveRoom(mLiveRoom);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.fl, homeFragment).commit();
        trans.show(homeFragment);

    }

    /**
     * Every String posted on the default bus reaches this method. Only an exact "close_person"
     * finishes the activity, and TextUtils.equals tolerates a null value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultClose(String data) {
        if (TextUtils.equals(data, "close_person")) {
            finish();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registers before the layout is built; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        binding = ActivityUserDetail2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(com.landelia.doulan.R.color.main_nav_color)
                .init();

        // 获取UserID
        userId = getIntent().getStringExtra("userid");
        // Fallback key for callers that pass the id in upper case.
        if (TextUtils.isEmpty(userId)) {
            userId = getIntent().getStringExtra("USERID");
        }


    }
}
