/*
 * Draws the content description after the picture in onDraw. The choice between the padding line
 * and a centred badge is made again on every draw, so a change of padding or size alone moves the
 * word.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that writes its word (its content description) on itself, so the word is shown and
 * hidden with the picture by the code that sets only the image view's visibility. With a bottom
 * padding at least a line high the word stands in that padding under the picture, as the room's
 * worded bottom icons do (white, 12sp); otherwise it is written over the middle of the picture, as
 * on a badge.
 */
public class WordedImageView extends AppCompatImageView {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float wordSize;
    private final float gap;

    public WordedImageView(Context context) {
        this(context, null);
    }

    public WordedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both values are converted once from the display metrics: wordSize is 12sp in pixels and
        // gap is 2dp. The gap also serves as the shadow radius, the bottom margin and the side
        // margin.
        wordSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        // A translucent black shadow behind the white word keeps it readable on light pictures.
        wordPaint.setShadowLayer(gap, 0, 0, 0x99000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // With no word, the view draws as a plain image view.
        if (TextUtils.isEmpty(word)) return;
        String text = word.toString();
        float x = getWidth() / 2f;
        // The size is reset on every draw because the badge branch leaves a smaller size on the
        // paint.
        wordPaint.setTextSize(wordSize);
        Paint.FontMetrics m = wordPaint.getFontMetrics();
        // The padding must hold the whole line (font bottom minus top) plus the gap; with a little
        // less padding, the word takes the badge path instead.
        if (getPaddingBottom() >= m.bottom - m.top + gap) {
            // Where a 12sp text view with a 2dp bottom margin puts its line.
            canvas.drawText(text, x, getHeight() - gap - m.bottom, wordPaint);
            return;
        }
        // A badge: the word as large as fits the picture's height and width.
        float size = Math.min(wordSize, getHeight() * 0.7f);
        wordPaint.setTextSize(size);
        float width = wordPaint.measureText(text);
        // Text that is too wide is scaled down in proportion: text measuring 60 px in a 42 px view
        // with a 2 px gap becomes size * 40 / 60. The width > 0 test keeps the division off zero.
        if (width > getWidth() - gap && width > 0) {
            wordPaint.setTextSize(size * (getWidth() - gap) / width);
        }
        m = wordPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average from the centre
        // puts the middle of the glyphs, not their baseline, at the view's mid height.
        canvas.drawText(text, x, getHeight() / 2f - (m.ascent + m.descent) / 2f, wordPaint);
    }
}
