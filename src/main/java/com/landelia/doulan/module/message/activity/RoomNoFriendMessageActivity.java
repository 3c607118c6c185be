/*
 * Shows one pull-to-refresh list of conversations, filled from the nofriendlist part of the
 * conversation result. Loads run on a cached thread pool, and results arrive through EventBus on
 * the main thread, where they replace the contents of the list MessageAdapter holds. The list
 * reloads on every resume, on each incoming XMPP message and after a confirmed, successful delete.
 * There is no system-notice row and there are no follow tabs.
 */
package com.landelia.doulan.module.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.activity.adapter.MessageAdapter;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.event.NewXmppMessageEvent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包房私信，不含互相关注和粉丝
 */

public class RoomNoFriendMessageActivity extends BaseTransActivity {

	private ImageView iv_back;
	private MyRecyclerView rv_list_msg;
	private PullLayout pullView_msg;// 聊天
	private TextView tv_message;
	// 聊天
	private MessageAdapter mAdapter;
	private MessageHelper messageHelper;
	private ArrayList<Conversation> mConversations;
	private ExecutorService mExecutorService;
	private DeleteCommentDialog mDeleteCommentTip;
	private Conversation mOperateConversation;
	private RelativeLayout parentRL;

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_room_message_nofriend);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate and removed in onDestroy; every result reaches this
		// activity only as an EventBus event.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		parentRL = (RelativeLayout) findViewById(R.id.parentRL);
		rv_list_msg = (MyRecyclerView) findViewById(R.id.rv_list_msg);
		pullView_msg = (PullLayout) findViewById(R.id.pullView_msg);
		tv_message = (TextView) findViewById(R.id.tv_message);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		// Pull-up footer is disabled, so the list supports only pull-to-refresh.
		pullView_msg.setCanPullFoot(false);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		iv_back.setOnClickListener(this);
		parentRL.setOnClickListener(this);
		pullView_msg.setPullListener(new PullLayout.OnPullListener() {

			@Override
			public void onRefresh(PullLayout layout) {
				refreshMsgData();
			}

		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_back:
			case R.id.parentRL:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResumed() {
		super.onResumed();
		// Reloads each time the activity comes back to the foreground, not only at creation.
		refreshMsgData();
	}

	@Override
	protected void onDestroy() {
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			// shutdownNow tries to interrupt a load or delete still running and drops tasks not
			// yet started.
			mExecutorService.shutdownNow();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	// 聊天 菜单，走下面的代码了
	private void refreshMsgData() {
		// initMsgList must run first so mConversations and the adapter exist when the result event
		// is handled.
		initMsgList();
		queryConversation();
	}

	private void initMsgList() {
		if (mConversations == null) {
			mConversations = new ArrayList<Conversation>();
		}
		if (mAdapter == null) {
			mAdapter = new MessageAdapter(this, mConversations);
			mAdapter.setActivity(this);
			mAdapter.setMode(1);
			rv_list_msg.setLayoutManager(new lib.recyclerview.LinearLayoutManager(this));
			rv_list_msg.setAdapter(mAdapter);
		}
	}

	private void queryConversation() {
		if (mExecutorService == null) {
			mExecutorService = Executors.newCachedThreadPool();
		}
		if (messageHelper == null) {
			messageHelper = new MessageHelper(getApplication());
		}
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				messageHelper.loadConversations();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConversationListResult(AllConversationData event) {
		// Only nofriendlist is used; the other lists the event carries are ignored here.
		ArrayList<Conversation> list = event.nofriendlist;
		// Cleared and refilled in place because the adapter holds this same list; an empty result
		// leaves it empty.
		mConversations.clear();
		// 1.聊天记录
		if (!ListUtil.isEmpty(list)) {
			mConversations.addAll(list);
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		// The refresh ends even when no conversations came back.
		pullView_msg.finishRefresh();
	}

	/**
	 * Runs on an EventBus background thread and only submits a new load task.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onNewXmppMessage(NewXmppMessageEvent event) {
		queryConversation();
	}

	private void deleteConversation() {
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				// The target is read from mOperateConversation when the task runs, and only a
				// successful delete triggers a reload.
				boolean bSucc = messageHelper.deleteConversation(mOperateConversation);
				if (bSucc) {
					queryConversation();
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteConversationReq(DeleteConversationReq event) {
		showDeleteCommentTip(event.conversation);
	}

	private void showDeleteCommentTip(Conversation conversation) {
		mOperateConversation = conversation;
		// The dialog and its listener are built once; on confirm the listener deletes whatever
		// mOperateConversation holds at that moment.
		if (mDeleteCommentTip == null) {
			mDeleteCommentTip = new DeleteCommentDialog(this);
			mDeleteCommentTip.setDeleteConfirmListener(new DeleteCommentDialog.DeleteConfirmListener() {
				@Override
				public void onConfirm() {
					deleteConversation();
				}
			});
		}
		mDeleteCommentTip.show();
	}

	/**
	 * Nothing is done after creation; the first load happens in onResumed.
	 */
	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
	}

}
