/*
 * Custom RelativeLayout showing an anchor's avatar with a follow button, filled either from a
 * RoomInfo or from a DynamicItem. Every constructor ends in initView, which inflates the layout,
 * attaches it, and sends clicks on the avatar and the follow button through onClick to an optional
 * AnchorAvatarListener. Both setUserInfo overloads hide the follow button when the data marks a
 * follow and set the avatar URL; only the RoomInfo one also sets VIP data. liveStatusView is
 * public so callers can set the live status text themselves.
 */
package com.landelia.doulan.module.room.viewer.video;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.widget.view.user.AvatarView;

public class VideoAnchorAvatar extends RelativeLayout implements View.OnClickListener {

    private AvatarView avatarView;
    private View rootView;
    private ImageView followButton;
    /**
     * Stays null until setListener is called; clicks made before then are dropped by the null
     * checks in onClick.
     */
    private AnchorAvatarListener listener;
    /**
     * Found in initView but never filled by this class; callers write to it directly.
     */
    public TextView liveStatusView;

    public VideoAnchorAvatar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as parent but attachToRoot false lets the XML layout params be built
        // for a RelativeLayout, and the returned root is then added as the only child.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_anchoravatar, this, false);
        addView(rootView);
        // Gives this view wrap_content on both axes as its own layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        followButton = rootView.findViewById(R.id.iv_follow);
        avatarView = rootView.findViewById(R.id.av);
        liveStatusView = rootView.findViewById(R.id.tv_live_status);

        followButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    public void hideFollowButton() {
        followButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the avatar and the follow button are registered with this listener, so no other id
        // reaches here.
        switch (view.getId()) {
            case R.id.av:
                if (listener != null)
                    listener.onAvatarClick();
                break;
            case R.id.iv_follow:
                if (listener != null)
                    listener.onFollowClick();
                break;
        }
    }

    public void setListener(AnchorAvatarListener listener) {
        this.listener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callback
     * they need.
     */
    public static class AnchorAvatarListener {
        public void onAvatarClick() {

        }

        public void onFollowClick() {

        }
    }

    /**
     * userInfo must be non-null, since isFav() is called without a check; isFav() true hides the
     * follow button, false shows it.
     */
    public void setUserInfo(RoomInfo userInfo) {
        if (userInfo.isFav()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        avatarView.setAvatarUrl(userInfo.avatar);
        avatarView.setVip(userInfo.vip_vailddate, userInfo.viplevel);
    }


    /**
     * A null item returns early, leaving the previous avatar and button state in place.
     */
    public void setUserInfo(DynamicItem item) {
        if (item == null)
            return;
        // Empty or null is_follow hides the button, as "1" does; only another non-empty value, for
        // example "0", shows it.
        if (TextUtils.isEmpty(item.is_follow)) {
            followButton.setVisibility(View.GONE);
        } else if (item.is_follow.equals("1")) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // Unlike the RoomInfo overload, setVip is not called here.
        avatarView.setAvatarUrl(item.avatar);
    }

    public VideoAnchorAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, which is why this
     * constructor carries RequiresApi.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoAnchorAvatar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    public VideoAnchorAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
