/*
 * Shows a pull-to-refresh list of dynamic items, filtered by a tag picked in a header row, and
 * keeps that list in step with EventBus events. Loading takes a fixed order: the tag query runs
 * first, its result fills both tag views and calls refreshData, and queryDynamic then builds the
 * helpers and asks for a page filtered by the selected tag. Each list result with queryMode 5 goes
 * to dynamicListViewHelper along with the shared mList and the current pageNo. Delete, add and
 * update events change mList in place and ask the view helper to redraw.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.module.adv.HotAdvStatus;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.AllDyanmicListStatus;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.dynamictag.DynamicTagStatus;
import com.landelia.doulan.pojo.adv.AdvResponse;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagItemClickListener;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView_B;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class listens to the app bar offset so that pull-to-refresh can only start while the app bar
 * sits at its top.
 */
public class VideoHotFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener{

    /*视图布局*/
    private MyRecyclerView rv_list;
    private PullLayout pullView;
    private AppBarLayout appbar;
    private TagView tagView;
    private TagView_B tagView_B;
    private View recyclerTopTransView;
    /*要处理的事件*/
    private AdvHelper mAdvHelper;
    private TagListManager tagListHelper;
    private DynamicListHelper dynamicListHelper;
    private DynamicListViewHelper dynamicListViewHelper;
    /*要处理的静态数据*/
    private final int STARTPAGE = 0;
    /**
     * Page size used both for each query and for working out the next page from mList, so every
     * request asks for up to 100 items.
     */
    private final int pageNum = 100;
    /**
     * Holds the page last requested; onDynamicListResult reads it when the answer arrives, so it
     * must still match that request.
     */
    private int pageNo = STARTPAGE;
    /**
     * The same instance is handed to dynamicListViewHelper through setList, so the event handlers
     * below change the list the adapter shows. It is created lazily on the first query.
     */
    private ArrayList<DynamicItem> mList;
    /*要处理动态数据*/
    private LoadMoreListener listLoadMoreListener;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in onCreate and unregistering only in onDestroy means events still arrive
        // after onDestroyView, which is why the handlers check views and helpers for null.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Only tags are queried here; the list query waits for onTagListResult, so the first list
        // request already knows which tag is selected.
        queryTags();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tagView = (TagView) findViewById(R.id.tagView);
        tagView_B = (TagView_B) findViewById(R.id.tagView_B);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        recyclerTopTransView = findViewById(R.id.recyclerTopTransView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Foot pulling is turned off because loading more is driven by the LoadMoreListener given
        // to dynamicListViewHelper, not by the PullLayout footer.
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        //设置下拉回弹时间
        pullView.setDelayDist(150f);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if(appbar!=null){
            appbar.addOnOffsetChangedListener(this);
        }
        if(tagView!=null){
            // Picking a tag marks it selected, jumps to the top and reloads from page 0 with the
            // new tag id.
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tag) {
                    tagView.setSelectedTag(tag);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        if(tagView_B!=null){
            tagView_B.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tag) {
                    tagView_B.setSelectedTag(tag);
                    scrollToTop();
                    refreshData();
                }
            });
        }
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Head pulling is allowed only at offset 0, so a drag while the app bar is partly scrolled
        // away cannot start a refresh.
        pullView.setCanPullHead(i==0);
        //appbar在最顶部 i==0 否则非0
        if(recyclerTopTransView!=null){
            // An offset of 0 hides the top view, and any other offset, such as -40, shows it.
            if(i==0){
                recyclerTopTransView.setVisibility(View.INVISIBLE);
            }else{
                recyclerTopTransView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The route key opens the city chooser, with no extras passed.
        if(v.getId()==R.id.cityLL){
            //打开城市选择页面
            ActivityRouter.route("CITYCHOOSEACTIVITY")
                    .open(getActivity(),null);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //清空数据资源
        if(mAdvHelper!=null){
            // Dropping these helpers makes queryTags and initDynamicList rebuild them lazily when
            // the view returns. Until then onDynamicListResult ignores results because
            // dynamicListViewHelper is null. dynamicListHelper and mList are kept.
            mAdvHelper = null;
        }
        if(tagListHelper!=null){
            tagListHelper = null;
        }
        if(dynamicListViewHelper!=null){
            dynamicListViewHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*查询广告*/
    private void queryAdv() {
        if(mAdvHelper==null){
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }
        mAdvHelper.queryHotAdv();
    }

    /*广告查询结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus event) {
        AdvResponse advResponse = event.advResponse;
    }

    /*查询动态标签*/
    private void queryTags(){
        if(tagListHelper==null){
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        // The content mode 5 passed here is the value onTagListResult filters on, so tag results
        // requested by other screens are ignored.
        tagListHelper.loadDynamicTags(5);
    }
    /*查询标签回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)///使用注解 设置接收事件 的方法 设置接收事件 的线程类型：主线程
    public void onTagListResult(DynamicTagStatus event) {
        // 不是目标data 进行 排除处理（eventbus 发送的事件对所有页面有效）
        if (event.dynamicContentMode != 5) {
            return;
        }
        // Both tag views get the same tags and the full screen width in pixels, so each lays out
        // its own row.
        if(tagView!=null){
            tagView.setData(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels, event.tags);
        }
        if(tagView_B!=null){
            tagView_B.setData(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels, event.tags);
        }
        // This is the first list query, and it runs every time a mode-5 tag result arrives.
        refreshData();
    }

    /*动态列表相关方法*/
    private void initDynamicList() {
        if(mList==null){
            mList = new ArrayList<DynamicItem>();
        }
        if(dynamicListViewHelper==null){
            // The helper is configured only once. setDynamicListHelper depends on queryDynamic
            // creating dynamicListHelper before calling initDynamicList, or it would receive null.
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            if(tagView!=null){
                dynamicListViewHelper.setHeaderView(tagView);
            }
            if(tagView_B!=null){
                dynamicListViewHelper.setHeaderView(tagView_B);
            }

            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        // The listener is cached, so repeated setup reuses one instance.
        if(listLoadMoreListener==null) {
            listLoadMoreListener = new LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    loadmoreData();//加载更多
                }
            };
        }
        return listLoadMoreListener;
    }

    private void queryDynamic(){
        if(dynamicListHelper==null){
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        TagItem tagItem = null;
        // When both tag views exist, tagView_B is read last and its selection wins.
        if(tagView!=null){
            tagItem = tagView.getSelectedTag();
        }
        if(tagView_B!=null){
            tagItem = tagView_B.getSelectedTag();
        }
        //标签为空 全部查询
        if(tagItem==null){
            dynamicListHelper.queryDynamicList(pageNo,pageNum,"");
        }else{
            dynamicListHelper.queryDynamicList(pageNo,pageNum,tagItem.id);
        }
    }

    private void refreshData() {
        //刷新数据
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        //加载更多数据
        if(dynamicListHelper==null){
            // With no list helper no query has run yet, so there is nothing to continue.
            return;
        }
        //参数记录的是加载完成后是第几页
        pageNo = DynamicListHelper.getNextPage(mList,pageNum);
        queryDynamic();
    }

    /*动态列表查询查询结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus event) {
        // queryMode 5 separates this screen's results from other list screens sharing the same
        // event type.
        if (event.queryMode != 5 || dynamicListViewHelper == null) {
            return;
        }
        dynamicListViewHelper.onListResult(pullView,mList,pageNo,pageNum,STARTPAGE,event.list);
    }

    private void scrollToTop() {
        // The scroll happens only when there are items. stopScroll comes first so that a running
        // fling does not carry the list away from position 0.
        if(!ListUtil.isEmpty(mList)){
            if(rv_list!=null){
                rv_list.stopScroll();
                rv_list.scrollToPosition(0);
            }
        }
    }
    /*tab 标签选中回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {
        // Only the "dynamic" top tab scrolls this list; other tabs' selections are ignored.
        if ("dynamic".equals(event.item.type)) {
            scrollToTop();
            //不需要刷新数据
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData event) {
        //收到删除某个动态事件
        if(!ListUtil.isEmpty(mList)){
            // The item is removed inside a for-each loop, and the return right after the removal
            // keeps the loop from going on over a changed list. The catch skips items whose id is
            // null.
            for(DynamicItem item:mList){
                try {
                    //遍历搜索匹配的id 进行删除
                    if (item.id.equals(event.id)) {
                        //移除数据源数据
                        mList.remove(item);
                        if (dynamicListViewHelper != null) {
                            dynamicListViewHelper.notifyDataChanged();
                        }
                        // The footer pull is turned off again after a removal, matching the
                        // setting made in onInitViews.
                        pullView.setCanPullFoot(false);
                        return;
                    }
                }catch (Exception e){
                    continue;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData event) {
        //发布某个动态事件 增加动态
        scrollToTop();
        // After a new post the list goes to the top and reloads from page 0.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData event) {
        //收到动态更新事件
        if(!ListUtil.isEmpty(mList)){
            for(DynamicItem item:mList){
                try {
                    //遍历搜索匹配的id 进行更新
                    if (item.id.equals(event.dynamicId)) {
                        //修改数据源数据
                        int like_num = Integer.valueOf(item.like_num);
                        int comment_num = Integer.valueOf(item.comment_num);
                        item.like_num = String.valueOf(like_num + event.like_num);
                        item.comment_num = String.valueOf(comment_num + event.comment_num);
                        // Flags are copied only when the event carries them, so an event can
                        // change counts alone.
                        if (!StringUtil.isEmpty(event.islike)) {
                            item.iszan = event.islike;
                        }
                        if (!StringUtil.isEmpty(event.isbuy)) {
                            item.is_buy = event.isbuy;
                        }
                        dynamicListViewHelper.notifyDataChanged();
                        return;
                    }
                }catch (Exception e){
                    continue;
                }
            }
        }
    }
}
