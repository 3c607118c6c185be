/*
 * An EditText that widens letter spacing. It stores the caller's text and displays a rebuilt
 * version with a no-break space between every pair of characters, each space narrowed or widened
 * by a ScaleXSpan. setText and setSpacing both record their input and rerun applySpacing, so the
 * displayed text always reflects the latest text and spacing together.
 */
package com.lornetec.live800lib.ui.view.editview;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class LIVEditText extends EditText {
    private float spacing = 0.0F;
    /**
     * The text as last passed to setText, without inserted spaces. getText returns the displayed,
     * spaced text instead.
     */
    private CharSequence originalText;

    public LIVEditText(Context context) {
        super(context);
    }

    public LIVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LIVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applySpacing() {
        if (this.originalText == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.originalText.length(); ) {
            stringBuilder.append(this.originalText.charAt(i));
            i += 1;
            if (i < this.originalText.length()) {
                stringBuilder.append("\u00A0");// 不中断空格
            }
        }
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        if (stringBuilder.toString().length() > 1) {
            // The inserted spaces sit at every odd index, so the loop starts at 1 and steps by two
            // (the extra i += 1 plus i++). For example, "abc" becomes a, space, b, space, c, and
            // indices 1 and 3 get the span; with spacing 0 each space is drawn at 0.1 of its
            // normal width.
            for (int i = 1; i < stringBuilder.toString().length(); i++) {
                spannableString.setSpan(new ScaleXSpan((this.spacing + 1.0F) / 10.0F), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 1;
            }
        }
        // Calls super.setText so the overridden setText is not re-entered, which would replace
        // originalText with the already spaced text.
        super.setText(spannableString, BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }

    public Editable getText() {
        return super.getText();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    public void setText(CharSequence text, BufferType type) {
        this.originalText = text;
        applySpacing();
    }

    public class Spacing {
        public static final float NORMAL = 0.0F;
    }
}
