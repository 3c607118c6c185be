/*
 * Shows header views, then an inner adapter's items, then footer views, in one RecyclerView.
 * Headers and footers get reserved view types counting up from two bases near Integer.MIN_VALUE.
 * All other types and positions go to the inner adapter, shifted by the header count. The inner
 * adapter's change events are re-sent with the same shift.
 */
package com.landelia.doulan.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter, adding fixed views before and after its items.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are TYPE_HEADER plus the header index, and footer types TYPE_FOOTER plus the
     * footer index. The inner adapter's own types must not fall in these ranges, and at most 1000
     * headers fit below the footer range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // This observer is registered once and never removed, so the wrapper follows the inner
        // adapter for the whole life of both.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are offset by the header count: inner item 0 with 2 headers is
                // row 2.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is re-sent as a full refresh rather than translated.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Triggers a full refresh, since every inner and footer position shifts by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        if (position < headers.size()) {
            // With 2 headers and 5 inner items, position 1 gets TYPE_HEADER + 1, and position 8
            // gets TYPE_FOOTER + (8 - 2 - 5), that is TYPE_FOOTER + 1.
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + count) {
            return TYPE_FOOTER + position - headers.size() - count;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header or footer type maps back to its view by index, and the view is handed over as
        // it is.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int pos = position - headers.size();
        // Fixed holders need no binding because their views are shown as they were added.
        if (!(holder instanceof FixedHolder) && pos >= 0 && pos < inner.getItemCount()) {
            inner.onBindViewHolder(holder, pos);
        }
    }

    /**
     * Marks holders of header and footer views so that onBindViewHolder skips them.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
