/*
 * Asks the user to accept a voice or video connection, showing the other side's avatar and a
 * cancel button that counts down from 30 seconds. A CountdownTimer ticking every 1000 ms lowers
 * the count and rewrites the label. When a tick finds the count at zero, it stops the timer and
 * reports the timeout through onExtra. Confirm and cancel both stop the timer before notifying the
 * listener, and neither dismisses the dialog.
 */
package com.landelia.doulan.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * 用户确认连线对话框, 倒计时结束视为超时
 */
public class UserConfirmConnectDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private ImageView headerImage;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConnectDialogListener listener;
    /**
     * Mode 1 labels the confirm button for voice and mode 2 for video; any other value keeps the
     * layout's own text.
     */
    private int connectType = 1; // 1语音连线 2视频连线

    private String avatarUrl;
    private CountdownTimer countdownTimer;
    int countdownSeconds = 30; // 30 秒

    public UserConfirmConnectDialog(Context context, String avatarUrl, int connectType, ConnectDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.avatarUrl = avatarUrl;
        this.listener = listener;
        this.connectType = connectType;
        initViews();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.dialog_user_confirm_connect, null, false);
        setContentView(contentView);

        headerImage = (ImageView) findViewById(R.id.common_dialog_header_img);
        confirmButton = (TextView) findViewById(R.id.common_dialog_ok_btn_text_view);
        cancelButton = (TextView) findViewById(R.id.common_dialog_cancel_btn_text_view);
        // The label shows the full 30 before the first tick arrives.
        cancelButton.setText("取消（"+ countdownSeconds +"）S");

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if(connectType == 1) { // 语音
            confirmButton.setText("语音连线");
        }else if(connectType == 2) {
            confirmButton.setText("视频连线");
        }

        Glide.with(mContext)
                .load(avatarUrl)
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into(headerImage);
        
        // Trace: the first tick turns 30 into 29, so the count reaches zero after the 30th tick
        // and the timeout branch runs on the 31st, about 31 seconds after start.
        countdownTimer = new CountdownTimer(1000L, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                if(countdownSeconds == 0) {
                    countdownTimer.stop();
                    // 到达超时时间
                    listener.onExtra();
                }
                // The label change is posted to the UI thread because views may only be touched
                // there. This cast requires the dialog's context to be an Activity.
                countdownSeconds = countdownSeconds - 1;
                ((Activity) mContext).runOnUiThread(() -> cancelButton.setText("取消（"+ countdownSeconds +"s）"));
            }
        });
        countdownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_dialog_cancel_btn_text_view:
                // 取消
                if(countdownTimer != null) {
                    // Stopping the timer first keeps a later tick from reporting a timeout after
                    // the user has already answered.
                    countdownTimer.stop();
                }
                listener.onCancel();
                break;
            case R.id.common_dialog_ok_btn_text_view:
                // 确定
                if(countdownTimer != null) {
                    countdownTimer.stop();
                }
                listener.onConfirm();
                break;
        }
    }

}
