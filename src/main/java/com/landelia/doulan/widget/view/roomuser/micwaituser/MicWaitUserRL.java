/*
 * Shows a panel listing the users waiting on a list of MicStatusInfo.User entries, with a count
 * and one status button for the current user. show() copies the given users into mUser, the list
 * the adapter reads, and scans it for the cached user id to set isWait. isWait then chooses both
 * the button label and which Listener callback a tap fires. notify() only redraws while the panel
 * is showing. Rows offer remove and top buttons only when isAdmin is set, and they report the
 * row's user id. Tapping anywhere else on the panel hides it and empties the list.
 */
package com.landelia.doulan.widget.view.roomuser.micwaituser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.live.entity.MicStatusInfo;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class MicWaitUserRL extends RelativeLayout implements View.OnClickListener {

    private LinearLayout parentLL;
    private MyRecyclerView rv_list;
    private TextView tv_num;
    private TextView tv_status;
    /**
     * Built over the same mUser instance, so every update clears and refills mUser in place and
     * then notifies; assigning a new list to mUser would leave the adapter showing the old one.
     */
    private Adatper mAdapter;
    private ArrayList<MicStatusInfo.User> mUser;
    /**
     * True when the current user's id was found by the last show(); it decides whether a status
     * tap calls onRemoveSelf or onPaimaiSelf.
     */
    private boolean isWait;
    private boolean isAnchor = false;
    private boolean isAdmin;
    private Listener listener;
    /**
     * Set by show() and cleared by hide(); notify() drops updates while it is false.
     */
    private boolean isShow = false;

    /**
     * A class with empty bodies rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class Listener {
        public void onTopUser(String userid) {
        }

        public void onRemoveUser(String userid) {
        }

        public void onPaimaiSelf() {
        }

        public void onRemoveSelf() {
        }
    }

    public MicWaitUserRL(Context context) {
        super(context);
        init();
    }

    public MicWaitUserRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MicWaitUserRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MicWaitUserRL(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Clears isShow first so later notify() calls do not reopen the panel, and empties the rows so
     * a later show() never starts from stale data.
     */
    private void hide() {
        isShow = false;
        mUser.clear();
        mAdapter.notifyDataSetChanged();
        setVisibility(View.GONE);
    }


    /**
     * parentLL is inflated without attaching and then added once, guarded by the null check. The
     * root starts GONE, and its own click listener makes a tap outside tv_status fall into
     * onClick's hide branch.
     */
    private void init() {
        if (parentLL == null) {
            parentLL = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_mic_wait, this, false);
            rv_list = (MyRecyclerView) parentLL.findViewById(R.id.rv_list);
            tv_num = (TextView) parentLL.findViewById(R.id.tv_num);
            tv_status = (TextView) parentLL.findViewById(R.id.tv_status);
            addView(parentLL);
        }
        setVisibility(View.GONE);
        initList();
        setOnClickListener(this);
        tv_status.setOnClickListener(this);
    }

    /**
     * Reuses the existing list and adapter when present, so the adapter stays bound to mUser.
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
     * Only refreshes when the panel is open; a full show() recomputes isWait, the button text and
     * the count.
     */
    public void notify(ArrayList<MicStatusInfo.User> mUser) {
        if (isShow) {
            show(mUser);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_status and this layout itself have this listener, so the default branch handles
        // taps on the panel background and closes it.
        switch (v.getId()) {
            case R.id.tv_status:
                if (listener != null) {
                    // Relies on isWait from the most recent show(); after setUser alone it may not
                    // match the rows on screen.
                    if (isWait) {
                        listener.onRemoveSelf();
                    } else {
                        listener.onPaimaiSelf();
                    }
                }
                break;
            default:
                hide();
                break;
        }
    }

    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given users into the list the adapter reads; the caller's list is not kept.
     */
    public void setUser(ArrayList<MicStatusInfo.User> mUser) {
        this.mUser.clear();
        if (!ListUtil.isEmpty(mUser)) {
            this.mUser.addAll(mUser);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void show(ArrayList<MicStatusInfo.User> user) {
        mUser.clear();
        if (!ListUtil.isEmpty(user)) {
            mUser.addAll(user);
        }
        // Reset before the scan so a previous result does not carry over. With users [A, me], the
        // loop sets isWait to true and the label becomes micuser_cancelpaimai. The loop does not
        // break, so duplicate ids give the same result.
        isWait = false;
        for (MicStatusInfo.User one : mUser) {
            if (one.userid.equals(UserCache.getInstance().getCache().userid)) {
                isWait = true;
            }
        }
        // An anchor gets no status button at all; others see the label that matches isWait.
        if (isAnchor) {
            tv_status.setVisibility(GONE);
        } else {
            if (isWait) {
                tv_status.setText(getResources().getString(R.string.micuser_cancelpaimai));
            } else {
                tv_status.setText(getResources().getString(R.string.micuser_paimai));
            }
            tv_status.setVisibility(VISIBLE);
        }
        // Counts the copied list, so an empty or null input shows "0".
        tv_num.setText(String.valueOf(mUser.size()));
        mAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
        isShow = true;
    }

    private class Adatper extends BaseAdapter<Holder, MicStatusInfo.User> {

        public Adatper(Context mContext, ArrayList<MicStatusInfo.User> mData) {
            super(mContext, mData);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext())
                    .inflate(R.layout.item_userlist_micwait, parent, false);
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new Holder(itemView);
        }

        /**
         * Admin controls use INVISIBLE rather than GONE, so rows keep the same layout for every
         * role. A new StatusClick is made on each bind, so a recycled holder always reports its
         * current row's user id.
         */
        @Override
        protected void afterBindViewHolder(Holder holder, int position) {
            MicStatusInfo.User user = getItem(position);
            holder.tv_name.setText(user.nickname);
            if (isAdmin) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_top.setVisibility(VISIBLE);
            } else {
                holder.tv_status.setVisibility(View.INVISIBLE);
                holder.tv_top.setVisibility(INVISIBLE);
            }
            StatusClick click = new StatusClick(user.userid);
            holder.tv_status.setOnClickListener(click);
            holder.tv_top.setOnClickListener(click);
        }
    }

    private class Holder extends RecyclerView.ViewHolder {

        public AvatarView avatarView;
        public TextView tv_name;
        public TextView tv_status;
        public TextView tv_top;

        public Holder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
        }
    }

    /**
     * Holds one row's user id and dispatches on which row button was tapped; taps do nothing when
     * no listener is set.
     */
    private class StatusClick implements OnClickListener {

        private String mUserId;

        public StatusClick(String uid) {
            mUserId = uid;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_status:
                    if (listener != null) {
                        listener.onRemoveUser(mUserId);
                    }
                    break;
                case R.id.tv_top:
                    if (listener != null) {
                        listener.onTopUser(mUserId);
                    }
                    break;
            }
        }
    }
}
