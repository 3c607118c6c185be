/*
 * Shows a centered confirmation dialog for removing a friend, set up through BaseDialog2's hooks:
 * the layout is set, the two buttons are looked up, and then they are wired to this dialog's
 * onClick. Pressing yes calls the optional listener's onConfirm, and pressing either button then
 * closes the dialog by cancelling it.
 */
package com.landelia.doulan.module.message.dialog;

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
 * 描述：删除好友提示框
 */

public class DeleteFriendDialog extends BaseDialog2{
    private TextView yesButton,noButton;
    private DeleteFriendListener listener;

    public DeleteFriendDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteFriendDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteFriendDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(DeleteFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the yes button notifies the listener. The no button falls through to the cancel
        // below, and a null listener is skipped.
        if(id ==R.id.tv_yes){
            if(listener != null){
                listener.onConfirm();
            }
        }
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
        setContentView(R.layout.dialog_delete_friend);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Relies on onFindView having assigned both buttons before this hook runs.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    /**
     * A class with an empty onConfirm, so callers subclass and override only what they need; an
     * instance left as it is does nothing on confirm.
     */
    public static class DeleteFriendListener{
        public void onConfirm(){

        }
    }
}
