/*
 * A ListView that shows wheelSize rows and forces its own height to that many rows. It wraps the
 * caller's BaseWheelAdapter in an adapter that adds wheelSize/2 blank rows above and below the
 * data, so the first and last items can reach the middle row. Data index k sits at list position k
 * + wheelSize/2, so scrolling position k to the top puts item k in the middle. When scrolling
 * stops, snap aligns rows to whole steps, updates selection, restyles rows and tells the listener.
 */
package lib.wheelview.one.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lib.wheelview.one.adapter.BaseWheelAdapter;

/**
 * 滚轮选择器：一次显示 wheelSize 行，停下时把最近的一行吸到中间并回调选中项
 */
public class WheelView<T> extends ListView {

	public interface OnWheelItemSelectedListener<T> {
		void onItemSelected(int position, T t);
	}

	/**
	 * A value of -1 means unset: applyStyle then falls back to black for the selected row and grey
	 * for others, skips size changes and leaves alpha at 1.
	 */
	public static class WheelViewStyle {
		public int backgroundColor = -1;
		public int textColor = -1;
		public int selectedTextColor = -1;
		public int textSize = -1;
		public int selectedTextSize = -1;
		public float textAlpha = -1;
	}

	public static class WheelStyle extends WheelViewStyle {
	}

	private int wheelSize = 3;
	private int itemHeight;
	/**
	 * Index into the data, not into the padded list; the setters clamp it to 0..count()-1.
	 */
	private int selection;
	private BaseWheelAdapter<T> wheelAdapter;
	private WheelViewStyle style = new WheelViewStyle();
	private OnWheelItemSelectedListener<T> listener;

	private final BaseAdapter padded = new BaseAdapter() {
		@Override
		public int getCount() {
			// Adds wheelSize/2 blank rows at each end: with wheelSize 5 and 10 items the list
			// holds 14 rows.
			return (wheelAdapter == null ? 0 : wheelAdapter.getCount()) + wheelSize / 2 * 2;
		}

		@Override
		public Object getItem(int position) {
			int index = position - wheelSize / 2;
			return wheelAdapter == null || index < 0 || index >= wheelAdapter.getCount() ? null : wheelAdapter.getItem(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two types keep blank spacer views and data rows in separate recycle pools, so a
			// blank View is never handed to the data adapter as convertView.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			int index = position - wheelSize / 2;
			return wheelAdapter == null || index < 0 || index >= wheelAdapter.getCount() ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int index = position - wheelSize / 2;
			View v;
			if (getItemViewType(position) == 1) {
				v = convertView != null ? convertView : new View(getContext());
			} else {
				v = wheelAdapter.getView(index, convertView, parent);
				// The row whose data index equals selection gets the selected colours.
				applyStyle(v, index == selection);
			}
			// Every row, blank or not, is forced to itemHeight so the arithmetic in snap and
			// onMeasure holds.
			v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			return v;
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 45dp in pixels; at a density of 2 this is 90.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
		setDivider(null);
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setSelector(android.R.color.transparent);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The position is aligned and read only after scrolling has fully stopped.
				if (scrollState == SCROLL_STATE_IDLE) snap();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// The list always uses the padded wrapper; setWheelAdapter swaps only what it wraps.
		super.setAdapter(padded);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is fixed to exactly wheelSize rows whatever the parent asks, e.g. 3 × 90 = 270
		// pixels.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
	}

	public void setWheelSize(int wheelSize) {
		// An even size has no middle row, so it is raised by one: 4 becomes 5.
		this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
		padded.notifyDataSetChanged();
		requestLayout();
	}

	public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
		wheelAdapter = adapter;
		padded.notifyDataSetChanged();
	}

	public void setWheelData(List<T> data) {
		if (wheelAdapter != null) wheelAdapter.setData(data);
		padded.notifyDataSetChanged();
		// If the new data is shorter, selection moves to the last item, or to 0 when empty; the
		// listener is not told.
		if (selection >= count()) selection = Math.max(count() - 1, 0);
	}

	public void setStyle(WheelViewStyle style) {
		this.style = style;
		if (style.backgroundColor != -1) setBackgroundColor(style.backgroundColor);
		padded.notifyDataSetChanged();
	}

	public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public void setSelection(int position) {
		// Clamps to the data range, so an empty wheel gives 0. Passing the data index straight to
		// the list works because of the padding: with wheelSize 3, putting position k on top shows
		// item k-1 (or a blank), item k, item k+1.
		selection = Math.max(0, Math.min(position, count() - 1));
		super.setSelection(selection);
		// Refresh so the newly selected row is restyled, then fire the listener.
		padded.notifyDataSetChanged();
		fireSelected();
	}

	public int getCurrentPosition() {
		return selection;
	}

	public T getSelectionItem() {
		return wheelAdapter == null || selection < 0 || selection >= count() ? null : wheelAdapter.getItem(selection);
	}

	private int count() {
		return wheelAdapter == null ? 0 : wheelAdapter.getCount();
	}

	private void snap() {
		View first = getChildAt(0);
		// Nothing to align before layout or with no data.
		if (first == null || count() == 0) return;
		// top is zero or negative: how far the first visible row has scrolled above the view.
		int top = first.getTop();
		int index = getFirstVisiblePosition();
		// If more than half the first row is hidden, finish scrolling it out and count the next
		// row; otherwise scroll it back into full view. With itemHeight 90 and top -50 it scrolls
		// 40 more; with top -20 it scrolls back 20.
		if (-top > itemHeight / 2) {
			smoothScrollBy(itemHeight + top, 100);
			index++;
		} else if (top != 0) {
			smoothScrollBy(top, 100);
		}
		// The first fully shown list position equals the data index in the middle row; clamping
		// keeps it inside the data.
		index = Math.max(0, Math.min(index, count() - 1));
		// The listener fires only when the selection really changes.
		if (index != selection) {
			selection = index;
			padded.notifyDataSetChanged();
			fireSelected();
		}
	}

	private void fireSelected() {
		// Skipped for an empty wheel so it never receives an out-of-range item.
		if (listener != null && count() > 0) listener.onItemSelected(selection, getSelectionItem());
	}

	private void applyStyle(View v, boolean selected) {
		// Only a WheelItem's inner text or a plain TextView row can be styled; any other view is
		// left untouched.
		TextView tv = v instanceof WheelItem ? ((WheelItem) v).getTextView() : v instanceof TextView ? (TextView) v : null;
		if (tv == null) return;
		int color = selected ? style.selectedTextColor : style.textColor;
		tv.setTextColor(color != -1 ? color : (selected ? Color.BLACK : Color.GRAY));
		int size = selected ? style.selectedTextSize : style.textSize;
		if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		// Alpha applies only to unselected rows; the selected row is always reset to full opacity,
		// which also undoes an alpha set while the view was recycled as an unselected row.
		if (!selected && style.textAlpha >= 0) tv.setAlpha(style.textAlpha);
		else tv.setAlpha(1f);
	}
}
