/*
 * Builds an emoji picker from a ViewPager of grid pages above a row of page indicator dots. The
 * caller must pass an EmojiSource through setConfig before the view is first sized, because
 * onSizeChanged calls initViews, which throws without one. initViews inflates the layout only
 * once. On every call it then recomputes the page count, builds a fresh adapter from the measured
 * size and attaches a page-change listener that drives updateIndicator.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.util.MResource;

public class EmotioinView extends RelativeLayout{
	private int emotionWidth=0;
	private int emotionHeight=0;
	private LinearLayout pageNumberLayout;
    EmojiSource emojiConfig;
	private ViewPager viewPager;
	int pageCount;
	public EmotioinView(Context context) {
		super(context);	
	}
	public EmotioinView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public EmotioinView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 +
	 * 0.5 = 5.
	 */
	private int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void initViews() {
		if (viewPager == null) {
			LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "layout", "liv_view_emotioin"), this);
			viewPager = (ViewPager) findViewById(MResource.getIdByName(getContext(),"id","vpEmotioin"));
			pageNumberLayout = (LinearLayout) findViewById(MResource.getIdByName(getContext(),"id","llPageNumber"));
		}

		if (emojiConfig == null) {
			throw new RuntimeException("ILoadDraw!=null&&IEmojiConfig!=null&&IEmotionSelectedListener!=null");
		}

		// Each page holds columns*rows-1 emoji, so one cell is left out. With 7 columns, 3 rows
		// and 100 emoji this gives ceil(100/20) = 5 pages, and the 1.0f keeps the division in
		// floating point so ceil can round up.
		pageCount = (int) Math.ceil(emojiConfig.getEmojiCount() / (emojiConfig.getColumns() * emojiConfig.getRows() - 1.0f));

		EmotionViewPagerAdapter emotionViewPagerAdapter = new EmotionViewPagerAdapter(getContext(), emotionWidth, emotionHeight, new EmotionSelectHandler(this), new EmojiConfigHandler(this), new DrawLoaderHandler(this));
		viewPager.setAdapter(emotionViewPagerAdapter);
		updateIndicator(0, pageCount);

		// At targetSdkVersion 23 or above, earlier listeners are cleared first so repeated resizes
		// do not stack them. Below that, the single-listener setter replaces the previous
		// listener.
		if (getContext().getApplicationInfo().targetSdkVersion >= 23) {
			viewPager.clearOnPageChangeListeners();
			viewPager.addOnPageChangeListener(new PageChangeListener(this));
		} else {
			viewPager.setOnPageChangeListener(new LegacyPageChangeListener(this));
		}
	}

	/**
	 * Reuses existing dots, hides the surplus when the count shrinks and creates 8dp dots when it
	 * grows, then selects only the dot at position. Going from 5 dots to 3 hides children 3 and 4;
	 * going from 3 to 5 reuses 0–2 and adds 3 and 4.
	 */
	void updateIndicator(int position, int number) {
		final int oldNum = pageNumberLayout.getChildCount();
		int newNum = number;
		int samMaxNum = Math.max(oldNum, newNum);
		ImageView indicator;
		for (int i = 0; i < samMaxNum; i++) {
			if (newNum <= oldNum) {
				if (i >= newNum) {
					pageNumberLayout.getChildAt(i).setVisibility(GONE);
					continue;
				} else {
					indicator = (ImageView) pageNumberLayout.getChildAt(i);
				}
			} else if (i >= oldNum) {
				Context context = getContext();
				indicator = new ImageView(context);

				indicator.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "liv_selector_view_pager_indicator"));
				LayoutParams lp = new LayoutParams(dp2px(context, 8), dp2px(context, 8));
				indicator.setLayoutParams(lp);
				// The margins are set on the same params object before addView, so they still take
				// effect.
				lp.leftMargin = dp2px(context, 3);
				lp.rightMargin = dp2px(context, 3);
				pageNumberLayout.addView(indicator);
			} else {
				indicator = (ImageView) pageNumberLayout.getChildAt(i);
			}

			// Each dot's id is its index in the row.
			indicator.setId(i);
			indicator.setSelected(i == position);
			indicator.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Every size change builds a new adapter from the measured size; the layout is inflated
		// only once.
		super.onSizeChanged(w, h, oldw, oldh);
		emotionWidth = getMeasuredWidth();
		emotionHeight = getMeasuredHeight();
		initViews();
	}

	public void setConfig(EmojiSource emojiConfig) {
		this.emojiConfig = emojiConfig;
	}

}
