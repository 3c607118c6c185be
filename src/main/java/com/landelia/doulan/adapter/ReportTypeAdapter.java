/*
 * Binds report reasons to rows and tracks a single selected row. A tap records the row position,
 * rebinds every row so only that one shows as selected, then passes the reason to the callback.
 */
package com.landelia.doulan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ReportType;
import com.landelia.doulan.callback.ReportTypeCallback;

import java.util.List;

/**
 * The report reasons; the tapped one is marked selected and handed to the callback.
 */
public class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    private final ReportTypeCallback callback;
    /**
     * Adapter position of the chosen row; -1 means none, so no row is selected until the first
     * tap.
     */
    private int selected = -1;

    public ReportTypeAdapter(int layoutResId, List<ReportType> data, ReportTypeCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportType item) {
        // Captured at bind time for the click listener below; it stays current because every tap
        // rebinds all rows.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.list_item_name, item.getReportTypeName());
        helper.itemView.setSelected(position == selected);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // Rebinding all rows clears the old row's selected state, so tapping row 3 after
                // row 1 leaves only row 3 selected.
                notifyDataSetChanged();
                // The callback is called without a null check, so one must be supplied to the
                // constructor.
                callback.onReportTypeSelected(item);
            }
        });
    }
}
