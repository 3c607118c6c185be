/*
 * A plain FrameLayout with code and XML constructors and no behaviour of its own; whatever it
 * shows is added from outside.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The page of one short video; the player is put into it when the page shows.
 */
public class TikTokView extends FrameLayout {

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
