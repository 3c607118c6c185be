/*
 * Drives a single list that mixes live-room grid cells with picture and video posts.
 * getItemViewType picks one of three layouts from the item's type and isvideo fields.
 * afterBindViewHolder then fills either a square live cell, with padding worked out from its
 * column, or a post row. Each clickable view gets a LiveFollowItemClickListener, which switches on
 * the view id to open the user page, open comments, toggle a like through helper, show the report
 * dialog, play a post's video, or enter a live room. notifyCommentData writes a new comment count
 * into the item whose comments were last opened.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.dynamic.activity.pop.CommentPageLauncher;
import com.landelia.doulan.newpro.module.dynamic.CommentActivity;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.newpro.module.tab_one.adapter.holder.LiveFollowDynamicHolder;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveDynamicItem;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.dialog.ReportDialog;
import com.landelia.doulan.widget.pop.ReportEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播关注页面的adapter，这个页面比较特别，混合多个数据，所以一般的adapter解决不了
 */

public class LiveFollowDynamicAdapter extends BaseAdapter<LiveFollowDynamicHolder, LiveDynamicItem> {

    /**
     * View-type codes returned by getItemViewType and checked in createItemView and
     * afterBindViewHolder.
     */
    int LAYOUT_TYPE_NORMAL_LIVE = 0;
    int LAYOUT_TYPE_NORMAL_PIC = 1;
    int LAYOUT_TYPE_NORMAL_VIDEO = 2;

    /**
     * Set when a comment area is clicked, so a later notifyCommentData knows which item's count to
     * update.
     */
    LiveDynamicItem currentItem;


    private int mItemWidth; //直播格子的宽度，同时用作其高度
    private int mCoverWidth; //封面宽度，用于计算中间列的内边距
    private int itemSpace; //直播间间的间隔
    private int itemSpaceExtra; //直播间间外层的间隔

    /**
     * Has to be set through setSpanSize before any live item binds, because binding divides the
     * screen width by it and integer division by 0 throws.
     */
    private int spanSize = 0;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public LiveFollowDynamicAdapter(Context context, ArrayList<LiveDynamicItem> mDatas) {
        super(context, mDatas);
    }

    /**
     * Receives the like and unlike calls, so it must be set before a like area can be clicked.
     */
    LiveFeedApi helper;
    CommentPageLauncher commentPop;

    public void setHelper(LiveFeedApi helper) {
        this.helper = helper;
    }

