/*
 * Draws outlined text by running the normal text drawing twice per frame. Between the two runs the
 * shared paint switches from stroke to fill and the text colour is swapped. The public fields are
 * read on every draw, so changes show at the next redraw.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws its text twice: first an outline in strokeColor, then the fill in
 * fillColors (the text colours when null).
 */
public class StrokeTextView extends AppCompatTextView {

    public int strokeColor;
    public ColorStateList fillColors;
    public float strokeWidth = 4f;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only while onDraw runs. The setTextColor calls made there would otherwise request a
     * redraw, and each redraw would call setTextColor again, looping without end.
     */
    private boolean drawing;

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawing = true;
        // Read before the first setTextColor, because afterwards getTextColors would return
        // strokeColor.
        ColorStateList fill = fillColors != null ? fillColors : getTextColors();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Resetting to fill with zero width leaves the paint in its normal state once the frame is
        // done.
        paint.setStrokeWidth(0);
        setTextColor(fill);
        super.onDraw(canvas);
        drawing = false;
    }
}
