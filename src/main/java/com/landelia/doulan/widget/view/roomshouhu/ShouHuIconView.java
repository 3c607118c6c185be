/*
 * An AppCompatImageView subclass that adds only the three standard view constructors. Each one
 * passes its arguments straight to the superclass, so it behaves like the base image view.
 */
package com.landelia.doulan.widget.view.roomshouhu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ShouHuIconView extends AppCompatImageView {

    public ShouHuIconView(Context context) {
        super(context);
    }

    public ShouHuIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShouHuIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
