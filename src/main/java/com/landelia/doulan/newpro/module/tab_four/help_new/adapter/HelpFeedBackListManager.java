/*
 * Switches one RecyclerView between a help-entry adapter and an empty-state adapter. Callers must
 * call setRecyclerView and setData before init, which builds both adapters and a layout manager.
 * refreshView then attaches the empty adapter when the list is empty and the entry adapter
 * otherwise. refreshData copies new items into the same list the entry adapter holds, so it works
 * only after setData and init.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.module.common.adapter.EmptyData;
import com.landelia.doulan.module.common.adapter.EmptyDataAdapter;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackData;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class HelpFeedBackListManager {

    private Activity activity;
    private ArrayList<EmptyData> emptyData;
    private HelpFeedBackAdapter adapter;
    private EmptyDataAdapter emptyAdapter;
    /**
     * Module id passed to the empty-state adapter through setNowModule.
     */
    private int moduleId = 7;
    LinearLayoutManager layoutManager;

    private ArrayList<HelpFeedBackData> data;

    private RecyclerView recyclerView;

    public HelpFeedBackListManager(Activity activity) {
        this.activity = activity;
        emptyData = new ArrayList<>();
        // A single placeholder item, so the empty-state adapter has exactly one row to draw.
        emptyData.add(new EmptyData(1));
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        if (ListUtil.isEmpty(data)) {
            emptyAdapter.setMainView(recyclerView);
            // Both branches reuse the one layout manager created in init.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(emptyAdapter);
        } else {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 初始化加载
     */
    public void init() {
        emptyAdapter = new EmptyDataAdapter(activity, emptyData);
        emptyAdapter.setNowModule(moduleId);
        adapter = new HelpFeedBackAdapter(activity, data);
        // Keeps an existing layout manager when init runs again.
        if (layoutManager == null) {
            layoutManager =
                    new LinearLayoutManager(activity);
        }
        refreshView();
    }

    /**
     * 刷新数据
     */
    public void refreshData(ArrayList<HelpFeedBackData> data) {
        // Clearing and refilling the held list, rather than replacing it, keeps the adapter
        // pointing at the current items.
        this.data.clear();
        this.data.addAll(data);
        refreshView();
        adapter.notifyDataSetChanged();
    }

    public void setData(ArrayList<HelpFeedBackData> data) {
        this.data = data;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
