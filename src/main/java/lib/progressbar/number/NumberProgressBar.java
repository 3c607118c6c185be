/*
 * Horizontal bar drawn in three parts: a reached segment, a percentage label, then an unreached
 * segment that runs to the right padding. The setters store the value and redraw. onDraw
 * recomputes every position from progress, max, text width and padding on each frame.
 */
package lib.progressbar.number;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横条进度，已完成段后跟百分比文字，再接未完成段
 */
public class NumberProgressBar extends View {

	private int max = 100;
	private int progress;
	private int reachedColor = Color.rgb(66, 145, 241);
	private int unreachedColor = Color.rgb(204, 204, 204);
	private float reachedHeight;
	private float unreachedHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		// The default thicknesses are 1.5dp for the reached bar and 1dp for the unreached bar. The
		// text is 10sp.
		reachedHeight = 1.5f * d;
		unreachedHeight = 1f * d;
		paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		// Progress is clamped into 0..max when it is set.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public void setReachedBarColor(int color) {
		reachedColor = color;
		invalidate();
	}

	public void setUnreachedBarColor(int color) {
		unreachedColor = color;
		invalidate();
	}

	public void setReachedBarHeight(float height) {
		reachedHeight = height;
		invalidate();
	}

	public void setUnreachedBarHeight(float height) {
		unreachedHeight = height;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division truncates, so progress 1 of max 3 shows "33%".
		String text = (max <= 0 ? 0 : progress * 100 / max) + "%";
		float textWidth = paint.measureText(text);
		float gap = 3 * getResources().getDisplayMetrics().density;
		float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
		float cy = getHeight() / 2f;
		// The usable length leaves out the label and a 3dp gap on each side of it. For example,
		// width 300, no padding, a 20px label and a 3px gap give usable 274, so progress 50 of 100
		// ends the reached bar at 137. The label then sits from 140 to 160 and the unreached bar
		// runs from 163 to 300.
		float usable = right - left - textWidth - gap * 2;
		float reachedEnd = left + (max <= 0 ? 0 : usable * progress / max);
		paint.setColor(reachedColor);
		// At zero progress the reached bar is skipped, and the label starts one gap in from the
		// left.
		if (reachedEnd > left) canvas.drawRect(left, cy - reachedHeight / 2, reachedEnd, cy + reachedHeight / 2, paint);
		float textStart = reachedEnd + gap;
		// Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
		// cy.
		canvas.drawText(text, textStart, cy - (paint.descent() + paint.ascent()) / 2, paint);
		float unreachedStart = textStart + textWidth + gap;
		paint.setColor(unreachedColor);
		// At 100% unreachedStart equals right, so the unreached bar is not drawn.
		if (unreachedStart < right) canvas.drawRect(unreachedStart, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2, paint);
	}
}
