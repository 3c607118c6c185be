/*
 * Common base for the room's simple dialogs; it only passes the context to BaseDialog2.
 */
package com.landelia.doulan.module.room.dialog.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;

/**
 * Base of the room's plain dialogs.
 */
public abstract class RoomCommonDialog extends BaseDialog2 {

    public RoomCommonDialog(@NonNull Context context) {
        super(context);
    }
}
