// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import java.util.List;

/**
 * Shows up to three linked wheels found by ids options1 to options3. Moving wheel one reloads
 * wheel two from items2, and moving wheel two reloads wheel three from items3; a wheel with no
 * list is hidden.
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            View v = findViewById(id("options" + (i + 1)));
            if (v instanceof WheelView) {
                wheels[i] = (WheelView) v;
                setupWheel(wheels[i], i);
                wheels[i].setCyclic(i == 0 ? options.cyclic1 : i == 1 ? options.cyclic2 : options.cyclic3);
            }
        }
        if (wheels[0] != null) wheels[0].setOnItemSelectedListener(i -> {
            link(1);
            changed();
        });
        if (wheels[1] != null) wheels[1].setOnItemSelectedListener(i -> {
            link(2);
            changed();
        });
        if (wheels[2] != null) wheels[2].setOnItemSelectedListener(i -> changed());
        // Any btnSubmit or btnCancel view in the inflated layout is wired here, whereas the
        // library wires them only in its default layout and leaves custom layouts to the
        // CustomListener.
        View submit = findViewById(id("btnSubmit")), cancel = findViewById(id("btnCancel"));
        if (submit != null) submit.setOnClickListener(this);
        if (cancel != null) cancel.setOnClickListener(this);
    }

    private int cur(int i) {
        return wheels[i] == null ? 0 : wheels[i].getCurrentItem();
    }

    private void set(int i, List<?> list) {
        if (wheels[i] == null) return;
        wheels[i].setAdapter(new ArrayWheelAdapter<>(list));
        wheels[i].setVisibility(list == null ? View.GONE : View.VISIBLE);
    }

    private void link(int level) {
        if (level == 1 && items2 != null) {
            set(1, cur(0) < items2.size() ? items2.get(cur(0)) : null);
            link(2);
        } else if (level == 2 && items3 != null) {
            List<List<T>> l = cur(0) < items3.size() ? items3.get(cur(0)) : null;
            set(2, l != null && cur(1) < l.size() ? l.get(cur(1)) : null);
        }
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null)
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(cur(0), cur(1), cur(2));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        set(0, items1);
        if (items2 == null) set(1, null);
        if (items3 == null) set(2, null);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        set(0, options1Items);
        set(1, options2Items);
        set(2, options3Items);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheels[0] != null) wheels[0].setCurrentItem(option1);
        link(1);
        if (wheels[1] != null) wheels[1].setCurrentItem(option2);
        link(2);
        if (wheels[2] != null) wheels[2].setCurrentItem(option3);
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null)
            mPickerOptions.optionsSelectListener.onOptionsSelect(cur(0), cur(1), cur(2), clickView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == id("btnSubmit")) returnData();
        dismiss();
    }
}
