/*
 * Picks which RecyclerView adapter shows room users: an empty-state adapter when the list has no
 * items, otherwise a grid or linear adapter depending on isGrid. The setters must run before
 * initAdapter, because it copies the listeners, module, bitmap and list into the adapters it
 * creates. The list is shared by reference with the caller. operateGetList merges each page into
 * that list, manages a trailing null placeholder for loading more, sets the PullLayout state, and
 * then notifyData refreshes whichever adapter is attached.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.module.common.adapter.EmptyClickListener;
import com.landelia.doulan.module.common.adapter.EmptyData;
import com.landelia.doulan.module.common.adapter.EmptyDataAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomuser.onlineuser.adapter.UserGridAdapter;
import com.landelia.doulan.widget.view.roomuser.onlineuser.adapter.UserListAdapter;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class UserListViewHelper {
    private Activity mActivity;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<RoomUser> mList;

    /*-----------------------------------------------------------------*/
    private int nowModule = 20;
    /**
     * Chooses grid or linear layout when there is data. setNowModule sets it to false for every
     * module, so only changeMode turns it on.
     */
    private boolean isGrid = false;//判断显示列表or网格
    /**
     * Used both as the GridLayoutManager column count and as the grid adapter's span.
     */
    private int gridSpanSize = 2;//网格的列数

    /*-----------------------------------------------------------------*/

    /**
     * 空内容列表
     */
    private ArrayList<EmptyData> mEmptyData;
    private Bitmap mEmptyBgBM;
    /**
     * 空数据时的适配器
     */
    private EmptyDataAdapter emptyDataAdapter;
    /**
     * 用户网格列表
     */
    private UserGridAdapter liveGridAdapter;
    /**
     * 用户列表
     */
    private UserListAdapter liveListAdapter;
    /**
     * 空数据时点击事件
     */
    private EmptyClickListener emptyClickListener;
    /**
     * item点击事件
     */
    private UserClickListener listener;
    /**
     * 加载更多监听
     */
    private LoadMoreListener listLoadMoreListener;
    /**
     * 列表，网格与列表公用
     */
    private MyRecyclerView rv_list;
    private final int STATUS_EMPTY = 0;
    private final int STATUS_LIST = 1;
    private final int STATUS_GRID = 2;


    /**
     * Tracks which adapter is attached, so the list and grid adapters are swapped in only when the
     * mode changes.
     */
    private int nowAdapterStatus = STATUS_EMPTY;
    /**
     * 空页面没有数据时可以设置顶部，头部或侧边等
     */
    private View topView;

    /**
     * Seeds one default EmptyData so the empty adapter has an item before any result arrives.
     * Later empty results replace it with EmptyData(1).
     */
    public UserListViewHelper(Activity mActivity) {
        this.mActivity = mActivity;
        mEmptyData = new ArrayList<>();
        mEmptyData.add(new EmptyData());
    }

    private void setAdapter() {
        // The empty branch re-attaches every time and resets the status. Going list, then empty,
        // then list again attaches the list adapter anew.
        if (ListUtil.isEmpty(mList)) {//没数据
            emptyDataAdapter.setMainView(rv_list);
            emptyDataAdapter.setBottomView(topView);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setAdapter(emptyDataAdapter);
            nowAdapterStatus = STATUS_EMPTY;
        } else if (isGrid) {
            if (nowAdapterStatus != STATUS_GRID) {
                liveGridAdapter.setMainView(rv_list);
                rv_list.setLayoutManager(gridLayoutManager);
                rv_list.setAdapter(liveGridAdapter);
            }
            nowAdapterStatus = STATUS_GRID;
        } else {
            if (nowAdapterStatus != STATUS_LIST) {
                liveListAdapter.setMainView(rv_list);
                rv_list.setLayoutManager(linearLayoutManager);
                rv_list.setAdapter(liveListAdapter);
            }
            nowAdapterStatus = STATUS_LIST;
        }
    }

    /**
     * No notify is needed because the adapters already share the data. Re-attaching is enough.
     */
    public void changeMode() {
        isGrid = !isGrid;
        setAdapter();
    }

    /**
     * 初始化数据适配器
     */
    public void initAdapter() {
        // rv_list and the list must already be set, since setAdapter at the end uses them.
        emptyDataAdapter = new EmptyDataAdapter(mActivity, mEmptyData);
        emptyDataAdapter.setItemClickListener(emptyClickListener);
        emptyDataAdapter.setNowModule(nowModule);
        emptyDataAdapter.setEmptyBitmap(mEmptyBgBM);

        // Only the list adapter is given the click listener. The grid adapter gets the load-more
        // listener but no UserClickListener.
        liveGridAdapter = new UserGridAdapter(mActivity, mList);
        liveGridAdapter.setSpanSize(gridSpanSize);
        liveGridAdapter.setListLoadMoreListener(listLoadMoreListener);
        liveGridAdapter.setActivity(mActivity);
        liveGridAdapter.setNowModule(nowModule);
        liveListAdapter = new UserListAdapter(mActivity, mList);
        liveListAdapter.setListLoadMoreListener(listLoadMoreListener);
        liveListAdapter.setActivity(mActivity);
        liveListAdapter.setNowModule(nowModule);
        liveListAdapter.setListener(listener);
        gridLayoutManager = new GridLayoutManager(mActivity, gridSpanSize);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        setAdapter();
    }

    public void notifyAdapter() {
        // Any exception thrown while re-attaching or notifying is caught and ignored.
        try {
            setAdapter();
            if (ListUtil.isEmpty(mList)) {//没数据
                mEmptyData.clear();
                mEmptyData.add(new EmptyData(1));
                emptyDataAdapter.notifyDataSetChanged();
            } else if (isGrid) {
                liveGridAdapter.notifyDataSetChanged();
            } else {
                liveListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载list数据，刷新适配器
     */
    private void notifyData(ArrayList<RoomUser> list, boolean isHasMore) {
        // Replaces the reference but not the lists the adapters were built with, so callers pass
        // the same list that setList shared.
        mList = list;
        setAdapter();
        if (ListUtil.isEmpty(mList)) {//没数据
            mEmptyData.clear();
            mEmptyData.add(new EmptyData(1));
            emptyDataAdapter.notifyDataSetChanged();
        } else {

            // A trailing null marks that another page can load. operateGetList removes it before
            // appending the next page.
            if (isHasMore) {
                mList.add(null);
            }
            if (isGrid) {
                liveGridAdapter.setIsLoadMore(false);
                liveGridAdapter.notifyDataSetChanged();
            } else {
                liveListAdapter.setIsLoadMore(false);
                liveListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉刷新上拉加载组件事件处理，通用性处理
     * @param startPage 分页起始页码
     * @param temp      请求获取到的列表数据
     */
    public void operateGetList(PullLayout who, ArrayList<RoomUser> list, int pageNo, int pageSize, 
                               int startPage, ArrayList<RoomUser> temp) {
        // Example: the list holds 100 users plus a null. Loading page 2 removes the null, appends
        // 60 users to make 160, and isPageFull decides whether a new null is added.
        if (pageNo == startPage) {//下拉刷新
            list.clear();
        } else {
            // When pageNo differs from startPage, the list is expected to be non-empty.
            int lastPosition = list.size() - 1;
            RoomUser obj = list.get(lastPosition);
            if (obj == null) {
                list.remove(lastPosition);
            }
        }
        if (!ListUtil.isEmpty(temp)) {
            // When new items arrive, pull-to-load at the bottom is turned off and the placeholder
            // row takes over. When none arrive, pull-to-load is allowed only if the list fills its
            // pages.
            who.setCanPullFoot(false);
            list.addAll(temp);
            boolean isPageFull = RoomUserListLoader.isPageFull(list, pageSize);
            notifyData(list, isPageFull);
        } else {
            boolean isPageFull = RoomUserListLoader.isPageFull(list, pageSize);
            who.setCanPullFoot(isPageFull);
            notifyData(list, false);
        }
        // Ends the refresh or load indicator on both paths.
        who.finishPull();
    }


    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
        // Both branches set isGrid to false, so the module value affects only what the adapters
        // receive.
        if (nowModule == 20) {
            isGrid = false;
        } else {
            isGrid = false;
        }
    }

    /**
     * Shares the caller's list. operateGetList and notifyData change it in place.
     */
    public void setList(ArrayList<RoomUser> list) {
        this.mList = list;
    }

    public void setListView(MyRecyclerView list_live) {
        this.rv_list = list_live;
    }


    public void setListener(UserClickListener listener) {
        // Forwards the listener to the list adapter if it already exists. Otherwise initAdapter
        // passes it on later.
        this.listener = listener;
        if (liveListAdapter != null) {
            liveListAdapter.setListener(listener);
        }
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    public void setEmptyClickListener(EmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }


    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setEmptyBgBitmap(Bitmap bm) {
        // Forwards the bitmap to the empty adapter if it already exists. Otherwise initAdapter
        // applies it.
        mEmptyBgBM = bm;
        if (emptyDataAdapter != null) {
            emptyDataAdapter.setEmptyBitmap(mEmptyBgBM);
        }
    }

}
