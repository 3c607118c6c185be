/*
 * Follow button built in code as a single centered, single-line text view that fills the layout.
 * init styles it in the unfollowed state, and setData switches its text, colour and selected state
 * between followed and unfollowed.
 */
package com.landelia.doulan.widget.view.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;

/**
 * 关注按钮
 *
 */

public class FollowView extends RelativeLayout{
	
	private ImageView iv_status;
	private TextView tv_status;
	
	public FollowView(Context context) {
		super(context);
		
		init();
	}

	public FollowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public FollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		init();
	}
	
	private void init() {
		tv_status = new TextView(getContext());
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(tv_status, param);
		// The initial text and colour match setData(false), so the view reads as unfollowed until
		// setData is called.
		tv_status.setText(getContext().getResources().getString(R.string.followview_status_unfollow));
		tv_status.setTextColor(getContext().getResources().getColor(R.color.color_follow_status_txt));
		tv_status.setBackgroundResource(R.drawable.selector_followview_txt);
		tv_status.setSingleLine(true);
		tv_status.setMaxLines(1);
		// The dimension is already in pixels, so the size is passed as pixels to avoid scaling it
		// a second time.
		tv_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_follow_status_txt));
		tv_status.setGravity(Gravity.CENTER);		
	}
	
	/*
	==================== outter call ===========================
	 */	
	public void setData(boolean followed) {
		// Each branch sets every property the other branch sets, so repeated calls on a reused
		// view never leave a mixed state.
		if (followed) {
			if (iv_status != null) {
				iv_status.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.follow_on));
			}
			if (tv_status != null) {
				tv_status.setText(getContext().getResources().getString(R.string.followview_status_follow));
				tv_status.setTextColor(getContext().getResources().getColor(R.color.color_follow_status_txt_on));
				// The selected flag drives the selector background, so text, colour and background
				// change together; setData(false) clears it again.
				tv_status.setSelected(true);
			}

		} else {
			if (iv_status != null) {
				iv_status.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.follow_no));
			}
			if (tv_status != null) {
				tv_status.setText(getContext().getResources().getString(R.string.followview_status_unfollow));
				tv_status.setTextColor(getContext().getResources().getColor(R.color.color_follow_status_txt));
				tv_status.setSelected(false);
			}
		}
	}
}
