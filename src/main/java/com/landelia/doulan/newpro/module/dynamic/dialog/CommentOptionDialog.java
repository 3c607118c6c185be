/*
 * Bottom sheet of actions for one comment: pass, reply, delete and cancel. onReply, run from
 * onFindView, looks up the rows and trims them for a viewer who wrote the comment but not the
 * post. Pass sends checkComment. Reply sends checkComment, then calls the OnReplyClickListener.
 * Delete sends deleteComment and dismisses. The listener must be set before reply is tapped, and
 * onFindView's lookups must run before onSetListener attaches this dialog to the four buttons.
 */
package com.landelia.doulan.newpro.module.dynamic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

public class CommentOptionDialog extends BaseDialog2 {

    TextView passText;
    View passLine;
    TextView replyText;
    View replyLine;
    TextView deleteText;
    TextView cancelText;

    DynamicApi actions;
    DynamicItem dynamicItem;
    DynamicCommentItem commentItem;

    /**
     * Read once in the constructor; onReply dereferences it, so a cached user is required.
     */
    User user;

    OnReplyClickListener replyListener;

    public CommentOptionDialog(@NonNull Context context, DynamicItem dynamicItem, DynamicCommentItem commentItem) {
        super(context, R.style.Theme_Dialog_Black_Light);
        this.dynamicItem = dynamicItem;
        this.commentItem = commentItem;

        user = UserCache.getInstance().getCache();

        actions = new DynamicApi(getActivity().getApplication());
    }

    /**
     * Finds the option rows and adjusts their visibility; it must run after setContentView so
     * findViewById can find them.
     */
    void onReply() {
        passText = findViewById(R.id.tv_pass);
        passLine = findViewById(R.id.line_pass);
        replyText = findViewById(R.id.tv_huifu);
        replyLine = findViewById(R.id.line_huifu);
        deleteText = findViewById(R.id.btn_del);
        cancelText = findViewById(R.id.btn_cancel);

        // Only a viewer who didn't write the post but wrote the comment gets the reduced sheet,
        // with pass, reply and their divider lines hidden and delete shown. Everyone else keeps
        // the layout's own visibility.
        if (!dynamicItem.userid.equals(user.user_info.userid)) {
            if (commentItem.userid.equals(user.user_info.userid)) {
                passText.setVisibility(View.GONE);
                passLine.setVisibility(View.GONE);
                replyText.setVisibility(View.GONE);
                replyLine.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_pass:
                actions.checkComment(commentItem.photocommentid);
                break;
            case R.id.tv_huifu:
                // Reply sends checkComment first, then hands off to the listener; the adapter's
                // callback also dismisses this dialog.
                actions.checkComment(commentItem.photocommentid);
                replyListener.onReply();
                break;
            case R.id.btn_del:
                // Delete dismisses right after sending, while pass leaves the sheet open.
                actions.deleteComment(commentItem.photocommentid);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        initWindow(1.0f, 0, Gravity.BOTTOM);
        onReply();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_dynamic_comment_del);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        passText.setOnClickListener(this);
        replyText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    /**
     * Implemented by DynamicCommentAdapter's callback to route reply back to the list.
     */
    public interface OnReplyClickListener {
        void onReply();
    }
}
