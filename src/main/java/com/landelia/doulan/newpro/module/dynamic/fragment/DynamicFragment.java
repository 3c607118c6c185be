/*
 * Paged feed of dynamic items with an adapter. onInitViews fills the shared data list from
 * DynamicCache, builds the adapter on that list and calls refresh. refresh and more ask DynamicApi
 * for a page with the current state. The page comes back as a DynamicResponse event, which passes
 * the items to adapter.setPageData and records the total page count. Comment events update counts
 * and remove deleted items, and onDestroy writes data back to the cache as JSON.
 */
package com.landelia.doulan.newpro.module.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.CommentActivity;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.cache.DynamicCache;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseFragment {
    /**
     * The first page number, also given to the adapter so it can compare it with the current page.
     */
    private final int STARTPAGE = 1;

    PullLayout pullView;
    MyRecyclerView rv_list;
    DynamicAdapter adapter;
    DynamicApi helper;
    int page = STARTPAGE;
    /**
     * Total page count from the latest response; it stays 0 until one arrives, so more() sends no
     * request before then.
     */
    int allPage;
    // "0" 全部, "1" 图片, "2" 视频
    String state = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);

    }

    /**
     * Shared with the adapter and the click callback, so removals here change what the adapter
     * shows.
     */
    ArrayList<DynamicItem> data = new ArrayList<>();

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Created only once, so the same helper is kept if the views are set up again.
        if (helper == null) {
            helper = new DynamicApi(getActivity().getApplication());
        }
        pullView.setNeedFooter(false);
        pullView.setNeedAutoFooter(true);
        pullView.setPullableView(rv_list);
        ArrayList<DynamicItem> cache = DynamicCache.getInstance().getCache();
        // Cached items are shown at once, and refresh below still asks for page 1.
        if (cache != null && cache.size() > 0) {
            data.addAll(cache);
        }
        adapter = new DynamicAdapter(getContext(), data, position -> {
            Intent intent = new Intent();
            // The item is looked up at click time, so the position must match the current contents
            // of data.
            intent.putExtra("DYNAMIC", data.get(position));
            CommentActivity.start(getContext(), intent);
        });
        adapter.setActions(helper);
        rv_list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(manager);
        refresh();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                super.onRefresh(pullLayout);
                refresh();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                super.onLoadMore(pullLayout);
                more();
            }
        });
    }

    public void refresh() {
        page = STARTPAGE;
        // The page number goes to the API as a string, for example "1".
        helper.loadVideoPhotos(page + "", state, true);
    }

    public void more() {
        // page is incremented even when no request follows: with allPage 3 and page 3, page
        // becomes 4, 3 >= 4 fails and nothing loads.
        page++;
        if (allPage >= page) {
            helper.loadVideoPhotos(page + "", state, true);
        }
    }

    @Override
    public void onDestroy() {
        // Saved before unregistering, so the next onInitViews can show these items before the
        // network answers.
        String json = new Gson().toJson(data);
        DynamicCache.getInstance().saveCache(json);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicResponse data) {
        // The adapter gets both the current page and STARTPAGE so it can treat the first page
        // differently from later pages.
        allPage = data.data.total_page;
        adapter.setPageData(data.data.data, page, STARTPAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicItem data) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentEvent data) {
        if (data != null) {
            // Only a positive count is passed to the adapter.
            if (data.count > 0) {
                adapter.updateCommentCount(data.count);
            }
            if (!TextUtils.isEmpty(data.photoId)) {

                // A photoId means an item was deleted, so the delete dialog is closed and any
                // entries with that photoid are removed from data.
                adapter.dismissDeleteDialog();
                for (int i = 0; i < this.data.size(); i++) {
                    if (data.photoId.equals(this.data.get(i).photoid)) {
                        this.data.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Each filter switch changes state and reloads from page 1.
     */
    public void changeAll() {
        state = "0";
        refresh();
    }

    public void changePic() {
        state = "1";
        refresh();
    }

    public void changeVideo() {
        state = "2";
        refresh();
    }

}
