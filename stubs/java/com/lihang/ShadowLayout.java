// Stand-in for ShadowLayout 3.x (com.lihang, not served): a plain FrameLayout keeping the shadow settings the app sets.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private int shadowColor, shadowLimit;
    private boolean hiddenLeft, hiddenTop, hiddenRight, hiddenBottom;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shadow settings are only stored and no shadow is drawn, unlike ShadowLayout, which paints
     * one around its children.
     */
    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowLimit(int limit) {
        shadowLimit = limit;
        invalidate();
    }

    public void setShadowHiddenLeft(boolean hidden) {
        hiddenLeft = hidden;
    }

    public void setShadowHiddenTop(boolean hidden) {
        hiddenTop = hidden;
    }

    public void setShadowHiddenRight(boolean hidden) {
        hiddenRight = hidden;
    }

    public void setShadowHiddenBottom(boolean hidden) {
        hiddenBottom = hidden;
        invalidate();
    }
}
