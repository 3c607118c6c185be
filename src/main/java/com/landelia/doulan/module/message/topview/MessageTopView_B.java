/*
 * Shows a horizontal, scrollable strip of tabs from a list of MessageTopItem, with tab width and
 * bold selection set through XML attributes that the constructors read. bindData stores the list
 * and resources, and the adapter is built once a width has been captured in onLayout, whichever of
 * the two comes last. Rows are styled from each item's selected flag. A tap posts the shared
 * ItemSelectData on the default EventBus and then calls selectItem, which moves the flag, redraws
 * and scrolls when there are more than four tabs.
 */
package com.landelia.doulan.module.message.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.message.top.MessageTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageTopView_B extends RelativeLayout {
	/**
	 * Values of the width-mode attribute: fixed gives each tab an equal share of the width and
	 * wrap sizes a tab to its content. Fill has no branch in bindHolder, so a row keeps the width
	 * from its inflated layout.
	 */
	private static final int MODE_FIXED = 1;
	private static final int MODE_WRAP = 2;
	private static final int MODE_FILL = 3;

	private static final int MAX_VISIBLE = 4;

	private Activity activity;

	private MyRecyclerView recyclerView;

	// 宽度信息
	private int itemWidth;

	private int selectedTextColor;
	private int normalTextColor;

	private float normalTextSize;
	private float selectedTextSize;

	private ArrayList<MessageTopItem> items;

	private TopItemAdapter adapter;

	/**
	 * Reused for every tap, so a subscriber holding it sees its fields change on the next tap.
	 */
	private ItemSelectData selectData;

	/**
	 * These defaults stay in force for the one-argument constructor, which reads no attributes.
	 */
	private boolean boldSelected = false;
	private int widthMode = MODE_FIXED;

	public MessageTopView_B(Context context) {
		super(context);
		initRecyclerView();
	}

	public MessageTopView_B(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0, 0);
		initRecyclerView();
	}

	public MessageTopView_B(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle, 0);
		initRecyclerView();
	}

	@TargetApi(21)
	public MessageTopView_B(Context context, AttributeSet attrs,
							int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs, defStyleAttr, defStyleRes);
		initRecyclerView();
	}

	/**
	 * Reads entry 1 of the styleable as the bold flag and entry 0 as the width mode, with defaults
	 * of no bold and MODE_FIXED, then recycles the TypedArray.
	 */
	private void readAttributes(Context context, AttributeSet attrs,
								int defStyleAttr, int defStyleRes) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MessageTopView_B, defStyleAttr, 0);

		this.boldSelected = ta.getBoolean(1,
				false);
		this.widthMode = ta.getInteger(0,
				MODE_FIXED);

		ta.recycle();
	}

	/**
	 * Taken from the first layout that gives a non-zero width and kept after that, so resizing
	 * does not change the tab width.
	 */
	private int viewWidth = 0;
	/**
	 * Makes setupAdapter build the adapter once per bindData call, not on every layout pass.
	 */
	private boolean adapterSet = false;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (viewWidth == 0) {
			viewWidth = this.getWidth();
		}

		// Finishes setup when bindData ran before a width was known; later layouts do nothing
		// because of adapterSet.
		if (!ListUtil.isEmpty(items)) {
			setupAdapter();
		}
	}

	private void initRecyclerView() {
		if (recyclerView == null) {
			recyclerView = new MyRecyclerView(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			this.addView(recyclerView, params);
		}
	}

	/**
	 * 绑定数据
	 */
	public void bindData(Activity activity,
						 ArrayList<MessageTopItem> items) {
		adapterSet = false;
		this.activity = activity;

		this.items = items;

		this.normalTextColor = getResources().getColor(
				R.color.color_message_topview_txt);
		this.selectedTextColor = getResources().getColor(
				R.color.color_message_topview_txt_on);

		this.normalTextSize = getResources().getDimension(
				R.dimen.dimen_message_topview_txt);
		this.selectedTextSize = getResources().getDimension(
				R.dimen.dimen_message_topview_txt_on);

		setupAdapter();
	}

	private void setupAdapter() {
		// With no width yet there is nothing to divide, so setup waits for onLayout.
		if (viewWidth == 0) {
			return;
		}
		if (adapterSet) {
			return;
		}
		adapterSet = true;

		int size = items.size();
		int showSize = size > MAX_VISIBLE ? MAX_VISIBLE : size;
		// With a width of 1080 and 6 items, showSize is 4, so each item is 270 wide. An empty list
		// gives showSize 0, and the item width is then 0 since no item is shown.
		itemWidth = showSize > 0 ? viewWidth / showSize : 0;

		adapter = new TopItemAdapter(activity, items);

		// 0: horizontal orientation
		recyclerView.setLayoutManager(new LinearLayoutManager(activity,
				0, false));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Selects only the tab at index and clears all the others; an index outside the list leaves
	 * nothing selected.
	 */
	public void selectItem(int index) {
		// Any exception, for example from a list or adapter not yet set, is caught and ignored;
		// flags already changed stay changed.
		try {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				if (i == index) {
					items.get(i).selected = true;
				} else {
					items.get(i).selected = false;
				}
			}
			adapter.notifyDataSetChanged();

			// Scrolls only when there are more than four tabs, to one before the chosen tab,
			// clamped at 0: index 5 targets 4 and index 0 targets 0.
			if (size > MAX_VISIBLE) {
				int position = index - 1;
				if (position < 0) {
					position = 0;
				}
				recyclerView.smoothScrollToPosition(position, 150f);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 适配器
	 *
	 */
	private class TopItemAdapter extends BaseAdapter {

		@Override
		protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((ItemViewHolder) holder, position);
		}

		@Override
		protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView,
														   int viewType) {
			return createHolder(parent, itemView, viewType);
		}

		public TopItemAdapter(Context context,
							  ArrayList<MessageTopItem> objects) {
			super(context, objects);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_message_top_func, parent, false);
			return itemView;
		}

		protected ItemViewHolder createHolder(ViewGroup parent, View itemView,
											  int viewType) {
			ItemViewHolder holder = new ItemViewHolder(itemView);
			return holder;
		}

		protected void bindHolder(ItemViewHolder holder, int position) {
			// Width is set again on every bind because rows are recycled, and itemWidth is used
			// only in fixed mode.
			if (widthMode == MODE_FIXED) {
				holder.itemView.getLayoutParams().width = itemWidth;
			} else if (widthMode == MODE_WRAP) {
				holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			MessageTopItem item = (MessageTopItem) getItem(position);
			// Each bind gets a new listener that holds this row's item and position.
			ItemClickListener listener = new ItemClickListener(item, position);

			holder.nameView.setText(item.name);

			if (item.selected) {
				if (holder.underlineView != null) {
					holder.underlineView.setVisibility(View.VISIBLE);
				}
				holder.nameView.setTextColor(selectedTextColor);
				// When boldSelected is on, both branches set the typeface so a recycled row that
				// was bold goes back to normal; when it is off the typeface is never touched.
				if (boldSelected) {
					holder.nameView.setTypeface(Typeface
							.defaultFromStyle(Typeface.BOLD));
				}
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						selectedTextSize);
			} else {
				if (holder.underlineView != null) {
					holder.underlineView.setVisibility(View.INVISIBLE);
				}
				holder.nameView.setTextColor(normalTextColor);
				if (boldSelected) {
					holder.nameView.setTypeface(Typeface
							.defaultFromStyle(Typeface.NORMAL));
				}
				holder.nameView
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
			}

			holder.itemView.setOnClickListener(listener);
		}

	}

	/**
	 * 点击响应
	 *
	 *
	 */
	private class ItemClickListener implements OnClickListener {
		private MessageTopItem item;
		private int position;

		public ItemClickListener(MessageTopItem item, int position) {
			this.item = item;
			this.position = position;

		}

		@Override
		public void onClick(View view) {
			if (selectData == null) {
				selectData = new ItemSelectData();
			}
			selectData.position = position;
			selectData.item = item;
			// The event goes out before selectItem updates the strip.
			EventBus.getDefault().post(selectData);
			selectItem(position);
		}
	}

	/**
	 * 条目
	 *
	 *
	 */
	private class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public View underlineView;

		public ItemViewHolder(View itemView) {
			super(itemView);

			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			underlineView = itemView.findViewById(R.id.underline);
		}
	}

}
