/*
 * Plain View subclass with only a Context constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.content.Context;
import android.view.View;

public class TouchView extends View {
    public TouchView(Context context) {
        super(context);
    }
}
