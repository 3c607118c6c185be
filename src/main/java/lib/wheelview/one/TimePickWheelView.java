/*
 * Builds one horizontal row of wheels for the shown calendar fields, from year down to second, and
 * keeps a single Calendar as the selection. refresh rebuilds the wheels, and fill recomputes each
 * column's range from the selection and the start and end bounds. A wheel's listener writes the
 * picked value into the Calendar, clamps it into the bounds and calls fill again. The refreshing
 * flag mutes the wheels' own callbacks while fill repopulates them.
 */
package lib.wheelview.one;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import lib.wheelview.one.adapter.BaseWheelAdapter;
import lib.wheelview.one.widget.WheelItem;
import lib.wheelview.one.widget.WheelView;

/**
 * 年/月/日/时/分/秒 滚轮，范围由 setStartTime/setEndTime 限定；设置完后调用 refresh 生效
 */
public class TimePickWheelView extends LinearLayout {

	/**
	 * Index i of FIELDS, UNITS, show and wheels names the same column, from year at 0 to second at
	 * 5; index 1 is the month.
	 */
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
	private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

	private long startTime = 0;
	/**
	 * The default end is the last second of 9999 in the device's time zone.
	 */
	private long endTime = new GregorianCalendar(9999, Calendar.DECEMBER, 31, 23, 59, 59).getTimeInMillis();
	private boolean[] show = {true, true, true, false, false, false};
	private int visibleNum = 5;
	private WheelView.WheelStyle style;
	private final Calendar selected = Calendar.getInstance();
	@SuppressWarnings("unchecked")
	private final WheelView<Integer>[] wheels = new WheelView[6];
	private boolean refreshing;

	public TimePickWheelView(Context context) {
		this(context, null);
	}

	public TimePickWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setShowFields(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
		show = new boolean[]{year, month, day, hour, minute, second};
	}

	public void setVisibleNum(int visibleNum) {
		this.visibleNum = visibleNum;
	}

	public void setWheelStyle(WheelView.WheelStyle style) {
		this.style = style;
	}

	/**
	 * Only updates the Calendar; the wheels show it at the next refresh or wheel change.
	 */
	public void setSelectedTime(long time) {
		selected.setTimeInMillis(time);
	}

	public long getSelectedTimeLong() {
		return selected.getTimeInMillis();
	}

	public void refresh() {
		removeAllViews();
		// The selection is clamped into range before any wheel is built, so fill's offsets from
		// the bounds never go negative.
		clamp();
		for (int i = 0; i < 6; i++) {
			if (!show[i]) {
				// Hidden columns get no wheel but still take part in fill's bound tracking.
				wheels[i] = null;
				continue;
			}
			final int field = i;
			WheelView<Integer> wheel = new WheelView<>(getContext());
			wheel.setWheelSize(visibleNum);
			if (style != null) wheel.setStyle(style);
			wheel.setWheelAdapter(new UnitAdapter(UNITS[i], i == 1));
			wheel.setOnWheelItemSelectedListener((position, value) -> {
				// Ignores callbacks fired by fill's own setWheelData and setSelection calls.
				if (refreshing || value == null) return;
				int day = selected.get(Calendar.DAY_OF_MONTH);
				// For a year or month change, the day is parked at 1 first and then restored,
				// capped at the new month's length. For example, 31 January with February picked
				// in 2023 becomes 28 February instead of rolling into March.
				if (field < 2) selected.set(Calendar.DAY_OF_MONTH, 1);
				// The month wheel shows 1 to 12, while Calendar months run from 0 to 11.
				selected.set(FIELDS[field], field == 1 ? value - 1 : value);
				if (field < 2) selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
				clamp();
				fill();
			});
			addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			wheels[i] = wheel;
		}
		fill();
	}

	private void clamp() {
		if (selected.getTimeInMillis() < startTime) selected.setTimeInMillis(startTime);
		if (selected.getTimeInMillis() > endTime) selected.setTimeInMillis(endTime);
	}

	/** 按当前选中时间重算各列可选范围并定位 */
	private void fill() {
		refreshing = true;
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endTime);
		boolean atStart = true, atEnd = true;
		for (int i = 0; i < 6; i++) {
			int f = FIELDS[i];
			// A column is limited by the start bound only while every column above it equals the
			// start's value. Example: with start 15 March 2020 and selection 2 May 2020, the year
			// minimum is 2020 and the month minimum is March because the years match, but the day
			// minimum is 1 because May differs from March.
			int min = atStart ? start.get(f) : selected.getActualMinimum(f);
			int max = atEnd ? end.get(f) : selected.getActualMaximum(f);
			int value = selected.get(f);
			if (wheels[i] != null) {
				ArrayList<Integer> data = new ArrayList<>();
				// Month values are stored plus one, matching what the listener subtracts.
				for (int v = min; v <= max; v++) data.add(i == 1 ? v + 1 : v);
				wheels[i].setWheelData(data);
				// The selection index is the value's offset from this column's minimum.
				wheels[i].setSelection(value - min);
			}
			atStart = atStart && value == start.get(f);
			atEnd = atEnd && value == end.get(f);
		}
		refreshing = false;
	}

	private static class UnitAdapter extends BaseWheelAdapter<Integer> {
		private final String unit;
		private final boolean twoDigits;

		UnitAdapter(String unit, boolean twoDigits) {
			this.unit = unit;
			this.twoDigits = twoDigits;
		}

		@Override
		public View bindView(int position, View convertView, ViewGroup parent) {
			WheelItem item = convertView instanceof WheelItem ? (WheelItem) convertView : new WheelItem(parent.getContext());
			int v = getItem(position);
			// Only the month column is padded, so 3 shows as 03月 while a day of 3 shows as 3日.
			item.setText((twoDigits && v < 10 ? "0" + v : String.valueOf(v)) + unit);
			return item;
		}
	}
}
