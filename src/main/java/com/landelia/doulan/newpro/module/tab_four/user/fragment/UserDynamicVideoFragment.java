/*
 * Shows one user's video posts in a three-column grid and pages through them with DynamicApi,
 * whose results come back as EventBus events rather than return values. refreshList and
 * loadNextPage send requests. onReceiveTotal records the total, and onResultList either replaces
 * the list (page 1) or appends to it. A scroll listener triggers the next page once the user has
 * scrolled about halfway. Tapping a cell opens a video room with the whole list and the tapped
 * item marked as selected. EventBus registration lasts from onCreate to onDestroy, and every
 * resume reloads page 1.
 */
package com.landelia.doulan.newpro.module.tab_four.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.adapter.CommonAdapter;
import com.landelia.doulan.adapter.CommonViewHolder;
import com.landelia.doulan.databinding.FragmentRecyclerviewBinding;
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoOssData;
import com.landelia.doulan.module.room.viewer.video.VideoRoomActivity;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.MiscUtils;

import java.util.ArrayList;

import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDynamicVideoFragment extends BaseFragment {
    private FragmentRecyclerviewBinding binding;

    String userId;
    DynamicApi dynamicRepository;
    /**
     * Current page, starting at 1. loadNextPage increments it before checking totalCount, and
     * refreshList resets it to 1.
     */
    int page=1;
    /**
     * Set from a "TotalVideo.<n>" string event. While it stays 0, loadNextPage never sends a
     * request.
     */
    int totalCount=0;
    /**
     * Item count at the last paging trigger, so the scroll listener fires at most once per list
     * size.
     */
    int lastLoadedCount=0;
    private CommonAdapter<DynamicItem> adapter;
    ArrayList<DynamicItem> items =new ArrayList<>();
    boolean isResumed=false;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    /**
     * Advances page even when no request follows. For example, with totalCount 3 and page 3, page
     * becomes 4 and nothing is loaded.
     */
    private void loadNextPage() {
        page++;
        if(totalCount>=page) {
            dynamicRepository.loadUserVideos(userId, "1", page + "");
        }
    }
    /**
     * Sets sel on every item, true only where photoid matches the tapped item. It then sends those
     * same item objects, plus the current page, to VideoRoomActivity.
     */
    private void openVideoRoom(DynamicItem it) {
        //打开详情
        Intent notificationIntent = new Intent();
        ArrayList<DynamicItem> temp=new ArrayList<>();
        for (DynamicItem item: items) {
            if(item.photoid.equals(it.photoid))
                item.sel=true;
            else
                item.sel=false;
            temp.add(item);
        }
        notificationIntent.putExtra("ROOMNUMBER",it.usernumber);
        notificationIntent.putExtra("MODE2", 2);
        notificationIntent.putExtra("DYNAMICID",it.photoid);
        notificationIntent.putExtra("DYNAMIC", temp);
        notificationIntent.putExtra("isSend",false);
        notificationIntent.putExtra("page",page+"");
        VideoRoomActivity.launch(getContext(), notificationIntent);
    }

    /**
     * Resets lastLoadedCount so scrolling can trigger paging again. The reply arrives in
     * onResultList with page == 1, which clears the list first.
     */
    public void refreshList() {
        page=1;
        lastLoadedCount=0;
        MiscUtils.logDebug("hhhhhhhh", "开始请求");
        dynamicRepository.loadUserVideos(userId,"1", page+"");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = FragmentRecyclerviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The isRegistered guard stops a second register call, which EventBus rejects with an
        // exception, if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        MiscUtils.logDebug("hhhhhhhh", "初始化。。。。");
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The repository is kept across view recreations, so only the first onInitViews creates
        // it.
        if(dynamicRepository==null)
            dynamicRepository =new DynamicApi(getActivity().getApplication());

        adapter=new CommonAdapter<>(items, new CommonAdapter.ViewBinder<DynamicItem>() {
            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.item_live_dynamic_list_video1;
            }

            @Override
            public void convert(DynamicItem data, CommonViewHolder viewHolder, int position, int listSize) {
                ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                // Integer maths, evaluated left to right. With 1080px width and 30dp = 90px:
                // (1080-90)/3 = 330, then 330*153/115 = 439px tall.
                layoutParams.height = (ScreenUtil.getDisplayMetrics(getContext()).widthPixels - ScreenUtil.dpToPx(30, getContext())) / 3*153/115;
                // All three column branches set the same 5dp left and 0 right margin.
                if ((position + 1) % 3 == 1) {
                    layoutParams.leftMargin = ScreenUtil.dpToPx(5, getContext());
                    layoutParams.rightMargin = ScreenUtil.dpToPx(0, getContext());
                } else if ((position + 1) % 3 == 2) {
                    layoutParams.leftMargin = ScreenUtil.dpToPx(5, getContext());
                    layoutParams.rightMargin = ScreenUtil.dpToPx(0, getContext());
                } else if ((position + 1) % 3 == 0) {
                    layoutParams.leftMargin = ScreenUtil.dpToPx(5, getContext());
                    layoutParams.rightMargin = ScreenUtil.dpToPx(0, getContext());
                }
                layoutParams.bottomMargin = ScreenUtil.dpToPx(5, getContext());
                viewHolder.itemView.setLayoutParams(layoutParams);
                // The first image is used as the cover, so each item needs at least one entry in
                // imgs.
                viewHolder.loadImage(getContext(),R.id.img_bg,data.imgs.get(0));

                // Own profile: like hidden, share shown. Logged out: like shown with a filled icon
                // when zan == 1. Logged in on another user's profile: neither view is changed
                // here.
                if(UserCache.getInstance().getCache()!=null){
                    if(TextUtils.equals(userId,UserCache.getInstance().getCache().user_info.userid)){//当前用户
                        viewHolder.setVisibility2(R.id.iv_like, View.INVISIBLE);
                        viewHolder.setVisibility2(R.id.iv_share, View.VISIBLE);
                    }
                }else{//未登录
                    viewHolder.setVisibility2(R.id.iv_like, View.VISIBLE);
                    viewHolder.setVisibility2(R.id.iv_share, View.INVISIBLE);
                    if(data.zan==1)
                        viewHolder.setBgResource(R.id.iv_like,R.drawable.watch_video_like_on);
                    else
                        viewHolder.setBgResource(R.id.iv_like,R.drawable.live_like_icon);
                }

                viewHolder.setText2(R.id.tv_num,data.zancount);

                // A new listener is bound to this item on every bind, so recycled holders open the
                // right item.
                viewHolder.itemView.setOnClickListener(new DynamicItemClickListener(data));
            }
        });

        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个完全可见的ITEM
                GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerList.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // 滚动过半且数量有变化时加载下一页
                if (lastVisibleItemPosition >= layoutManager.getItemCount() / 2 - 1) {
                    if (lastLoadedCount != layoutManager.getItemCount()) {
                        lastLoadedCount = layoutManager.getItemCount();
                        loadNextPage();
                    }
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(adapter);
        refreshList();
    }

    /**
     * Because it is sticky, a previously posted upload event is delivered as soon as onCreate
     * registers. The repository is still null then, so the guard skips it; onInitViews refreshes
     * anyway.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewVedio(UpLoadVideoOssData data) {
        if (dynamicRepository != null)
            refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed=false;
    }

    public class DynamicItemClickListener implements View.OnClickListener {
        DynamicItem item;
        public DynamicItemClickListener(DynamicItem it) {
            this.item=it;
        }
        @Override
        public void onClick(View v) {
            // The listener sits on the item view, so the user_head branch runs only if that view's
            // own id is user_head. Otherwise the video room opens.
            switch (v.getId()) {
                case R.id.user_head:
                    Intent i = new Intent(getContext(), UserDetailActivity1.class);
                    i.putExtra("userid", item.userid);
                    ActivityRouter.getLauncher("UserDetailActivity1").
                            launch((Activity) getContext(), i);
                    break;
                default:
                    openVideoRoom(item);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTotal(String productType) {
        // "TotalVideo.12" splits on the literal dot into "12", which sets totalCount to 12.
        if (productType.startsWith("TotalVideo")) {
            totalCount=Integer.parseInt(productType.split("\\.")[1]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(ArrayList<DynamicItem> dynamics) {
        // The first page replaces the list. A result is accepted only if its first item has a
        // video address. An empty list shows contentLayout.
        if(page==1) {
            items.clear();
            if(dynamics!=null && dynamics.size()>0 && !TextUtils.isEmpty(dynamics.get(0).video_address))
                items.addAll(dynamics);
            if(items.size()==0)
                binding.contentLayout.setVisibility(View.VISIBLE);
            else
                binding.contentLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }else{
            // Later pages are appended. A null or empty result, or one without a video address,
            // leaves the list unchanged.
            if(dynamics!=null && dynamics.size()>0 && !TextUtils.isEmpty(dynamics.get(0).video_address)) {
                items.addAll(dynamics);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicItem dynamic) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        isResumed = true;
        refreshList();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
    }
}
