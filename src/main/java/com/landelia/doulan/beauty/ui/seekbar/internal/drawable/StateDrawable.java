/*
 * The base for drawables that fill a shape with one colour chosen by view state. onStateChange
 * picks the colour from the state list, draw loads it into a shared paint, and the subclass's
 * doDraw paints the shape with that paint. Subclasses must sit in this package, because doDraw is
 * package-private.
 */
package com.landelia.doulan.beauty.ui.seekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A drawable painted in the colour its state list gives for the current state.
 */
public abstract class StateDrawable extends Drawable {

    private final ColorStateList colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentColor;

    public StateDrawable(@NonNull ColorStateList colors) {
        this.colors = colors;
        currentColor = colors.getDefaultColor();
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // A state the list has no entry for keeps the current colour rather than going back to the
        // default.
        int color = colors.getColorForState(state, currentColor);
        if (color != currentColor) {
            currentColor = color;
            invalidateSelf();
            // Returning true tells the caller the look changed; invalidateSelf has already asked
            // for a redraw.
            return true;
        }
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint.setColor(currentColor);
        doDraw(canvas, paint);
    }

    abstract void doDraw(Canvas canvas, Paint paint);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour.
        return PixelFormat.TRANSLUCENT;
    }
}
