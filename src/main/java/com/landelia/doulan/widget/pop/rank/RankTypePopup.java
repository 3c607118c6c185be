/*
 * A drop-down of four texts. A tap reports the index of the tapped text and its shown label, then
 * closes the popup. onFindView fills items, and onSetListener and onClick both read it.
 */
package com.landelia.doulan.widget.pop.rank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.view.base.BaseClickView;
import com.landelia.doulan.R;

/**
 * 日、周、月、总排行切换; positions 0 day, 1 week, 2 month, 3 total.
 */
public class RankTypePopup extends BaseClickView {

    public interface OnRankTypeSelectedListener {
        void onRankTypeSelected(int position, String value);
    }

    private TextView[] items;
    private OnRankTypeSelectedListener listener;

    public RankTypePopup(Context context) {
        super(context);
    }

    public void setOnRankTypeSelectedListener(OnRankTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_dawt);
    }

    @Override
    protected void onFindView(View contentView) {
        // The array order sets the reported position, so reordering it changes what listeners
        // receive.
        items = new TextView[]{contentView.findViewById(R.id.tv_day), contentView.findViewById(R.id.tv_week),
                contentView.findViewById(R.id.tv_month), contentView.findViewById(R.id.tv_total)};
    }

    @Override
    protected void onSetListener() {
        for (TextView item : items) {
            item.setOnClickListener(this);
        }
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by identity, and a click on anything else reports nothing. The label
        // sent is the text on screen, so it follows the layout's wording.
        for (int i = 0; i < items.length; i++) {
            if (items[i] == v && listener != null) {
                listener.onRankTypeSelected(i, items[i].getText().toString());
            }
        }
        // Closes on every click, whether or not a listener is set.
        dismiss();
    }
}
