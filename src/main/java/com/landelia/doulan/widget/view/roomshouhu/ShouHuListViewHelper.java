/*
 * Switches one recycler between an empty-state adapter and either a list or a grid adapter of
 * RoomUser. nowAdapterStatus tracks which one is installed, so the layout manager and adapter are
 * swapped only when the mode or emptiness changes. setList, setListView, the listeners and the
 * empty bitmap must be supplied before initAdapter. initAdapter builds the three adapters and two
 * layout managers and installs the first one. operateGetList, notifyAdapter and changeMode rely on
 * those objects existing. mList is the caller's own list, shared with both data adapters.
 */
package com.landelia.doulan.widget.view.roomshouhu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.module.common.adapter.EmptyClickListener;
import com.landelia.doulan.module.common.adapter.EmptyData;
import com.landelia.doulan.module.common.adapter.EmptyDataAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomshouhu.adapter.UserGridAdapter;
import com.landelia.doulan.widget.view.roomshouhu.adapter.UserListAdapter;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class ShouHuListViewHelper {

    /**
     * Default module 25, forwarded to each adapter in initAdapter.
     */
    private int nowModule = 25;

    private boolean isGrid = false;

    /**
     * Used both as the grid layout manager's column count and as the grid adapter's span size.
     */
    private int gridSpanSize = 4;

    private MyRecyclerView rv_list;

    private Activity mActivity;

    private ArrayList<RoomUser> mList;

    /**
     * Single-item list backing the empty-state adapter. Whenever the user list is found empty, it
     * is replaced with EmptyData(1).
     */
    private ArrayList<EmptyData> mEmptyData;

    private UserListAdapter liveListAdapter;

    private UserGridAdapter liveGridAdapter;

    private EmptyDataAdapter emptyDataAdapter;

    private LoadMoreListener listLoadMoreListener;

    private EmptyClickListener emptyClickListener;

    private GridLayoutManager gridLayoutManager;

    private LinearLayoutManager linearLayoutManager;

    private final int STATUS_EMPTY = 0;

    private final int STATUS_LIST = 1;

    private final int STATUS_GRID = 2;

    /**
     * Starts at EMPTY, so the first setAdapter call with a non-empty list always installs a data
     * adapter.
     */
    private int nowAdapterStatus = STATUS_EMPTY;

    private ShouHuListView.Listener mGuiZuListener;

    private Bitmap mEmptyBgBM;

    private View topView;

    /**
     * Seeds one default EmptyData so the empty-state adapter has a row before any data arrives.
     */
    public ShouHuListViewHelper(Activity activity) {
        mActivity = activity;

        mEmptyData = new ArrayList<>();
        mEmptyData.add(new EmptyData());
    }


    /**
     * mList is replaced by the passed list before the adapter is chosen. With isLoadMore true, a
     * null is appended as an extra trailing row. The active adapter then has its load-more flag
     * cleared and is told to redraw.
     */
    private void notifyData(ArrayList<RoomUser> list, boolean isLoadMore) {
        mList = list;
        setAdapter();
        if (ListUtil.isEmpty(mList)) {
            mEmptyData.clear();
            mEmptyData.add(new EmptyData(1));
            emptyDataAdapter.notifyDataSetChanged();
        } else {

            if (isLoadMore)
            {
                mList.add(null);
            }
            if(isGrid)
            {
                liveGridAdapter.setIsLoadMore(false);
                liveGridAdapter.notifyDataSetChanged();
            }else{
                liveListAdapter.setIsLoadMore(false);
                liveListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The empty case reinstalls the empty adapter and linear layout manager every time, even if
     * they are already showing. The non-empty case swaps only when the status differs. Example:
     * status LIST with isGrid true installs the grid manager and adapter, and sets status to GRID.
     * Requires initAdapter to have run, since all adapters are used here.
     */
    private void setAdapter() {
        if (ListUtil.isEmpty(mList)) {
            emptyDataAdapter.setMainView(rv_list);
            emptyDataAdapter.setBottomView(topView);
            rv_list.setLayoutManager(linearLayoutManager);

            rv_list.setAdapter(emptyDataAdapter);
            nowAdapterStatus = STATUS_EMPTY;

        } else {

            if (isGrid) {
                //grid

                if (nowAdapterStatus != STATUS_GRID) {
                    liveGridAdapter.setMainView(rv_list);
                    rv_list.setLayoutManager(gridLayoutManager);
                    rv_list.setAdapter(liveGridAdapter);
                }
                nowAdapterStatus = STATUS_GRID;
            } else {
                //list
                if (nowAdapterStatus != STATUS_LIST) {
                    liveListAdapter.setMainView(rv_list);
                    rv_list.setLayoutManager(linearLayoutManager);
                    rv_list.setAdapter(liveListAdapter);
                }
                nowAdapterStatus = STATUS_LIST;
            }
        }
    }

    /**
     * With a non-empty list, flipping the mode makes the status mismatch, so setAdapter swaps both
     * the layout manager and the adapter.
     */
    public void changeMode() {
        isGrid = !isGrid;

        setAdapter();
    }

    /**
     * Both data adapters receive mList at construction, so setList must come first. The listener,
     * load-more listener, module and empty bitmap are captured as they stand now. Only the grid
     * adapter is given the guard listener here.
     */
    public void initAdapter() {

        emptyDataAdapter = new EmptyDataAdapter(mActivity, mEmptyData);

        emptyDataAdapter.setItemClickListener(emptyClickListener);
        emptyDataAdapter.setNowModule(nowModule);
        emptyDataAdapter.setEmptyBitmap(mEmptyBgBM);

        liveGridAdapter = new UserGridAdapter(mActivity, mList);
        liveGridAdapter.setSpanSize(gridSpanSize);
        liveGridAdapter.setListener(mGuiZuListener);
        liveGridAdapter.setMainView(rv_list);
        liveGridAdapter.setListLoadMoreListener(listLoadMoreListener);
        liveGridAdapter.setActivity(mActivity);

        liveGridAdapter.setNowModule(nowModule);

        liveListAdapter = new UserListAdapter(mActivity, mList);

        liveListAdapter.setListLoadMoreListener(listLoadMoreListener);
        liveListAdapter.setActivity(mActivity);

        liveListAdapter.setNowModule(nowModule);

        gridLayoutManager = new GridLayoutManager(mActivity, gridSpanSize);

        linearLayoutManager = new LinearLayoutManager(mActivity);

        setAdapter();
    }

    /**
     * Same branch as notifyData, but it neither adds a load-more row nor touches the load-more
     * flags. Any exception is ignored.
     */
    public void notifyAdapter() {

        try {
            setAdapter();
            if (ListUtil.isEmpty(mList)) {
                mEmptyData.clear();
                mEmptyData.add(new EmptyData(1));
                emptyDataAdapter.notifyDataSetChanged();
            } else {
                if (isGrid) {
                    liveGridAdapter.notifyDataSetChanged();
                } else {
                    liveListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * locals is cleared first, then filled with remotes when there are any. Both branches call
     * notifyData without load-more, so null or empty remotes leave the empty-state adapter
     * showing. ShouHuListView passes its shared mUsers here, so the adapters see the new contents
     * directly.
     */
    public void operateGetList(ArrayList<RoomUser> locals,ArrayList<RoomUser> remotes)
    {
        locals.clear();

        if (!ListUtil.isEmpty(remotes)) {

            locals.addAll(remotes);

            notifyData(locals, false);
        } else {
            notifyData(locals, false);
        }
    }


    public void setList(ArrayList<RoomUser> mList) {
        this.mList = mList;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    /**
     * isGrid ends up true for any module value, so the grid adapter is used unless changeMode
     * flips it.
     */
    public void setNowModule(int nowModule) {

        this.nowModule = nowModule;


        if (nowModule == 25) {
            isGrid = true;
        } else {
            isGrid = true;
        }

    }

    /**
     * The listener is stored for initAdapter to use. Once the adapters exist, it is also passed to
     * the grid adapter immediately.
     */
    public void setShouHuListener(ShouHuListView.Listener listener) {
        this.mGuiZuListener = listener;
        if (liveListAdapter != null) {
            liveGridAdapter.setListener(listener);
        }
    }

    /**
     * Handed to the empty-state adapter as its bottom view each time the empty state is installed.
     */
    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setListView(MyRecyclerView rv_list) {
        this.rv_list = rv_list;
    }

    /**
     * Applied immediately if the empty adapter exists; otherwise initAdapter picks it up.
     */
    public void setEmptyBgBitmap(Bitmap bm) {
        mEmptyBgBM = bm;
        if (emptyDataAdapter != null) {emptyDataAdapter.setEmptyBitmap(bm);}

    }

    public void setEmptyClickListener(EmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

}
