/*
 * Shows a feed of dynamic posts in a recycler list, choosing among live, video and picture row
 * layouts per item and a loading footer for null entries. afterBindViewHolder fills author
 * details, counts, like state and the report or delete menu, and hands picture rows to the nine-
 * or six-picture views sized from a cached item width. Clicks go through one listener per item
 * that routes by view id to a report dialog, the doDelete or doLike helpers backed by
 * DynamicListHelper, or the detail screen. setSpanSize and setActivity must be called before rows
 * bind; without setDynamicListHelper, delete and like taps do nothing.
 */
package com.landelia.doulan.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.activity.pop.CommentPageLauncher;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.BitmapLoader;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.dialog.ReportDialog;

import java.util.ArrayList;

import lib.util.TimeUtil;
import lib.util.ScreenUtil;

/**
 * 动态列表
 */
public class DynamicListAdapter extends BaseAdapter<DynamicListHolder, DynamicItem> {
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    //视频直播
    private static final int LAYOUT_TYPE_NORMAL_LIVING = 1;
    //图片
    private static final int LAYOUT_TYPE_NORMAL_PIC = 2;
    //视频
    private static final int LAYOUT_TYPE_NORMAL_VIDEO = 3;

    /**
     * Window in milliseconds within which a second delete tap confirms the first.
     */
    private static final long CLICKTIME = 1000;
    /**
     * Both sizes are computed on the first item bind and then kept for the adapter's lifetime.
     */
    private int mItemWidth;
    private int mPicSize;
    private int nowModule = 7;
    private Activity mActivity;
    private int spanSize;
    private LoadMoreListener listLoadMoreListener;
    private boolean isLoadMore = false;
    private boolean isInUserInfo = false;
    private View mainView;

