/*
 * Shows the room-management panel for one target user and sends each tapped action to an
 * ActionListener. The layout is inflated in the constructor, so the setters can update the buttons
 * before the dialog is shown. Each setter stores its value and calls refreshButtons, which
 * rebuilds visibility and text from all the fields. Because of that, the setters can be called in
 * any order. Any click closes the dialog after the listener is called.
 */
package com.landelia.doulan.module.room.dialog;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.dialog.BaseDialog;
import com.landelia.doulan.util.MiscUtils;

import java.util.ArrayList;

import lib.util.TextUtil;

/*
 * 直播间管理操作面板
 * */
public class GuanLiDialog extends BaseDialog implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;

    private LinearLayout topLayout;
    private FrameLayout closeArea;

    private RelativeLayout setAdminLayout;
    private RelativeLayout adminListLayout;
    private RelativeLayout closeLayout;
    private RelativeLayout jinboLayout;

    private TextView rootButton;
    private TextView jinboButton;
    private TextView kickButton;
    private TextView switchChatButton;
    private TextView adminListButton;
    private TextView blockListButton;
    private TextView cancelButton;
    private TextView setAdminButton;

    private String targetUid; // 被管理的用户uid
    /**
     * Worked out in refreshButtons from adminList and targetUid, then passed to onSetAdmin so the
     * listener knows whether to add or remove.
     */
    private boolean isAdmin;
    private boolean chatSwitchOn;
    private boolean jinboOn;
    private boolean adminEnabled; // 是否可操作管理员
    /**
     * The caller's list is kept as given; changes made to it later show up only at the next
     * refresh.
     */
    private ArrayList<String> adminList;

    private ActionListener listener;

    public GuanLiDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Finding the views here means later setters can safely call refreshButtons.
        initViews();
    }

    private void initViews() {

        View view = inflater.inflate(R.layout.dialog_guanli, null, false);
        setContentView(view);

        setAdminButton = findViewById(R.id.tv_setadmin);
        adminListButton = findViewById(R.id.tv_adminlist);
        blockListButton = findViewById(R.id.tv_blocklist);
        switchChatButton = findViewById(R.id.tv_switchchat);
        kickButton = findViewById(R.id.tv_kick);
        jinboButton =  findViewById(R.id.tv_jinbo);
        rootButton =  findViewById(R.id.tv_root);
        cancelButton =  findViewById(R.id.tv_cancel);

        jinboLayout = findViewById(R.id.rv_jinbo_layout);
        closeLayout = findViewById( R.id.rv_close_layout);
        setAdminLayout = findViewById(R.id.rv_setadmin_layout);
        adminListLayout = findViewById(R.id.rv_adminlist_layout);

        closeArea = findViewById(R.id.fl_close);
        topLayout = findViewById(R.id.dialog_top);

        topLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the corners with an 8 dp radius, measured on the view's current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MiscUtils.dpToPx(context, 8.0F));
            }
        });

        // Without clipping, the outline would not cut the child content to the rounded shape.
        topLayout.setClipToOutline(true);

        setAdminButton.setOnClickListener(this);
        adminListButton.setOnClickListener(this);
        blockListButton.setOnClickListener(this);
        switchChatButton.setOnClickListener(this);
        kickButton.setOnClickListener(this);
        rootButton.setOnClickListener(this);
        jinboButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeArea.setOnClickListener(this);
    }

    // 刷新，根据条件设置UI
    private void refreshButtons() {
        // The two-argument constructor never inflates the views, so refresh does nothing and only
        // the fields are stored.
        if (rootButton == null) {
            return;
        }
        // Only the per-user actions are hidden; the admin list and block list buttons keep
        // whatever visibility they had.
        if (TextUtil.isEmpty(targetUid)) {
            // 操作对象为空，不显示管理项
            setAdminButton.setVisibility(View.GONE);
            switchChatButton.setVisibility(View.GONE);
            kickButton.setVisibility(View.GONE);
            jinboButton.setVisibility(View.GONE);
            rootButton.setVisibility(View.GONE);
        } else {
            // 金播，关播按钮
            if (UserCache.getInstance().getCache().isRootUser()) {
                jinboButton.setVisibility(View.GONE);
                jinboLayout.setVisibility(View.GONE);
                rootButton.setVisibility(View.VISIBLE);
            } else {
                jinboButton.setVisibility(View.GONE);
                rootButton.setVisibility(View.GONE);
                jinboLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.GONE);
            }

            // Shown first and then possibly hidden again just below, so adminEnabled decides the
            // final state of the set-admin button.
            setAdminButton.setVisibility(View.VISIBLE);
            switchChatButton.setVisibility(View.VISIBLE);
            kickButton.setVisibility(View.VISIBLE);

            // 设置管理员/管理员列表
            if (!adminEnabled) {
                setAdminButton.setVisibility(View.GONE);
                adminListButton.setVisibility(View.GONE);
                setAdminLayout.setVisibility(View.GONE);
                adminListLayout.setVisibility(View.GONE);
            } else {
                setAdminButton.setVisibility(View.VISIBLE);
                adminListButton.setVisibility(View.VISIBLE);
                setAdminLayout.setVisibility(View.VISIBLE);
                adminListLayout.setVisibility(View.VISIBLE);
            }

            // Example: with adminList ["100","200"] and targetUid "200", isAdmin becomes true and
            // the button shows GuanLi_txt_4; with a null list it is always false.
            if (adminList != null && adminList.contains(targetUid)) {
                isAdmin = true;
                setAdminButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_4));
            } else {
                isAdmin = false;
                setAdminButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_3));
            }

            // The label follows the stored state; this dialog does not change chatSwitchOn when
            // the button is tapped.
            if (chatSwitchOn) {
                switchChatButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_6));
            } else {
                switchChatButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_5));
            }

            if (jinboOn) {
                jinboButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_9));
            } else {
                jinboButton.setText(getContext().getResources().getString(R.string.GuanLi_txt_8));
            }
        }
    }

    // 设置禁言项状态
    public void setChatSwitchOn(boolean on) {
        chatSwitchOn = on;
        refreshButtons();
    }

    public void setJinboOn(boolean on) {
        jinboOn = on;
        refreshButtons();
    }

    // 是否允许设置/移除房间管理员
    public void setAdminEnabled(boolean enabled) {
        adminEnabled = enabled;
        refreshButtons();
    }

    // 设置监听器
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    // 设置管理对象
    public void setTargetUid(String targetUid) {
        // Switching between an empty and a non-empty uid switches the per-user buttons between
        // hidden and shown.
        this.targetUid = targetUid;
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        // Each case calls the listener only when one is set; ids with no case fall straight
        // through to cancel.
        switch (view.getId()) {
            case R.id.tv_setadmin: // 设置/移除房间管理员
                if (listener != null) {
                    listener.onSetAdmin(targetUid, isAdmin);
                }
                break;
            case R.id.tv_adminlist: // 管理员列表
                if (listener != null) {
                    listener.onAdminListClick();
                }
                break;
            case R.id.tv_blocklist: // 禁言列表
                if (listener != null) {
                    listener.onBlockListClick();
                }
                break;
            case R.id.tv_switchchat: // 禁言
                if (listener != null) {
                    listener.onSwitchChat(targetUid);
                }
                break;
            case R.id.tv_kick: // 踢出房间
                if (listener != null) {
                    listener.onKick(targetUid);
                }
                break;
            case R.id.tv_root:
                if (listener != null) {
                    listener.onRootClick();
                }
                break;
            case R.id.tv_jinbo:
                if (listener != null) {
                    listener.onJinboClick();
                }
                break;
            case R.id.fl_close: // 关闭
                // Closes without notifying the listener; cancel below still runs.
                dismiss();
                break;
        }

        // Runs after every click, so each action closes the panel.
        cancel();
    }

    /**
     * Every method is an empty default, so a subclass overrides only the actions it handles.
     */
    public static class ActionListener {
        public void onSetAdmin(String targetUid, boolean isAdmin) {}
        public void onAdminListClick() {}
        public void onBlockListClick() {}
        public void onSwitchChat(String targetUid) {}
        public void onKick(String targetUid) {}
        public void onJinboClick() {}
        public void onRootClick() {}
    }

    public void setAdminList(ArrayList<String> adminList) {
        this.adminList = adminList;
        refreshButtons();
    }

    /**
     * Unlike the other constructor, this one does not inflate the layout or find the views.
     */
    public GuanLiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
