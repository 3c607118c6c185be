/*
 * Feeds a RecyclerView list that mixes rows chosen by LiveDynamicItem.type. Type "1" rows are
 * live-room grid cells and type "2" rows are live comments. Any other type is a post, drawn with a
 * living, video or picture layout. A null item becomes a footer that asks for more data.
 * getItemViewType picks the layout, createItemView inflates it, one LiveDynamicGridHolder wraps
 * any of them, and afterBindViewHolder fills the views for the item's type. Taps go through a
 * per-item LiveDynamicGridItemClickListener that routes by view id to like, report, delete,
 * open-room or open-post actions. Picture and grid sizes are measured on first bind and cached in
 * fields. Like, report and delete do nothing until setDynamicListHelper is called, and those
 * actions cast mActivity to BaseActivity.
 */
package com.landelia.doulan.module.concerns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.pojo.contacts.LiveDynamicItem;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.BitmapLoader;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

import lib.util.TimeUtil;
import lib.util.ScreenUtil;

public class LiveDynamicGridAdapter extends BaseAdapter<LiveDynamicGridHolder, LiveDynamicItem> {
    private int nowModule = 7;
    /**
     * Guards the footer so onLoadMore fires only once; binding the footer sets it true, and only
     * setIsLoadMore(false) from outside re-arms it.
     */
    private boolean isLoadMore = false;
    private boolean isInUserInfo = false;

    private LoadMoreListener listLoadMoreListener;
    private View mainView;
    /**
     * Column count of the grid used for type "1" rows; position % spanSize gives a cell's column.
     */
    private int spanSize;
    private int itemSpace;
    private int itemSpaceExtra;
    /**
     * mItemWidth, mCoverWidth and mPicSize are computed only while zero, so they keep the first
     * measured value even if the view width or spanSize changes later.
     */
    private int mCoverWidth;
    private int mItemWidth;
    private int mPicSize;

    private final static int LAYOUT_TYPE_LOADMORE = 0;//加载更多

    //动态
    private final static int LAYOUT_TYPE_NORMAL_LIVING = 1;//正常直播中动态
    private final static int LAYOUT_TYPE_NORMAL_PIC = 2;//图片动态
    private final static int LAYOUT_TYPE_NORMAL_VIDEO = 3;//视频动态
    //直播中回看
    private final static int LAYOUT_TYPE_LIVE = 4;//直播
    private final static int LAYOUT_TYPE_COMMENT = 5;//评论
    private final static long CLICKTIME = 1000L;
    /**
     * Time of the last first tap on delete or report; both share it, so it drives the one-second
     * confirm window for either action.
     */
    private long itemClickTime;
    private DynamicListHelper dynamicListHelper;
    private Activity mActivity;

    /**
     * Snapshot of the user cache taken at construction; comment rows compare against it, whereas
     * post rows re-read the cache on every bind.
     */
    UserCache userinfo;

