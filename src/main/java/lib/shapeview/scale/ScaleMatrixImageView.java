/*
 * Shows an image through a Matrix so it can be pinch-zoomed, dragged and double-tapped. Whenever
 * the image or the view size changes, fitCenter resets the matrix to a fit-and-centre placement
 * and stores that scale as baseScale, which is the lower zoom bound. MAX_SCALE times baseScale is
 * the pinch upper bound. Touch events go to the scale detector first and reach the gesture
 * detector only while no pinch is running. Every change passes through fixBounds, which centres
 * the image on an axis where it is smaller than the view and otherwise pulls it back so no gap
 * shows.
 */
package lib.shapeview.scale;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的看大图 ImageView；图片先按 fitCenter 摆放
 */
public class ScaleMatrixImageView extends ImageView {

	/**
	 * Pinch limit relative to baseScale. Double tap zooms only from near baseScale to twice it, so
	 * it stays under this limit.
	 */
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	/**
	 * Scale of the fit-centre placement; onScale never goes below it.
	 */
	private float baseScale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ScaleMatrixImageView(Context context) {
		this(context, null);
	}

	public ScaleMatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				float current = currentScale();
				float factor = d.getScaleFactor();
				// Example: baseScale 0.5, current 1.8 and factor 1.25 give 2.25, clamped to 2.0,
				// so the factor actually applied is 2.0/1.8 ≈ 1.11.
				float target = Math.max(baseScale, Math.min(current * factor, baseScale * MAX_SCALE));
				factor = target / current;
				matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
				fixBounds();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				matrix.postTranslate(-dx, -dy);
				fixBounds();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The 1.01 margin absorbs float drift. A zoomed image resets to fit; one at base
				// scale doubles around the tap point.
				if (currentScale() > baseScale * 1.01f) {
					fitCenter();
				} else {
					matrix.postScale(2f, 2f, e.getX(), e.getY());
					fixBounds();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitCenter();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	private void fitCenter() {
		Drawable d = getDrawable();
		// Skips when the view isn't laid out, or when the drawable reports no intrinsic size (for
		// example -1 for a plain colour drawable).
		if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
		matrix.reset();
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, getWidth(), getHeight());
		matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		// CENTER scaling is uniform, so MSCALE_X is the scale of both axes.
		baseScale = currentScale();
		setImageMatrix(matrix);
	}

	private float currentScale() {
		float[] v = new float[9];
		matrix.getValues(v);
		// MSCALE_X equals the zoom only because the matrix never gets rotation or skew.
		return v[Matrix.MSCALE_X];
	}

	/** 图比控件小时居中，比控件大时不露出空白 */
	private void fixBounds() {
		Drawable d = getDrawable();
		if (d == null) return;
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		float dx = 0, dy = 0;
		int w = getWidth(), h = getHeight();
		// Example: view width 1000 and an image mapped to width 600 at left 50 give dx = 200 - 50
		// = 150, centring it. A wider image instead has its left edge moved back to 0 or its right
		// edge out to w.
		if (r.width() <= w) dx = (w - r.width()) / 2 - r.left;
		else if (r.left > 0) dx = -r.left;
		else if (r.right < w) dx = w - r.right;
		if (r.height() <= h) dy = (h - r.height()) / 2 - r.top;
		else if (r.top > 0) dy = -r.top;
		else if (r.bottom < h) dy = h - r.bottom;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
		// While zoomed, this stops the parent from intercepting the touch so drags pan the image.
		// Returning true claims every touch sequence.
		if (currentScale() > baseScale * 1.01f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}
}
