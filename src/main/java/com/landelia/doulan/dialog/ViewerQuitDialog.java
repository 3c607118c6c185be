/*
 * Asks a viewer who is leaving a room whether to stay, to leave, or first to follow the host whose
 * avatar is shown. The follow prompt appears only when isFan is false. Stay maps to onConfirm,
 * leave to onCancel and follow to onExtra on the ConnectDialogListener, and no button dismisses
 * the dialog itself.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * 观众退出房间对话框
 */
public class ViewerQuitDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;

    private ImageView headerImage;
    private RelativeLayout stayLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout fansButton;
    private ConnectDialogListener listener;

    private String avatarUrl;

    private boolean isFan;

    private TextView focusNoticeText;

    /**
     * Built in the constructor and used by initViews to inflate the layout.
     */
    private LayoutInflater inflater;

    public ViewerQuitDialog(Context context, String avatarUrl, boolean isFan, ConnectDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.avatarUrl = avatarUrl;
        this.isFan = isFan;
        this.listener = listener;

        // Must be set before initViews, which inflates the content with it.
        this.inflater = LayoutInflater.from(mContext);

        initViews();
    }

    private void initViews() {

        contentView = inflater.inflate(R.layout.dialog_viewer_quit, null, false);
        setContentView(contentView);

        headerImage = (ImageView) findViewById(R.id.common_dialog_header_img);
        stayLayout = (RelativeLayout) findViewById(R.id.stay_btn);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_btn);
        fansButton = (RelativeLayout) findViewById(R.id.is_fans_btn);
        focusNoticeText = (TextView) findViewById(R.id.focuse_notice_text);

        // INVISIBLE rather than GONE keeps the follow button's space, so the dialog has the same
        // layout whether or not the viewer already follows.
        if(!isFan) {
            fansButton.setVisibility(View.VISIBLE);
            focusNoticeText.setVisibility(View.VISIBLE);
        }else {
            fansButton.setVisibility(View.INVISIBLE);
            focusNoticeText.setVisibility(View.INVISIBLE);
        }

        stayLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        fansButton.setOnClickListener(this);

        Glide.with(mContext)
                .load(avatarUrl)
                .placeholder(R.drawable.place_loading)
                .error(R.drawable.place_loading)
                .into(headerImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stay_btn:
                // 留在房间
                listener.onConfirm();
                break;
            case R.id.cancel_btn:
                // 离开房间
                listener.onCancel();
                break;
            case R.id.is_fans_btn:
                // 是否关注
                fansButton.setVisibility(View.INVISIBLE);
                focusNoticeText.setVisibility(View.INVISIBLE);
                listener.onExtra();
                break;
        }
    }

}
