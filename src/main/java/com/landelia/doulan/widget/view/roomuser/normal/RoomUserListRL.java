/*
 * Keeps the viewers in mTopUsers and shows them through a horizontal RecyclerView whose adapter
 * reads that list directly. initViews must run first: until it does, refresh has no adapter and
 * changes to the list are not shown. firstGetUserList fills the list with a first HTTP page,
 * onTopUserChange replaces it, welcomUser grows it and removeUser trims it, each ending in a full
 * refresh. Network results reach the list through a main-looper handler, and release drops any
 * results still pending along with the listener.
 */
package com.landelia.doulan.widget.view.roomuser.normal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserItem;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.WelcomInfo;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

/**
 * The row of viewers' avatars at the top of a live room; a tap hands the user id to the listener.
 */
public class RoomUserListRL extends RelativeLayout {

    /**
     * This list is public and shared with the adapter, so a caller that changes it must call
     * refresh to keep the row in step.
     */
    public ArrayList<RoomTopUser> mTopUsers = new ArrayList<>();

    private RecyclerView rv_users;
    private UserAdapter adapter;
    private Listener listener;
    private String roomNumber;
    /**
     * Bound to the main looper so that list changes from the HTTP callback run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RoomUserListRL(Context context) {
        super(context);
    }

    public RoomUserListRL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Abstract with an empty default, so subclasses override onClickUser only if they need it.
     */
    public abstract static class Listener {
        public void onClickUser(String userId) {
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void initViews() {
        // Returns early on a second call, so the layout is inflated and the adapter set only once.
        if (rv_users != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_user, this, true);
        rv_users = findViewById(R.id.rv_users);
        rv_users.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new UserAdapter();
        rv_users.setAdapter(adapter);
    }

    /** Loads the room's first page of online viewers into the row. */
    public void firstGetUserList() {
        // setRoomNumber must run first, since the room number is read here.
        RequestParam params = new HttpManager.ActionParams();
        params.add("roomnumber", roomNumber);
        params.add("page", "1");
        // Only the first page of up to 20 viewers is requested.
        params.add("page_limit", "20");
        Application app = (Application) getContext().getApplicationContext();
        HttpManager.getInstance(app).post(ApiUrls.apiHost + ApiUrls.onlineUserPath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                OnlineUserResponse response;
                // Bad JSON, or a response without data, drops the result silently and leaves the
                // row as it was.
                try {
                    response = new Gson().fromJson(json, OnlineUserResponse.class);
                } catch (Exception e) {
                    return;
                }
                if (response == null || response.data == null) {
                    return;
                }
                // Only the id and avatar are copied from each item.
                final ArrayList<RoomTopUser> users = new ArrayList<>();
                for (OnlineUserItem item : response.data) {
                    RoomTopUser user = new RoomTopUser();
                    user.userid = item.userid;
                    user.avatar = item.avatar;
                    users.add(user);
                }
                // Posted rather than applied here, so the list and adapter change on the main
                // thread and release can cancel the update.
                handler.post(() -> onTopUserChange(users));
            }
        });
    }

    public void onTopUserChange(ArrayList<RoomTopUser> users) {
        // Replaces the whole list; null leaves it empty.
        mTopUsers.clear();
        if (users != null) {
            mTopUsers.addAll(users);
        }
        refresh();
    }

    /** Puts a viewer who just came in at the end of the row, once. */
    public void welcomUser(WelcomInfo info) {
        WelcomInfo.UserInfo user = info == null ? null : info.getUserinfo();
        if (user == null || user.getUserid() == null) {
            return;
        }
        // A viewer already in the row with the same id is not added again.
        for (RoomTopUser u : mTopUsers) {
            if (user.getUserid().equals(u.userid)) {
                return;
            }
        }
        RoomTopUser u = new RoomTopUser();
        u.userid = user.getUserid();
        // The avatar URL is built from the user id and the avatar update time.
        u.avatar = ApiUrls.getAvatarUrlByUid(user.getUserid(), user.getUpdate_avatar_time());
        mTopUsers.add(u);
        refresh();
    }

    public void removeUser(String userId) {
        // Walking backwards keeps the indices of unvisited entries steady as items are removed, so
        // every entry with that id goes; a null userId matches nothing.
        for (int i = mTopUsers.size() - 1; i >= 0; i--) {
            if (mTopUsers.get(i).userid != null && mTopUsers.get(i).userid.equals(userId)) {
                mTopUsers.remove(i);
            }
        }
        refresh();
    }

    public void refresh() {
        // Before initViews there is no adapter, so this does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        // Cancels an onTopUserChange posted by a late response.
        handler.removeCallbacksAndMessages(null);
        // The row keeps its views and list; only clicks stop reaching a listener.
        listener = null;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final AvatarView avatarView;
        final View iv_badge;

        Holder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            iv_badge = itemView.findViewById(R.id.iv_badge);
        }
    }

    private class UserAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_userlist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The user is captured at bind time, so a click sends the id that was shown at that
            // position when it was bound.
            final RoomTopUser user = mTopUsers.get(position);
            holder.avatarView.setAvatarUrl(user.avatar);
            // The badge shows only when admin is exactly the string "1"; null or any other value
            // hides it.
            holder.iv_badge.setVisibility("1".equals(user.admin) ? VISIBLE : GONE);
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at click time, so setting or clearing it later still takes
                // effect.
                if (listener != null) {
                    listener.onClickUser(user.userid);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTopUsers.size();
        }
    }
}
