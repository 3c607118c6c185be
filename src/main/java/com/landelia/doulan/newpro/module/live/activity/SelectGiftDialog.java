/*
 * Shows a full-window dialog where the user picks one gift for one entry of a task list.
 * onInitViews reads the category and gift lists from GiftCache, fills the category spinner and
 * binds a four-column grid to filteredGifts. Choosing a spinner entry refills that list with the
 * category's gifts, and tapping a cell makes that gift the only selected one. The confirm button
 * copies the selected gift's id and icon into the task at selectedIndex, unless some task already
 * holds that gift id. setTaskData supplies the list and index and must run before confirm is
 * pressed.
 */
package com.landelia.doulan.newpro.module.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.newpro.module.live.pojo.TaskCreateEvent;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.gift.GiftCateItem;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;

/**
 * 选择礼物
 */
public class SelectGiftDialog extends BaseDialog2 {
    public SelectGiftDialog(@NonNull Context context) {
        super(context);
    }

    ImageView closeButton;
    TextView confirmButton;
    MyRecyclerView giftList;
    Spinner cateSpinner;
    /**
     * Categories from the cache. cateNames is built in the same order, so a spinner position
     * indexes both lists.
     */
    ArrayList<GiftCateItem> cateItems;
    ArrayList<Gift> gifts;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<Gift> filteredGifts = new ArrayList<>();
    ArrayList<String> cateNames = new ArrayList<>();
    Adapter adapter;
    ArrayList<TaskCreateEvent> taskEvents;
    /**
     * Index into taskEvents of the task that receives the chosen gift. It stays -1 until
     * setTaskData runs.
     */
    int selectedIndex = -1;

    /**
     * Must be called before confirm: the confirm handler walks taskEvents and calls
     * get(selectedIndex), which throws for a null list or for -1. The list is kept by reference,
     * so the pick is written straight into the caller's TaskCreateEvent.
     */
    public void setTaskData(int selectedIndex,ArrayList<TaskCreateEvent> taskEvents) {
        this.selectedIndex = selectedIndex;
        this.taskEvents = taskEvents;
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeButton = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.tv_confirm);
        cateSpinner = findViewById(R.id.s_sel);
        giftList = findViewById(R.id.my_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initWindow(1f, 1f);
        super.onInitViews(savedInstanceState);
        try {
            cateItems = GiftCache.getCateCache(getActivity().getApplication());
            gifts = GiftCache.getGiftCache(getActivity().getApplication());
            if (cateItems != null && cateItems.size() > 0) {
                for (int i = 0; i < cateItems.size(); i++) {
                    cateNames.add(cateItems.get(i).catename);
                }
            }
            ArrayAdapter cateAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, cateNames);
            cateSpinner.setAdapter(cateAdapter);

            adapter = new Adapter(getContext(),filteredGifts);
            giftList.setAdapter(adapter);
            // Four gift cells per row.
            giftList.setLayoutManager(new GridLayoutManager(getContext(),4));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_gift);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        closeButton.setOnClickListener(view -> dismiss());
        confirmButton.setOnClickListener(view -> {
            // Takes the first gift flagged selected. Category changes and cell clicks keep at most
            // one flag set, so this is the user's pick. If nothing is selected, the loop ends and
            // the dialog stays open.
            for(int i=0;i<gifts.size();i++){
                if(gifts.get(i).selected){
                    // Reject a gift that some task already uses
                    for(int j=0;j<taskEvents.size();j++){
                        // The scan includes the task at selectedIndex itself, so re-picking the
                        // gift that task already holds is refused too. Example: tasks hold gift
                        // ids 5 and empty, and selectedIndex is 1. Picking gift 5 shows the toast
                        // and keeps the dialog open, while picking gift 7 sets task 1's gift_id to
                        // 7.
                        if(!TextUtils.isEmpty(taskEvents.get(j).gift_id)&&taskEvents.get(j).gift_id.equals(gifts.get(i).id)){
                            ToastManager.getInstance(getActivity().getApplication()).showLongToast("该礼物以选");
                            return;
                        }
                    }
                    // Writes the gift id and icon path into the caller's task object. The return
                    // below stops the scan after the first selected gift.
                    taskEvents.get(selectedIndex).gift_id = gifts.get(i).id;
                    taskEvents.get(selectedIndex).gift_path = gifts.get(i).icon;
                    dismiss();
                    return;
                }
            }
        });
        cateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cateItems directly because cateNames was built from it in the
                // same order.
                GiftCateItem currentCate = cateItems.get(position);
                filteredGifts.clear();
                for(int i=0;i<gifts.size();i++){
                    // Clears the flag on every gift, not only the shown ones, so a pick made under
                    // another category cannot survive the switch and be found by confirm.
                    gifts.get(i).selected = false;
                    // equals is called on each gift's giftcateid, so that field must be non-null
                    // for every cached gift.
                    if(gifts.get(i).giftcateid.equals(currentCate.giftcateid)){
                        filteredGifts.add(gifts.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, Gift> {
        public Adapter(Context context, ArrayList<Gift> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_select_gift, parent, false);
        }

        @Override
        protected void afterBindViewHolder(SelectGiftDialog.Adapter.ViewHolder holder, int position) {
            Gift item = getItem(position);
            // Gifts with an empty id stay in the list, but their cell is hidden and never bound.
            if(!TextUtils.isEmpty(item.id)){
                holder.itemView.setVisibility(View.VISIBLE);
                GlideImageLoader.loadPlaceholderImage(getContext(), holder.icon, item.icon);
                holder.name.setText(item.name);
                holder.price.setText(item.price);
                if(item.selected){
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }else {
                    holder.selectedMark.setVisibility(View.GONE);
                }
                // Single-choice click: it clears the flag on every shown gift, marks this one and
                // redraws all cells so the old mark disappears. Gifts outside filteredGifts were
                // already cleared when the category was chosen.
                holder.itemView.setOnClickListener(view -> {
                    for(int i=0;i<filteredGifts.size();i++){
                        filteredGifts.get(i).selected = false;
                    }
                    item.selected = true;
                    notifyDataSetChanged();
                });
            }else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

        @Override
        protected SelectGiftDialog.Adapter.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new SelectGiftDialog.Adapter.ViewHolder(itemView);
        }

        /**
         * Looks up the icon, name, price and selection-mark views once for each inflated cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView icon;
            TextView name,price;
            ImageView selectedMark;
            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                name = itemView.findViewById(R.id.tv_name);
                price = itemView.findViewById(R.id.tv_price);
                selectedMark = itemView.findViewById(R.id.iv_sel);
            }
        }
    }
}
