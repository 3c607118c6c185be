/*
 * A text view that sets antialiasing and a 0.1 stroke width on its own paint right before each
 * draw, then lets the superclass draw the text.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NomalTextView extends AppCompatTextView {
    public NomalTextView(@NonNull Context context) {
        super(context);
    }

    public NomalTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NomalTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        // getPaint returns the paint the superclass draws text with, so these settings take effect
        // for the super.onDraw call that follows. They are reapplied on every frame.
        Paint paint =getPaint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0.1f);
        super.onDraw(canvas);
    }
}
