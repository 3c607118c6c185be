/*
 * Shown while a connection request is pending, with two avatars side by side and two ways out. The
 * cancel button hangs up by calling the listener's onCancel and leaves dismissal to the listener.
 * The close button only dismisses the dialog and tells the listener nothing.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * 用户发起连线等待对话框
 */
public class UserWaitConnectDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private ConnectDialogListener listener;

    private ImageView waitConnectImage1;
    private ImageView waitConnectImage2;
    /**
     * Close path: dismisses the dialog without any listener call.
     */
    private FrameLayout closeLayout; // 关闭按钮布局
    private TextView cancelButton;

    private String avatarUrl1;
    private String avatarUrl2;

    public UserWaitConnectDialog(Context context, String avatarUrl1, String avatarUrl2, ConnectDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.avatarUrl1 = avatarUrl1;
        this.avatarUrl2 = avatarUrl2;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

        contentView = inflater.inflate(R.layout.dialog_user_wait_connect, null, false);
        setContentView(contentView);

        waitConnectImage1 = (ImageView) findViewById(R.id.wait_connect_image_1);
        waitConnectImage2 = (ImageView) findViewById(R.id.wait_connect_image_2);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        closeLayout = (FrameLayout) findViewById(R.id.close_btn);

        cancelButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        // Two separate loads, one per avatar. Each falls back to the loading drawable when its
        // load fails, so one bad avatar does not affect the other.
        Glide.with(mContext)
                .load(avatarUrl1)
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into(waitConnectImage1);

        Glide.with(mContext)
                .load(avatarUrl2)
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into(waitConnectImage2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hang-up path: notifies the listener only; the dialog is not dismissed here.
            case R.id.cancel_btn:
                // 挂断
                listener.onCancel();
                break;
            case R.id.close_btn:
                // 关闭弹窗, 不作任何操作
                dismiss();
                break;
        }
    }

}
