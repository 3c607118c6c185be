/*
 * Rasterizes a string into an ARGB_8888 bitmap and hands its raw pixels to native code under a
 * caller-supplied id. renderTextToBitmap builds a TextPaint from a font name (a cached .ttf or a
 * family name) and lays the text out with StaticLayout in one of several wrap modes. It can first
 * shrink the paint's size to fit the box, then positions the text by horizontal and vertical
 * alignment, draws an optional stroke pass and then a fill pass, and uploads the pixels through
 * the native method. The measuring helpers serve the shrink step and callers that pick a font size
 * from a pixel height.
 */
package com.dorviria.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.dorviria.xeengine.XE3DEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class XUIBitmap {
    /**
     * Alignment codes shared by alignHor and alignVer; any other value behaves like start (left or
     * top, offset 0).
     */
    private static final int ALIGN_START = 1;
    private static final int ALIGN_END = 2;
    private static final int ALIGN_CENTER = 3;
    private static final int STYLE_FILL = 1;
    private static final int STYLE_STROKE = 2;
    private static final int STYLE_FILL_AND_STROKE = 3;

    /**
     * Works by side effect: it lowers paint's text size one point at a time until the text fits
     * objectWidth by objectHeight, and returns the paint's unchanged typeface. If no size above
     * zero fits, the paint goes back to fontSize.
     */
    public static Typeface shrinkTextToFit(String text, int objectWidth, int objectHeight, Layout.Alignment alignment, float fontSize, TextPaint paint, boolean useStaticLayout) {
        // A zero dimension means there is no box to fit, so the paint's size is left as it is.
        if (objectHeight == 0 || objectWidth == 0) {
            return paint.getTypeface();
        }
        // Starting one pixel over the box guarantees at least one measuring pass.
        float width = objectWidth + 1;
        float height = objectHeight + 1;
        // The first decrement brings f back to fontSize, so the original size is tested first.
        float f = fontSize + 1.0f;
        // Single-line mode: the width is the unwrapped desired width, and the height comes from
        // measureTextHeight wrapping at that width.
        if (!useStaticLayout) {
            do {
                if (width <= objectWidth && height <= objectHeight) {
                    return paint.getTypeface();
                }
                f -= 1.0f;
                // Measured with the size the paint already holds; setTextSize(f) below only
                // applies to the next pass's fit check.
                width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
                height = measureTextHeight(text, (int) width, f, paint.getTypeface());
                paint.setTextSize(f);
            } while (f > 0.0f);
            // Reached only when f hit zero without fitting, restoring the caller's size.
            paint.setTextSize(fontSize);
        } else {
            // Wrapped mode: the layout wraps at objectWidth, and StaticLayout.getWidth returns
            // that width, so after the first pass only the height keeps the loop going.
            while (height > objectHeight || width > objectWidth) {
                f -= 1.0f;
                // Built with the paint's size before this pass's setTextSize(f).
                StaticLayout staticLayout = new StaticLayout(text, paint, objectWidth, alignment, 1.0f, 0.0f, false);
                width = staticLayout.getWidth();
                height = staticLayout.getLineTop(staticLayout.getLineCount());
                paint.setTextSize(f);
                // Stops at zero or below and restores fontSize rather than leave a non-positive
                // text size.
                if (f <= 0.0f) {
                    paint.setTextSize(fontSize);
                    break;
                }
            }
        }
        return paint.getTypeface();
    }

    /**
     * Returns false for null or empty text, or when the computed bitmap has a zero side; otherwise
     * it renders, uploads under id and returns true.
     */
    public static boolean renderTextToBitmap(byte[] text, String font, int fontSize, int r, int g, int b, int a, int alignHor, int alignVer, int width, int height, boolean singleLine, float shadowDx, float shadowDy, float shadowAlpha, float shadowBlur, boolean stroke, int sr, int sg, int sb, int sa, float strokeWidth, boolean useStaticLayout, int horizontalWrapMode, long id) {
        if (text != null && text.length != 0) {
            // Decoded with the platform default charset.
            String text_str = new String(text);
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            int alignMode = alignHor;
            // ALIGN_END maps to ALIGN_OPPOSITE, ALIGN_CENTER to ALIGN_CENTER, and everything else
            // to ALIGN_NORMAL.
            if (alignMode != ALIGN_END) {
                if (alignMode == ALIGN_CENTER) {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                }
            } else {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            TextPaint textPaint = createTextPaint(font, fontSize);
            // The stroke width is set while the paint is in STROKE style, so measurements below
            // include it.
            if (stroke) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeWidth);
            }
            int w = width;
            // Without a target width, the layout width is the text's unwrapped desired width.
            if (width <= 0) {
                w = (int) Math.ceil(StaticLayout.getDesiredWidth(text_str, textPaint));
            }
            StaticLayout staticLayout = null;
            // Wrap mode 1 without useStaticLayout lays the text out at its own desired width, so
            // it does not wrap at width.
            if (horizontalWrapMode == 1 && !useStaticLayout) {
                int l = (int) Math.ceil(StaticLayout.getDesiredWidth(text_str, textPaint));
                StaticLayout staticLayout2 = new StaticLayout(text_str, textPaint, l, alignment, 1.0f, 0.0f, false);
                staticLayout = staticLayout2;
            } else {
                // Wrap mode 2 shrinks the paint to the caller's width and height before building
                // the layout.
                if (horizontalWrapMode == 2) {
                    shrinkTextToFit(text_str, width, height, alignment, (float) fontSize, textPaint, useStaticLayout);
                }
                staticLayout = new StaticLayout(text_str, textPaint, w, alignment, 1.0f, 0.0f, false);
            }
            int text_width = staticLayout.getWidth();
            int text_height = staticLayout.getLineTop(staticLayout.getLineCount());
            // The bitmap is never narrower than the laid-out text unless the branch below clamps
            // it.
            int bitmap_width = Math.max(text_width, width);
            int h = height <= 0 ? text_height : height;
            // Wrap mode 1 with a positive width forces the bitmap to that width, so wider text is
            // cut off on the right.
            if (horizontalWrapMode == 1 && !useStaticLayout && width > 0) {
                bitmap_width = width;
            }
            // Bitmap.createBitmap rejects zero sizes, so this case returns false first.
            if (bitmap_width == 0 || h == 0) {
                return false;
            }
            int x = 0;
            int y = 0;
            // Example: bitmap_width 200 and text_width 150 give x = 25 for center and x = 50 for
            // end.
            if (alignHor == ALIGN_CENTER) {
                x = (bitmap_width - text_width) / 2;
            } else if (alignHor == ALIGN_END) {
                x = bitmap_width - text_width;
            }
            // If the text is taller than h, y goes negative and the text is shifted up.
            if (alignVer == ALIGN_END) {
                y = h - text_height;
            } else if (alignVer == ALIGN_CENTER) {
                y = (h - text_height) / 2;
            }
            // Four bytes per pixel, matching the buffer size in bitmapToBytes.
            Bitmap bitmap = Bitmap.createBitmap(bitmap_width, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((float) x, (float) y);
            // The stroke pass is drawn first in the stroke color, so the fill pass below paints
            // over the inner half of the outline.
            if (stroke) {
                textPaint.setARGB(sa, sr, sg, sb);
                staticLayout.draw(canvas);
            }
            // The style is reset to FILL even when no stroke was drawn, so the second pass always
            // fills.
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setARGB(a, r, g, b);
            staticLayout.draw(canvas);
            // The id becomes the native handle.
            uploadBitmapToNative(bitmap, id);
            return true;
        }
        return false;
    }

    /**
     * Increases the size from 1 until the bounds of a sample string come within 2 pixels of
     * height. It always loops at least once.
     */
    public static int getFontSizeForHeight(int height) {
        TextPaint textPaint = new TextPaint();
        Rect bounds = new Rect();
        textPaint.setTypeface(Typeface.DEFAULT);
        boolean isFill = false;
        int fontSize = 1;
        while (!isFill) {
            textPaint.setTextSize((float) fontSize);
            textPaint.getTextBounds("SghMNy", 0, 6, bounds);
            fontSize++;
            // Also true when the bounds exceed height, since the difference is then negative.
            if (height - bounds.height() <= 2) {
                isFill = true;
            }
        }
        // fontSize was already incremented, so this is one above the size that met the test; a
        // height of 2 or less returns 2.
        return fontSize;
    }

    /**
     * Copies the bitmap's pixel bytes into a new array; a null bitmap gives null.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Sized for 4 bytes per pixel: a 100 by 20 bitmap needs 8000 bytes.
        byte[] bytes = new byte[(width * height * 4)];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(buffer);
        return bytes;
    }

    /**
     * Truncates text at the end with an ellipsis to fit width, using the default typeface at
     * fontSize; null or empty text gives "".
     */
    private static String ellipsizeText(String text, float width, float fontSize) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(fontSize);
        return TextUtils.ellipsize(text, (TextPaint) textPaint, width, TextUtils.TruncateAt.END).toString();
    }

    /**
     * Estimates wrapped height by greedily breaking text at width and multiplying the line count
     * by the ascent-plus-descent line height.
     */
    public static int measureTextHeight(String text, int width, float fontSize, Typeface font) {
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(font);
        int start = 0;
        int end = text.length();
        int lineCount = 0;
        while (start < end) {
            // Counts how many characters from start fit in width.
            int charsMeasured = textPaint.breakText(text, start, end, true, (float) width, null);
            // When not even one character fits, that character is skipped without counting a line,
            // so the loop still ends.
            if (charsMeasured == 0) {
                start++;
            } else {
                start += charsMeasured;
                lineCount++;
            }
        }
        // Example: 3 lines with ascent -20 and descent 5 give floor(3 * 25) = 75.
        return (int) Math.floor((double) (lineCount * (Math.abs(textPaint.ascent()) + Math.abs(textPaint.descent()))));
    }

    /**
     * Nothing is sent when there are no pixel bytes.
     */
    private static void uploadBitmapToNative(Bitmap bitmap, long directRecord) {
        byte[] pixelData = bitmapToBytes(bitmap);
        if (pixelData == null) {
            return;
        }
        nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixelData, directRecord);
    }

    /**
     * Receives the bitmap size, its raw pixel bytes and the handle that renderTextToBitmap got as
     * id.
     */
    private static native void nativeInitBitmapDC(int width, int height, byte[] data, long handle);

    /**
     * Builds an anti-aliased paint at fontSize whose typeface comes from the font name.
     */
    private static TextPaint createTextPaint(String font, int fontSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize((float) fontSize);
        textPaint.setAntiAlias(true);
        // Names ending in ".ttf" go through TypefaceCache, which reads paths starting with "/"
        // from disk and other names from assets.
        if (font.endsWith(".ttf")) {
            try {
                textPaint.setTypeface(TypefaceCache.loadTypeface(XE3DEngine.context(), font));
            } catch (Exception e) {
                Log.e("XUIBitmap", "error to create ttf type face: " + font);
                textPaint.setTypeface(Typeface.create(font, 0));
            }
        } else {
            textPaint.setTypeface(Typeface.create(font, 0));
        }
        return textPaint;
    }
}
