/*
 * Confirmation dialog for cancelling a follow, built on BaseDialog2's staged callbacks: the layout
 * is set, the two text buttons are looked up, the window is set up and both buttons get this
 * dialog as their click listener. Cancel closes the dialog, while confirm only forwards to the
 * ConfirmListener set by the caller.
 */
package com.landelia.doulan.dialog.cancelfollow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

/**
 * 是否取消关注
 */

public class CancelFollowDialog extends BaseDialog2 {
    TextView cancelView;
    TextView confirmView;
    ConfirmListener listener;
    public CancelFollowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }else if (id == R.id.tv_confirm) {
            // setConfirmListener must have been called before the dialog is shown. Unlike cancel,
            // this branch does not dismiss the dialog.
            listener.onConfirm();
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cancelView= (TextView) findViewById(R.id.tv_cancel);
        confirmView= (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1f, 0f, Gravity.CENTER);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_is_cancel_follow);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The views assigned in onFindView are used here, so that step has to have run first.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
