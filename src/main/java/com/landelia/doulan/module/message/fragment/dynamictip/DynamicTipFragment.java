/*
 * Shows a paged list of notice items in post mode. The first page loads in afterOnCreate and again
 * on every pull-down, and later pages load through the LoadMoreListener given to
 * LiveListViewHelper. Requests go through MessageHelper.queryDynamicTipList, and results come back
 * as DynamicTipListData events. Only results tagged MODE_POST are used, so results meant for
 * FollowTipFragment on the same bus are ignored. The fragment keeps pageNo itself and passes it,
 * along with mList and the new items, to LiveListViewHelper.onListResult.
 */
package com.landelia.doulan.module.message.fragment.dynamictip;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.pojo.message.NoticeItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicTipFragment extends BaseFragment {
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    /**
     * STARTPAGE is the first page index, and pageNum is the number of items asked for per request.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    /**
     * The page that was last requested. onTagLiveResult reads it to tell the helper which page a
     * result belongs to, so a refresh resets it to STARTPAGE before querying.
     */
    private int pageNo = 0;
    private MessageHelper listHelper;
    private ArrayList<NoticeItem> mList;
    private LiveListViewHelper liveListViewHelper;
    private LoadMoreListener listLoadMoreListener;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamictiplist);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        refreshData();

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                loadmoreData();
            }
        });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // The footer pull is turned off, so further pages come only from the helper's
        // LoadMoreListener.
        pullView.setCanPullFoot(false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryTagList();
    }

    private void queryTagList() {
        initList();
        if (listHelper == null) {
            listHelper = new MessageHelper(getActivity().getApplication());
        }
        listHelper.queryDynamicTipList(pageNo, pageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagLiveResult(DynamicTipListData data) {
        // Both tip fragments receive every DynamicTipListData, so the mode tag decides which of
        // them handles it.
        if (data.listMode == DynamicTipListData.MODE_POST) {
            liveListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, data.list);
        }
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The helper is set up once with the shared mList and the recycler view; later queries
        // reuse it.
        if (liveListViewHelper == null) {
            liveListViewHelper = new LiveListViewHelper(getActivity());
            liveListViewHelper.setNowModule(43);
            liveListViewHelper.setList(mList);
            liveListViewHelper.setRecyclerView(rv_list);
            liveListViewHelper.setLoadMoreListener(newLoadMoreListener());
            liveListViewHelper.init();
        }
    }

    private void loadmoreData() {
        // A null listHelper means no first query has run yet, so there is nothing to extend.
        if (listHelper == null) {
            return;
        }
        // MessageHelper works out the next page from the items already loaded and the page size.
        pageNo = MessageHelper.getNextPageNo(mList, pageNum);
        queryTagList();
    }

    private LoadMoreListener newLoadMoreListener() {
        // The listener is built once, so the helper always holds the same instance.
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

}
