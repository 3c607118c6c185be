/*
 * Builds a user avatar in code: a shaped image fills the view, and a row in the bottom-right
 * corner holds a noble badge and a VIP badge. An optional frame can be added on top later.
 * Constructors read size and frame-background attributes first. init then creates the children and
 * calls setSize, which sizes the view, the avatar and both badges from the stored width and
 * height. The badge and frame setters parse string inputs and hide their view on unreadable or
 * expired values instead of throwing.
 */
package com.landelia.doulan.widget.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;
import com.landelia.doulan.util.GlideImageLoader;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.DensityUtil;
import lib.util.TimeUtil;

/**
 * 用户头像控件
 */
public class AvatarView extends RelativeLayout {

	private XfermodeImageView iv_avatar;// 头像
	private ImageView iv_guizu;// 贵族
	private ImageView iv_vip;// vip
	
	/**
	 * Pixel size of the view and the avatar. It stays 0 when the one-argument constructor skips
	 * reading attributes, so the view has zero size until setSize is called.
	 */
	private int defaultWidth;// 设置头像宽高
	private int defaultHeight;
	
	private Drawable mDrawableBgSrc;// 外框背景图片
		
	public AvatarView(Context context) {
		super(context);
	
		init();
	}
	
	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before init, because init uses the size and the frame drawable
		// when it builds the children.
		obtainStyledAttributes(context, attrs, 0, 0);
		init();
	}
	
	public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		obtainStyledAttributes(context, attrs, defStyleAttr, 0);
		init();
	}
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public AvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		// Width and height come from indices 3 and 4 of this styleable and are 0 when unset. The
		// second array supplies the frame background drawable, which is null when unset.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet, defStyleAttr, 0);
		try{
			defaultWidth = a.getDimensionPixelSize(3, 0);
			defaultHeight = a.getDimensionPixelSize(4, 0);
		}catch(Exception e){
			
		}
		a.recycle();
		
		a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, defStyleAttr, 0);
		mDrawableBgSrc = a.getDrawable(0);
		a.recycle();
	}
	
	private void init() {		
		iv_avatar = new XfermodeImageView(getContext());
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Added first so the badge row and any frame added later draw above it.
		addView(iv_avatar, param);
		if (mDrawableBgSrc == null) {
			iv_avatar.setBackgroundResource(R.drawable.default_shape_round);
		} else {
			iv_avatar.setBgSrcDrawable(mDrawableBgSrc);
		}
		
		LinearLayout ll_right = new LinearLayout(getContext());
		ll_right.setOrientation(LinearLayout.HORIZONTAL);		
		param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.addRule(ALIGN_PARENT_BOTTOM);
		param.addRule(ALIGN_PARENT_RIGHT);
		addView(ll_right, param);
		
		iv_vip = new ImageView(getContext());
		iv_guizu = new ImageView(getContext());		
		// Badge sizes start at 0 and are set by setSize at the end of init.
		LinearLayout.LayoutParams param_1 = new LinearLayout.LayoutParams(0, 0);
		ll_right.addView(iv_guizu, param_1);
		ll_right.addView(iv_vip, param_1);

		iv_vip.setVisibility(GONE);
		iv_guizu.setVisibility(GONE);

		setSize(defaultWidth, defaultHeight);
	}
	
	private void setVipTime(String time){
		try {
			long tm = Long.valueOf(time);
			// Expiry is in seconds and is compared with the current time in seconds. An expiry of
			// 1000 with now at 999 shows level 1, while 0, negative, past or unparseable values
			// hide the badge.
			if (tm > 0) {
				long now = TimeUtil.getCurrentTimeMillis() / 1000;
				if (now < tm) {
					setVipLevel(1);
				} else {
					setVipLevel(0);
				}
			} else {
				setVipLevel(0);
			}
		} catch (NumberFormatException e) {
			setVipLevel(0);
		}
	}
	
	private void setVipLevel(String level){
		try {
			// Null or non-numeric text also throws NumberFormatException here and falls to -1,
			// which hides the badge.
			setVipLevel(Integer.valueOf(level));
		} catch (NumberFormatException e) {
			setVipLevel(-1);
		}
	}
	
	private void setVipLevel(int level){
		// Levels 1 to 3 each have their own badge, any higher level reuses the first, and 0 or
		// below hides it.
		if (level > 0) {
			iv_vip.setVisibility(VISIBLE);
			if (1 == level) {
				iv_vip.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.vip1));
			} else if (2 == level) {
				iv_vip.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.vip2));
			} else if (3 == level){
				iv_vip.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.vip3));
			} else{
				iv_vip.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.vip1));
			}		
		} else {
			iv_vip.setVisibility(GONE);
		}
	}
	
	/**
	 * 设置头像资源ID
	 * @param resId
	 */
	public void setAvatarResId(int resId) {
		// Clears the tag that setAvatarUrl's loader keeps on the avatar, then sets the local
		// bitmap directly.
		GlideImageLoader.clearImageTag(iv_avatar);
		iv_avatar.setImageBitmap(BitmapHelper.getInstance().loadBitmap(resId));
	}
	
	/**
	 * 设置头像地址
	 * @param url
	 */
	public void setAvatarUrl(String url) {
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_avatar, url);
	}
	
	/**
	 * 设置头像宽高
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		defaultWidth = width;
		defaultHeight = height;
		// Before the view is attached its layout params can be null, so fresh ones are created;
		// both dimensions are overwritten anyway.
		ViewGroup.LayoutParams param = getLayoutParams();
		if (param == null) {
			param = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		param.width = defaultWidth;
		param.height = defaultHeight;
		setLayoutParams(param);
		
		param = iv_avatar.getLayoutParams();
		param.width = defaultWidth;
		param.height = defaultHeight;
		iv_avatar.setLayoutParams(param);	

		ViewGroup.LayoutParams param_1 = iv_vip.getLayoutParams();
		// Badges get a third of the avatar size, capped at 18dp. At density 3 the cap is 54px, so
		// a 240px avatar gets 54px badges and a 60px avatar gets 20px badges.
		param_1.width = defaultWidth / 3;
		param_1.height = defaultHeight / 3;
		int maxsize = DensityUtil.dip2px(18, getContext());
		if (param_1.width > maxsize) {
			param_1.width = maxsize;
		}
		if (param_1.height > maxsize) {
			param_1.height = maxsize;
		}
		iv_vip.setLayoutParams(param_1);
		iv_guizu.setLayoutParams(param_1);
	}
	
	/*
	============= outter call =====================
	 */
	
	public void setVip(String End_time, String Vip_level) {
		// The level alone picks the badge: "2" shows the second badge and "abc" hides it.
		setVipLevel(Vip_level);
	}

	/**
	 * VIP badge of the level while vipUntil (seconds) is still ahead; hidden once it has passed
	 * or when either value is empty.
	 */
	public void setVipInfo(String vipUntil, String vipLevel) {
		// setVipTime leaves the badge visible only while the expiry is still ahead. The real level
		// is applied only in that case, so an expired VIP stays hidden whatever the level.
		setVipTime(vipUntil);
		if (iv_vip.getVisibility() == VISIBLE) {
			setVipLevel(vipLevel);
		}
	}

	/**
	 * Created on the first frame that is shown and added last, so it draws over the avatar and the
	 * badge row; later calls reuse it.
	 */
	private ImageView iv_decoration;// 头像框

	/**
	 * Frame drawn over the avatar from url while endTime (seconds) is empty or still ahead; an
	 * empty url removes it.
	 */
	public void setDecoration(String url, String endTime) {
		boolean show = url != null && !url.isEmpty();
		// Only a non-empty endTime is checked, so an empty one never expires and an unreadable one
		// hides the frame.
		if (show && endTime != null && !endTime.isEmpty()) {
			try {
				show = TimeUtil.getCurrentTimeMillis() / 1000 < Long.parseLong(endTime);
			} catch (NumberFormatException e) {
				show = false;
			}
		}
		if (!show) {
			if (iv_decoration != null) {
				iv_decoration.setVisibility(GONE);
			}
			return;
		}
		if (iv_decoration == null) {
			iv_decoration = new ImageView(getContext());
			addView(iv_decoration, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		iv_decoration.setVisibility(VISIBLE);
		GlideImageLoader.loadImage(getContext(), iv_decoration, url);
	}

	/**
	 * Shows the noble badge of the level, "1" to "6"; other numbers show the first badge and
	 * zero, negative or unreadable levels hide it.
	 */
	public void setGuiZuLevel(String level) {
		int l;
		try {
			l = Integer.valueOf(level);
		} catch (NumberFormatException e) {
			l = -1;
		}
		if (l <= 0) {
			iv_guizu.setVisibility(GONE);
			return;
		}
		int[] badges = {R.drawable.guibin1, R.drawable.guibin2, R.drawable.guibin3, R.drawable.guibin4,
				R.drawable.guibin5, R.drawable.guibin6};
		iv_guizu.setVisibility(VISIBLE);
		// Level 4 loads badges[3]; level 9 is past the six entries and falls back to badges[0].
		iv_guizu.setImageBitmap(BitmapHelper.getInstance().loadBitmap(l <= badges.length ? badges[l - 1] : badges[0]));
	}
}
