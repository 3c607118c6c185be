/*
 * Switches one RecyclerView between an empty-state adapter and the data adapter made by the
 * subclass, and merges paged results into the list it shows. Callers set the list, the view, the
 * listeners and the options, then call init once. After that each result goes through updateList
 * or onListResult, which edit the list and then call notifyDataChanged to pick the adapter again
 * and refresh it. The list reaches the data adapter by reference, so edits made here are what the
 * adapter draws.
 */
package com.landelia.doulan.module.common.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

/**
 * Shows a paged list in one RecyclerView: an empty view (carrying the header view) while the list
 * is empty, otherwise the adapter of the subclass, as a list or as a grid of spanCount columns. A
 * null item at the end of the list is the "load more" footer and takes a whole row.
 */
public abstract class ListViewHelper<T> {

    protected Activity activity;
    protected ArrayList<T> list;
    protected MyRecyclerView recyclerView;
    protected View headerView;
    protected LoadMoreListener loadMoreListener;
    protected int nowModule;
    protected int spanCount = 1;
    protected boolean loadMoreEnabled = true;

    private Bitmap emptyBitmap;
    private ArrayList<EmptyData> emptyData;
    private EmptyDataAdapter emptyAdapter;
    private RecyclerView.Adapter<?> dataAdapter;
    /**
     * True while dataAdapter is attached; lets setAdapter skip rebuilding the layout manager on
     * every refresh of a non-empty list.
     */
    private boolean showingData;

    public ListViewHelper(Activity activity) {
        this.activity = activity;
        // Starts with one default EmptyData, so the empty view has a row before any result
        // arrives.
        emptyData = new ArrayList<>();
        emptyData.add(new EmptyData());
    }

    /**
     * The adapter over list, with its main view set to recyclerView.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setRecyclerView(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setEmptyBitmap(Bitmap emptyBitmap) {
        this.emptyBitmap = emptyBitmap;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Needs the list, the RecyclerView and the listeners set before.
     */
    public void init() {
        // createAdapter reads the subclass fields here, so setters called after init do not reach
        // the data adapter.
        emptyAdapter = new EmptyDataAdapter(activity, emptyData);
        emptyAdapter.setNowModule(nowModule);
        emptyAdapter.setEmptyBitmap(emptyBitmap);
        dataAdapter = createAdapter();
        showingData = false;
        setAdapter();
    }

    private void setAdapter() {
        // An empty list always reattaches the empty adapter with a linear layout and clears
        // showingData, so the data adapter is set again once items come back.
        if (ListUtil.isEmpty(list)) {
            emptyAdapter.setMainView(recyclerView);
            emptyAdapter.setBottomView(headerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(emptyAdapter);
            showingData = false;
        } else if (!showingData) {
            if (spanCount > 1) {
                GridLayoutManager manager = new GridLayoutManager(activity, spanCount);
                manager.setSpanSizeLookup(new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The null footer spans the full row: with spanCount 2 and four items plus
                        // a footer, the grid shows two rows of two and then the footer alone.
                        return list.get(position) == null ? spanCount : 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            }
            recyclerView.setAdapter(dataAdapter);
            showingData = true;
        }
    }

    public void notifyDataChanged() {
        setAdapter();
        if (ListUtil.isEmpty(list)) {
            emptyData.clear();
            // After a result, the empty row is rebuilt with EmptyData(1) instead of the default
            // one added in the constructor.
            emptyData.add(new EmptyData(1));
            emptyAdapter.notifyDataSetChanged();
        } else {
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list by data (an unpaged answer).
     */
    public void updateList(ArrayList<T> list, ArrayList<T> data) {
        // notifyDataChanged reads the field set by setList, so the list passed here must be that
        // same object for the change to show.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataChanged();
    }

    /**
     * Replaces the whole list by data and ends the pull.
     */
    public void onListResult(PullLayout pullView, ArrayList<T> list, ArrayList<T> data) {
        if (pullView != null) {
            pullView.finishLoading();
        }
        updateList(list, data);
    }

    /**
     * Merges one loaded page into list: page startPage replaces it, later pages are appended
     * (dropping the footer item first). A full page adds the footer again so that more can be
     * loaded.
     */
    public void onListResult(PullLayout pullView, ArrayList<T> list, int pageNo, int pageNum,
                             int startPage, ArrayList<T> result) {
        // Worked case with pageNum 10 and startPage 0: page 0 returning 10 items gives 10 items
        // plus a footer; page 1 returning 4 removes the footer and appends them, giving 14 items
        // and no footer, so loading stops.
        if (pageNo == startPage) {
            list.clear();
        } else if (!list.isEmpty() && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        // An empty or null later page only removes the footer, which ends loading; an empty first
        // page leaves the list empty and shows the empty view.
        if (!ListUtil.isEmpty(result)) {
            list.addAll(result);
            if (loadMoreEnabled && result.size() >= pageNum) {
                list.add(null);
            }
        }
        if (pullView != null) {
            // Pulling from the bottom is turned off after every result, whatever the page.
            pullView.setCanPullFoot(false);
            pullView.finishLoading();
        }
        notifyDataChanged();
    }
}
