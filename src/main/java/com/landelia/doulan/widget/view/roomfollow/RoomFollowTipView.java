/*
 * A tip bar that inflates its layout into itself, shows a room's avatar, VIP badge and nickname,
 * and passes taps to an optional Listener. A tap on the follow button calls onFollow and then
 * onHide, while a tap elsewhere on the view calls only onHide. The view never hides itself; it
 * leaves that to the listener.
 */
package com.landelia.doulan.widget.view.roomfollow;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.widget.view.user.AvatarView;

public class RoomFollowTipView extends RelativeLayout implements View.OnClickListener {

    private AvatarView avatarView;
    private TextView   tv_sumary;
    private TextView   tv_nick;
    private TextView   tv_follow;
    private RoomInfo   mRoomInfo;
    private Listener   listener;

    public RoomFollowTipView(Context context) {
        super(context);
        init();
    }

    public RoomFollowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomFollowTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomFollowTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Only tells the listener; the view keeps its own visibility, so with no listener set a tap
     * has no visible effect.
     */
    private void hide() {
        if (listener != null) {
            listener.onHide();
        }
    }

    private void init() {
        // With attachToRoot true, inflate returns this view itself, so root is this RelativeLayout
        // and the lookups below search its inflated children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_followtip, this, true);
        // Layout params are built but never applied to this view
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        avatarView = (AvatarView) root.findViewById(R.id.avatarView);
        tv_nick = (TextView) root.findViewById(R.id.tv_nick);
        tv_sumary = (TextView) root.findViewById(R.id.tv_sumary);
        tv_follow = (TextView) root.findViewById(R.id.tv_follow);
        tv_follow.setOnClickListener(this);
        // Any tap on the view outside the follow button still reaches onClick and so ends in
        // onHide.
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click falls through to hide() after the switch, so a follow tap gives onFollow
        // then onHide, in that order.
        switch (v.getId()) {
            case R.id.tv_follow:
                if (listener != null) {
                    listener.onFollow();
                }
                break;
        }
        hide();
    }

    public void setInfo(RoomInfo mRoomInfo) {
        this.mRoomInfo = mRoomInfo;
        // mRoomInfo must be non-null here, or reading its fields throws.
        if (avatarView != null) {
            avatarView.setAvatarUrl( this.mRoomInfo.avatar);
            avatarView.setVip(this.mRoomInfo.vip_vailddate,this.mRoomInfo.viplevel);

            tv_nick.setText(this.mRoomInfo.copyNickName);
        }
    }

    /**
     * Null is allowed and mutes both callbacks, since each call site checks for it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Both methods have empty bodies, so a caller overrides only the callback it needs.
     */
    public static class Listener {
        public void onFollow() {
        }

        public void onHide() {
        }
    }

}
