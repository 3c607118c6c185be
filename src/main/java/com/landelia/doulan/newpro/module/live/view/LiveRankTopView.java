/*
 * Shows a row of three ranking tabs in a three-column grid, each backed by a LiveRankData holding
 * a title, a selected flag and a type string ("now", "day" or "week"). Every constructor runs
 * initView, which builds a MyRecyclerView in code, fills it from getData and adds it as this
 * layout's child. Tapping a tab clears the flag on every item, marks the tapped one, reports its
 * index and type to the registered RankSelectListener, then redraws all rows. Selection state
 * lives only in the adapter's list, which both the click handler and setSelected change in place.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import java.io.Serializable;
import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;

public class LiveRankTopView extends RelativeLayout {

    MyRecyclerView recyclerView;
    /**
     * Also read by LiveRankView to look up the type string of its selected index.
     */
    Adapter adapter;
    //0：本场 1：日榜 2：周榜
    RankSelectListener listener;

    /**
     * Receives the tapped index and that item's type string; it is called before the grid redraws.
     */
    public interface RankSelectListener {
        void onRankSelected(int position, String type);
    }



    public LiveRankTopView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called from every constructor, so the grid exists before any caller can reach the adapter.
     */
    public void initView() {
        recyclerView = new MyRecyclerView(getContext());
        adapter = new Adapter(getContext(), getData());
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Width follows the parent and height wraps the item rows.
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);
    }

    public LiveRankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveRankTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveRankTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Builds a new list on each call; only the first item starts selected, so the "now" tab is
     * highlighted until something else is chosen.
     */
    public ArrayList<LiveRankData> getData() {
        ArrayList<LiveRankData> list = new ArrayList<>();
        LiveRankData sel = new LiveRankData();
        sel.sel = true;
        sel.title = "本场榜";
        sel.type = "now";
        list.add(sel);
        LiveRankData item2 = new LiveRankData();
        item2.sel = false;
        item2.title = "日榜";
        item2.type = "day";
        list.add(item2);
        LiveRankData item3 = new LiveRankData();
        item3.sel = false;
        item3.title = "周榜";
        item3.type = "week";
        list.add(item3);
        return list;
    }


    /**
     * The sel flag is mutated in place, so the adapter's list is the single source of which tab is
     * active.
     */
    class LiveRankData implements Serializable {
        public String title;
        public boolean sel;
        public String type;
    }


    class Adapter extends BaseAdapter<Adapter.ViewHolder, LiveRankTopView.LiveRankData> {

        public Adapter(Context context, ArrayList<LiveRankTopView.LiveRankData> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int type) {
            // With a null parent, the root layout attributes of item_rank_top are not applied to
            // the inflated view.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_rank_top, null, false);
        }

        @Override
        protected void afterBindViewHolder(Adapter.ViewHolder viewHolder, int position) {
            LiveRankTopView.LiveRankData data = getItem(position);
            // Both branches set the same title; only the indicator and the text colour differ.
            // INVISIBLE keeps the indicator's space, so rows keep the same height whether selected
            // or not.
            if (data.sel) {
                viewHolder.titleView.setText(data.title);
                viewHolder.selView.setVisibility(VISIBLE);
                viewHolder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            } else {
                viewHolder.titleView.setText(data.title);
                viewHolder.selView.setVisibility(INVISIBLE);
                viewHolder.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            }
            // A new listener is made on each bind so it captures this row's current data object
            // and position.
            viewHolder.itemView.setOnClickListener(new Adapter.ItemClickListener(data, position));
        }

        @Override
        protected Adapter.ViewHolder createViewHolder(ViewGroup viewGroup, View view, int type) {
            return new Adapter.ViewHolder(view);
        }

        public class ItemClickListener implements OnClickListener {

            LiveRankTopView.LiveRankData rankData;
            int position;

            public ItemClickListener(LiveRankTopView.LiveRankData data, int position) {
                this.rankData = data;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves exactly one item selected after the tapped one
                // is set.
                for (int i = 0; i < getDatas().size(); i++) {
                    getDatas().get(i).sel = false;
                }
                rankData.sel = true;
                // setListener must have been called before the first tap, because the listener is
                // invoked with no check.
                listener.onRankSelected(position, rankData.type);
                // Rebinds every row, so the old selection loses its indicator and the new one
                // gains it.
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Selects a tab from code without calling the listener; index must lie from 0 to size
         * minus 1, or getting the item throws IndexOutOfBoundsException.
         */
        public void setSelected(int index) {
            for (int i = 0; i < getDatas().size(); i++) {
                getDatas().get(i).sel = false;
            }
            getDatas().get(index).sel = true;
            adapter.notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView selView;

            public ViewHolder(View itemView) {
                super(itemView);
                // item_rank_top must contain both ids; either lookup returns null otherwise.
                titleView = itemView.findViewById(R.id.tv_title);
                selView = itemView.findViewById(R.id.iv_sel);
            }

        }
    }

    /**
     * Replaces any earlier listener; only one receives tab taps.
     */
    public void setListener(RankSelectListener listener) {
        this.listener = listener;
    }

}
