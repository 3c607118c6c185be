/*
 * Adds nothing to AppCompatTextView: the three constructors forward to the matching super
 * constructors, so the view can be created in code, inflated from XML, or inflated with a default
 * style attribute.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of a room message line; its lines wrap to the width the list gives it.
 */
public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
