/*
 * Draws the image clipped to a rounded rectangle. onDraw opens an offscreen layer and paints a
 * rounded rect as a mask. It then draws a bitmap of the drawable, scaled to cover the view, with
 * SRC_IN blending so only the pixels inside the mask survive, and composites the layer back. Each
 * constructor calls initial, which creates the antialiased paint and the xfermode that onDraw
 * depends on.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    /**
     * Used as both the x and y corner radius, in pixels.
     */
    private int mBorderRadius = 10; // 圆角大小
    private Paint mPaint;            // 画笔
    private Xfermode mXfermode;      // 图形混合模式

    public RoundImageView(Context context) {
        super(context);
        initial();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial();
    }

    /**
     * 将drawable转换为bitmap
     *
     * @param drawable 要转换的drawable
     * @return bitmap
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 颜色格式
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);

        // 计算view宽高与bitmap宽高比例
        float sx = 1.0f * getWidth() / w;
        // Ratios of the view size to the drawable's intrinsic size, e.g. a 200-wide view and a
        // 50-wide drawable give sx = 4.
        float sy = 1.0f * getHeight() / h;

        int tx = (int) (w * Math.max(sx, sy)) / 2;
        int ty = (int) (h * Math.max(sx, sy)) / 2;
        drawable.setBounds(tx, ty, tx, ty);

        // 把 drawable 内容画到画布中
        drawable.draw(canvas);

        // 复位
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return bitmap;
    }

    /**
     * 获取原图bitmap
     *
     * @return bitmap
     */
    private Bitmap getSrcBitmap() {
        Drawable drawable = this.getDrawable();

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report a value such as -1. Falling back to the view
        // size makes that ratio 1 and avoids dividing by a non-positive number.
        if (w <= 0) {
            w = this.getWidth();
        }
        if (h <= 0) {
            h = this.getHeight();
        }
        float sx = 1.0f * this.getWidth() / w;
        float sy = 1.0f * this.getHeight() / h;
        int width = (int) (w * Math.max(sx, sy));
        // Both sides are scaled by the larger ratio so the image covers the view. Example:
        // w=100, h=50 in a 200x200 view give sx=2, sy=4, so the bitmap is 400x200.
        int height = (int) (h * Math.max(sx, sy));

        drawable.setBounds(0, 0, width, height);

        // A new bitmap is allocated on every call, which means on every onDraw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap); //建立画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public void initial() {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);

        this.mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getSrcBitmap dereferences the drawable, so this early return is what keeps a view with
        // no image from throwing; nothing is drawn.
        if (getDrawable() == null) {
            return;
        }

        // The offscreen layer makes SRC_IN blend only against the mask drawn into it, not against
        // whatever lies behind the view.
        int saved = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The paint has no xfermode yet, so the rect is drawn normally and its alpha becomes the
        // mask.
        canvas.drawRoundRect(rect, mBorderRadius, mBorderRadius, mPaint);

        mPaint.setXfermode(mXfermode);
        // The bitmap is drawn at the origin. Anything beyond the view's right or bottom edge lies
        // outside the mask and is dropped, so a cover-scaled image shows its top-left part.
        canvas.drawBitmap(getSrcBitmap(), 0, 0, mPaint);
        // Cleared so that the mask rect is drawn plainly on the next frame.
        mPaint.setXfermode(null);
        canvas.restoreToCount(saved);
    }
}
