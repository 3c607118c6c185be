/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and
 * contains text, and empties the text when a touch is released over that icon. The icon is the
 * layout's drawableRight or a system icon, sized once to its intrinsic bounds. updateClear adds or
 * removes it on every focus or text change and leaves the other three drawables as they are.
 */
package lib.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 有内容且获得焦点时在右侧显示清除按钮（取 drawableRight，没有则用系统的删除图标），点它清空
 */
public class ClearEditText extends AppCompatEditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Index 2 is the right slot in left, top, right, bottom order. setCompoundDrawables needs
		// bounds already set, hence setBounds below.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		// A listener set later with setOnFocusChangeListener replaces this one, and the icon then
		// stops following focus.
		setOnFocusChangeListener((v, hasFocus) -> updateClear());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClear();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		updateClear();
	}

	private void updateClear() {
		boolean show = hasFocus() && getText() != null && getText().length() > 0;
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit area is the horizontal band between the start of the right drawable area and the
		// right padding, at any height. Only ACTION_UP is checked, and only while the icon is
		// showing.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
