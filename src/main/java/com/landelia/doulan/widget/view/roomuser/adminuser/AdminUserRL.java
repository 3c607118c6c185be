/*
 * An overlay panel that lists LiveGuardItem rows and lets an anchor remove them. It starts hidden.
 * show(anchor) records the anchor flag, subscribes to EventBus and makes the panel visible, and
 * the list is then filled by LiveGuardResponse events. A row's status button reports the removal
 * to the Listener and drops the row locally. Tapping the panel or going back hides it, which
 * unsubscribes and empties the list. The list, the adapter and the empty-state layout share one
 * ArrayList, so every change to mUser is followed by notifyDataSetChanged.
 */
package com.landelia.doulan.widget.view.roomuser.adminuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardItem;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.SummaryView;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdminUserRL extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout parentLL;
    private RelativeLayout emptyLayout;
    private Listener listener;

    /**
     * Concrete class with an empty default, so callers override only what they need.
     */
    public static class Listener {
        public void onRemoveAdmin(String userid) {
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    private MyRecyclerView rv_list;
    private Adatper mAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or filling it changes what the
     * RecyclerView shows after notifyDataSetChanged.
     */
    private ArrayList<LiveGuardItem> mUser;
    /**
     * Set by show(); the bind step reads it to decide whether the remove button is shown.
     */
    private boolean isAnchor;
    private class Adatper extends BaseAdapter<Holder, LiveGuardItem> {

        public Adatper(Context context, ArrayList<LiveGuardItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_admin, parent, false);
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new Holder(itemView);
        }


        /**
         * Expects a non-null item at every position; nickname, avatar, gender, level icon and
         * summary come from the LiveGuardItem.
         */
        @Override
        protected void afterBindViewHolder(Holder holder, int position) {

            LiveGuardItem user = getItem(position);

            // A listener is created per bind so the click removes the item bound to this row, even
            // after recycling.
            StatusClick statusClick = new StatusClick(user);

            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }

            if (holder.avatarView != null) {
                holder.avatarView.setAvatarUrl(user.avatar);
            }
            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(user.gender);
            }

            //等级
            GlideImageLoader.loadImage(getContext(),holder.iv_live_level, ApiUrls.getUserLevelIconUrl(user.user_level));
            if (holder.tv_sumary != null) {
                holder.tv_sumary.setSummary(user.vailddate);
            }
            if (holder.iv_status != null) {

                holder.iv_status.setOnClickListener(statusClick);

                // INVISIBLE rather than GONE keeps the button's space, so non-anchor rows keep the
                // same layout.
                if (isAnchor){
                    holder.iv_status.setVisibility(VISIBLE);
                }else {
                    holder.iv_status.setVisibility(INVISIBLE);

                }
            }




        }

    }


    /**
     * Row view references found once by id; any field is null if the row layout lacks that id.
     */
    private class Holder extends RecyclerView.ViewHolder {


        public AvatarView avatarView;
        public TextView tv_name;
        public SummaryView tv_sumary;
        public TextView iv_status;
        public GenderView iv_gender;
        public ImageView iv_user_level;
        public ImageView iv_live_level;


        public Holder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sumary = itemView.findViewById(R.id.tv_sumary);
            iv_status = itemView.findViewById(R.id.iv_status);
            avatarView = itemView.findViewById(R.id.avatarView);
            iv_gender = itemView.findViewById(R.id.iv_gender);
            iv_live_level = itemView.findViewById(R.id.iv_live_level);
            iv_user_level = itemView.findViewById(R.id.iv_user_level);

        }
    }

    /**
     * Handles the remove button for one captured row item.
     */
    private class StatusClick implements OnClickListener {

        private LiveGuardItem mAdmin;

        public StatusClick(LiveGuardItem admin) {
            mAdmin = admin;

        }

        @Override
        public void onClick(View v) {

            // Only a click on iv_status acts; other ids fall through.
            switch (v.getId()) {
                case R.id.iv_status:
                    if (listener != null) {
                        // The listener is told first, then the row is removed locally without
                        // waiting for any result.
                        listener.onRemoveAdmin(mAdmin.userid);
                    }
                    // ArrayList.remove uses equals, so the first item equal to the captured one is
                    // removed.
                    mUser.remove(mAdmin);
                    // Shows the empty-state layout when the last row is removed, and hides it
                    // otherwise.
                    if (mUser != null && mUser.size() > 0){
                        emptyLayout.setVisibility(GONE);

                    }else {

                        emptyLayout.setVisibility(VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdminUserRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public AdminUserRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AdminUserRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdminUserRL(Context context) {
        super(context);
        init();
    }

    /**
     * Returns false and hides the panel when it is visible, meaning the back press was handled
     * here; returns true when hidden so the caller goes on.
     */
    public boolean canBackPress() {
        if (this.getVisibility() == VISIBLE) {
            hide();
            return false;
        }

        return true;
    }


    /**
     * Unsubscribes first so no late result refills the list after it is cleared; then the adapter
     * is refreshed before the panel goes away.
     */
    private void hide() {
        EventBus.getDefault().unregister(this);
        mUser.clear();
        mAdapter.notifyDataSetChanged();
        this.setVisibility(GONE);
    }

    /**
     * Does not load data itself; rows appear only when a LiveGuardResponse event arrives after
     * this registration. EventBus throws if show is called again without hide in between, because
     * the view would already be registered.
     */
    public void show(boolean anchor) {

        isAnchor = anchor;
        EventBus.getDefault().register(this);
        this.setVisibility(VISIBLE);
    }

    /**
     * Any exception from unregister is ignored.
     */
    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    /**
     * The null check keeps the layout from being inflated twice; it is inflated without attaching
     * and then added as the only child.
     */
    private void init() {

        if (parentLL == null) {

            parentLL = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_admin_list, this, false);
            addView(parentLL);
            rv_list = parentLL.findViewById(R.id.rv_list);
            emptyLayout = parentLL.findViewById(R.id.emptyLayout);
        }
        setVisibility(GONE);
        initList();
        // A tap on the panel itself reaches onClick below, which hides it.
        this.setOnClickListener(this);
    }


    /**
     * The list and adapter are created only if missing, so the adapter keeps pointing at the same
     * mUser instance.
     */
    private void initList() {

        if (mUser == null) {

            mUser = new ArrayList<>();

        }

        if (mAdapter == null) {

            mAdapter = new Adatper(getContext(), mUser);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Existing rows are replaced,
     * not appended; when data.data.list is empty by ListUtil, the empty-state layout is shown.
     */
    @Subscribe ( threadMode = ThreadMode.MAIN )
    public void onAdminListResult(final LiveGuardResponse data) {
        mUser.clear();
        if (!ListUtil.isEmpty(data.data.list)) {
            mUser.addAll(data.data.list);
            emptyLayout.setVisibility(GONE);
        }else {
            emptyLayout.setVisibility(VISIBLE);
        }
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Every id reaches the default branch, so any click handled here hides the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {



            default:
                hide();
                break;
        }


    }


}
