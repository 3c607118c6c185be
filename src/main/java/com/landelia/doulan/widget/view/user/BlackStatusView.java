/*
 * Text view that shows a blacklist entry's status as one of three localized labels picked by
 * setStatus.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landelia.doulan.R;

/**
 * 新增黑名单状态
 */
public class BlackStatusView extends AppCompatTextView{

	
	public BlackStatusView(Context context) {
		super(context);
	
	}

	public BlackStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public BlackStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	/*
	=============== outter call ==========================
	 */
	public void setStatus(int status) {
		// Status 3, 0 and 1 each map to a label. Any other value leaves the current text as it
		// was, so a reused view keeps its old label.
		if (status==3) {
			this.setText(getContext().getResources().getString(R.string.blacklist_item_black));
		} else if (status == 0) {
			this.setText(getContext().getResources().getString(R.string.blacklist_item_ban));
		} else if (status == 1) {
			this.setText(getContext().getResources().getString(R.string.blacklist_item_kick));
		}
	}
}
