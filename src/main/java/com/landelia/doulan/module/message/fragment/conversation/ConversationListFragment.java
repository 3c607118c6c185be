/*
 * Shows the conversation list, with a system-notice row pinned at the top, and refreshes it on
 * every resume and on pull-down. refreshMsgData makes sure the adapter exists and then starts two
 * queries. Their results come back as EventBus events on the main thread: SysMsgListData sets the
 * notice row, and AllConversationData refills the shared mConversations list that the adapter
 * holds. A new XMPP message starts a new query. A DeleteConversationReq opens a confirm dialog,
 * and on confirm the delete runs on the executor and the list is queried again. The fragment is
 * registered with EventBus from onCreate to onDestroy, and onDestroy also stops the executor.
 */
package com.landelia.doulan.module.message.fragment.conversation;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.message.MessageCache;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.SysMsgListData;
import com.landelia.doulan.module.message.activity.AllConversationData;
import com.landelia.doulan.module.message.activity.DeleteCommentDialog;
import com.landelia.doulan.module.message.activity.DeleteConversationReq;
import com.landelia.doulan.module.message.activity.adapter.MessageAdapter;
import com.landelia.doulan.pojo.message.SysNewItem;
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
 * Listening to the app bar offset lets the collapse state decide whether pull-to-refresh is
 * allowed.
 */
public class ConversationListFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;
    private View recyclerTopTransView;
    private MessageCache messageCache;

    /**
     * The same list instance is handed to the adapter and only ever changed in place, so the
     * adapter sees each refill without being given a new list.
     */
    private ArrayList<Conversation> mConversations;
    private MessageAdapter mAdapter;
    /**
     * Set before the dialog is shown and read on an executor thread once the delete is confirmed.
     */
    private Conversation mOperateConversation;

    private DeleteCommentDialog mDeleteCommentTip;
    /**
     * The first entry of the latest system message list, or null when that list is empty; it is
     * applied again on every conversation result.
     */
    private SysNewItem mSysInfo;

    /**
     * Created lazily by queryConversation; a cached pool runs each submitted query on a free or
     * new worker thread.
     */
    private ExecutorService mExecutorService;
    private MessageHelper messageHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_conversation_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every @Subscribe method below depends on this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        pullView = (PullLayout) findViewById(R.id.pullView);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        recyclerTopTransView = findViewById(R.id.recyclerTopTransView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Only the pull-down refresh is used, because the conversation list is not paged.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (appbar != null) {
            appbar.addOnOffsetChangedListener(this);
        }
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshMsgData();
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. Any other offset, such as -40 while
        // it collapses, turns off the header pull and shows the top overlay view.
        pullView.setCanPullHead(verticalOffset == 0);
        if (recyclerTopTransView != null) {
            if (verticalOffset == 0) {
                recyclerTopTransView.setVisibility(View.INVISIBLE);
            } else {
                recyclerTopTransView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // The cache is fetched on each resume and passed to the adapter together with the system
        // item.
        messageCache = MessageCache.getCache(getActivity().getApplication());
        refreshMsgData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        super.onDestroy();
    }

    private void refreshMsgData() {
        // The adapter and list must exist first, because the result handlers skip the redraw when
        // mAdapter is null and drop the result when mConversations is null.
        initMsgList();
        querySysInfo();
        queryConversation();
    }

    private void initMsgList() {
        if (mConversations == null) {
            mConversations = new ArrayList<>();
        }
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(getActivity(), mConversations);
            mAdapter.setActivity(getActivity());
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list.setAdapter(mAdapter);
        }
    }

    private void querySysInfo() {
        // Nothing is returned here; the result arrives later as a SysMsgListData event in
        // onGetSysList.
        MessageHelper.querySysMsgList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSysList(SysMsgListData sysMsgListData) {
        ArrayList<SysNewItem> listSys = sysMsgListData.list;
        // Only the first entry is shown: with three system messages, mSysInfo becomes list[0]; an
        // empty or null list clears it.
        if (!ListUtil.isEmpty(listSys)) {
            mSysInfo = listSys.get(0);
        } else {
            mSysInfo = null;
        }
        if (mAdapter != null) {
            mAdapter.setSysItemInfo(mSysInfo, messageCache);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void queryConversation() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        if (messageHelper == null) {
            // The helper is built with the Application rather than the Activity.
            messageHelper = new MessageHelper(getActivity().getApplication());
        }
        // The query runs off the main thread, and its result comes back as an AllConversationData
        // event to onConversationListResult.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                messageHelper.queryConversations();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationListResult(AllConversationData data) {
        // A result that arrives before initMsgList has run is dropped.
        if (mConversations == null) {
            return;
        }
        mConversations.clear();
        //自定义这是第一个item，空的conversation无所谓，用itemtype区分就好了
        Conversation temp = new Conversation();
        // With item_type 1 as the placeholder, two stored conversations give a list of size 3,
        // with the placeholder at index 0.
        temp.item_type = 1;
        mConversations.add(temp);
        if (!ListUtil.isEmpty(data.list)) {
            mConversations.addAll(data.list);
        }
        if (mAdapter != null) {
            //第0个item当作系统通告，放到首位，其他消息统一后移
            mAdapter.setSysItemInfo(mSysInfo, messageCache);
            mAdapter.notifyDataSetChanged();
        }
        // This ends the refresh animation whether the query was started by a pull or by onResumed.
        pullView.finishRefresh();
    }

    /**
     * In ASYNC mode this runs on a background thread, so every new message re-queries without
     * blocking the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        queryConversation();
    }

    private void deleteConversation() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // The list is queried again only when the delete reports success; the new list
                // arrives as an AllConversationData event.
                if (messageHelper.deleteConversation(mOperateConversation)) {
                    queryConversation();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteConversationReq(DeleteConversationReq data) {
        showDeleteCommentTip(data.conversation);
    }

    private void showDeleteCommentTip(Conversation conversation) {
        // The target is stored before the dialog is shown. The dialog is created once and reused,
        // so each later request only replaces mOperateConversation.
        mOperateConversation = conversation;
        if (mDeleteCommentTip == null) {
            mDeleteCommentTip = new DeleteCommentDialog(getActivity());
            mDeleteCommentTip.setDeleteConfirmListener(new DeleteCommentDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteConversation();
                }
            });
        }
        mDeleteCommentTip.show();
    }

}
