/*
 * A frame holding one single-line TextView that fills it and centres its text; WheelView reaches
 * that inner view through the package-private getTextView to colour and size the row.
 */
package lib.wheelview.one.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 滚轮的一行：居中的一段文字
 */
public class WheelItem extends FrameLayout {

	private final TextView textView;

	public WheelItem(Context context) {
		this(context, null);
	}

	public WheelItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	TextView getTextView() {
		return textView;
	}
}
