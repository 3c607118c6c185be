/*
 * Binds the comment list under one post, showing each commenter's avatar, name, gender and text,
 * with a more button for the post's author or the comment's own author. A like tap flips the
 * item's is_zan string locally, sends likeComment and rebinds the list. A row tap and
 * CommentOptionDialog's reply option both end in the CommentReplyListener from setReplyListener,
 * which must be set first. The signed-in user is read once from UserCache and dereferenced on
 * every bind, so a cached user is required.
 */
package com.landelia.doulan.newpro.module.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.newpro.module.dynamic.dialog.CommentOptionDialog;
import com.landelia.doulan.newpro.module.dynamic.adapter.holder.DynamicCommentHolder;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

import java.util.ArrayList;

public class DynamicCommentAdapter extends BaseAdapter<DynamicCommentHolder, DynamicCommentItem> {

    DynamicApi actions;
    DynamicItem dynamicItem;
    CommentReplyListener replyListener;

    User user;

    CommentOptionDialog replyDialog;

    public DynamicCommentAdapter(Context context, ArrayList<DynamicCommentItem> objects, DynamicItem dynamicItem) {
        super(context, objects);
        this.dynamicItem = dynamicItem;

        user = UserCache.getInstance().getCache();

        // The API is built with the application instance, not the context passed in.
        actions = new DynamicApi(App.getInstance());
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_comment_list, parent, false);
    }

    @Override
    protected DynamicCommentHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DynamicCommentHolder(itemView);
    }

    public void dismissReplyDialog() {
        if (replyDialog != null) replyDialog.dismiss();
    }

    @Override
    protected void afterBindViewHolder(final DynamicCommentHolder holder, int position) {
        final DynamicCommentItem item = getItem(position);
        holder.avatar.setAvatarUrl(item.avatar);
        holder.userName.setText(item.nickname);
        holder.gender.setGender(item.gender);
        // The comment body comes from current, and the time view shows content.
        holder.content.setText(item.current);
        holder.time.setText(item.content);

        // 动态作者或评论者本人显示操作选项
        if (user.user_info.userid.equals(dynamicItem.userid)) {
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            // A viewer who didn't write the post sees the button only on their own comments;
            // INVISIBLE keeps its space so rows line up.
            if (user.user_info.userid.equals(item.userid)) {
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.INVISIBLE);
            }
        }

        // 点赞功能
        holder.likeIcon.setVisibility(View.INVISIBLE);
        // is_zan "1" shows the filled heart; null, empty or any other value shows the outline.
        if (!TextUtils.isEmpty(item.is_zan) && item.is_zan.equals("1")) {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.watch_video_like_on));
        } else {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zan_heart_icon));
        }

        holder.commentNum.setVisibility(View.INVISIBLE);
        holder.likeIcon.setOnClickListener(v -> {
            // Empty or "0" becomes "1", and anything else becomes "0". The flip is applied locally
            // before likeComment is sent, then the whole list rebinds.
            if (TextUtils.isEmpty(item.is_zan) || item.is_zan.equals("0")) {
                item.is_zan = "1";
            } else {
                item.is_zan = "0";
            }
            actions.likeComment(item.photocommentid);
            this.notifyDataSetChanged();
        });

        // The more button opens a CommentOptionDialog through CommentReplyClickListener.
        holder.moreButton.setOnClickListener(new CommentReplyClickListener(this, item));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.reply(item);
            }
        });
    }

    public void setReplyListener(CommentReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the comment to reply to, from a row tap or from the dialog's reply option.
     */
    public interface CommentReplyListener {
        void reply(DynamicCommentItem item);
    }

    /**
     * Opens a new CommentOptionDialog for one comment and stores it in the adapter's replyDialog,
     * so dismissReplyDialog can close it.
     */
    class CommentReplyClickListener implements View.OnClickListener {
        final DynamicCommentAdapter adapter;
        final DynamicCommentItem item;

        CommentReplyClickListener(DynamicCommentAdapter adapter, DynamicCommentItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            adapter.replyDialog = new CommentOptionDialog(adapter.getContext(), adapter.dynamicItem, item);
            adapter.replyDialog.setReplyListener(new ReplyDialogCallback(this));
            adapter.replyDialog.show();
        }

        /**
         * Routes the dialog's reply button back to the adapter: it forwards the comment to
         * replyListener, then closes the dialog.
         */
        class ReplyDialogCallback implements CommentOptionDialog.OnReplyClickListener {
            final CommentReplyClickListener outer;

            ReplyDialogCallback(CommentReplyClickListener outer) {
                this.outer = outer;
            }

            @Override
            public void onReply() {
                outer.adapter.replyListener.reply(outer.item);
                outer.adapter.dismissReplyDialog();
            }
        }
    }
}
