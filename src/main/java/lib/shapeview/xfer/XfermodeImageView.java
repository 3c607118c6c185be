/*
 * Clips the normal ImageView drawing with an alpha mask: the xiv_bg_src drawable, or an oval
 * filling the view, drawn once at the view's size and cached until the size or shape changes.
 * onDraw renders the image into an offscreen layer, composites the mask with DST_IN to keep pixels
 * inside the shape or DST_OUT to keep those outside, then restores the layer. If a border width is
 * set, it strokes an oval on top of the result.
 */
package lib.shapeview.xfer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import lib.shapeview.R;

/**
 * 用形状图（xiv_bg_src，没有时为圆）裁切图片的 ImageView：xfer_mode 为 in 时保留形状内部，out 时保留外部；
 * 可画描边（沿形状的外接椭圆）
 */
public class XfermodeImageView extends ImageView {

	/**
	 * Values of xiv_xfer_mode. In onDraw, any value other than MODE_OUT behaves as MODE_IN.
	 */
	private static final int MODE_IN = 0;
	private static final int MODE_OUT = 1;

	private Drawable bgSrc;
	private int borderColor;
	private float borderWidth;
	private int xferMode = MODE_IN;
	/**
	 * Cached mask at the current view size; null means it is rebuilt on the next draw.
	 */
	private Bitmap mask;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XfermodeImageView(Context context) {
		this(context, null);
	}

	public XfermodeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XfermodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XfermodeImageView, defStyleAttr, 0);
			bgSrc = a.getDrawable(R.styleable.XfermodeImageView_xiv_bg_src);
			borderColor = a.getColor(R.styleable.XfermodeImageView_xiv_border_color, 0);
			borderWidth = a.getDimension(R.styleable.XfermodeImageView_xiv_border_width, 0);
			xferMode = a.getInt(R.styleable.XfermodeImageView_xiv_xfer_mode, MODE_IN);
			a.recycle();
		}
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBgSrcDrawable(Drawable drawable) {
		bgSrc = drawable;
		mask = null;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mask = null;
	}

	private Bitmap mask() {
		int w = getWidth(), h = getHeight();
		if (mask == null && w > 0 && h > 0) {
			// ALPHA_8 keeps only coverage, which is all that DST_IN and DST_OUT read from the
			// mask.
			mask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
			Canvas c = new Canvas(mask);
			if (bgSrc != null) {
				bgSrc.setBounds(0, 0, w, h);
				bgSrc.draw(c);
			} else {
				Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				// A default Paint is opaque, so the oval is fully covered and the corners stay
				// transparent.
				c.drawOval(0, 0, w, h, p);
			}
		}
		return mask;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap m = mask();
		// Before layout there is no mask, so the image draws unclipped.
		if (m == null) {
			super.onDraw(canvas);
			return;
		}
		// The layer confines the compositing to the image's own pixels, so the mask doesn't erase
		// what the parent drew underneath.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		paint.setXfermode(new PorterDuffXfermode(xferMode == MODE_OUT ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(m, 0, 0, paint);
		paint.setXfermode(null);
		canvas.restoreToCount(layer);
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centred on its path, so insetting by half the width keeps it inside the
			// view. Example: width 4 draws the oval from 2 to w-2.
			float half = borderWidth / 2;
			canvas.drawOval(half, half, getWidth() - half, getHeight() - half, borderPaint);
		}
	}
}
