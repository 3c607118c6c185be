package com.landelia.doulan.kotlin.view;

import android.content.Context;
import android.view.Gravity;

import com.landelia.doulan.R;

import j.b.a.d_2;
import j.b.a.e_2;

/**
 * Stateless holder; every dialog is passed in, so the shared instance keeps nothing between calls.
 */
public final class DialogHelper {
    @d_2
    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    /**
     * A null dialog, or one already hidden, is ignored, so calling this twice is harmless.
     */
    public final void dismiss(@e_2 CustomDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @d_2
    public final CustomDialog create(@e_2 Context context, int layoutId) {
        // Always uses the Theme_Dialog style and centred gravity; use createWithParams for
        // anything else.
        return new CustomDialog(context, layoutId, R.style.Theme_Dialog, Gravity.CENTER);
    }

    @d_2
    public final CustomDialog createWithParams(@e_2 Context context, int layoutId, int theme, int direction) {
        return new CustomDialog(context, layoutId, theme, direction);
    }

    /**
     * A dialog that is null or already showing is left as is, so repeated calls never stack.
     */
    public final void show(@e_2 CustomDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
