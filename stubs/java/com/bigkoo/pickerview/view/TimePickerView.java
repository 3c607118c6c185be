// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import java.util.Calendar;
import java.util.Date;

/**
 * Fills the year, month, hour, minute and second wheels found by id with number ranges. It
 * rebuilds the day wheel whenever the year or month moves, and turns the wheel indices back into a
 * Date.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private final WheelView[] wheels = new WheelView[6];
    private int startYear, endYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate, end = options.endDate;
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        if (endYear < startYear) endYear = startYear;
        for (int i = 0; i < 6; i++) {
            View v = findViewById(id(IDS[i]));
            if (!(v instanceof WheelView)) continue;
            wheels[i] = (WheelView) v;
            setupWheel(wheels[i], i);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheel(0, new NumericWheelAdapter(startYear, endYear));
        wheel(1, new NumericWheelAdapter(1, 12));
        wheel(3, new NumericWheelAdapter(0, 23));
        wheel(4, new NumericWheelAdapter(0, 59));
        wheel(5, new NumericWheelAdapter(0, 59));
        for (int i = 0; i < 2; i++) if (wheels[i] != null) wheels[i].setOnItemSelectedListener(index -> {
            updateDays();
            changed();
        });
        for (int i = 2; i < 6; i++) if (wheels[i] != null) wheels[i].setOnItemSelectedListener(index -> changed());
        setDate(options.date != null ? options.date : Calendar.getInstance());
        View submit = findViewById(id("btnSubmit")), cancel = findViewById(id("btnCancel"));
        if (submit != null) submit.setOnClickListener(this);
        if (cancel != null) cancel.setOnClickListener(this);
    }

    private void wheel(int i, NumericWheelAdapter a) {
        if (wheels[i] != null) wheels[i].setAdapter(a);
    }

    private int get(int i, int def) {
        return wheels[i] == null ? def : wheels[i].getCurrentItem();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + get(0, 0), get(1, 0), 1);
        wheel(2, new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void changed() {
        if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
    }

    public void setDate(Calendar date) {
        int[] v = {date.get(Calendar.YEAR) - startYear, date.get(Calendar.MONTH), 0, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        if (wheels[0] != null) wheels[0].setCurrentItem(v[0]);
        if (wheels[1] != null) wheels[1].setCurrentItem(v[1]);
        updateDays();
        v[2] = date.get(Calendar.DAY_OF_MONTH) - 1;
        for (int i = 2; i < 6; i++) if (wheels[i] != null) wheels[i].setCurrentItem(v[i]);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar d = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        c.set(wheels[0] != null ? startYear + get(0, 0) : d.get(Calendar.YEAR), get(1, d.get(Calendar.MONTH)), get(2, d.get(Calendar.DAY_OF_MONTH) - 1) + 1,
                get(3, 0), get(4, 0), get(5, 0));
        // Picks outside the range are clamped here, because only the year wheel is bounded; the
        // library also narrows the month and day wheels at the range ends.
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) return mPickerOptions.startDate.getTime();
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) return mPickerOptions.endDate.getTime();
        return c.getTime();
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == id("btnSubmit")) returnData();
        dismiss();
    }
}
