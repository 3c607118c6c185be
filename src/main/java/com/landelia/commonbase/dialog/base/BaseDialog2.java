/*
 * Abstract dialog that adds an empty View.OnClickListener onClick on top of ActivityDialog.
 * Subclasses can pass this to setOnClickListener and override onClick only where needed. Each
 * constructor forwards straight to the matching ActivityDialog constructor, so the
 * Activity-context requirement still holds.
 */
package com.landelia.commonbase.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.dialog.abs.ActivityDialog;

public abstract class BaseDialog2 extends ActivityDialog implements View.OnClickListener {

    public BaseDialog2(@NonNull Context context) {
        super(context);
    }

    public BaseDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog2(@NonNull Context context, boolean cancelable,
                        @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
    }

}
