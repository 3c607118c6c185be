/*
 * Lays out the pictures of a DynamicItem in up to six image slots, choosing an arrangement by
 * picture count and sizing each slot from the view's own laid-out width, then opens a
 * large-picture screen when a slot is tapped. setImags stores the item, marks a pending layout and
 * calls setSize. setSize stops while the width is still zero, and onLayout records the width and
 * retries while the pending flag stays set. setSize hands off to one showSizeN method, which sets
 * each slot's size, the container height, and which slots load an image or are cleared. onClick
 * turns the tapped slot back into a picture index through mImgSize and needs setActivity to have
 * been called first.
 */
package com.landelia.doulan.widget.view.dynamic.sixpic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.activity.largepic.PicItem;

import java.util.ArrayList;

import lib.util.ListUtil;

public class DynamicSixPicView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Slots 1–3 are used only when there are four or more pictures; arrangements for one to three
	 * pictures use slots 4–6 alone, so the mapping from slot to picture index depends on the
	 * count.
	 */
	public ImageView iv_img1, iv_img2, iv_img3, iv_img4, iv_img5, iv_img6;

	/**
	 * Needed to start the large-picture screen; while it is null, onClick ignores taps.
	 */
	private Activity mActivity;

	/**
	 * Zero until the first onLayout, and setSize does nothing while it is zero.
	 */
	private int selfWidth;

	/**
	 * Set by setImags and cleared by setSize once a width is known, so onLayout applies the
	 * arrangement once instead of on every pass.
	 */
	private boolean needSetSize = false;

	/**动态对象*/
	private DynamicItem mDynamic;

	/**
	 * Picture count from the last setSize run; onClick reads it to map a tapped slot back to its
	 * picture index.
	 */
	private int mImgSize = 0;

	/**
	 * Rebuilt on every tap and passed whole to the large-picture screen.
	 */
	private ArrayList<PicItem> mImgs;

	public DynamicSixPicView(Context context) {
		super(context);
		init();
	}

	public DynamicSixPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DynamicSixPicView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public DynamicSixPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Attaching to this view makes the six ImageViews its children, so the findViewById calls
		// below resolve them.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_sixpic, this, true);
		iv_img1 = (ImageView) findViewById(R.id.iv_img1);
		iv_img2 = (ImageView) findViewById(R.id.iv_img2);
		iv_img3 = (ImageView) findViewById(R.id.iv_img3);
		iv_img4 = (ImageView) findViewById(R.id.iv_img4);
		iv_img5 = (ImageView) findViewById(R.id.iv_img5);
		iv_img6 = (ImageView) findViewById(R.id.iv_img6);
	}

	/**设置size*/
	private void setSize() {
		// Before the first layout the width is unknown; needSetSize stays true so onLayout calls
		// this again once a width exists.
		if (selfWidth == 0) {
			return;
		}
		// Cleared before any size changes, because the new layout params cause another layout pass
		// and onLayout must not run setSize again then.
		needSetSize = false;

		mImgSize = 0;
		// Needs mDynamic from setImags; onLayout only reaches here while needSetSize is true, and
		// only setImags sets it. A null or empty list leaves the count at 0.
		ArrayList<String> imgs = mDynamic.imgs;
		if (!ListUtil.isEmpty(imgs)) {
			mImgSize = imgs.size();
		}
		if (mImgSize == 0) {
			showSize0();
		} else if (mImgSize == 1) {
			showSize1(imgs);
		} else if (mImgSize == 2) {
			showSize2(imgs);
		} else if (mImgSize == 3) {
			showSize3(imgs);
		} else if (mImgSize == 4) {
			showSize4(imgs);
		} else if (mImgSize == 5) {
			showSize5(imgs);
		} else if (mImgSize >= 6) {
			showSize6(imgs);
		}
	}

	/**无图*/
	private void showSize0() {
		// With no pictures the whole view collapses to zero height; slot sizes are left as they
		// were, and every slot is hidden with no click handler.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = 0;
		setLayoutParams(params);

		GlideImageLoader.clearImageTag(iv_img1);
		iv_img1.setImageBitmap(null);
		iv_img1.setVisibility(View.GONE);
		iv_img1.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img2);
		iv_img2.setImageBitmap(null);
		iv_img2.setVisibility(View.GONE);
		iv_img2.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img4);
		iv_img4.setImageBitmap(null);
		iv_img4.setVisibility(View.GONE);
		iv_img4.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img5);
		iv_img5.setImageBitmap(null);
		iv_img5.setVisibility(View.GONE);
		iv_img5.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img6);
		iv_img6.setImageBitmap(null);
		iv_img6.setVisibility(View.GONE);
		iv_img6.setOnClickListener(null);
	}

	/**显示单张图*/
	private void showSize1(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		params1.width = 0;
		params1.height = 0;
		iv_img1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		params2.width = 0;
		params2.height = 0;
		iv_img2.setLayoutParams(params2);

		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = 0;
		params3.height = 0;
		iv_img3.setLayoutParams(params3);

		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		// A single picture is a full-width square, e.g. width 1000 gives a 1000×1000 slot and a
		// 1000-pixel-tall container.
		params4.width = selfWidth;
		params4.height = params4.width;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = 0;
		params5.height = 0;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = 0;
		params6.height = 0;
		iv_img6.setLayoutParams(params6);

		// The container is exactly one row tall, taken from slot 4's height.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = params4.height;
		setLayoutParams(params);

		// Unused slots drop any earlier picture and click handler and are set GONE, so nothing
		// from a previously bound item stays visible or clickable.
		GlideImageLoader.clearImageTag(iv_img1);
		iv_img1.setImageBitmap(null);
		iv_img1.setVisibility(View.GONE);
		iv_img1.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img2);
		iv_img2.setImageBitmap(null);
		iv_img2.setVisibility(View.GONE);
		iv_img2.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		// The single picture goes into slot 4, which onClick maps back to index 0 when the count
		// is 1.
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.clearImageTag(iv_img5);
		iv_img5.setImageBitmap(null);
		iv_img5.setVisibility(View.GONE);
		iv_img5.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img6);
		iv_img6.setImageBitmap(null);
		iv_img6.setVisibility(View.GONE);
		iv_img6.setOnClickListener(null);
	}

	/**显示两张图*/
	private void showSize2(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		//平分
		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		params1.width = 0;
		params1.height = 0;
		iv_img1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		params2.width = 0;
		params2.height = 0;
		iv_img2.setLayoutParams(params2);

		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = 0;
		params3.height = 0;
		iv_img3.setLayoutParams(params3);

		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		// Two equal squares split the width minus one gap, e.g. width 1000 and space 10 give
		// (1000−10)/2 = 495 each.
		params4.width = (selfWidth - space) / 2;
		params4.height = params4.width;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = params4.width;
		params5.height = params4.height;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = 0;
		params6.height = 0;
		iv_img6.setLayoutParams(params6);

		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = params4.height;
		setLayoutParams(params);

		GlideImageLoader.clearImageTag(iv_img1);
		iv_img1.setImageBitmap(null);
		iv_img1.setVisibility(View.GONE);
		iv_img1.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img2);
		iv_img2.setImageBitmap(null);
		iv_img2.setVisibility(View.GONE);
		iv_img2.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img5, ApiUrls.getFullImageUrl(imgs.get(1)));
		iv_img5.setVisibility(View.VISIBLE);
		iv_img5.setOnClickListener(this);
		GlideImageLoader.clearImageTag(iv_img6);
		iv_img6.setImageBitmap(null);
		iv_img6.setVisibility(View.GONE);
		iv_img6.setOnClickListener(null);
	}

	/**显示三张图*/
	private void showSize3(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		//平分
		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		params1.width = 0;
		params1.height = 0;
		iv_img1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		params2.width = 0;
		params2.height = 0;
		iv_img2.setLayoutParams(params2);

		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = 0;
		params3.height = 0;
		iv_img3.setLayoutParams(params3);

		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		// Three equal squares in one row, e.g. (1000−20)/3 = 326; integer division drops the
		// 2-pixel remainder.
		params4.width = (selfWidth - space * 2) / 3;
		params4.height = params4.width;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = params4.width;
		params5.height = params4.height;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = params4.width;
		params6.height = params4.height;
		iv_img6.setLayoutParams(params6);

		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = params4.height;
		setLayoutParams(params);

		GlideImageLoader.clearImageTag(iv_img1);
		iv_img1.setImageBitmap(null);
		iv_img1.setVisibility(View.GONE);
		iv_img1.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img2);
		iv_img2.setImageBitmap(null);
		iv_img2.setVisibility(View.GONE);
		iv_img2.setOnClickListener(null);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img5, ApiUrls.getFullImageUrl(imgs.get(1)));
		iv_img5.setVisibility(View.VISIBLE);
		iv_img5.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img6, ApiUrls.getFullImageUrl(imgs.get(2)));
		iv_img6.setVisibility(View.VISIBLE);
		iv_img6.setOnClickListener(this);
	}

	/**显示四张图*/
	private void showSize4(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		//第一行
		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		// Four pictures form a 2×2 grid in slots 1, 2, 4 and 5, each (1000−10)/2 = 495 with the
		// sample numbers; slots 3 and 6 are zero-sized.
		params1.width = (selfWidth - space) / 2;
		params1.height = params1.width;
		iv_img1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		params2.width = params1.width;
		params2.height = params1.height;
		iv_img2.setLayoutParams(params2);

		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = 0;
		params3.height = 0;
		iv_img3.setLayoutParams(params3);

		//第二行(左边一样和第一行一样，右边的一个为0)
		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		params4.width = params1.width;
		params4.height = params1.height;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = params4.width;
		params5.height = params4.height;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = 0;
		params6.height = 0;
		iv_img6.setLayoutParams(params6);

		ViewGroup.LayoutParams params = getLayoutParams();
		// Two rows plus the gap between them, e.g. 495 + 10 + 495 = 1000.
		params.height = params1.height + space + params4.height;
		setLayoutParams(params);

		//加载图片
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img1, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img1.setVisibility(View.VISIBLE);
		iv_img1.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img2, ApiUrls.getFullImageUrl(imgs.get(1)));
		iv_img2.setVisibility(View.VISIBLE);
		iv_img2.setOnClickListener(this);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(2)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img5, ApiUrls.getFullImageUrl(imgs.get(3)));
		iv_img5.setVisibility(View.VISIBLE);
		iv_img5.setOnClickListener(this);
		GlideImageLoader.clearImageTag(iv_img6);
		iv_img6.setImageBitmap(null);
		iv_img6.setVisibility(View.GONE);
		iv_img6.setOnClickListener(null);
	}

	/**显示五张图*/
	private void showSize5(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		//第一行
		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		// Top row of two halves (495 each with the sample numbers) above a bottom row of three
		// thirds.
		params1.width = (selfWidth - space) / 2;
		params1.height = params1.width;
		iv_img1.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		params2.width = params1.width;
		params2.height = params1.height;
		iv_img2.setLayoutParams(params2);

		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = 0;
		params3.height = 0;
		iv_img3.setLayoutParams(params3);

		//第二行(三等分)
		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		// Bottom row is 326 wide with the sample numbers, so the container is 495 + 10 + 326 = 831
		// tall.
		params4.width = (selfWidth - space * 2) / 3;
		params4.height = params4.width;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = params4.width;
		params5.height = params4.height;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = params4.width;
		params6.height = params4.height;
		iv_img6.setLayoutParams(params6);

		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = params1.height + space + params4.height;
		setLayoutParams(params);

		//加载图片
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img1, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img1.setVisibility(View.VISIBLE);
		iv_img1.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img2, ApiUrls.getFullImageUrl(imgs.get(1)));
		iv_img2.setVisibility(View.VISIBLE);
		iv_img2.setOnClickListener(this);
		GlideImageLoader.clearImageTag(iv_img3);
		iv_img3.setImageBitmap(null);
		iv_img3.setVisibility(View.GONE);
		iv_img3.setOnClickListener(null);
		// Pictures 2, 3 and 4 go into slots 4, 5 and 6; onClick maps those slots to the same
		// indices when the count is 5.
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(2)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img5, ApiUrls.getFullImageUrl(imgs.get(3)));
		iv_img5.setVisibility(View.VISIBLE);
		iv_img5.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img6, ApiUrls.getFullImageUrl(imgs.get(4)));
		iv_img6.setVisibility(View.VISIBLE);
		iv_img6.setOnClickListener(this);
	}

	/**显示六张图*/
	private void showSize6(ArrayList<String> imgs) {
		int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

		//左边为大图（宽高相等）
		ViewGroup.LayoutParams params1 = iv_img1.getLayoutParams();
		// The big left square takes a fixed fraction of the width less one gap, e.g. (1000−10) ×
		// 0.6725 = 665.775, truncated to 665.
		params1.width = (int) ((selfWidth - space) * 0.6725f);
		params1.height = params1.width;
		iv_img1.setLayoutParams(params1);

		//右边为上下两个小图
		//小图1
		ViewGroup.LayoutParams params2 = iv_img2.getLayoutParams();
		// The right column takes whatever width remains so its edge meets selfWidth, e.g. 1000 −
		// 665 − 10 = 325.
		params2.width = selfWidth - params1.width - space;
		// Two stacked small slots plus one gap roughly match the big square's height, e.g.
		// (665−10)/2 = 327, so 327 + 10 + 327 = 664, one pixel short after truncation.
		params2.height = (params1.height - space) / 2;
		iv_img2.setLayoutParams(params2);

		//小图2
		ViewGroup.LayoutParams params3 = iv_img3.getLayoutParams();
		params3.width = params2.width;
		params3.height = params2.height;
		iv_img3.setLayoutParams(params3);

		//第二行（三等分）
		ViewGroup.LayoutParams params4 = iv_img4.getLayoutParams();
		params4.width = (selfWidth - space * 2) / 3;
		params4.height = params4.width;
		iv_img4.setLayoutParams(params4);

		ViewGroup.LayoutParams params5 = iv_img5.getLayoutParams();
		params5.width = params4.width;
		params5.height = params4.height;
		iv_img5.setLayoutParams(params5);

		ViewGroup.LayoutParams params6 = iv_img6.getLayoutParams();
		params6.width = params4.width;
		params6.height = params4.height;
		iv_img6.setLayoutParams(params6);

		ViewGroup.LayoutParams params = getLayoutParams();
		// Big square, gap and a bottom row of thirds, e.g. 665 + 10 + 326 = 1001.
		params.height = params1.height + space + params4.height;
		setLayoutParams(params);

		//加载图片
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img1, ApiUrls.getFullImageUrl(imgs.get(0)));
		iv_img1.setVisibility(View.VISIBLE);
		iv_img1.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img2, ApiUrls.getFullImageUrl(imgs.get(1)));
		iv_img2.setVisibility(View.VISIBLE);
		iv_img2.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img3, ApiUrls.getFullImageUrl(imgs.get(2)));
		iv_img3.setVisibility(View.VISIBLE);
		iv_img3.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(imgs.get(3)));
		iv_img4.setVisibility(View.VISIBLE);
		iv_img4.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img5, ApiUrls.getFullImageUrl(imgs.get(4)));
		iv_img5.setVisibility(View.VISIBLE);
		iv_img5.setOnClickListener(this);
		GlideImageLoader.loadPlaceholderImage(getContext(), iv_img6, ApiUrls.getFullImageUrl(imgs.get(5)));
		iv_img6.setVisibility(View.VISIBLE);
		iv_img6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mActivity == null) {
			return;
		}
		//构造list
		mImgs = new ArrayList<>();
		ArrayList<String> list = mDynamic.imgs;
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				PicItem item = new PicItem();
				item.large = list.get(i);
				item.thum = mDynamic.getImgs_thumb().get(i);
				mImgs.add(item);
			}
		}
		// Each case reverses the slot assignment made by the showSizeN method that matches
		// mImgSize.
		switch (v.getId()) {
			case R.id.iv_img1:
				toLargePic(0);
				break;
			case R.id.iv_img2:
				toLargePic(1);
				break;
			case R.id.iv_img3:
				toLargePic(2);
				break;
			case R.id.iv_img4:
				// Slot 4 shows picture 0 for one to three pictures, picture 2 for four or five,
				// and picture 3 for six or more.
				if (mImgSize == 1 || mImgSize == 2 || mImgSize == 3) {
					toLargePic(0);
				} else if (mImgSize == 4 || mImgSize == 5) {
					toLargePic(2);
				} else {
					toLargePic(3);
				}
				break;
			case R.id.iv_img5:
				// Slot 5 shows picture 1 for two or three pictures, picture 3 for four or five,
				// and picture 4 for six or more; with one picture it is hidden and has no
				// listener.
				if (mImgSize == 2 || mImgSize == 3) {
					toLargePic(1);
				} else if (mImgSize == 4 || mImgSize == 5) {
					toLargePic(3);
				} else {
					toLargePic(4);
				}
				break;
			case R.id.iv_img6:
				// Slot 6 has a listener only for three, five, or six or more pictures, so the else
				// branch is reached only for six or more.
				if (mImgSize == 3) {
					toLargePic(2);
				} else if (mImgSize == 5) {
					toLargePic(4);
				} else {
					toLargePic(5);
				}
				break;
		}
	}

	/**跳转到大图模式*/
	private void toLargePic(int position) {
		Intent intent = new Intent();
		// The large-picture screen receives the starting index under "POSITION" and the full
		// PicItem list under "LIST", and is launched through the router key "LARGEPICACTIVITY".
		intent.putExtra("POSITION", position);
		intent.putExtra("LIST", mImgs);
		ActivityRouter.getLauncher("LARGEPICACTIVITY").start(mActivity, intent);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The width is refreshed on every pass so a later setImags uses the current size; the
		// arrangement is applied only while a request is pending.
		selfWidth = getWidth();
		if (needSetSize) {
			setSize();
		}
	}

	/**设置activity*/
	public void setActivity(Activity activity) {
		// Until this is called with a non-null activity, taps on the pictures do nothing.
		this.mActivity = activity;
	}

	/**设置图片*/
	public void setImags(DynamicItem dynamic) {
		// The item is stored and marked pending, then applied right away if a width is already
		// known; otherwise the next onLayout applies it.
		this.mDynamic = dynamic;
		needSetSize = true;
		setSize();
	}
}
