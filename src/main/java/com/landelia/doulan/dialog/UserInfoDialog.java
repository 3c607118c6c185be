/*
 * Shows a user's profile card (avatar, nickname, gender icon and user number) and routes each
 * button tap to a UserInfoListener callback. The mode passed in decides which controls are
 * visible: own card, viewer or anchor. All data comes from the CardInfo given to the constructor,
 * which is read only while initViews builds the views. None of the click handlers dismisses the
 * dialog; closing it is up to the listener or the caller.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.CardInfo;
import com.landelia.doulan.callback.UserInfoListener;

/**
 * 用户名片对话框
 */
public class UserInfoDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Own-card mode: the settings entry and the bottom controls are visible, and the block button
     * is hidden.
     */
    public static final int MODE_SELF = 1;

    /**
     * Viewer mode: settings, block, and the whole bottom section with its divider are hidden.
     */
    public static final int MODE_VIEWER = 2;

    /**
     * Anchor mode: shows the block button and the bottom controls.
     */
    public static final int MODE_ANCHOR = 3;

    private View contentView;

    private LinearLayout settingsLayout;
    private LinearLayout blockLayout;
    private ImageView headerImage;
    private TextView nicknameText;
    private ImageView genderIcon;
    private TextView userNumberText;
    private TextView anchorLevelText; // 主播
    private TextView userLevelText; // 用户
    private TextView fansNumberText;
    private TextView followNumberText;
    private TextView followButton;
    private TextView callButton;
    private TextView privateMsgButton;
    private TextView userCenterButton;
    private ImageView copyButton;
    private View bottomLine;
    private LinearLayout bottomLayout;

    /**
     * Holds one of the MODE_ constants. A value outside them skips all three branches and leaves
     * every section with the visibility its layout defines.
     */
    private int mode;

    private CardInfo cardInfo;

    private UserInfoListener listener;

    public UserInfoDialog(Context context, int mode, CardInfo cardInfo, UserInfoListener listener) {
        super(context, R.style.CustomDialog);
        // cardInfo must be non-null, because initViews reads from it directly.
        this.mode  = mode;
        this.cardInfo = cardInfo;
        this.listener = listener;

        initViews();
    }

    private void initViews() {

        contentView = inflater.inflate(R.layout.dialog_user_info, null, false);
        setContentView(contentView);

        settingsLayout = (LinearLayout) findViewById(R.id.user_set_btn);
        blockLayout = (LinearLayout) findViewById(R.id.user_block_btn);

        headerImage = (ImageView) findViewById(R.id.common_dialog_header_img);
        nicknameText = (TextView) findViewById(R.id.nickname);
        genderIcon = (ImageView) findViewById(R.id.gender_icon);
        userNumberText = (TextView) findViewById(R.id.user_number);

        anchorLevelText = (TextView) findViewById(R.id.anchor_level);
        userLevelText = (TextView) findViewById(R.id.user_level);
        fansNumberText = (TextView) findViewById(R.id.fans_number);
        followNumberText = (TextView) findViewById(R.id.follow_number);
        followButton = (TextView) findViewById(R.id.follow_btn);
        callButton = (TextView) findViewById(R.id.call_btn);
        privateMsgButton = (TextView) findViewById(R.id.private_msg_btn);
        userCenterButton = (TextView) findViewById(R.id.user_center_btn);
        copyButton = (ImageView) findViewById(R.id.copy_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLine = findViewById(R.id.bottom_line);

        // 模式切换显示
        if(mode == MODE_SELF) { // 自己
            settingsLayout.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE); // 底部布局显示
            bottomLine.setVisibility(View.VISIBLE);
        }else if(mode == MODE_VIEWER) { // 观众
            settingsLayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE); // 底部布局隐藏
            bottomLine.setVisibility(View.GONE);
        }else if(mode == MODE_ANCHOR) { // 主播
            settingsLayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE); // 底部布局显示
            bottomLine.setVisibility(View.VISIBLE);
        }

        // The same drawable serves as placeholder and error image, so a failed avatar load still
        // leaves the loading drawable in place.
        Glide.with(mContext)
                .load(cardInfo.getHeaderImg())
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into(headerImage);
        nicknameText.setText(cardInfo.getNickName());
        // Gender "1" shows the boy icon; any other value, or none, the girl icon.
        genderIcon.setImageResource("1".equals(cardInfo.getGender()) ? R.drawable.gender_boy : R.drawable.gender_girl);
        userNumberText.setText(cardInfo.getUserNumber());

        // Listeners are attached in every mode. A view set to GONE receives no taps, so the mode
        // alone decides which of these callbacks can fire.
        settingsLayout.setOnClickListener(this);
        blockLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        privateMsgButton.setOnClickListener(this);
        userCenterButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case maps one button id to one listener method, and the listener decides whether to
        // close the card.
        switch (view.getId()) {
            case R.id.user_set_btn:
                // 设置, 个人中心
                listener.onSettingsClick();
                break;
            case R.id.user_block_btn:
                // 拉黑
                listener.onBlockClick();
                break;
            case R.id.follow_btn:
                // 关注
                listener.onFollowClick();
                break;
            case R.id.call_btn:
                // 通话
                listener.onCallClick();
                break;
            case R.id.private_msg_btn:
                // 私信
                listener.onPrivateMessageClick();
                break;
            case R.id.user_center_btn:
                // 个人中心
                listener.onUserCenterClick();
                break;
            case R.id.copy_btn:
                // 复制
                listener.onCopyClick();
                break;
            default:
                break;
        }
    }
}
