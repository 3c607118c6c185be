/*
 * Encodes text into a QR bit matrix with ZXing, paints it pixel by pixel into a bitmap, and draws
 * a logo over the centre when one is given. Any exception while encoding or drawing makes the
 * method return null.
 */
package com.landelia.doulan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes.
 */
public class QrCodeUtil {

    /**
     * A size x size QR code of the content in the given colour on white, with the logo, when
     * given, a fifth as wide in the middle; null when the content cannot be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII content encode. Level H, the highest error correction, keeps
            // the code readable with the logo over its middle. Margin 0 lets the modules fill the
            // whole size.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set bit is a dark module. Pixels are stored row by row, which gives the
                    // index y*size+x.
                    pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            if (logo == null) {
                return bitmap;
            }
            // createBitmap from a pixel array gives an immutable bitmap, and Canvas needs a
            // mutable one, hence the copy.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo rect is 2*half wide. For size 500, half is 50 and the logo fills 200 to 300
            // on both axes, scaled from the whole logo.
            int half = size / 10;
            new Canvas(result).drawBitmap(logo, null,
                    new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
