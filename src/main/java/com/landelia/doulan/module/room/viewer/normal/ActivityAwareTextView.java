/*
 * A text view that holds a reference to the full-screen pull activity it belongs to and adds no
 * behaviour of its own.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

class ActivityAwareTextView extends AppCompatTextView {
    final NewFullScreenPullActivity activity;

    ActivityAwareTextView(NewFullScreenPullActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
