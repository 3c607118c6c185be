/*
 * Text view for a user's self-introduction that falls back to a default string when none is given;
 * FanSourceView extends it.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landelia.doulan.R;

import lib.util.StringUtil;

/**
 * 个人简介
 */
public class SummaryView extends AppCompatTextView {

    public SummaryView(Context context) {
        super(context);

    }

    public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
	
	/*
	================== outter call =================
	 */
    public void setSummary(String summary) {
        // Empty input shows the default resource string rather than clearing the text.
        if (StringUtil.isEmpty(summary)) {
            setText(getContext().getResources().getString(R.string.default_sumary));
        } else {
            setText(summary);
        }
    }
}
