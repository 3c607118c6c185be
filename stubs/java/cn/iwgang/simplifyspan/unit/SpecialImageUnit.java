// Stand-in for SimplifySpan (cn.iwgang.simplifyspan, not served): only the members the app calls.
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

public class SpecialImageUnit extends BaseSpecialUnit {
    private final Context context;
    private final Bitmap bitmap;
    private final int width, height, gravity;

    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height, int gravity) {
        super("img");
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height) {
        this(context, bitmap, width, height, 0);
    }

    @Override
    public Object[] spans() {
        if (bitmap == null) return new Object[0];
        BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
        d.setBounds(0, 0, width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
        return new Object[]{new ImageSpan(d, gravity == 2 ? 2 : ImageSpan.ALIGN_BOTTOM)};
    }
}