    public LiveDynamicGridAdapter(Context context, ArrayList<LiveDynamicItem> list) {
        super(context, list);
        if (userinfo == null) {
            userinfo = UserCache.getInstance().getCache();
        }
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setIsLoadMore(boolean ism) {
        this.isLoadMore = ism;
    }

    public void setListLoadMoreListener(LoadMoreListener listener) {
        this.listLoadMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item marks the footer row; it is checked first because the type comparisons below
        // dereference the item.
        LiveDynamicItem item = getItem(position);
        if (item == null)
            return LAYOUT_TYPE_LOADMORE;
        if (((LiveDynamicItem) item).type.equals("1"))
            return LAYOUT_TYPE_LIVE;
        else if (((LiveDynamicItem) item).type.equals("2"))
            return LAYOUT_TYPE_COMMENT;
        else {
            // Any type other than "1" or "2" is treated as a post and split into living first,
            // then video, else picture.
            if (item.isLiving())
                return LAYOUT_TYPE_NORMAL_LIVING;//正在直播的动态
            else {
                if (item.isVideo())
                    return LAYOUT_TYPE_NORMAL_VIDEO;//视频动态
                else
                    return LAYOUT_TYPE_NORMAL_PIC;//普通动态
            }
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL_PIC)
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_dynamic_listpic, parent, false);
        else if (viewType == LAYOUT_TYPE_NORMAL_VIDEO)
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_dynamic_listvideo, parent, false);
        else if (viewType == LAYOUT_TYPE_NORMAL_LIVING)
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_dynamic_living, parent, false);
        else if (viewType == LAYOUT_TYPE_LIVE)
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_live_hot_grid, parent, false);
        else if (viewType == LAYOUT_TYPE_COMMENT)
            return LayoutInflater.from(this.getContext()).inflate(R.layout.item_live_dynamic_comment, parent, false);
        // An unknown view type falls back to the picture layout.
        return LayoutInflater.from(this.getContext()).inflate(R.layout.item_dynamic_listpic, parent, false);
    }

    @Override
    protected LiveDynamicGridHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // One holder class serves every layout; views missing from the inflated layout stay null
        // in it.
        return new LiveDynamicGridHolder(itemView);
    }

    public void setInUserInfo(boolean inUserInfo) {
        this.isInUserInfo = inUserInfo;
    }

    public void setMainView(View view) {
        this.mainView = view;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    protected void afterBindViewHolder(final LiveDynamicGridHolder holder, int position) {
        final LiveDynamicItem itemR = getItem(position);
        // Post rows null-check every optional view because the living, video and picture layouts
        // hold different subsets of views.
        if (itemR != null && itemR.type.equals("0")) {
            LiveDynamicGridItemClickListener itemClickListener = new LiveDynamicGridItemClickListener(itemR);
            int postWidth = 0;
            // The picture cell size is a third of the main view width, or of the screen width
            // while no main view is set; for example 1080 px gives 360. postWidth is measured only
            // while mPicSize is still unknown.
            if (mPicSize == 0) {
                if (mainView == null)
                    postWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
                else
                    postWidth = mainView.getWidth();
            }
            if (mPicSize == 0)
                mPicSize = postWidth / 3;
            User user = itemR.user;
            if (holder.iv_cover != null)
                ImageLoader.loadImage(getContext(), holder.iv_cover, AvatarUrls.getBannerUrl(user.live_banner));
            if (holder.tv_viewnum != null)
                holder.tv_viewnum.setText(itemR.view_num);
            if (holder.commentLL != null)
                holder.commentLL.setVisibility(View.VISIBLE);
            if (holder.tv_likenum != null)
                holder.tv_likenum.setText(itemR.like_num);
            if (holder.tv_content != null)
                holder.tv_content.setText(itemR.content);
            //设置头像
            if (holder.avatarView != null) {
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
                holder.avatarView.setGuiZuLevel(user.guizhu);
                holder.avatarView.setVipInfo(user.vip_util, user.viplevel);
            }
            if (holder.iv_like != null) {
                if (itemR.is_zan.equals("1"))
                    holder.iv_like.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_on));
                else
                    holder.iv_like.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.like_no));
            }
            //动态的时间
            if (holder.tv_time != null) {
                long createTime = itemR.getCreateTimeMS();
                String createTimeText = TimeUtil.formatTime(createTime, "yyyy-MM-dd HH:mm:ss");
                holder.tv_time.setText(createTimeText);
            }
            if (holder.levelView != null)
                holder.levelView.setLevel(user.rank_id);
            if (holder.iv_gender != null)
                holder.iv_gender.setGender(user.gender);
            if (holder.tv_name != null)
                holder.tv_name.setText(user.nickname);
            // The comment count is the size of the loaded comments list, or "0" when the list is
            // null.
            if (holder.tv_commentnum != null)
                holder.tv_commentnum.setText(itemR.comments == null ? "0" : itemR.comments.size() + "");
            if (holder.iv_like != null)
                holder.iv_like.setOnClickListener(itemClickListener);
            // Report is offered for other users' posts and whenever no valid user is logged in;
            // delete is offered only on the current user's own posts.
            UserCache userCache = UserCache.getInstance().getCache();
            if (userCache.validUser()) {
                if (user.userid.equals(userCache.userid)) {//如果是自己发的动态
                    if (holder.tv_report != null)
                        holder.tv_report.setVisibility(View.GONE);
                    if (holder.tv_delete != null)
                        holder.tv_delete.setVisibility(View.VISIBLE);
                } else {//不是自己发的动态
                    if (holder.tv_report != null)
                        holder.tv_report.setVisibility(View.VISIBLE);
                    if (holder.tv_delete != null)
                        holder.tv_delete.setVisibility(View.GONE);
                }
            } else {
                if (holder.tv_report != null)
                    holder.tv_report.setVisibility(View.VISIBLE);
                if (holder.tv_delete != null)
                    holder.tv_delete.setVisibility(View.GONE);
            }
            if (holder.tv_report != null)
                holder.tv_report.setOnClickListener(itemClickListener);
            if (holder.tv_delete != null)
                holder.tv_delete.setOnClickListener(itemClickListener);
            if (holder.ninepicView != null) {
                holder.ninepicView.setActivity(mActivity);
                holder.ninepicView.setImages(mPicSize, itemR);
            }
            if (holder.sixpicView != null) {
                holder.sixpicView.setActivity(mActivity);
                holder.sixpicView.setImags(itemR);
            }
            // A tap on the row itself reaches the listener's default branch, which opens the post.
            holder.itemView.setOnClickListener(itemClickListener);
        } else if (itemR != null && ((LiveDynamicItem) itemR).type.equals("1")) {
            LiveDynamicGridItemClickListener itemClickListener = new LiveDynamicGridItemClickListener(itemR);
            // mItemWidth is set only by this branch, and a spanSize of 0 here throws a
            // divide-by-zero.
            if (mItemWidth == 0) {
                if (mainView == null)
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
                else
                    mItemWidth = mainView.getWidth() / spanSize;
            }
            // The spacing dimensions are read once, with itemSpace doubling as the loaded flag; a
            // dimension of 0 would be re-read on every bind.
            if (itemSpace == 0) {
                itemSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_newlive_grid_space);
                itemSpaceExtra = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_newlive_grid_space_extra);
            }
            if (mCoverWidth == 0) {
                // Removes the extra margin at both grid edges and itemSpace on both sides of each
                // cell, then divides by the column count. Example: with 2 columns, 1080 px,
                // itemSpace 10 and extra 20, mItemWidth is 540 and the cover is (1080 - 40 - 40) /
                // 2 = 500.
                mCoverWidth = (mItemWidth * spanSize - itemSpaceExtra * 2 - spanSize * 2 * itemSpace) / spanSize;
            }
            // Padding leaves exactly mCoverWidth for content: the first column takes the extra
            // margin on the left, the last on the right, and middle columns split the slack
            // evenly. In the example, column 0 is padded 30 left and 10 right.
            int extras = position % spanSize;
            if (extras == 0) {
                holder.itemView.setPadding(itemSpace + itemSpaceExtra, itemSpace, mItemWidth - mCoverWidth - itemSpace - itemSpaceExtra, itemSpace);
            } else if (extras == (spanSize - 1)) {
                holder.itemView.setPadding(mItemWidth - mCoverWidth - itemSpace - itemSpaceExtra, itemSpace, itemSpaceExtra + itemSpace, itemSpace);
            } else {
                holder.itemView.setPadding((mItemWidth - mCoverWidth) / 2, itemSpace, (mItemWidth - mCoverWidth) / 2, itemSpace);
            }
            // The cover height equals its width, so the cover is square.
            holder.coverRL.getLayoutParams().height = (int) (1.0f * mCoverWidth);
            holder.coverRL.setOnClickListener(itemClickListener);
            if (holder.iv_cover != null)
                ImageLoader.loadImage(getContext(), holder.iv_cover, AvatarUrls.getBannerUrl(itemR.live_item.live_banner));
            if (holder.tv_name != null)
                holder.tv_name.setText(itemR.live_item.nickname);
            if (holder.tv_num != null)
                holder.tv_num.setText(itemR.live_item.view_num);
        } else if (itemR != null && ((LiveDynamicItem) itemR).type.equals("2")) {//直播中评论
            // Comment rows use tv_name, tv_content, tv_minute and tv_del without null checks, so
            // the comment layout must contain all of them.
            holder.tv_name.setText(itemR.nickname + "：");
            holder.tv_content.setText(itemR.content);
            // addtime holds seconds; appending "000" turns it into milliseconds as text before
            // parsing, and a non-numeric value makes parseLong throw.
            String timeStr = itemR.addtime + "000";
            long dateline = Long.parseLong(timeStr);
            long time = new Date().getTime() - dateline;
            long minute = time / 60000;
            // Shows the largest non-zero unit, with a month as 30 days and a year as 360 days.
            // minute is floored at 1, so anything under a minute, including a future time, reads
            // as 1 minute. For 90,000,000 ms, hour is 25, day is 1 and week is 0, giving 1天前.
            minute = minute < 1 ? 1 : minute;
            long hour = time / (60 * 60 * 1000);
            hour = hour < 1 ? 0 : hour;
            long day = time / (24 * 60 * 60 * 1000);
            day = day < 1 ? 0 : day;
            long week = time / (7 * 24 * 60 * 60 * 1000);
            week = week < 1 ? 0 : week;
            long mon = time / (30L * 24 * 60 * 60 * 1000);
            mon = mon < 1 ? 0 : mon;
            long year = time / (12L * 30 * 24 * 60 * 60 * 1000);
            year = year < 1 ? 0 : year;

            String displayText = "";
            if (year > 0) {
                displayText = year + "年前";
            } else {
                if (mon > 0) {
                    displayText = mon + "月前";
                } else {
                    if (week > 0) {
                        displayText = week + "周前";
                    } else {
                        if (day > 0) {
                            displayText = day + "天前";
                        } else {
                            if (hour > 0) {
                                displayText = hour + "小时前";
                            } else {
                                if (minute > 0) {
                                    displayText = minute + "分钟前";
                                }
                            }
                        }
                    }
                }
            }
            holder.tv_minute.setText(displayText);

            // tv_del is hidden first, then shown only for a comment by the current user.
            holder.tv_del.setVisibility(View.GONE);
            if (userinfo != null) {
                if (itemR.userid.equals(userinfo.userid)) {
                    holder.tv_del.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Footer row: it is stretched to the main view or screen width, then fires onLoadMore
            // once until the owner resets isLoadMore.
            if (mainView == null)
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            else
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * 设置动态列表辅助者
     */
    public void setDynamicListHelper(DynamicListHelper dynamicListHelper) {
        this.dynamicListHelper = dynamicListHelper;
    }

    /**
     * 删除指定的动态
     */
    private void doDelete(final DynamicItem item) {
        if (dynamicListHelper != null) {
            long time = TimeUtil.currentTimeMillis();
            // Delete takes two taps. A tap at least CLICKTIME after the recorded time only shows a
            // tip and records the time; a second tap within 1000 ms deletes the post.
            if (time - itemClickTime >= CLICKTIME) {
                ((BaseActivity) mActivity).showToastShort(mActivity.getResources().getString(R.string.dynamic_item_delete_tip));
                itemClickTime = time;
                return;
            }
            dynamicListHelper.deleteDynamic((BaseActivity) mActivity, item.id);
        }
    }

    /**
     * 点赞
     */
    private void doLike(final DynamicItem item) {
        if (dynamicListHelper != null) {
            // is_zan "1" means the post is already liked, so the tap cancels the like; any other
            // value likes it.
            if (item.is_zan.equals("1")) {
                dynamicListHelper.cancelLikeDynamic((BaseActivity) mActivity, item.id);//取消点赞
            } else {
                dynamicListHelper.likeDynamic((BaseActivity) mActivity, item.id);//点赞
            }
        }
    }

    /**
     * 举报
     */
    private void doReport(final DynamicItem item) {
        if (dynamicListHelper != null) {
            long time = TimeUtil.currentTimeMillis();
            // Uses the same two-tap confirm as delete and shares itemClickTime with it.
            if (time - itemClickTime >= CLICKTIME) {
                ((BaseActivity) mActivity).showToastShort(mActivity.getResources().getString(R.string.dynamic_item_report_tip));
                itemClickTime = time;
                return;
            }
            dynamicListHelper.reportDynamic((BaseActivity) mActivity, item.id);
        }
    }

    /**
     * A new listener is created on each bind for one item, so a tap acts on the item bound at that
     * time; it routes by the clicked view's id.
     */
    private class LiveDynamicGridItemClickListener implements View.OnClickListener {
        private LiveDynamicItem item;

        public LiveDynamicGridItemClickListener(LiveDynamicItem itemC) {
            this.item = itemC;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.coverRL:
                    Intent intent = new Intent();
                    // Starts the live room, passing its room number and banner as extras.
                    intent.putExtra("ROOMNUMBER", item.live_item.roomnumber);
                    intent.putExtra("THISCOVER", item.live_item.live_banner);
                    WatchLiveActivity.start(getContext(), intent);
                    break;

                case R.id.iv_like:
                    doLike(item);
                    break;
                case R.id.tv_report:
                    doReport(item);
                    break;
                case R.id.tv_delete:
                    doDelete(item);
                    break;
                // Any other view, including the row itself, opens the item through
                // DynamicListHelper.openDynamic.
                default:
                    if (item.isLiving())
                        DynamicListHelper.openDynamic(mActivity, item);
                    else
                        DynamicListHelper.openDynamic(mActivity, item);
                    break;
            }
        }
    }

}
