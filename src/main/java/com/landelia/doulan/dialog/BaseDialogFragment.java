/*
 * Places every panel subclass in onStart: a transparent window pinned to the bottom, full width
 * and as tall as its content. The four abstract methods give each panel the same setup and refresh
 * hooks.
 */
package com.landelia.doulan.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Parent of the room's bottom panels: full width at the bottom of the screen, no frame of its own.
 * Subclasses call initView, initEvent and initData when their view is made.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        // Done in onStart because the dialog window exists by then, and these settings override
        // the size the theme gives it; getDialog is null when the fragment is used as a plain
        // embedded view, and then nothing changes.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public abstract void initView();

    public abstract void initEvent();

    public abstract void initData();

    /** Loads the panel's data again. */
    public abstract void onRefresh();
}
