/*
 * A two-button confirmation dialog: it inflates its layout, looks up the yes and no text views,
 * and routes both clicks to its own onClick. A tap on yes calls the registered ConfirmListener,
 * and a tap on either button then cancels the dialog.
 */
package com.landelia.doulan.module.room.dialog.confirm;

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

public class SkipAnotherConfirmDialog extends BaseDialog2 {
    private TextView yesButton;
    private TextView noButton;


    /**
     * Optional; when it is null, a tap on yes only closes the dialog.
     */
    private ConfirmListener confirmListener;

    public SkipAnotherConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public SkipAnotherConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SkipAnotherConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the yes button reaches the listener; the no button falls through to the cancel
        // below.
        if (v.getId()==R.id.tv_yes){
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }


        // Runs for every click this dialog receives, so the dialog closes after the listener call
        // as well as on no.
        cancel();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        yesButton = (TextView) findViewById(R.id.tv_yes);
        noButton = (TextView) findViewById(R.id.tv_no);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f,0, Gravity.CENTER);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_skip_another_confirm);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    /**
     * A class with an empty default rather than an interface, so a caller overrides onConfirm only
     * when it needs it.
     */
    public static class ConfirmListener {
        public void onConfirm() {

        }
    }
}
