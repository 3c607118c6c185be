/*
 * Shows a centered confirmation dialog whose yes button calls ConfirmCallback.onConfirm; either
 * button then closes the dialog. The BaseDialog2 hooks set the content view, find the two buttons
 * and register this dialog as their click handler.
 */
package com.landelia.doulan.module.room.dialog.apply;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

public class ConfirmDialog extends BaseDialog2 {

    private ConfirmCallback callback;

    private TextView confirmButton;
    private TextView cancelButton;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the yes button reaches the callback; the other button just closes the dialog.
        if (v.getId() == R.id.tv_yes) {
            if (callback != null) {
                callback.onConfirm();
            }
        }
        // Runs for every click, including the yes button once the callback returns.
        cancel();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        confirmButton = findViewById(R.id.tv_yes);
        cancelButton = findViewById(2131299013);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Centers the window through the base class.
        initWindow(0.8f,0, Gravity.CENTER);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_lianmaiapply_confirm);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Depends on onFindView having found both buttons before this hook runs.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * onConfirm does nothing by default, so a subclass overrides it to act on confirmation.
     */
    public static class ConfirmCallback {
        public void onConfirm() {

        }
    }
}
