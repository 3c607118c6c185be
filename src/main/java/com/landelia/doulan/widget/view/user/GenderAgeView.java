/*
 * Inflates a small age badge with a gender icon and sizes both from one height attribute. The
 * constructors read the height before init so that init can scale the icon and text to it. setAge
 * and setGender then fill in the text, the icon and a gender-specific background.
 */
package com.landelia.doulan.widget.view.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;

import lib.util.StringUtil;

/**
 * 性别年龄控件
 */
public class GenderAgeView extends LinearLayout{

	private TextView tv_age;
	private ImageView iv_gender;
	
	/**
	 * Height in pixels from the attribute. It stays 0 with the one-argument constructor, which
	 * leaves the icon and text at size 0.
	 */
	private int defaultHeight;
	
	public GenderAgeView(Context context) {
		super(context);
	
		init();
	}

	public GenderAgeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		obtainStyledAttributes(context, attrs, 0, 0);
		init();
	}

	public GenderAgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		obtainStyledAttributes(context, attrs, defStyleAttr, 0);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GenderAgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet, defStyleAttr, 0);
		// Index 4 of this styleable, or 0 when the attribute is absent.
		defaultHeight = a.getDimensionPixelSize(4, 0);		
		a.recycle();
	}
	
	private void init() {
		// Attached to this layout, so the returned view is this and the lookups search its
		// inflated children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_genderage, this, true);
		tv_age = (TextView) view.findViewById(R.id.tv_age);
		iv_gender = (ImageView) view.findViewById(R.id.iv_gender_1);
		ViewGroup.LayoutParams param = iv_gender.getLayoutParams();
		// The icon is a square of 75% of the height and the text is 70% of it: a 40px height gives
		// a 30px icon and 28px text.
		param.width = param.height = (int) (defaultHeight * 0.75f);
		iv_gender.setLayoutParams(param);
		tv_age.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultHeight * 0.7f);
	}

	/*
	 * =============== outter call ======================
	 */
	public void setAge(String age) {		
		if (StringUtil.isEmpty(age)) {
			tv_age.setText("-/-");
		} else {		
			tv_age.setText(age);
		}
	}
	
	public void setGender(String gender) {
		if (StringUtil.isEmpty(gender)) {
			// INVISIBLE keeps the icon's space so the age text does not shift. The background from
			// an earlier gender is left unchanged.
			iv_gender.setVisibility(INVISIBLE);
		} else {
			iv_gender.setVisibility(VISIBLE);
			// "1" selects the boy icon and background; any other non-empty value selects the girl
			// ones.
			if ("1".equals(gender)) {			
				iv_gender.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.gender_boy_1));
				setBackgroundResource(R.drawable.shape_genderage_bg_boy);
			} else {
				iv_gender.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.gender_girl_1));
				setBackgroundResource(R.drawable.shape_genderage_bg_girl);
			}
		}
	}
}
