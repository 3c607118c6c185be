/*
 * Level badge built in code: an image loaded from a path fills the view, and a text view is
 * stacked on top and shifted right. setSize fixes the view size and derives the text's left margin
 * and pixel size from it. init calls setSize with the attribute values the constructors read.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.util.GlideImageLoader;

/*
 * 用户等级view
 *
 */
public class LevelView extends RelativeLayout{
	
	private int defaultWidth;
	private int defaultHeight;
	/**
	 * Only a starting value; setSize replaces it with 65% of the height.
	 */
	private int defaultTSize = 18;
	
	private ImageView iv_level;
	private TextView tv_level;

	public LevelView(Context context) {
		super(context);
		
		init();
	}
	
	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		obtainStyledAttributes(context, attrs, 0, 0);
		init();
	}
	
	public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		obtainStyledAttributes(context, attrs, defStyleAttr, 0);
		init();
	}
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public LevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet, defStyleAttr, 0);
		// Indices 4 and 3 of this styleable give height and width. They are 0 when absent or when
		// the one-argument constructor skips this call.
		defaultHeight = a.getDimensionPixelSize(4, 0);
		defaultWidth = a.getDimensionPixelSize(3, 0);		
		a.recycle();
	}
	
	private void init() {
		iv_level = new ImageView(getContext());
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(iv_level, param);
		
		tv_level = new TextView(getContext());
		param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(tv_level, param);
		tv_level.setMaxLines(1);
		tv_level.setGravity(Gravity.CENTER);
		tv_level.setSingleLine(true);
		tv_level.setTextColor(getResources().getColor(R.color.levelview_txt));
		// The text starts hidden; setLevel shows the whole view but does not change this.
		tv_level.setVisibility(View.INVISIBLE);
		
		setSize(defaultWidth, defaultHeight);
	}

	public void setLevel(String path) {
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_level, path);
		// Makes the whole view visible, undoing any earlier hiding by a caller.
		setVisibility(VISIBLE);
	}
	
	public void setSize(int width, int height) {
		defaultWidth = width;
		defaultHeight = height;
		ViewGroup.LayoutParams vl_param = getLayoutParams();
		RelativeLayout.LayoutParams rl_param;
		if (vl_param == null) {
			vl_param = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		vl_param.width = defaultWidth;
		vl_param.height = defaultHeight;
		setLayoutParams(vl_param);
		
		// The cast holds because init added the text view with RelativeLayout params.
		rl_param = (LayoutParams) tv_level.getLayoutParams();
		// Margin and text size scale with the view: 44 by 20 pixels gives a 19px margin (19.998
		// truncated) and 13px text.
		rl_param.leftMargin = (int) (defaultWidth * 0.4545f);
		tv_level.setLayoutParams(rl_param);
		defaultTSize = (int) (defaultHeight * 0.65f);
		tv_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTSize);
	}
}
