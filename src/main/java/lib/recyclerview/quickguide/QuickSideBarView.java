/*
 * Draws a vertical strip of index letters in the key order of the map given to setLetters,
 * splitting the view's height evenly among them. Only the keys are kept; the positions in the map
 * are dropped. The text is grey, horizontally centred and 12sp.
 */
package lib.recyclerview.quickguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 竖排字母索引条
 */
public class QuickSideBarView extends View {

	private final ArrayList<String> letters = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuickSideBarView(Context context) {
		this(context, null);
	}

	public QuickSideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	/** 字母 -> 该字母在列表中的位置 */
	public void setLetters(LinkedHashMap<String, Integer> letters) {
		this.letters.clear();
		if (letters != null) this.letters.addAll(letters.keySet());
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) return;
		float itemHeight = getHeight() / (float) letters.size();
		for (int i = 0; i < letters.size(); i++) {
			// Ascent is negative and descent positive, so subtracting half their sum centres the
			// glyphs on the slot's middle. Example: height 260 with 26 letters gives 10px slots,
			// and letter 0 is centred at y 5.
			float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
		}
	}
}