    /**
     * An item with type 1 is a live cell; otherwise isvideo equal to "1" gives the video layout,
     * and any other value, null included, gives the picture layout.
     */
    @Override
    public int getItemViewType(int position) {
        LiveDynamicItem item = getItem(position);
        if (item.type == 1) {
            return LAYOUT_TYPE_NORMAL_LIVE;
        } else {
            if (item.isvideo != null && item.isvideo.equals("1")) {
                return LAYOUT_TYPE_NORMAL_VIDEO;
            } else {
                return LAYOUT_TYPE_NORMAL_PIC;
            }
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_NORMAL_LIVE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_live_hot_grid, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL_PIC) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_newpro_dynamic_listpic, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_newpro_dynamic_listvideo, parent, false);
        }
    }

    @Override
    protected LiveFollowDynamicHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new LiveFollowDynamicHolder(view);
    }

    @Override
    protected void afterBindViewHolder(LiveFollowDynamicHolder holder, int position) {

        LiveDynamicItem item = getItem(position);

        //直播间的情况
        if (item.type == 1) {
            // Example: a 1080-pixel-wide screen with spanSize 2 gives mItemWidth 540.
            mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;
            itemSpace = getContext().getResources().getDimensionPixelSize(R.dimen.citylive_grid_space);
            itemSpaceExtra = getContext().getResources().getDimensionPixelSize(R.dimen.citylive_grid_space);
            // Worked out once, on the first live bind. With 540-wide cells, spanSize 2 and a
            // spacing of 10, this gives (1080 - 20 - 40) / 2 = 510.
            if (mCoverWidth == 0)
                mCoverWidth = (mItemWidth * spanSize - itemSpaceExtra * 2 - spanSize * 2 * itemSpace) / spanSize;

            // The column comes from the adapter position, so a live item's column depends on where
            // it sits in the whole mixed list.
            int columnIndex = position % spanSize;
            if (columnIndex == 0) {
                // With a spacing of 10, the first column gets left 20, top 10, right 5, and the
                // last column gets the mirror of that. A middle column gets (540 - 510) / 2 = 15
                // on each side.
                holder.itemView.setPadding(itemSpace + itemSpaceExtra, itemSpace, itemSpace / 2, 0);
            } else if (columnIndex == spanSize - 1) {
                holder.itemView.setPadding(itemSpace / 2, itemSpace, itemSpace + itemSpaceExtra, 0);
            } else {
                holder.itemView.setPadding((mItemWidth - mCoverWidth) / 2, itemSpace, (mItemWidth - mCoverWidth) / 2, 0);
            }

            holder.livetitleView.setLiveTitle(item.showtitle);
            // Setting the height to the cell width makes the live cell square.
            holder.itemView.getLayoutParams().height = mItemWidth;

            holder.tv_name.setText(item.nickname);

            ImageLoader.loadImage(getContext(), holder.iv_cover, item.showcover);
            holder.tv_num.setText(item.view_num + "人");

            holder.itemView.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));
        }
        //动态的情况
        else {
            // The post layouts show the dynamics list's avatar and no report; this list fills its own.
            holder.itemView.findViewById(R.id.iv_head_image).setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.tv_report.setVisibility(View.VISIBLE);
            //头像
            holder.avatarView.setAvatarUrl(item.avatar);
            //昵称
            holder.tv_name.setText(item.nickname);
            holder.iv_gender.setGender(item.gender);
            holder.levelView.setLevel(item.level);
            //时间
            holder.tv_time.setText(item.current);
            //内容
            holder.tv_content.setText(item.title);

            // Only some post layouts have a like icon. zan equal to 1 shows the "on" drawable and
            // any other value shows the "no" drawable.
            if (holder.iv_like != null) {
                if (item.zan == 1) {
                    holder.iv_like.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.watch_video_like_on));
                } else {
                    holder.iv_like.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.watch_video_like_no));
                }
            }

            // Only the picture layout fills the picture grid, and that needs the adapter's context
            // to be an Activity.
            if (getItemViewType(position) == LAYOUT_TYPE_NORMAL_PIC) {
                holder.sixpicView.setActivity((Activity) getContext());
                holder.sixpicView.setImags(item.imgs);
            }

            // A post whose layout has a cover shows its first image, so imgs must hold at least
            // one entry.
            if (holder.iv_cover != null) {
                ImageLoader.loadImage(getContext(), holder.iv_cover, item.imgs.get(0));
            }
            if (holder.coverRL != null) {
                holder.coverRL.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));
            }

            // The report, like and comment views each get a listener for this item, and onClick
            // tells them apart by view id.
            holder.tv_report.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));
            holder.zanLL.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));
            holder.commentLL.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));

            // Concatenating with "" turns the counts into text for setText.
            holder.tv_likenum.setText("" + item.zancount);
            holder.tv_commentnum.setText("" + item.commentcount);
        }
        //头布局点击事件
        holder.userRL.setOnClickListener(new LiveFollowItemClickListener(item, holder.itemView));
    }

    /**
     * The new count is the size of the list passed in, so three comments give "3". If no comment
     * area has been clicked yet, or the list is null, counts are left alone.
     */
    public void notifyCommentData(ArrayList<DynamicCommentItem> commentItems) {
        if ((commentItems != null) && (currentItem != null)) {
            currentItem.commentcount = String.valueOf(commentItems.size());
            notifyDataSetChanged();
        }
        if (commentPop != null) {
            commentPop.updateComments(commentItems);
        }
    }

    /**
     * Each bound view gets its own instance that holds the item, so a click always acts on the
     * item that was bound with that view.
     */
    public class LiveFollowItemClickListener implements View.OnClickListener {

        LiveDynamicItem item;
        View view;

        public LiveFollowItemClickListener(LiveDynamicItem item, View view) {
            this.item = item;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Live cells only attach a listener to itemView and userRL, so a click on a live
            // cell's itemView falls to the default branch.
            switch (v.getId()) {
                case R.id.userRL:
                    //用户页面
                    Intent intent = new Intent(getContext(), UserDetailActivity.class);
                    intent.putExtra("userid", item.userid);
                    ActivityRouter
                            .build("USERDETAILACTIVITY")
                            .navigate((Activity) getContext(), intent);
                    break;
                case R.id.commentLL:
                    // The Gson round trip builds a DynamicItem by matching JSON field names with
                    // LiveDynamicItem; fields with no match are dropped. Any exception is printed
                    // and the comment page is not opened.
                    currentItem = item;
                    //评论页面
                    try {
                        String dynamicItem1 = new Gson().toJson(item);
                        DynamicItem dynamicItem = new Gson().fromJson(dynamicItem1, DynamicItem.class);
                        Intent commentIntent = new Intent();
                        commentIntent.putExtra("DYNAMIC", dynamicItem);
                        CommentActivity.start(getContext(), commentIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.zanLL:
                    // The zan flag picks the call, 0 for addLike and anything else for cancelLike.
                    // The item is not changed here, only handed to helper.
                    if (item.zan == 0) {
                        helper.addLike(item);
                    } else {
                        helper.cancelLike(item);
                    }
                    break;
                case R.id.tv_report:
                    // ReportEvent(true) is posted before the dialog opens, and onClose posts
                    // ReportEvent(false) to close that pair.
                    EventBus.getDefault().post(new ReportEvent(true));
                    ReportDialog dialog = new ReportDialog(getContext());
                    dialog.setReportListener(new ReportDialog.ReportDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // This local DynamicApi shadows the adapter's helper field and sends
                            // the report for the post's photoid.
                            DynamicApi helper = new DynamicApi(((Activity) getContext()).getApplication());
                            helper.reportPhoto(item.photoid);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.onDismiss();
                        }

                        @Override
                        public void onClose() {
                            super.onClose();
                            EventBus.getDefault().post(new ReportEvent(false));
                        }
                    });
                    dialog.show();
                    break;
                case R.id.coverRL:
                    try {
                        String dynamicItem1 = new Gson().toJson(item);
                        DynamicItem dynamicItem = new Gson().fromJson(dynamicItem1, DynamicItem.class);
                        Intent intent2 = new Intent();
                        intent2.putExtra("ROOMNUMBER", item.usernumber);
                        intent2.putExtra("MODE2", 2);
                        intent2.putExtra("DYNAMICID", item.photoid);
                        intent2.putExtra("DYNAMIC", dynamicItem);
                        intent2.putExtra("VIDEOPATH", item.video_address);
                        // Reading the first image throws when imgs is empty; the catch then prints
                        // the error and playback is not started.
                        intent2.putExtra("VIDEOCOVER", item.imgs.get(0));
                        intent2.putExtra("THISCOVER", item.imgs.get(0));
                        WatchLiveActivity.start(getContext(), intent2);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                default:
                    //点击直播间
                    Intent intent1 = new Intent();
                    intent1.putExtra("ROOMNUMBER", item.roomnumber);
                    WatchLiveActivity.start(getContext(), intent1);
                    break;
            }
        }
    }
}
