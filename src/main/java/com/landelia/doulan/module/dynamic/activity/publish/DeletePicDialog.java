/*
 * A confirm-or-cancel dialog for deleting a picture. It inflates the delete-picture layout,
 * centres its window and sends both buttons to one click handler. The yes button calls the
 * registered ConfirmListener before the dialog closes, and either button closes it.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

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

public class DeletePicDialog extends BaseDialog2 {
    private TextView confirmView;
    private TextView cancelView;

    private ConfirmListener listener;

    public DeletePicDialog(@NonNull Context context) {
        super(context);
    }

    public DeletePicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeletePicDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_delete_publishpic);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        confirmView = findViewById(R.id.tv_yes);
        cancelView = findViewById(R.id.tv_no);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f, 0.0f, Gravity.CENTER);
    }

    @Override
    protected void afterOnCreate(Bundle BundleData) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_yes) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        // This runs for both buttons, so the dialog closes after the listener returns. cancel()
        // also fires any cancel listener passed to the protected constructor.
        cancel();
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one. With null, confirming
     * just closes the dialog.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * This is a class with an empty default rather than an interface, so callers subclass it and
     * override onConfirm.
     */
    public static class ConfirmListener {
        public void onConfirm() {
        }
    }
}
