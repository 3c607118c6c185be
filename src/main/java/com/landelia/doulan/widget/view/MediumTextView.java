/*
 * A text view whose three constructors each keep the context and call init, and whose setMedium
 * stores a flag and asks for a redraw. onDraw fetches the paint and then hands all drawing to the
 * superclass.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumTextView extends AppCompatTextView {

    private Context context;
    private boolean isMedium=true;

    public MediumTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint();

        super.onDraw(canvas);
    }

    /**
     * invalidate only schedules a new onDraw pass; it does not draw immediately.
     */
    public void setMedium(boolean isMedium) {
        this.isMedium = isMedium;
        invalidate();
    }
}
