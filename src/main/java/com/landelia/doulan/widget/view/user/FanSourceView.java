/*
 * Variant of the summary view that shows where a follow came from, falling back to the plain
 * summary when no source is given.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.util.AttributeSet;

import com.landelia.doulan.R;

import lib.util.StringUtil;

/*
 * 关注来源
 */
public class FanSourceView extends SummaryView{

	public FanSourceView(Context context) {
		super(context);
		
	}
	
	public FanSourceView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	public FanSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	
	}
	

	/*
	============ outter call ====================
	 */
	public void setSource(String summary, String source) {		
		if (StringUtil.isEmpty(source)) {
			setSummary(summary);
		} else {		
			// The source is appended to the prefix string as is, with no separator added.
			setText(getResources().getString(R.string.follow_source_format) + source);
		}
	}
}
