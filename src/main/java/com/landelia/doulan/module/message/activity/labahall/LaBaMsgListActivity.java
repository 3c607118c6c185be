/*
 * Shows a list of LaBaItemData and lets the user post text into the multi-user chat held by
 * XmppCache. The launching intent supplies ISONMAI and ROOMNUMBER, and posting is refused with a
 * toast unless ISONMAI was true. On create the activity sets up the list through
 * UserListViewHelper and asks LabaHallHelper for data. List results arrive as LabaListData events
 * on the main thread. Messages are sent on a cached thread pool, each carrying a
 * LabaMessageExtension filled from the cached user profile. If XmppCache holds no chat, the
 * activity finishes.
 */
package com.landelia.doulan.module.message.activity.labahall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.pojo.laba.LaBaItemData;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.smack.XmppCache;
import com.landelia.smack.extension.LabaMessageExtension;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.pulllayout.PullLayout;
import lib.util.StringUtil;
import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 公告信息列表页
 */
public class LaBaMsgListActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private ImageView iv_help;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private LabaHallHelper listHelper;
    private UserListViewHelper userListViewHelper;
    private EditParentView editParentView;
    private LinearLayout editLL;
    private EditText et_comment;
    private ImageView tv_publish;

    /**
     * 列表数据
     */
    private ArrayList<LaBaItemData> mUserList;

    /**
     * 是否在麦上
     */
    private boolean isOnMai = false;
    private String mRoomnumber;
    /**
     * 用户自己的信息, 发表广播用
     */
    private com.landelia.doulan.cache.user.UserCache mUserInfo;
    /**
     * 发表的内容
     */
    private String mSendTxt;

    private MultiUserChat mChat;

    private ExecutorService mExecutorService;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_labamsglist);
    }

    @Override
    protected void onLayoutShowed() {
        super.onLayoutShowed();
        mesureScreenHeight(editParentView);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // A missing extra leaves isOnMai false, which makes doAddComment refuse every post. A
        // missing ROOMNUMBER leaves mRoomnumber null, and that null is put into each sent
        // extension.
        isOnMai = intent.getBooleanExtra("ISONMAI", false);
        mRoomnumber = intent.getStringExtra("ROOMNUMBER");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate so that, if the base class runs afterOnCreate
        // from there, the list query already has a subscriber for its result.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // afterOnCreate uses editParentView and et_comment, so it relies on onFindView having run
        // first.
        mUserInfo = com.landelia.doulan.cache.user.UserCache.getInstance().getCache();
        editParentView.setEditView(et_comment);
        // The list query runs before newChat. If createChat then finds no chat, the activity
        // finishes even though the query has started.
        queryLaBaList();
        newChat();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_help = (ImageView) findViewById(R.id.iv_help);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        editParentView = (EditParentView) findViewById(R.id.editParentView);
        editLL = (LinearLayout) findViewById(R.id.editLL);
        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_publish = (ImageView) findViewById(R.id.tv_publish);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Both pull directions are turned off, so the list is filled once by queryLaBaList and the
        // pull callbacks are not reached while these flags stay false.
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        pullView.setCanPullHead(false);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        //下拉刷新 && 加载更多 事件处理
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                loadmoreData();
            }
        });
        // The edit bar follows the soft keyboard. For example, a shown keyboard of 800 pixels sets
        // the bar's bottom margin to 800, and hiding it resets the margin to 0.
        editParentView.setEditListener(new com.landelia.doulan.widget.view.edit.EditLayoutListener() {

            @Override
            public void onKeyboardHidden() {
                super.onKeyboardHidden();
                setEditLLBottom(0);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                super.onKeyboardShown(keyboardHeight);
                setEditLLBottom(keyboardHeight);
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help: //跳到帮助页面
                Intent intent = new Intent();
                intent.putExtra("TITLE", getResources().getString(R.string.labahelp_activity_title));
                intent.putExtra("URL", AvatarUrls.HOST+"iumobile_beibei/apis/help_page.php?type=new&id=39");
                ActivityRouter.build("WEBACTIVITY").navigate(this, intent);
                break;
            case R.id.tv_publish: //发表按钮点击
                doAddComment();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (listHelper != null) {
            listHelper = null;
        }
        if (userListViewHelper != null) {
            userListViewHelper = null;
        }
        // shutdown stops new sends from being accepted, and shutdownNow also tries to interrupt a
        // send still running.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        editParentView.release();
        // Unregistering here stops list events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置发表框的位置
     * @param height
     */
    private void setEditLLBottom(int height) {
        // The cast needs editLL's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editLL.getLayoutParams();
        params.bottomMargin = height;
        editLL.setLayoutParams(params);
    }

    private void loadmoreData() {

    }

    private void refreshData() {

    }

    /**
     * 查找列表
     */
    private void queryLaBaList() {
        // The list and its view helper are set up before the query, because onLaBaListResult uses
        // userListViewHelper and mUserList as soon as a result arrives.
        initList();
        if (listHelper == null) {
            listHelper = new LabaHallHelper(getApplication());
        }
        listHelper.queryList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Both members are created lazily, so a repeated call reuses the same list and view helper
        // instead of rebinding the RecyclerView.
        if (mUserList == null)
            mUserList = new ArrayList<>();
        if (userListViewHelper == null) {
            userListViewHelper = new UserListViewHelper(this);
            userListViewHelper.setNowModule(18);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setRecyclerView(rv_list);
            userListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaBaListResult(LabaListData data) {
        // The helper gets the pull layout, the backing list and the new rows, and updates what is
        // shown.
        userListViewHelper.onListResult(pullView, mUserList, data.list);
    }

    /**
     * 添加留言操作
     */
    private void doAddComment() {
        // The on-mic state comes only from the launching intent and is never updated inside this
        // screen.
        if (!isOnMai) {
            showToastLong(this.getResources().getString(R.string.labahall_not_onmai));
            return;
        }
        sendText();
    }

    private void sendText() {
        // The runnable below reads the field mSendTxt when it runs, not a value captured at this
        // point.
        mSendTxt = et_comment.getText().toString();
        if (StringUtil.isEmpty(mSendTxt)) {
            return;
        }
        // 清空发表框
        et_comment.setText("");
        // The pool is created on the first send and reused by later ones.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        // 在线程池中发送多人消息
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                // mChat is the instance that createChat read from XmppCache during creation.
                Message message = mChat.createMessage();
                message.addBody("", mSendTxt);
                LabaMessageExtension labaExtension = new LabaMessageExtension();
                // Sender details come from the user cache read in afterOnCreate.
                labaExtension.setAvatarTime(mUserInfo.update_avatar_time);
                labaExtension.setNickname(mUserInfo.nickname);
                labaExtension.setUserId(mUserInfo.userid);
                labaExtension.setRoomNumber(mRoomnumber);
                labaExtension.setTime(String.valueOf(TimeUtil.now()));
                message.addExtension(labaExtension);
                // When the connection is down, the failure is only logged. The message is dropped
                // and the user gets no feedback, with the input already cleared.
                try {
                    mChat.sendMessage(message);
                } catch (SmackException.NotConnectedException e) {
                    Log.e("AbsActivity", e.toString(), e);
                }
            }

        });
    }

    private void newChat() {
        createChat();
    }

    private void createChat() {
        // The chat comes from XmppCache's shared state. With no chat the screen closes, because
        // sending has nothing to post to.
        mChat = XmppCache.get(getApplication()).multiUserChat;
        if (mChat == null) {
            finish();
            return;
        }
    }

}
