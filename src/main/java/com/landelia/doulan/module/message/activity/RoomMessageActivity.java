/*
 * Hosts a three-tab private-message panel: recent conversations with a system-notice row first,
 * users who follow each other, and users followed one way. A tab is chosen by showing one
 * PullLayout and hiding the other two. Each load is sent as a request, either a thread-pool task
 * for conversations or a loader call for the user lists. The result returns as an EventBus event,
 * and the matching @Subscribe method fills a list that its adapter or controller holds by
 * reference. Conversations reload on every resume, on each incoming XMPP message and after a
 * successful delete.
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
import com.landelia.doulan.cache.message.MessageCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.SysMsgListData;
import com.landelia.doulan.module.message.activity.adapter.MessageAdapter;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.module.user.friendlist.FanFavListLoader;
import com.landelia.doulan.module.user.friendlist.FanFavListController;
import com.landelia.doulan.module.user.friend.fragment.fav.FavListData;
import com.landelia.doulan.module.user.friend.friend.FriendListData;
import com.landelia.doulan.pojo.message.SysNewItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.friend.FanFavItem;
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
 * 包房私信
 */

public class RoomMessageActivity extends BaseTransActivity {

	private ImageView iv_back;
	private MyRecyclerView rv_list_msg;
	private PullLayout pullView_msg;// 聊天
	private MyRecyclerView rv_list_friend;
	private MyRecyclerView rv_list_focus;
	private PullLayout pullView_friend; // 互相关注
	private PullLayout pullView_focus; // 单方面关注
	private TextView tv_message;
	private TextView tv_friend;
	private TextView tv_focus;
	// 聊天
	private MessageAdapter mAdapter;
	private MessageHelper messageHelper;
	/**
	 * The same list instance is handed to MessageAdapter, so the handlers change it in place with
	 * clear and addAll and then notify the adapter instead of replacing it.
	 */
	private ArrayList<Conversation> mConversations;
	/**
	 * Created lazily by queryConversation; conversation loads and deletes run here, off the main
	 * thread.
	 */
	private ExecutorService mExecutorService;
	/**
	 * First system notice from the latest SysMsgListData, or null; it is applied to the adapter
	 * again whenever conversations reload.
	 */
	private SysNewItem mSysInfo;
	private MessageCache messageCache;
	private DeleteCommentDialog mDeleteCommentTip;
	/**
	 * Conversation the delete dialog refers to; set each time the dialog is shown and read by the
	 * delete task when that task runs.
	 */
	private Conversation mOperateConversation;
	private RelativeLayout parentRL;
	// 关注和被关注列表结构
	private final int STARTPAGE = 0;
	/**
	 * Page size passed to both follow-list loaders and to pageCount; STARTPAGE is the index a
	 * refresh resets to.
	 */
	private final int pageNum = 1000; // 默认只获取1000个
	/**
	 * Page index used by the next request and by the matching finishLoad call; reset on refresh
	 * and recomputed on load more.
	 */
	private int pageFriendNo = 0;
	private int pageFavNo = 0;

