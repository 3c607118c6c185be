/*
 * Static helpers that build CustomDialog instances and show or dismiss them only when the dialog's
 * state calls for it. A null dialog, a second show or a second dismiss does nothing.
 */
package com.landelia.doulan.kotlin.view;

import android.content.Context;
import android.view.Gravity;

import com.landelia.doulan.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogHelper {
    @NotNull
    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    public static void dismiss(@Nullable CustomDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @NotNull
    public static CustomDialog create(@Nullable Context context, int layoutId) {
        // Fixes the theme to R.style.Theme_Dialog and the placement to Gravity.CENTER, while
        // createWithParams takes both from the caller.
        return new CustomDialog(context, layoutId, R.style.Theme_Dialog, Gravity.CENTER);
    }

    @NotNull
    public static CustomDialog createWithParams(@Nullable Context context, int layoutId, int theme, int direction) {
        return new CustomDialog(context, layoutId, theme, direction);
    }

    public static void show(@Nullable CustomDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
