/*
 * Lists conversations with non-friends and reloads them on resume, on pull-to-refresh, on each new
 * XMPP message and after a deletion. Each reload submits MessageHelper.queryAllConversations to a
 * background pool. The result returns as an AllConversationData event on the main thread, and its
 * nofriendlist is copied into the list the adapter shows. A DeleteConversationReq event opens a
 * confirmation dialog; on confirm, the chosen conversation is deleted on the pool and a successful
 * delete triggers another query. The pool, the helper and the adapter are all created lazily on
 * first use and reused after that.
 */
package com.landelia.doulan.module.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.activity.adapter.MessageAdapter;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.event.NewXmppMessageEvent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 非好友会话列表
 */
public class NoFriendMessageActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private TextView tv_message;
    private MyRecyclerView rv_list_msg;
    private PullLayout pullView_msg;
    private MessageAdapter mAdapter;
    /**
     * This same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<Conversation> mConversations;
    /**
     * The conversation awaiting deletion; it is set when the dialog opens and read later by the
     * background delete task.
     */
    private Conversation mOperateConversation;
    /**
     * 线程池
     */
    private ExecutorService mExecutorService;
    /**
     * Created on the first query and shared by both querying and deleting.
     */
    private MessageHelper messageHelper;

    /**
     * 删除会话的提示框
     */
    private DeleteCommentDialog mDeleteCommentTip;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_nofriend);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so that events posted during base-class setup are
        // already received.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);

        rv_list_msg = (MyRecyclerView) findViewById(R.id.rv_list_msg);
        pullView_msg = (PullLayout) findViewById(R.id.pullView_msg);
        tv_message = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Only pull-down refresh is offered; the whole list is loaded at once with no paging.
        pullView_msg.setCanPullFoot(false);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        pullView_msg.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                // A pull takes the same reload path as onResumed.
                refreshMsgData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Reloads on every resume, so changes made on other screens show up when the user returns.
        refreshMsgData();
    }

    @Override
    protected void onDestroy() {
        // 回收线程池
        if (mExecutorService != null) {
            // shutdown refuses new tasks, and shutdownNow then tries to interrupt any query or
            // delete that is still running.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshMsgData() {
        initMsgList();
        queryConversation();
    }

    /**
     * 初始化消息列表
     */
    private void initMsgList() {
        if (mConversations == null) {
            mConversations = new ArrayList<Conversation>();
        }
        // The adapter is built once, bound to mConversations, and given this activity.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this, mConversations);
            mAdapter.setActivity(this);
            rv_list_msg.setLayoutManager(new LinearLayoutManager(NoFriendMessageActivity.this));
            rv_list_msg.setAdapter(mAdapter);
        }
    }


    /**
     * 查询对话列表
     */
    private void queryConversation() {
        if (mExecutorService == null) {
            // A cached pool creates threads as needed and reuses idle ones, so overlapping
            // refreshes can run at the same time.
            mExecutorService = Executors.newCachedThreadPool();
        }
        if (messageHelper == null) {
            messageHelper = new MessageHelper(getApplication());
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; any return value is ignored here, and the list reaches
                // this screen through onConversationListResult.
                messageHelper.queryAllConversations();
            }
        });
    }

    /**
     * 刷新会话列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationListResult(AllConversationData event) {
        ArrayList<Conversation> list = event.nofriendlist;
        // A null or empty nofriendlist clears the screen instead of leaving stale rows.
        mConversations.clear();
        if (!ListUtil.isEmpty(list)) {
            mConversations.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // 关闭下拉刷新效果
        pullView_msg.stopRefresh();
    }

    /**
     * 有新消息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        queryConversation();
    }

    /**
     * 删除对话窗口
     */
    private void deleteConversation() {
        // Uses the pool and helper created by an earlier queryConversation call.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                boolean delete = messageHelper.deleteConversation(mOperateConversation);
                // Reloads only when the delete succeeded; after a failure the list stays as it is.
                if (delete) {
                    queryConversation();
                }
            }
        });
    }

    /**
     * 删除某个会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteConversationReq(DeleteConversationReq event) {
        // Nothing is deleted until the user confirms in the dialog.
        showDeleteCommentTip(event.conversation);
    }


    private void showDeleteCommentTip(Conversation conversation) {
        // Stored before the dialog opens, because the shared confirm listener reads this field
        // only when it fires.
        mOperateConversation = conversation;
        // The dialog and its listener are created once; deleteConversation reads
        // mOperateConversation when it runs, so it always deletes the most recently requested
        // conversation.
        if (mDeleteCommentTip == null) {
            mDeleteCommentTip = new DeleteCommentDialog(this);
            mDeleteCommentTip.setConfirmListener(new DeleteCommentDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteConversation();
                }
            });
        }
        mDeleteCommentTip.show();
    }


}
