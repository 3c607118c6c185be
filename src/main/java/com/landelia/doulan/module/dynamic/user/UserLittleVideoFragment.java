/*
 * Shows one user's little-video posts in a paged list. queryDynamic creates a DynamicListHelper if
 * needed and builds the list view helper once. It then requests page pageNo, of size pageNum, for
 * mUserId. The result comes back on the main thread as a UserLittleVideoListStatus event and is
 * handed to the view helper together with mList. Delete and notify events change matching items in
 * mList in place and redraw. The header view is handed to the list helper only when that helper is
 * built, so a topView set after the first query is never shown.
 */
package com.landelia.doulan.module.dynamic.user;

import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.UserLittleVideoListStatus;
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

public class UserLittleVideoFragment extends UserBottomFragment
{
    private MyRecyclerView rv_list;

    private String mUserId;
    private PullLayout pullView;
    private View topView;
    private ArrayList<DynamicItem> mList;
    private DynamicListHelper dynamicListHelper;
    private DynamicListViewHelper dynamicListViewHelper;
    private LoadMoreListener listLoadMoreListener;
    /**
     * Page numbering starts at 0; refreshData resets pageNo to this value.
     */
    private final int STARTPAGE = 0;
    private int pageNo = STARTPAGE;
    /**
     * Page size sent with every request: 100 items per page.
     */
    private final int pageNum = 100;

    @Override
    protected void onSetContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragment_userdynamic);
    }

    @Override
    public void setUserId(String userId)
    {
        super.setUserId(userId);
        mUserId = userId;
    }

    @Override
    public void setPullView(PullLayout pullView)
    {
        super.setPullView(pullView);
        this.pullView = pullView;
    }

    @Override
    public void setListTopView(View topView)
    {
        super.setListTopView(topView);
        this.topView = topView;
    }

    /**
     * Gives rv_list to the shared pull layout so the pull gesture acts on this list. Nothing
     * happens while either view is null, for example before onFindView has run.
     */
    @Override
    public void setSelected()
    {
        super.setSelected();
        if (pullView != null && rv_list != null)
        {
            pullView.setPullableView(rv_list);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registering before super.onCreate lets the fragment receive events posted during the
        // base class's creation steps.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState)
    {
        // The first page is requested before selection is applied. isDefaultSelected comes from
        // the base class.
        queryDynamic();
        if (isDefaultSelected)
        {
            setSelected();
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState)
    {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    /**
     * Builds the view helper only once. It holds the same mList object this fragment edits, so
     * later removals and count changes show after notifyDataChanged. It is wired to
     * dynamicListHelper, which queryDynamic creates just before calling here.
     */
    private void initDynamicList()
    {
        if (mList == null)
        {
            mList = new ArrayList<>();
        }
        if (dynamicListViewHelper == null)
        {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(38);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            dynamicListViewHelper.setHeaderView(topView);
            dynamicListViewHelper.setLoadMoreEnabled(true);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    /**
     * The listener is cached, so every call returns the same instance.
     */
    private LoadMoreListener newLoadMoreListener()
    {
        if (listLoadMoreListener == null)
        {
            listLoadMoreListener = new LoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    loadmoreData();
                }
            };
        }
        return listLoadMoreListener;
    }

    @Override
    public void refreshData()
    {
        super.refreshData();
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void queryDynamic()
    {
        if (dynamicListHelper == null)
        {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        dynamicListHelper.queryUserLittleVideo(pageNo, pageNum, mUserId);
    }

    /**
     * Does nothing until the first query has created dynamicListHelper. Otherwise
     * DynamicListHelper.getNextPage picks the next page number from the current mList and page
     * size, and the request is sent through queryDynamic.
     */
    private void loadmoreData()
    {
        if (dynamicListHelper == null)
        {
            return;
        }
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(final UserLittleVideoListStatus msg)
    {
        // Results that arrive while the fragment is not active are dropped. Otherwise the current
        // pageNo and pageNum go to the helper with the shared mList, so the new items are placed
        // relative to the page that was requested.
        if (!isActive)
        {
            return;
        }
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, msg.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(final DeleteDynamicData msg)
    {
        // Removes the first item whose id matches. The break matters: removing from an ArrayList
        // during a for-each loop would throw ConcurrentModificationException on the next step. An
        // item with a null id throws inside the try, is skipped, and the search goes on.
        if (!ListUtil.isEmpty(mList))
        {
            for (DynamicItem item : mList)
            {
                try
                {
                    if (item.id.equals(msg.id))
                    {
                        mList.remove(item);
                        dynamicListViewHelper.notifyDataChanged();
                        break;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData msg)
    {
        if (!ListUtil.isEmpty(mList))
        {
            for (DynamicItem item : mList)
            {
                try
                {
                    // Counts are stored as strings, so they are parsed, shifted by the event's
                    // deltas, and written back. For example, like_num "12" with msg.like_num 1
                    // gives "13", and with -1 gives "11". Both counts are parsed before either is
                    // written. If one is not numeric, the item is left untouched and the loop
                    // moves on.
                    if (item.id.equals(msg.dynamicId))
                    {
                        int oldlike = Integer.valueOf(item.like_num);
                        int oldcom = Integer.valueOf(item.comment_num);
                        item.like_num = String.valueOf(oldlike + msg.like_num);
                        item.comment_num = String.valueOf(oldcom + msg.comment_num);
                        // The like and buy flags are copied only when the event carries a
                        // non-empty value, so an event that only changes counts keeps the current
                        // flags.
                        if (!StringUtil.isEmpty(msg.islike))
                        {
                            item.iszan = msg.islike;
                        }
                        if (!StringUtil.isEmpty(msg.isbuy))
                        {
                            item.is_buy = msg.isbuy;
                        }
                        dynamicListViewHelper.notifyDataChanged();
                        break;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}
