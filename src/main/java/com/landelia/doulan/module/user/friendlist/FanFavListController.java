/*
 * Drives one RecyclerView that shows a fan, follow or friend list, switching among four adapters
 * built over the same items list. These are an empty-state adapter, a grid adapter used while
 * loadingMore is on, a grouped friend adapter for modules 19 and 21, and a plain list adapter for
 * other modules. The recycler view, list, listeners and module must be set before init(), which
 * hands their current values to the adapters and attaches the first one. finishLoad merges each
 * page into the list and manages the trailing null placeholder and the pull-up footer; showList
 * then reattaches and notifies the matching adapter.
 */
package com.landelia.doulan.module.user.friendlist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.module.common.adapter.EmptyClickListener;
import com.landelia.doulan.module.common.adapter.EmptyData;
import com.landelia.doulan.module.common.adapter.EmptyDataAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.friend.adapter.FriendGroupAdapter;
import com.landelia.doulan.module.user.friend.adapter.UserGridAdapter;
import com.landelia.doulan.module.user.friend.adapter.UserListAdapter;
import com.landelia.doulan.pojo.user.friend.FanFavItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

public class FanFavListController {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOAD_MORE = 2;
    private Activity activity;
    private EmptyDataAdapter emptyAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list of the empty-state adapter; it always holds one EmptyData, which is replaced by
     * EmptyData(1) whenever items turn out empty.
     */
    private ArrayList<EmptyData> emptyItems;
    private MyRecyclerView recyclerView;
    private View mainView;
    private ArrayList<FanFavItem> items;
    private LoadMoreListener loadMoreListener;
    private EmptyClickListener emptyListener;
    private UserListAdapter userListAdapter;
    private FriendGroupAdapter friendGroupAdapter;
    private UserGridAdapter userGridAdapter;
    private int nowModule = 14;
    private boolean loadingMore = false;
    private androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private int spanCount = 2;
    private Bitmap emptyBitmap;
    /**
     * Records which adapter is attached, using the TYPE_ constants. The grid and list branches of
     * applyAdapter compare against it so they only re-attach when the mode changes.
     */
    private int adapterMode = 0;

    public FanFavListController(Activity activity) {
        this.activity = activity;
        emptyItems = new ArrayList<EmptyData>();
        emptyItems.add(new EmptyData());
    }


