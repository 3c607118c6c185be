/*
 * Shows a paged list of one user's dynamic posts. refresh and loadNextPage request a page through
 * UserRemoteApi. The answers come back asynchronously over EventBus as an ArrayList of
 * DynamicItem, handled by onReceiveData, and as a "TotalDynamic.N" string, handled by
 * onReceiveTotal. The fields page, total and lastLoadedCount are shared by the scroll listener,
 * the request methods and the subscribers. A page value of 1 tells onReceiveData to replace the
 * list instead of appending to it. Deletions arrive as DynamicCommentEvent, and the new item count
 * is broadcast as "Dynamic.N".
 */
package com.landelia.doulan.newpro.module.tab_four.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.callback.ClickCallback;
import com.landelia.doulan.user.remote.UserRemoteApi;
import com.landelia.doulan.databinding.FragmentRecyclerviewBinding;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDetailDynamicFragment extends BaseFragment {


    private FragmentRecyclerviewBinding binding;
    DynamicApi dynamicApi;
    private DynamicAdapter adapter;
    /**
     * Fetches the pages of this user's posts, while dynamicApi is handed to the adapter for
     * per-item actions.
     */
    UserRemoteApi userDynamicApi;
    /**
     * Must be set through setUserId before onInitViews, because that method calls refresh straight
     * away.
     */
    String userId = "";
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notify calls.
     */
    ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    /**
     * One-based number of the last page requested.
     */
    int page = 1;
    /**
     * Compared against page in loadNextPage, so it works as a page count. It stays 0 until a
     * "TotalDynamic." string arrives, and until then no second page is requested.
     */
    int total = 0;
    /**
     * Item count at the moment the last next-page load fired, so each list size triggers at most
     * one request.
     */
    int lastLoadedCount = 0;
    private void onItemClicked(int position) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    /**
     * Tentatively advances page and rolls it back if that exceeds total. For example, with total 3
     * and page 3, page becomes 4, 4 > 3, so page returns to 3 and no request is sent.
     */
    private void loadNextPage() {
        page = page + 1;
        if (total >= page){
            userDynamicApi.getUserDynamicTotal(userId, "2",String.valueOf(page));
        }else {
            page = page - 1;
        }
    }

    /**
     * Resets paging so the next response replaces the list and the scroll trigger can fire again.
     * It is called at view setup, on every resume and on "close_choose".
     */
    public void refresh() {
        page = 1;
        lastLoadedCount = 0;
        userDynamicApi.getUserDynamicTotal(userId,"2",String.valueOf(page));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Both API objects are created only if absent, so a re-created view reuses them.
        if (dynamicApi == null) {
            dynamicApi = new DynamicApi(getActivity().getApplication());
        }
        if (userDynamicApi == null) {
            userDynamicApi = new UserRemoteApi(getActivity().getApplication());
        }

        adapter = new DynamicAdapter(getContext(), dynamicItems, new ClickCallback() {
            @Override
            public void onClick(int position) {
                onItemClicked(position);
            }
        });
        adapter.setActions(dynamicApi);
        binding.recyclerList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerList.setLayoutManager(layoutManager);
        // Loads page 1 before the scroll listener is attached.
        refresh();

        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerList.getLayoutManager();
                // Fires once the last fully visible position reaches half the item count minus
                // one. With 20 items it fires at position 9; with integer division, 5 items give a
                // threshold of 1.
                if (manager.findLastCompletelyVisibleItemPosition() >= manager.getItemCount() / 2 - 1) {

                    // Scroll events keep arriving at the same size, so this guard sends one
                    // request per item count until appended data changes it.
                    if (lastLoadedCount != manager.getItemCount()) {
                        lastLoadedCount = manager.getItemCount();
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, the most recent sticky String is delivered at
     * registration. Every String event also reaches onReceiveTotal.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewDynamic(String data) {
        if (data.equals("close_choose")) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(ArrayList<DynamicItem> data) {
        // Page 1 means a fresh load, so the old items are cleared before the new batch is added.
        if (page == 1) {
            dynamicItems.clear();
            adapter.notifyDataSetChanged();
            if (data != null && data.size() > 0) {
                // A batch is kept only when its first item has an empty video_address. Otherwise
                // the whole batch is skipped.
                if (TextUtils.isEmpty(data.get(0).video_address)){
                    dynamicItems.addAll(data);
                    adapter.notifyDataSetChanged();
                }

            }
            // The contentLayout view is shown when the list is empty and hidden otherwise.
            if (dynamicItems.size() == 0) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        } else {
            if (data != null && data.size() > 0) {
                if (TextUtils.isEmpty(data.get(0).video_address)){
                    dynamicItems.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentEvent event) {
        if (event != null) {
            int count = event.count;
            // Only a positive count is passed to the adapter.
            if (count > 0) {
                adapter.updateCommentCount(count);
            }
        }
        // A non-empty photoId marks a deletion. Matching items are removed, the empty view is
        // updated, and the new size is broadcast, for example "Dynamic.4".
        if (!TextUtils.isEmpty(event.photoId)) {
            adapter.dismissDeleteDialog();
            for (int i = 0; i < dynamicItems.size(); i++) {
                if (event.photoId.equals(dynamicItems.get(i).photoid)) {
                    dynamicItems.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            if (dynamicItems.size() == 0) {
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
            EventBus.getDefault().post("Dynamic." + dynamicItems.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicItem event) {
        // Any DynamicItem event redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTotal(String data) {
        if (data.startsWith("TotalDynamic.")) {
            // Splits on a literal dot, so "TotalDynamic.7" sets total to 7. A suffix that is not a
            // number throws NumberFormatException.
            total = Integer.parseInt(data.split("\\.")[1]);
        }
    }

    @Override
    protected void onResumed() {
        // Each resume reloads from page 1. The response then replaces any pages appended earlier.
        refresh();
        super.onResumed();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = FragmentRecyclerviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
    }
}