	// 互相关注的列表
	private FanFavListLoader friendHelper;
	private FanFavListController friendListViewHelper;
	private ArrayList<FanFavItem> mFriendList;
	private LoadMoreListener listLoadFriendMoreListener;
	// 单方面关注的列表
	private FanFavListLoader favHelper;
	private FanFavListController favListViewHelper;
	private ArrayList<FanFavItem> mFavList;
	private LoadMoreListener listLoadFavMoreListener;

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_roommessage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so results of any request started from within it
		// already have a subscriber; EventBus drops non-sticky events that find none.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// The two follow lists load once at creation, while the conversation list reloads on each
		// resume.
		refreshFriendData();
		refreshFavData();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		rv_list_msg = (MyRecyclerView) findViewById(R.id.rv_list_msg);
		pullView_msg = (PullLayout) findViewById(R.id.pullView_msg);
		rv_list_friend = (MyRecyclerView) findViewById(R.id.rv_list_friend);
		rv_list_focus = (MyRecyclerView) findViewById(R.id.rv_list_focus);
		pullView_friend = (PullLayout) findViewById(R.id.pullView_friend);
		pullView_focus = (PullLayout) findViewById(R.id.pullView_focus);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_friend = (TextView) findViewById(R.id.tv_friend);
		tv_focus = (TextView) findViewById(R.id.tv_focus);
		parentRL = (RelativeLayout) findViewById(R.id.parentRL);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		// Pull-up footers are off for all three lists; the two follow lists also get a
		// LoadMoreListener through their controllers.
		pullView_msg.setCanPullFoot(false);
		pullView_friend.setPullableView(rv_list_friend);
		pullView_friend.setCanPullFoot(false);
		pullView_focus.setPullableView(rv_list_focus);
		pullView_focus.setCanPullFoot(false);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		iv_back.setOnClickListener(this);
		parentRL.setOnClickListener(this);
		tv_message.setOnClickListener(this);
		tv_friend.setOnClickListener(this);
		tv_focus.setOnClickListener(this);
		pullView_msg.setPullListener(new PullLayout.OnPullListener() {

			@Override
			public void onRefresh(PullLayout layout) {
				refreshMsgData();
			}

		});
		pullView_friend.setPullListener(new PullLayout.OnPullListener() {

			@Override
			public void onRefresh(PullLayout layout) {
				refreshFriendData();
			}

			@Override
			public void onLoadMore(PullLayout layout) {
				loadmoreFriendData();
			}
		});
		pullView_focus.setPullListener(new PullLayout.OnPullListener() {

			@Override
			public void onRefresh(PullLayout layout) {
				refreshFavData();
			}

			@Override
			public void onLoadMore(PullLayout layout) {
				loadmoreFavData();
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
			case R.id.tv_message:
				showMsg();
				break;
			case R.id.tv_friend:
				showFriend();
				break;
			case R.id.tv_focus:
				showFav();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResumed() {
		super.onResumed();
		// The cache is fetched before refreshMsgData because both the sys-info handler and the
		// conversation handler pass it to the adapter.
		messageCache = MessageCache.getCache(getApplication());
		refreshMsgData();
	}

	@Override
	protected void onDestroy() {
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			// shutdownNow after shutdown also tries to interrupt a load or delete still running
			// and drops tasks not yet started.
			mExecutorService.shutdownNow();
		}
		if (friendHelper != null) {
			// With the loaders cleared, a late load-more callback returns early in
			// loadmoreFriendData or loadmoreFavData and sends no request.
			friendHelper = null;
		}
		if (friendListViewHelper != null) {
			friendListViewHelper = null;
		}
		if (favHelper != null) {
			favHelper = null;
		}
		if (favListViewHelper != null) {
			favListViewHelper = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 显示历史聊天的内容
	 */
	private void showMsg() {
		// Switching tabs only recolors the three headers and toggles visibility; no data is
		// reloaded.
		tv_friend.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));
		tv_message.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_on));
		tv_focus.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));

		pullView_friend.setVisibility(View.GONE);
		pullView_msg.setVisibility(View.VISIBLE);
		pullView_focus.setVisibility(View.GONE);
	}

	/**
	 * 显示互相关注的用户列表
	 */
	private void showFriend() {
		tv_friend.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_on));
		tv_message.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));
		tv_focus.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));

		pullView_friend.setVisibility(View.VISIBLE);
		pullView_msg.setVisibility(View.GONE);
		pullView_focus.setVisibility(View.GONE);
	}

	/**
	 * 显示单方关注的用户列表
	 */
	private void showFav() {
		tv_friend.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));
		tv_message.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_no));
		tv_focus.setTextColor(getResources().getColor(R.color.roomprivate_top_txt_on));

		pullView_friend.setVisibility(View.GONE);
		pullView_msg.setVisibility(View.GONE);
		pullView_focus.setVisibility(View.VISIBLE);
	}

	// ================================================聊天部分开始了，走下面的代码
	private void refreshMsgData() {
		// initMsgList has to create mConversations and the adapter before the requests go out,
		// because the result handlers use both.
		initMsgList();
		querySysInfo();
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

	private void querySysInfo() {
		// Static request; its answer arrives later as SysMsgListData in onGetSysList.
		MessageHelper.loadSysInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetSysList(SysMsgListData event) {
		ArrayList<SysNewItem> list = event.list;
		// Only the first notice is kept, and an empty list clears the stored one.
		if (!ListUtil.isEmpty(list)) {
			mSysInfo = list.get(0);
		} else {
			mSysInfo = null;
		}
		// The adapter may not exist yet; the value is applied again in onConversationListResult.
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
			messageHelper = new MessageHelper(getApplication());
		}
		// Loading runs on the pool, and the result comes back as the AllConversationData event
		// handled below on the main thread.
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				messageHelper.loadConversations();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConversationListResult(AllConversationData event) {
		// The list is rebuilt each time: with three stored conversations it ends up with four
		// entries, the placeholder at index 0 followed by the three.
		mConversations.clear();
		// 首项为系统消息
		Conversation item = new Conversation();
		// Placeholder entry marked with item_type 1 stands in for the system-notice row; none of
		// its other fields are set.
		item.item_type = 1;
		mConversations.add(item);
		// 1.聊天记录
		if (!ListUtil.isEmpty(event.list)) {
			mConversations.addAll(event.list);
		}
		if (mAdapter != null) {
			mAdapter.setSysItemInfo(mSysInfo, messageCache);
			mAdapter.notifyDataSetChanged();
		}
		// The pull refresh ends even when no conversations came back.
		pullView_msg.finishRefresh();
	}

	/**
	 * ASYNC mode runs this off the main thread, but it only submits another load, so the list
	 * itself still changes on the main thread in onConversationListResult.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onNewXmppMessage(NewXmppMessageEvent event) {
		queryConversation();
	}

	private void deleteConversation() {
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				// mOperateConversation is read when the task runs, so the target is whatever the
				// dialog was last shown for; on failure the list stays as it is.
				boolean bSucc = messageHelper.deleteConversation(mOperateConversation);
				if (bSucc) {
					// Runs on the pool thread and only submits another load task.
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
		// The dialog and its listener are built once and reused; the listener carries no
		// conversation, so the target is kept in mOperateConversation.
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

	// ==========================================================互相关注和粉丝部分开始了，走下面的代码
	/**
	 * 重新获取互相关注用户的数据
	 */
	private void refreshFriendData() {
		// Paging is reset so the request asks for page STARTPAGE again.
		pageFriendNo = STARTPAGE;
		queryFriendList();
	}

	/**
	 * 重新获取单独关注用户的数据
	 */
	private void refreshFavData() {
		pageFavNo = STARTPAGE;
		queryFavList();
	}

	/**
	 * 加载更多
	 */
	private void loadmoreFriendData() {
		// 校验数据
		if (friendHelper == null) {
			// No request has been made yet, or onDestroy has cleared the loader, so there is no
			// page to continue from.
			return;
		}
		// 更新当前页码
		pageFriendNo = FanFavListLoader.pageCount(mFriendList, pageNum);
		// pageFriendNo was just recomputed by pageCount from the items already in mFriendList and
		// the page size.
		queryFriendList();
	}

	/**
	 * 加载更多
	 */
	private void loadmoreFavData() {
		// 校验数据
		if (favHelper == null) {
			return;
		}
		// 更新当前页码
		pageFavNo = FanFavListLoader.pageCount(mFavList, pageNum);
		queryFavList();
	}

	/**
	 * 请求数据
	 */
	private void queryFriendList() {
		// initFriendList runs first so mFriendList and the controller exist before the result
		// handler passes them to finishLoad.
		initFriendList();
		if (friendHelper == null) {
			friendHelper = new FanFavListLoader(getApplication());
		}
		// Both follow lists are requested for the current user's userid taken from UserCache.
		UserCache memberCache = UserCache.getInstance().getCache();
		friendHelper.loadFriends(pageFriendNo, pageNum, memberCache.userid);
	}

	/**
	 * 请求数据
	 */
	private void queryFavList() {
		initFavList();
		if (favHelper == null) {
			favHelper = new FanFavListLoader(getApplication());
		}
		UserCache memberCache = UserCache.getInstance()
				.getCache();
		favHelper.loadFollows(pageFavNo, pageNum, memberCache.userid);
	}

	/**
	 * 初始化相关数据
	 */
	private void initFriendList() {
		if (mFriendList == null) {
			mFriendList = new ArrayList<FanFavItem>();
		}
		if (friendListViewHelper == null) {
			// The controller is set up once and bound to mFriendList by reference, so finishLoad
			// and the removals in onFollowUser show through it.
			friendListViewHelper = new FanFavListController(this);
			friendListViewHelper.setNowModule(19);
			friendListViewHelper.setList(mFriendList);
			friendListViewHelper.setRecyclerView(rv_list_friend);
			friendListViewHelper.setLoadMoreListener(newLoadFriendMoreListener());
			friendListViewHelper.init();
		}
	}

	/**
	 * 初始化相关数据
	 */
	private void initFavList() {
		if (mFavList == null) {
			mFavList = new ArrayList<FanFavItem>();
		}
		if (favListViewHelper == null) {
			// Same setup as initFriendList, but bound to mFavList and rv_list_focus.
			favListViewHelper = new FanFavListController(this);
			favListViewHelper.setNowModule(23);
			favListViewHelper.setList(mFavList);
			favListViewHelper.setRecyclerView(rv_list_focus);
			favListViewHelper.setLoadMoreListener(newLoadFavMoreListener());
			favListViewHelper.init();
		}

	}

	private LoadMoreListener newLoadFriendMoreListener() {
		// Created on first use and cached, so every init call hands out the same listener.
		if (listLoadFriendMoreListener == null) {
			listLoadFriendMoreListener = new LoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadmoreFriendData();
				}
			};
		}
		return listLoadFriendMoreListener;
	}

	private LoadMoreListener newLoadFavMoreListener() {
		if (listLoadFavMoreListener == null) {
			listLoadFavMoreListener = new LoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadmoreFavData();
				}
			};
		}
		return listLoadFavMoreListener;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFriendListResult(FriendListData event) {
		// isActive comes from the base activity; results that arrive while it is false are
		// ignored.
		if (!isActive) {
			return;
		}
		// pageFriendNo is read when the result arrives, so at that point it must still hold the
		// page that was requested.
		friendListViewHelper.finishLoad(pullView_friend, mFriendList, pageFriendNo, pageNum, 0, event.list);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFavListResult(FavListData event) {
		if (!isActive) {
			return;
		}
		favListViewHelper.finishLoad(pullView_focus, mFavList, pageFavNo, pageNum, 0, event.list);
	}

	/**
	 * 用户关注信息变化
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowUser(FollowUserData event) {
		// Only the mutual-follow list reacts to follow changes; the one-way list is not updated
		// here.
		if (ListUtil.isEmpty(mFriendList)) {
			return;
		}
		for (FanFavItem item : mFriendList) {
			try {
				User user = item.getUser();
				if (!event.userid.equals(user.userid)) {
					continue;
				}
				user.is_follow = event.isfollow;
				if (!user.isFollow()) {
					// Unfollowing removes the user from this list. The break below ends the
					// for-each right after, so its iterator never advances over the modified list.
					mFriendList.remove(item);
				}
				friendListViewHelper.refresh();
				// 找到即可结束
				break;
			} catch (Exception e) {
				// 出错则继续
				continue;
			}
		}
	}
}
