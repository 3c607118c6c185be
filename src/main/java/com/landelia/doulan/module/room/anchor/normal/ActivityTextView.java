/*
 * Plain text view that keeps a reference to the push activity that created it and adds no
 * behaviour.
 */
package com.landelia.doulan.module.room.anchor.normal;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

class ActivityTextView extends AppCompatTextView {
    final FullScreenPushActivity activity;

    ActivityTextView(FullScreenPushActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
