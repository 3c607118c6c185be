/*
 * A drop-down of two texts. A tap reports the index of the tapped text and its shown label, then
 * closes the popup. onFindView fills items, and onSetListener and onClick both read it.
 */
package com.landelia.doulan.widget.pop.rank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.view.base.BaseClickView;
import com.landelia.doulan.R;

/**
 * 主播和土豪排行切换; position 0 anchors, 1 rich users.
 */
public class GiftRankTypePopup extends BaseClickView {

    public interface OnGiftRankTypeSelectedListener {
        void onGiftRankTypeSelected(int position, String value);
    }

    private TextView[] items;
    private OnGiftRankTypeSelectedListener listener;

    public GiftRankTypePopup(Context context) {
        super(context);
    }

    public void setOnGiftRankTypeSelectedListener(OnGiftRankTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_zt);
    }

    @Override
    protected void onFindView(View contentView) {
        // The array order sets the reported position, so reordering it changes what listeners
        // receive.
        items = new TextView[]{contentView.findViewById(R.id.tv_zhubo), contentView.findViewById(R.id.tv_tuhao)};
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
                listener.onGiftRankTypeSelected(i, items[i].getText().toString());
            }
        }
        // Closes on every click, whether or not a listener is set.
        dismiss();
    }
}
