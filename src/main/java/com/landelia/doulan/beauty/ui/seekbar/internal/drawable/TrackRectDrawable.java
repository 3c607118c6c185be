/*
 * Fills the drawable's bounds with a rounded rectangle whose corner radii are fixed at 10, using
 * the paint that StateDrawable passes to doDraw along with the color list given at construction.
 */
package com.landelia.doulan.beauty.ui.seekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * 进度条的 Drawable，为圆角矩形风格
 */
public class TrackRectDrawable extends StateDrawable {

  public TrackRectDrawable(@NonNull ColorStateList colors) {
    super(colors);
  }

  @Override
  void doDraw(Canvas canvas, Paint paint) {
    RectF r = new RectF();
    r.bottom = getBounds().bottom;
    r.top = getBounds().top;
    r.left = getBounds().left;
    r.right = getBounds().right;
    // The radii of 10 are canvas pixels and are not scaled for screen density.
    canvas.drawRoundRect(r, 10, 10, paint);
  }
}
