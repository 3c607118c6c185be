/*
 * Shows a bottom-anchored, full-width dialog without dimming that hosts a paging banner with a
 * single group page. Callers pass group details, a fans-only flag and a manage listener, which are
 * kept in fields until onViewCreated builds the GroupFragment and hands them over. The
 * group-details and listener setters also forward their values at once if the page already exists.
 * onStart clears the dim and then sizes and positions the window through applyWindowLayout.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.fansgroup.fragment.FansFragment;
import com.landelia.doulan.newpro.module.live.fansgroup.fragment.GroupFragment;
import com.landelia.doulan.pojo.room.RoomInfo;

import java.util.ArrayList;

import lib.util.ScreenUtil;
import lib.viewpager.banner.ConvenientBanner;

public class FansGroupDialog extends DialogFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    View rootView;

    ConvenientBanner banner;
    GroupFragment groupFragment;
    RoomInfo roomInfo;
    /**
     * Read only in onViewCreated, so it must be set before the view is created to affect the empty
     * hint.
     */
    boolean fansOnly = false;
    public String groupId, groupName, groupIcon;
    GroupFragment.GroupManageListener groupListener;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Before the view exists, this only stores the values, and onViewCreated applies them;
     * afterwards it also updates the live page.
     */
    public void setGroupInfo(String groupId, String groupName, String groupIcon) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupIcon = groupIcon;
        if (groupFragment != null) {
            groupFragment.setRoomData(groupName, groupIcon);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog's size comes from the window attributes set in
        // applyWindowLayout.
        rootView = inflater.inflate(R.layout.dialog_fans_group, null, false);
        banner = rootView.findViewById(R.id.cb_view);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard skips clearing the dim when there is no dialog or no host activity.
        Dialog dialog = this.getDialog();
        if (dialog != null && getActivity() != null) {
            dialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.0f; // 去除dialog弹出时的黑色遮罩
            dialog.getWindow().setAttributes(params);
        }
        // A width ratio of 1.0 gives full screen width, and a height ratio of 0.0 is not positive,
        // so the height is left as the layout gives it.
        applyWindowLayout(1.0f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // A new page is built each time the view is created, taking the values stored by the
        // setters.
        groupFragment = new GroupFragment();
        groupFragment.setRoomData(groupName, groupIcon);
        groupFragment.setManageListener(groupListener);
        groupFragment.setEmptyHint(fansOnly);
        fragments.add(groupFragment);
        // The child fragment manager ties the page's lifecycle to this dialog.
        GroupPagerAdapter adapter = new GroupPagerAdapter(getContext(), getChildFragmentManager(), fragments);
        banner.setAdapter(adapter);
        banner.setOnPageChangeListener(this);
    }

    /**
     * A position of 0 centers the window; any other value is used as a Gravity constant. For
     * example, a height ratio of 0.5 on a 2000-pixel-high screen gives a height of 1000, while a
     * ratio of 0 or less leaves the height unchanged.
     */
    public void applyWindowLayout(float widthRatio, float heightRatio, int position) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (position == 0) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(position);
        }
        // Called from onStart after the transparent color is set, so this drawable is the
        // background that remains.
        window.setBackgroundDrawableResource(R.drawable.shape_transparent);
        // Any positive width ratio makes the dialog span the full screen width
        if (widthRatio > 0) {
            layoutParams.width = (int) (ScreenUtil.getDisplayMetrics(getContext()).widthPixels);
        }
        if (heightRatio > 0) {
            layoutParams.height = (int) (ScreenUtil.getDisplayMetrics(getContext()).heightPixels * heightRatio);
        }
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {

    }

    public void setFansOnly(boolean fansOnly) {
        this.fansOnly = fansOnly;
    }

    /**
     * Stores the listener for a page created later and also forwards it to an existing page.
     */
    public void setGroupListener(GroupFragment.GroupManageListener groupListener,
                                 FansFragment.FansManageListener fansListener) {
        if (groupFragment != null) {
            groupFragment.setManageListener(groupListener);
        }
        this.groupListener = groupListener;
    }


    private class GroupPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public GroupPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<BaseFragment> datas) {
            super(context, fragmentManager, datas);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
