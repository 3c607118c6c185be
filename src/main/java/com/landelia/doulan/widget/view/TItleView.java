/*
 * Pager title that keeps the base color transition while making the selected tab larger and bold.
 * Neither callback calls super, so these replace the base class's handling of selection.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TItleView extends ColorTransitionPagerTitleView {

    public TItleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Dip units scale with screen density but ignore the user's font-size setting.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
