/*
 * Shows and posts comments for one dynamic item passed as the DYNAMIC extra. DynamicApi, created
 * in onSetContentView, loads and adds comments. Results come back as EventBus events handled on
 * the main thread; these refill or trim the shared comments list and refresh the count text.
 * Choosing reply in the adapter sets replyId so the next sent comment targets that comment, and
 * closing posts the final comment count to subscribers.
 */
package com.landelia.doulan.newpro.module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicCommentAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends BaseTitleActivity {

    LinearLayout backLayout;
    TextView countText;

    MyRecyclerView commentList;
    TextView sendText;
    EditText inputEdit;

    DynamicCommentAdapter adapter;
    ArrayList<DynamicCommentItem> comments = new ArrayList<>();

    DynamicApi presenter;
    DynamicItem dynamicItem;
    /**
     * Empty means a top-level comment; it holds the target comment's id once the user picks reply.
     */
    String replyId = "";

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    public static void start(Context context, Intent extras) {
        // The caller's intent is reused so its extras, including DYNAMIC, travel with it; null
        // extras start the screen with no item.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(context, CommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Every exit through finish reports the current number of comments so subscribers can
        // update their count.
        DynamicCommentEvent event = new DynamicCommentEvent();
        event.count = comments.size();
        EventBus.getDefault().post(event);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.icon_layout_back:
                finish();
                break;
            case R.id.tv_send:
                // Blank input only shows a toast; no request is sent.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastManager.getInstance(getApplication()).showLongToast("请输入评论");
                    return;
                } else {
                    hideSoftInput(inputEdit);
                    // replyId decides whether this is a top-level comment or a reply; the box is
                    // cleared as soon as the request is sent, not when it succeeds.
                    presenter.addComment(dynamicItem.photoid, inputEdit.getText().toString(), replyId);
                    inputEdit.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in onSetContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.icon_layout_back);
        countText = findViewById(R.id.tv_num);
        inputEdit = findViewById(R.id.input_edit);
        sendText = findViewById(R.id.tv_send);
        commentList = findViewById(R.id.listRV);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        dynamicItem = (DynamicItem) getIntent().getSerializableExtra("DYNAMIC");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The adapter receives the comments field itself; the handlers below change that list in
        // place and then notify the adapter.
        adapter = new DynamicCommentAdapter(this, comments, dynamicItem);
        adapter.setReplyListener(new DynamicCommentAdapter.CommentReplyListener() {
            @Override
            public void reply(DynamicCommentItem item) {
                inputEdit.setHint("回复@" + item.nickname);
                replyId = item.photocommentid;
            }
        });
        commentList.setAdapter(adapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        if (comments != null) {
            countText.setText("" + comments.size());
        }

        // presenter must already exist here; onSetContentView creates it.
        presenter.loadComments(dynamicItem.photoid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentResponse response) {
        // A full response replaces the list in place, keeping the object handed to the adapter;
        // the count text comes from the response size.
        comments.clear();
        countText.setText("" + response.data.comments.size());
        comments.addAll(response.data.comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.pop_dynamic_comment);
        // onInitViews needs both the subscription and the presenter set up here, because it starts
        // the load whose response comes back through EventBus.
        EventBus.getDefault().register(this);
        presenter = new DynamicApi(getApplication());
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentEvent event) {
        // Any DynamicCommentEvent closes the reply dialog, including the one finish posts while
        // still registered; only an event carrying a commentId also removes a row.
        adapter.dismissReplyDialog();
        if (event != null && !TextUtils.isEmpty(event.commentId)) {
            // Removes the first comment whose id matches. With ids a, b, c and commentId b, the
            // list becomes a, c and the count shows 2.
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).photocommentid.equals(event.commentId)) {
                    comments.remove(i);
                    countText.setText("" + comments.size());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
