/*
 * Shows a centered two-button prompt about Wi-Fi status, set up through BaseDialog2's hooks: the
 * layout is set, both buttons are looked up, and then they are wired to this dialog's onClick. The
 * yes button calls the optional listener's onConfirm and the no button calls its onCancel; any
 * click handled here then cancels the dialog.
 */
package com.landelia.doulan.module.network;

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

/**
 * @描述 wifi状态
 */
public class WifiStatusDialog extends BaseDialog2 {

    private TextView yesButton,noButton;

    private WifiStatusListener listener;
    public WifiStatusDialog(@NonNull Context context) {
        super(context);
    }

    public WifiStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WifiStatusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(WifiStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The listener is optional; with none set, a click only closes the dialog.
        if(id ==R.id.tv_yes){
            if(listener != null){
                listener.onConfirm();
            }
        }else if(id ==R.id.tv_no){
            if(listener != null){
                listener.onCancel();
            }
        }
        // Cancel runs after the callback, so the listener is notified while the dialog is still
        // showing.
        this.cancel();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        yesButton = findViewById(R.id.tv_yes);
        noButton = findViewById(R.id.tv_no);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f, 0.0f, Gravity.CENTER);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_wifistatus_tip);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Relies on onFindView having already assigned both buttons.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    /**
     * A class rather than an interface, with empty methods, so a caller overrides only the
     * callbacks it needs.
     */
    public static class WifiStatusListener{
       public void onConfirm(){

       }
       public void onCancel(){

       }
    }
}
