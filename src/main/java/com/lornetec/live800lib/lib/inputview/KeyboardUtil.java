/*
 * Shows the soft keyboard for a given view.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {
    public static void showSoftInput(View view, Context context) {
        // Focus is requested first because the input method manager shows the keyboard for the
        // focused view. If the service is unavailable, only the focus changes.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
