/*
 * Binds comment items into a recycler list, filling each row with the commenter's name, avatar,
 * level, gender, the comment text and its time, and showing a loading footer for null entries. Row
 * taps go through one listener per item that either posts a request object on the default EventBus
 * or opens the commenter's profile. The actual delete or menu handling happens in whichever
 * subscriber receives those events. The footer triggers onLoadMore once until the owner clears
 * isLoadMore with setIsLoadMore(false).
 */
package com.landelia.doulan.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.comments.DeleteCommentReq;
import com.landelia.doulan.module.dynamic.comments.OpCommentReq;
import com.landelia.doulan.pojo.dynamic.CommentItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.TimeUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态评论列表
 */
public class CommentsListAdapter extends BaseAdapter<CommentListHolder, CommentItem> {
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    private int mItemWidth;
    private int nowModule = 9;
    private Activity mActivity;
    private LoadMoreListener listLoadMoreListener;
    private boolean isLoadMore = false;
    private View mainView;
    /**
     * When true, the more button is shown on every row and the flag is forwarded with each
     * OpCommentReq; when false, the button is shown only on the signed-in user's own comments.
     */
    private boolean isDynamicSelf = false;

    /**
     * Both request objects are created lazily and reused, so each post carries the same instance
     * with its fields overwritten for the latest click.
     */
    private DeleteCommentReq deleteCommentReq;
    private OpCommentReq opCommentReq;

    public CommentsListAdapter(Context context, ArrayList<CommentItem> objects) {
        super(context, objects);
    }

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
        CommentItem item = getItem(position);
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        //加载更多
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_comment_list, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_comment_list, parent, false);
        }
    }

    @Override
    protected CommentListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new CommentListHolder(itemView);
    }

    public void setMainView(View view) {
        mainView = view;
    }

    public void setDynamicSelf(boolean value) {
        isDynamicSelf = value;
    }

    private class CommentsListItemClickListener implements View.OnClickListener {
        private CommentItem item;

        public CommentsListItemClickListener(CommentItem _item) {
            item = _item;
        }

        @Override
        public void onClick(View v) {
            // The listener is attached to the more button, the user area and the whole row; any id
            // other than iv_more takes the default branch.
            switch (v.getId()) {
                case R.id.iv_more:
                    opComment(isDynamicSelf,item.id);
                    break;
                default:
                    // The signed-in user's id from UserCache is compared with the comment
                    // author's. On their own comment a tap posts a delete request; on anyone
                    // else's it opens the user info screen with the author's id under the USERID
                    // extra, started from mActivity, so setActivity must be called first.
                    String selectUserId = UserCache.getInstance().getCache().userid;
                    if (selectUserId.equals(item.user.userid))
                    {
                        deleteComment(item.id);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("USERID", item.user.userid);
                        ActivityRouter.to("USERINFOACTIVITY").start(mActivity,intent);
                    }
                    break;
            }
        }
    }

    @Override
    protected void afterBindViewHolder(CommentListHolder holder, int position) {
        CommentItem item = getItem(position);
        if (item != null) {
            CommentsListItemClickListener listener = new CommentsListItemClickListener(item);

            // The width is measured once and cached; later binds reuse the first value even if the
            // main view is resized.
            if (mItemWidth == 0) {
                if (mainView == null) {
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
                } else {
                    mItemWidth = mainView.getWidth();
                }
            }

            User user = item.user;
            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }

            if (holder.avatarView != null) {
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
                holder.avatarView.setGuiZuLevel(user.guizhu);
                holder.avatarView.setVip(user.vip_util, user.viplevel);
            }

            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(user.gender);
            }

            if (holder.levelView != null) {
                holder.levelView.setLevel(user.rank_id);
            }
            if (holder.userRL != null) {
                holder.userRL.setOnClickListener(listener);
            }

            if (holder.tv_comment != null) {
                // When refer_nickname is set, the format string from dynamiccomment_pre_format
                // receives the commenter's and the referred user's nicknames, and the comment
                // content is appended after it; otherwise the text is the content alone.
                String text = "";
                if(!StringUtil.isEmpty(item.refer_nickname))
                {
                    String commentFormat = getContext().getResources().getString(R.string.dynamiccomment_pre_format);
                    text = String.format(commentFormat,user.nickname,item.refer_nickname);
                }
                text += item.content;

                holder.tv_comment.setText(text);
            }


            if (holder.tv_time != null) {
                long millis = item.getCreateTimeMS();
                // Shows the creation time with a 24-hour clock pattern down to seconds.
                String dataFormat = "yyyy-MM-dd HH:mm:ss";
                holder.tv_time.setText(TimeUtil.formatTime(millis, dataFormat));
            }

            if(holder.iv_more != null){
                UserCache cache = UserCache.getInstance().getCache();
                if(isDynamicSelf || cache.userid.equals(user.userid))
                {
                    holder.iv_more.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_more.setVisibility(View.INVISIBLE);
                }
            }

            holder.iv_more.setOnClickListener(listener);
            holder.itemView.setOnClickListener(listener);
        } else {
            // Footer width matches the screen width when no main view is set, otherwise the main
            // view's current width.
            if (mainView == null) {
                Context context = getContext();
                DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(context);
                holder.itemView.getLayoutParams().width = metrics.widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            //加载更多
            if (isLoadMore == false) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    private void deleteComment(String commentid)
    {
        if(deleteCommentReq == null)
        {
            deleteCommentReq = new DeleteCommentReq();
        }

        deleteCommentReq.commentid = commentid;
        // Posted on the default EventBus; nothing happens unless a subscriber for DeleteCommentReq
        // is registered.
        EventBus.getDefault().post(deleteCommentReq);
    }

    private void opComment(boolean isDynamicSelf,String commentid)
    {
        if(opCommentReq == null)
        {
            opCommentReq = new OpCommentReq();
        }

        opCommentReq.commentid = commentid;
        // Carries the adapter's isDynamicSelf value along with the comment id, for the subscriber
        // to read.
        opCommentReq.isDynamicSelf = isDynamicSelf;
        EventBus.getDefault().post(opCommentReq);
    }

}
