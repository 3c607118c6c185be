/*
 * Draws one rectangular region of a bitmap stretched to fill the whole view. NormalFlyItemView
 * places three of these side by side to build a banner background. setNinePathInfo creates the
 * rectangles that onDraw uses, together with the bitmap.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class NinePathCanvasView extends View {
    private Bitmap bitmap;
    private Rect rect;
    private RectF rectF;

    public NinePathCanvasView(Context context) {
        super(context);
    }


    public NinePathCanvasView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePathCanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NinePathCanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a bitmap is set, and a recycled bitmap is skipped because drawing
        // it throws.
        if(bitmap==null) {
            return;
        }
        if(bitmap.isRecycled()){
            return;
        }
        // The destination is the full canvas, so the source slice scales, non-uniformly if needed,
        // to the view's size.
        rectF.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(bitmap, rect, rectF, null);
    }

    /**
     * left, top, right and bottom are bitmap pixel coordinates of the source slice. The bitmap is
     * kept by reference, and invalidate schedules a redraw with the new slice.
     */
    public void setNinePathInfo(Bitmap bitmap, int left,int top,int right,int bottom){
        this.bitmap = bitmap;
        if (rect == null) {
            rect = new Rect();
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        rect.set(left, top, right, bottom);
        invalidate();

    }
}
