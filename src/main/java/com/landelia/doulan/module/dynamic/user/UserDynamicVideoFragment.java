/*
 * Pages through one user's video dynamics inside a pull layout that the host screen shares among
 * its tabs. The setters give it the user id, pull layout and header view, and afterOnCreate issues
 * the first DynamicListHelper.queryUserVideoDynamic request. Each page returns as a
 * UserDyanmicListStatus event and goes, with mList, to DynamicListViewHelper, and its load-more
 * callback fetches the page after. Delete and notify events modify mList in place, so edits show
 * without reloading.
 */
package com.landelia.doulan.module.dynamic.user;

import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.UserDyanmicListStatus;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的视频页面
 */
public class UserDynamicVideoFragment extends UserBottomFragment {
    private String mUserId;

    private PullLayout pullView;
    private boolean needShowItem = true;
    private MyRecyclerView rv_list;
    private View topView;

    //列表
    private DynamicListHelper dynamicListHelper;
    private LoadMoreListener listLoadMoreListener;
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private final int STARTPAGE = 0;    //起始页
    private final int pageNum = 100;   //每页大小，对于我的动态，固定为100
    /**
     * Page of the request in flight: loadmoreData advances it, refreshData returns it to
     * STARTPAGE, and it goes with each result to onListResult.
     */
    private int pageNo = STARTPAGE;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_userdynamic);
    }

    @Override
    public void setUserId(String mUserId) {
        super.setUserId(mUserId);
        this.mUserId = mUserId;
    }

    @Override
    public void setPullView(PullLayout pullView) {
        super.setPullView(pullView);
        this.pullView = pullView;
    }

    @Override
    public void setNeedShowItem(boolean needShowItem) {
        this.needShowItem = needShowItem;
    }

    @Override
    public void setListTopView(View topview) {
        super.setListTopView(topview);
        this.topView = topview;
    }

    @Override
    public void setSelected() {
        super.setSelected();
        if (pullView != null && rv_list != null) {
            pullView.setPullableView(rv_list);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //注册
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryDynamic();

        if (isDefaultSelected) {
            setSelected();
        }
    }

    @Override
    public void onDestroy() {
        //注销
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    /**
     * Set up once only, so later queries keep the same mList and view helper that the event
     * handlers work on. topView is read just this once as the header.
     */
    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(38);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            dynamicListViewHelper.setHeaderView(topView);
            dynamicListViewHelper.setLoadMoreEnabled(true);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            // Guaranteed non-null, since queryDynamic creates the query helper first.
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        if (listLoadMoreListener == null) {
            listLoadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadmoreData();
                }
            };
        }

        return listLoadMoreListener;
    }

    @Override
    public void refreshData() {
        super.refreshData();

        pageNo = STARTPAGE;
        queryDynamic();
    }

    /**
     * Ensures the helper and list exist, then requests page pageNo. The page is delivered later by
     * event, not returned here.
     */
    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }

        initDynamicList();
        dynamicListHelper.queryUserVideoDynamic(pageNo, pageNum, mUserId, !needShowItem);
    }

    private void loadmoreData() {
        // No query has happened yet, so loading more has nothing to build on.
        if (dynamicListHelper == null) {
            return;
        }

        // The next page is computed from mList's current contents, using 100 like pageNum.
        pageNo = DynamicListHelper.getNextPage(mList, 100);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(UserDyanmicListStatus status) {
        if (2 != status.content_mode) {
            return;
        }

        if (!isActive) {
            return;
        }

        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, status.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData data) {
        if (ListUtil.isEmpty(mList)) {
            return;
        }

        for (DynamicItem item : mList) {
            // Items with a null id throw, are caught, and the loop continues.
            try {
                if (item.id.equals(data.id)) {
                    // Breaking right after the removal stops the for-each iterator from touching
                    // the changed list, where it would throw ConcurrentModificationException
                    // outside the try.
                    mList.remove(item);
                    dynamicListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData data) {
        if (ListUtil.isEmpty(mList)) {
            return;
        }

        for (DynamicItem item : mList) {
            try {
                if (item.id.equals(data.dynamicId)) {
                    // Both counts parse before either is changed, so a bad value leaves the item
                    // as it was. Example: like_num "0" with a delta of 1 becomes "1".
                    int like = Integer.valueOf(item.like_num);
                    int comment = Integer.valueOf(item.comment_num);

                    item.like_num = String.valueOf(like + data.like_num);
                    item.comment_num = String.valueOf(comment + data.comment_num);

                    // Flags change only when the event carries a non-empty value, so empty ones
                    // keep iszan and is_buy.
                    if (!StringUtil.isEmpty(data.islike)) {
                        item.iszan = data.islike;
                    }

                    if (!StringUtil.isEmpty(data.isbuy)) {
                        item.is_buy = data.isbuy;
                    }

                    dynamicListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }
}