    private androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup() {
        if (spanSizeLookup == null) {
            spanSizeLookup = new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With no items there is nothing to lay out, so every position takes one span.
                    if (ListUtil.isEmpty(items)) {
                        return 1;
                    }

                    // Example with spanCount 2 and items [a, b, c, null]: positions 0 to 2 take
                    // one span each, and the placeholder at 3 takes both and fills its own row.
                    FanFavItem item = items.get(position);
                    if (item == null) {
                        return spanCount;//底部加载项 占满整行
                    }
                    return 1;//有数据的时候 占一格
                }
            };
        }

        return spanSizeLookup;
    }

    /**
     * 设置列表
     * loadMore 是否还要加载更多
     */
    private void showList(ArrayList<FanFavItem> list, boolean loadMore) {
        // The passed list becomes items. applyAdapter runs first so that the notify below reaches
        // the adapter that is actually attached.
        items = list;
        applyAdapter();

        if (ListUtil.isEmpty(items)) {
            emptyItems.clear();
            emptyItems.add(new EmptyData(1));
            emptyAdapter.notifyDataSetChanged();
            return;
        }

        // The trailing null is the placeholder row that the adapters stretch to full width;
        // finishLoad strips it again before merging the next page.
        if (loadMore) {
            items.add(null);//当底部还有数据的时候 在添加null
        }

        // In grid mode the grid adapter's guard is cleared so its placeholder can request the next
        // page. The list adapter is cleared the same way, while the friend adapter has no such
        // flag.
        if (loadingMore) {
            userGridAdapter.setIsLoadMore(false);
            userGridAdapter.notifyDataSetChanged();
        } else {
            if (nowModule == 21 || nowModule == 19) {
                friendGroupAdapter.notifyDataSetChanged();
            } else {
                userListAdapter.setIsLoadMore(false);
                userListAdapter.notifyDataSetChanged();
            }

        }

    }


    private void applyAdapter() {
        if (ListUtil.isEmpty(items)) {
            // The empty adapter is re-attached on every empty call, even when it is already shown.
            emptyAdapter.setMainView(recyclerView);
            emptyAdapter.setBottomView(mainView);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(emptyAdapter);
            adapterMode = TYPE_EMPTY;
        } else {
            if (loadingMore) {
                // Attaches only when the mode changes; repeated calls keep the current adapter.
                if (adapterMode != TYPE_LOAD_MORE) {
                    userGridAdapter.setMainView(recyclerView);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(userGridAdapter);
                }
                adapterMode = TYPE_LOAD_MORE;
            } else {
                if (adapterMode != TYPE_ITEM) {
                    if (nowModule == 21 || nowModule == 19) {
                        friendGroupAdapter.setMainView(recyclerView);
                    } else {
                        userListAdapter.setMainView(recyclerView);
                    }

                    recyclerView.setLayoutManager(linearLayoutManager);
                    if (nowModule == 21 || nowModule == 19) {
                        recyclerView.setAdapter(friendGroupAdapter);
                    } else {
                        recyclerView.setAdapter(userListAdapter);
                    }
                }
                adapterMode = TYPE_ITEM;
            }
        }
    }

    /**
     * Flips between grid and list presentation of the same items and reattaches accordingly.
     */
    public void toggleLoadingMore() {
        loadingMore = !loadingMore;
        applyAdapter();
    }

    /**
     * 初始化列表
     */
    public void init() {
        // Each adapter receives the items reference, listeners and module as they are now, so
        // later setters do not reach it. setRecyclerView must also come first, because
        // applyAdapter uses it.
        emptyAdapter = new EmptyDataAdapter(activity, emptyItems);
        emptyAdapter.setItemClickListener(emptyListener);
        emptyAdapter.setNowModule(nowModule);
        emptyAdapter.setEmptyBitmap(emptyBitmap);

        userGridAdapter = new UserGridAdapter(activity, items);
        userGridAdapter.setSpanSize(spanCount);
        userGridAdapter.setListLoadMoreListener(loadMoreListener);
        userGridAdapter.setActivity(activity);
        userGridAdapter.setNowModule(nowModule);

        userListAdapter = new UserListAdapter(activity, items);//列表adapter
        userListAdapter.setListLoadMoreListener(loadMoreListener);
        userListAdapter.setActivity(activity);
        userListAdapter.setNowModule(nowModule);
        friendGroupAdapter = new FriendGroupAdapter(activity, items);
        friendGroupAdapter.setActivity(activity);
        friendGroupAdapter.setNowModule(nowModule);

        gridLayoutManager = new GridLayoutManager(activity, spanCount);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup());

        linearLayoutManager = new LinearLayoutManager(activity);

        applyAdapter();
    }

    public void refresh() {
        // Exceptions from switching or notifying are caught and dropped.
        try {
            applyAdapter();

            if (ListUtil.isEmpty(items)) {
                emptyItems.clear();
                emptyItems.add(new EmptyData(1));
                emptyAdapter.notifyDataSetChanged();
            } else {
                if (loadingMore) {
                    userGridAdapter.notifyDataSetChanged();
                } else {
                    if (nowModule == 21 || nowModule == 19) {
                        friendGroupAdapter.notifyDataSetChanged();
                    } else {
                        userListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * @param pullToRefreshLayout 列表总View
     * @param list                原数据列表
     * @param page                当前请求的页数
     * @param pageNum             每页请求数量
     * @param firstPage           第一页的数字
     * @param data                新数据列表
     */
    public void finishLoad(PullLayout pullToRefreshLayout, ArrayList<FanFavItem> list, int page, int pageNum, int firstPage, ArrayList<FanFavItem> data) {
        // The first page replaces the list. A later page first removes the trailing placeholder
        // left by the previous showList, so new data follows the last real item.
        if (page == firstPage) {
            list.clear();
        } else {
            //当列表最下面有一个旋转图标的时候 将其删除
            FanFavItem last = list.get(list.size() - 1);
            if (last == null) {
                list.remove(list.size() - 1);
            }
        }


        // Example with pageNum 20: after a second full page the list holds 40 items, and 40 % 20
        // is 0, so showList appends the placeholder. A page of 15 leaves 35 items and no
        // placeholder. In this branch the pull-up footer is turned off.
        if (!ListUtil.isEmpty(data)) {
            pullToRefreshLayout.setCanPullFoot(false);
            list.addAll(data);
            showList(list, FanFavListLoader.isPageComplete(list, pageNum));//当最后一页的时候为false
            //当加载到最后一页的时候不显示上拉加载更多
        } else {
            // An empty page leaves footer pulling enabled only while the list size is still a
            // whole number of pages, and it shows the list with no placeholder.
            pullToRefreshLayout.setCanPullFoot(FanFavListLoader.isPageComplete(list, pageNum));//当已经加载到最后一页之后 就不允许再上拉
            showList(list, false);
        }
        pullToRefreshLayout.finishLoading();
    }

    public void setEmptyBitmap(Bitmap emptyBitmap) {
        this.emptyBitmap = emptyBitmap;
        if (emptyAdapter != null) {
            emptyAdapter.setEmptyBitmap(emptyBitmap);
        }
    }

    public void setEmptyClickListener(EmptyClickListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setList(ArrayList<FanFavItem> list) {
        this.items = list;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setRecyclerView(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
        // Both branches reset loadingMore to false, so any module change returns to list
        // presentation on the next applyAdapter.
        if (nowModule == 14) {
            this.loadingMore = false;
        } else {
            this.loadingMore = false;
        }
    }

    public void setMainView(View view) {
        this.mainView = view;
    }
}
