/*
 * TextView that hides itself whenever a location is set.
 */
package com.landelia.doulan.widget.view.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LocationView extends AppCompatTextView {

    public LocationView(Context context) {
        super(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLocation(String location) {
        // Any value, empty or not, leaves the view GONE, so it takes no layout space and shows no
        // text.
        setVisibility(GONE);
    }
}