    public DynamicListAdapter(Context context, ArrayList<DynamicItem> objects) {
        super(context, objects);
        // The click listener reads this field to build the report dialog and the comment page
        // launcher.
        this.context = context;
    }
    Context context;
    //当前模块
    public void setNowModule(int module) {
        nowModule = module;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    //是否在加载更多
    public void setIsLoadMore(boolean loadmore) {
        isLoadMore = loadmore;
    }

    //加载更多事件
    public void setListLoadMoreListener(LoadMoreListener listener) {
        listLoadMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        DynamicItem item = getItem(position);
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        }
        else if (item.isLiving()) {
            return LAYOUT_TYPE_NORMAL_LIVING;
        }
        else if(item.isVideo())
        {
            return LAYOUT_TYPE_NORMAL_VIDEO;
        }
        else
        {
            return LAYOUT_TYPE_NORMAL_PIC;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        //加载更多
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        }
        else if(viewType == LAYOUT_TYPE_NORMAL_PIC){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_listpic, parent, false);
        }
        else if(viewType == LAYOUT_TYPE_NORMAL_VIDEO)
        {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_listvideo, parent, false);
        }
        else if(viewType == LAYOUT_TYPE_NORMAL_LIVING)
        {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_living, parent, false);
        }
        else
        {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_listpic, parent, false);
        }
    }

    @Override
    protected DynamicListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Every view type, footer included, gets a DynamicListHolder over the inflated view.
        return new DynamicListHolder(itemView);
    }

    public void setInUserInfo(boolean _isInUserInfo) {
        isInUserInfo = _isInUserInfo;
    }

    public void setMainView(View view) {
        mainView = view;
    }

    public void setSpanSize(int size)
    {
        spanSize = size;
    }

    @Override
    protected void afterBindViewHolder(DynamicListHolder holder, int position) {
        DynamicItem item = getItem(position);
        if (item != null) {
            DynamicListItemClickListener listener = new DynamicListItemClickListener(item);

            if (mItemWidth == 0) {
                if (mainView == null) {
                    // Item width is the available width split across spanSize columns, so
                    // setSpanSize must be given a nonzero value first; for example, a 1080-pixel
                    // screen with spanSize 2 gives 540.
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
                } else {
                    mItemWidth = mainView.getWidth() / spanSize;
                }
            }

            if (mPicSize == 0) {
                // Each picture gets a third of the item width, so 540 becomes 180 pixels, which
                // showPics receives below.
                mPicSize = mItemWidth / 3;
            }

            User user = item.user;
            // Each block below checks its view for null so one bind routine serves all three row
            // layouts, whichever views they lack.
            if (holder.iv_cover != null) {
                ImageLoader.display(getContext(), holder.iv_cover, AvatarUrls.getBannerUrl(user.live_banner));
            }
            if (holder.tv_viewnum != null) {
                holder.tv_viewnum.setText(item.view_num);
            }
            if (holder.commentLL != null) {
                holder.commentLL.setVisibility(View.VISIBLE);
                // A separate listener instance for the same item; its commentLL case routes the
                // tap to the comment page launcher.
                holder.commentLL.setOnClickListener(new DynamicListItemClickListener(getItem(position)));
            }

            if (holder.tv_likenum != null) {
                holder.tv_likenum.setText(item.like_num);
            }
            if (holder.tv_content != null) {
                holder.tv_content.setText(item.content);
            }

            if (holder.avatarView != null) {
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
                holder.avatarView.setGuiZuLevel(user.guizhu);
                holder.avatarView.setVip(user.vip_util, user.viplevel);
            }

            if (holder.iv_likestatus != null)
            {
                // isZan decides the like icon here and also which like call doLike makes.
                if(item.isZan())
                {
                    holder.iv_likestatus.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_on));
                }
                else
                {
                    holder.iv_likestatus.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_no));
                }
            }
            if (holder.tv_time != null)
            {
                long millis = item.getCreateTimeMS();
                String dataFormat = "yyyy-MM-dd HH:mm:ss";
                holder.tv_time.setText(TimeUtil.formatTime(millis, dataFormat));
            }
            if (holder.levelView != null) {
                holder.levelView.setLevel(user.rank_id);
            }
            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(user.gender);
            }
            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }
            if (holder.tv_commentnum != null) {
                holder.tv_commentnum.setText(item.comment_num);
            }
            if (holder.iv_like != null) {
                holder.iv_like.setOnClickListener(listener);
            }

            //操作菜单
            UserCache cache = UserCache.getInstance().getCache();
            // For a valid signed-in user, their own posts show delete and hide report, while
            // everyone else's show report; with no valid user, report is shown and delete hidden.
            if (cache.validUser()) {
                if (user.userid.equals(cache.userid)) {
                    if (holder.tv_report != null) {
                        holder.tv_report.setVisibility(View.GONE);
                    }
                    if (holder.tv_delete != null) {
                        holder.tv_delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.tv_report != null) {
                        holder.tv_report.setVisibility(View.VISIBLE);
                    }
                    if (holder.tv_delete != null) {
                        holder.tv_delete.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder.tv_report != null) {
                    holder.tv_report.setVisibility(View.VISIBLE);
                }
                if (holder.tv_delete != null) {
                    holder.tv_delete.setVisibility(View.GONE);
                }
            }
            // Listeners are attached even to hidden buttons; a GONE view cannot be tapped.
            if (holder.tv_report != null) {
                holder.tv_report.setOnClickListener(listener);
            }
            if (holder.tv_delete != null) {
                holder.tv_delete.setOnClickListener(listener);
            }

            if (holder.ninepicView != null) {
                // mActivity is handed to the picture views, so setActivity must be called before
                // binding.
                holder.ninepicView.setActivity(mActivity);
                holder.ninepicView.showPics(mPicSize, item);
            }
            if (holder.sixpicView != null) {
                holder.sixpicView.setActivity(mActivity);
                holder.sixpicView.setImags(item);
            }

            // A tap on any other part of the row falls to the listener's default branch and opens
            // the detail screen.
            holder.itemView.setOnClickListener(listener);
        } else {
            // The footer is stretched to the full screen width, or to the main view's width once
            // set, rather than one column's share.
            if (mainView == null) {
                Context context = getContext();
                DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(context);
                holder.itemView.getLayoutParams().width = metrics.widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            //加载更多
            if (isLoadMore == false) {
                // Set before notifying so repeated footer binds make only one onLoadMore call
                // until the owner calls setIsLoadMore(false).
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * 动态列表操作
     */
    private DynamicListHelper dynamicListHelper;
    /**
     * Time of the last delete prompt in milliseconds; starting at zero makes the first tap only
     * prompt.
     */
    private long itemClickTime;

    public void setDynamicListHelper(DynamicListHelper helper) {
        dynamicListHelper = helper;
    }

    //点击删除，首次点击只提示，1秒内再次点击才删除
    private void doDelete(DynamicItem item)
    {
        if (dynamicListHelper !=  null)
        {
            // Example: a tap at 5000 ms with itemClickTime 0 only shows the tip and stores 5000; a
            // tap at 5600 is 600 ms later, under the 1000 ms window, so the dynamic is deleted.
            // After deleting, the stored time is unchanged, so a tap at 7000 shows the tip again.
            long nowMillis = TimeUtil.currentTimeMillis();
            if(nowMillis - itemClickTime >= CLICKTIME)
            {
                ((BaseActivity)mActivity ).showToastShort(mActivity.getResources().getString(R.string.dynamic_item_delete_tip) );
                itemClickTime = nowMillis;
            }
            else
            {
                // mActivity must be a BaseActivity, since both the tip toast and the helper call
                // cast it.
                dynamicListHelper.deleteDynamic((BaseActivity)mActivity,item.id) ;
            }
        }
    }

    //点击喜欢
    private void doLike(DynamicItem item)
    {
        if (dynamicListHelper != null)
        {
            // An item already liked gets cancelLikeDynamic, otherwise likeDynamic, both keyed by
            // the dynamic id.
            if(item.isZan()) dynamicListHelper.cancelLikeDynamic((BaseActivity)mActivity ,item.id) ;
            else dynamicListHelper.likeDynamic((BaseActivity)mActivity ,item.id) ;
        }
    }

    //点击举报，首次点击只提示，1秒内再次点击才举报
    private void doReport(DynamicItem item)
    {
        if (dynamicListHelper !=null)
        {
            long nowMillis = TimeUtil.currentTimeMillis();
            if(nowMillis - itemClickTime >= CLICKTIME)
            {
                ((BaseActivity)mActivity ).showToastShort(mActivity.getResources().getString(R.string.dynamic_item_report_tip) );
                itemClickTime = nowMillis;
            }
            else
            {
                dynamicListHelper.reportDynamic((BaseActivity)mActivity ,item.id) ;
            }
        }
    }

    //每项点击事件监听
    private class DynamicListItemClickListener implements View.OnClickListener {
        private DynamicItem item;

        public DynamicListItemClickListener(DynamicItem _item) {
            item = _item;
        }

        @Override
        public void onClick(View v) {
            // One listener serves the report, delete, like and comment views plus the whole row,
            // telling them apart by view id.
            switch (v.getId()) {
                case R.id.tv_report:
                    // Report taps open a ReportDialog built on the constructor's context, with no
                    // confirmation window.
                    new ReportDialog(context).show();
                    break;
                case R.id.tv_delete:
                    doDelete(item);
                    break;
                case R.id.iv_like:
                    doLike(item);
                    break;
                case R.id.commentLL:
                    new CommentPageLauncher(context);
                    break;
                default:
                    if (item.isLiving())
                    {
                        DynamicListHelper.openDetail(mActivity, item);
                    } else {
                        DynamicListHelper.openDetail(mActivity, item);
                    }
                    break;
            }
        }
    }
}
