/*
 * Shows a bottom menu in the live room with connect-line, share and cancel rows. onFindView binds
 * the three rows and onSetListener routes them to onClick. onClick calls the matching MoreListener
 * method and then dismisses; cancel only dismisses.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

/**
 * 直播间更多dialog
 */

public class MoreDialog extends BaseDialog2 {

    RelativeLayout connectLineLayout;
    RelativeLayout shareLayout;
    RelativeLayout cancelLayout;

    public MoreDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be set before the connect-line or share rows are tapped, since onClick calls it without
     * a null check.
     */
    MoreListener listener;

    public void setListener(MoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is called before dismiss, so its code runs while the dialog is still
        // showing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_connect_line:
                listener.connectLine();
                this.dismiss();
                break;
            case R.id.rl_share:
                listener.share();
                this.dismiss();
                break;
            case R.id.rv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        connectLineLayout = (RelativeLayout) findViewById(R.id.rl_connect_line);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        cancelLayout = (RelativeLayout) findViewById(R.id.rv_cancel);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Passes Gravity.BOTTOM with the same initWindow arguments as the other live dialogs.
        initWindow(1, 0, Gravity.BOTTOM);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_more);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        connectLineLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Forwards a theme resource to the base dialog.
     */
    public MoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    /**
     * Only the two action rows have callbacks; cancel is handled inside the dialog.
     */
    public interface MoreListener {
        void share();

        void connectLine();
    }
}
