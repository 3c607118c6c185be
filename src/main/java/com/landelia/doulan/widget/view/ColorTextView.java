/*
 * Text view that draws its own text, centred, either in a horizontal two-colour gradient across
 * the view width or in one flat colour. setState switches the mode and requests a redraw, and
 * onDraw rebuilds the shader from the current width on every pass.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;

public class ColorTextView extends AppCompatTextView {
	private Paint mPaint;
	private LinearGradient mLinearGradient;
	private int mViewWidth = 0;
	private Rect mTextBound = new Rect();
	boolean isColor=false;
	public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mViewWidth = getMeasuredWidth();
		mPaint = getPaint();
		String mTipText = getText().toString();
		mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
		if (isColor){
			mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{ContextCompat.getColor(getContext(), R.color.color_46d2f4),ContextCompat.getColor(getContext(), R.color.color_d379fe)}, null, Shader.TileMode.REPEAT);
			mPaint.setShader(mLinearGradient);
		}else {
			// The paint belongs to the view and keeps the last shader set, so it must be cleared
			// for the flat colour to show.
			mPaint.setShader(null);
			mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_333333));
		}

		// super.onDraw is not called, so this single line of text is all that is drawn. With width
		// 200 and text width 80, x = 100 - 40 = 60; the baseline sits half the text height below
		// the centre, using integer division.
		canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2,
				getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
	}

	public void setState(boolean isColor){
		this.isColor=isColor;
		// invalidate schedules onDraw so the new mode appears.
		invalidate();
	}

}
