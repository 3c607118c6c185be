/*
 * Draws a fixed "+标签" pill whose text size and side padding scale from a height read from styled
 * attributes. The constructors that take an AttributeSet must read that height before init derives
 * the sizes from it.
 */
package com.landelia.doulan.widget.view.user.detail.biaoqian;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.landelia.doulan.R;

public class AddBiaoQianView extends AppCompatTextView {

    private int defaultHeight;

    public AddBiaoQianView(Context context) {
        super(context);
        init();
    }

    private void init(){
        setText("+标签");
        setTextColor(getResources().getColor(R.color.color_ffBBBBBB));
        setBackgroundResource(R.drawable.shape_add_biaoqian_bg);
        // Text size is 57% and side padding 25% of defaultHeight, truncated: for 28px,
        // 28*0.57=15.96 gives 15px text and 28*0.25 gives 7px padding. With the one-argument
        // constructor defaultHeight stays 0, so both come out 0.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(defaultHeight * 0.57f));
        int hPadding = (int)(defaultHeight * 0.25f);
        setPadding(hPadding, 0, hPadding, 0);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet, defStyleAttr,
                0);

        defaultHeight = a.getDimensionPixelSize(4, 0);

        a.recycle();
    }

    public AddBiaoQianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }
    public AddBiaoQianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }
}
