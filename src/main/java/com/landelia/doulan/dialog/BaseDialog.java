/*
 * Gives every subclass a saved Context, a LayoutInflater for view bindings and a window that fills
 * the screen; the one-argument constructor uses the CustomDialog theme.
 */
package com.landelia.doulan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.landelia.doulan.R;

/**
 * Parent of the app's dialogs: the layout fills the window, so its own empty area can close it.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    protected LayoutInflater inflater;

    public BaseDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretching the window over the whole screen lets subclass layouts put a tap-to-dismiss
        // area around their content; the null check covers a dialog that has no window.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
