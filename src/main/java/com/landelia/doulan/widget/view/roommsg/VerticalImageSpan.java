/*
 * An ImageSpan that draws its drawable as a square sized to the line's font height, centered
 * between the line's top and bottom. getSize measures the height from the paint's font metrics,
 * stores it in fontsize and returns it as the span's width. draw then reuses that stored value for
 * the drawable bounds. The size therefore matches the text only after getSize has run with
 * non-null metrics; until then the default is used.
 */
package com.landelia.doulan.widget.view.roommsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    /**
     * Side length in pixels of the drawn square; stays 30 until getSize measures the font.
     */
    private int fontsize = 30;

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    public VerticalImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public VerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public VerticalImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    public VerticalImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public VerticalImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public VerticalImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public VerticalImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public VerticalImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // CharSequence:        要显示的文字(可能是一个Spannable)
        // Paint:paint          绘制这些文字所使用的Paint（画笔、画刷）
        // int x:                文字开始，绘制的x 坐标位置
        // int top:              和bottom 分别为此行文字的上边界和下边界
        // int y:                为文字的baseline的y坐标
        // int bottom:           和top 分别为此行文字的上边界和下边界

        //获取Drawable
        Drawable b = getDrawable();

        // The bounds are reset on every draw, replacing whatever size the drawable had before.
        b.setBounds(0, 0, fontsize, fontsize);

        // save and restore keep the translate below from shifting later drawing on the same
        // canvas.
        canvas.save();

        // 计算y方向的位移，使Drawable在top和bottom之间垂直居中；基线对齐时再上移descent
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        // Example: top 0, bottom 40 and fontsize 36 give transY 2. With baseline alignment and a
        // descent of 8 it becomes -6, lifting the image.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = transY - paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);//画布位移
        b.draw(canvas);//绘图
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // The size is taken from the font only when metrics are requested. fm itself is never
        // written, so the line keeps the height of its text.
        if (fm != null) {
            // 获取此行文字的上边界和下边界
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            //设置图片尺寸为文字尺寸
            fontsize = pfm.bottom - pfm.top;
            // Example: pfm.top -28 and pfm.bottom 8 give fontsize 36, used both as the width
            // returned here and as the square drawn later.
            return fontsize;
        }

        // Without metrics, the width comes from ImageSpan's own measurement and fontsize is not
        // updated.
        return super.getSize(paint, text, start, end, fm);

    }
}
