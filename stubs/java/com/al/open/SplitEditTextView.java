// Stand-in for SplitEditTextView (com.al.open, not served): an EditText reporting input changes and a complete code.
package com.al.open;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Draws a plain single field, without the per-character boxes the library paints, and reads only
 * contentNumber, matched by raw attribute name.
 */
public class SplitEditTextView extends AppCompatEditText {
    private int contentNumber = 6;
    private OnInputListener listener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("contentNumber".equals(attrs.getAttributeName(i))) contentNumber = attrs.getAttributeIntValue(i, 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentNumber)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                listener.onInputChanged(s.toString());
                if (s.length() == contentNumber) listener.onInputFinished(s.toString());
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public int getContentNumber() {
        return contentNumber;
    }
}
