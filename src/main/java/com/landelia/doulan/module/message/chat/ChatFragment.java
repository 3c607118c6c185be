/*
 * Runs a one-to-one chat screen over a Smack XMPP connection, with messages kept in a local
 * database. afterOnCreate checks that the cached self user may chat, builds the list, starts
 * loading the remote user and opens the chat. Once onRemoteUserInfo accepts that user, it loads
 * history. History pages and new rows run on a background executor and come back through the
 * UserChatData and UserNewChatData handlers, which merge them into mMessages on the main thread.
 * Each send inserts a ChatTable row first, shows it, sends it (uploading files first), then stores
 * the result and refreshes the conversation summary. The mSendTxt, mType, mFilePath, mInterval and
 * mGift* fields carry arguments into the sendXmpp* methods.
 */
package com.landelia.doulan.module.message.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.flavors.CheckResult;
import com.landelia.doulan.flavors.ChatPermissionChecker;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.chat.adapter.ChatItemListener;
import com.landelia.doulan.module.message.chat.adapter.ChatTableComparator;
import com.landelia.doulan.module.message.chat.adapter.MessageAdapter;
import com.landelia.doulan.module.user.OtherUserData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.pojo.file.UpLoadFileResponse;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.widget.view.chat.VoiceRecordView;
import com.landelia.doulan.widget.view.edit.EditLayoutListener;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.smack.XmppCache;
import com.landelia.smack.extension.FileExtension;
import com.landelia.smack.extension.GiftExtension;
import com.landelia.smack.extension.LabaMessageExtension;
import com.landelia.smack.db.table.ChatDao;
import com.landelia.smack.db.table.ChatTable;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.db.table.ConversationDao;
import com.landelia.smack.event.FileReceiveEvent;
import com.landelia.smack.event.NewXmppMessageEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;
import lib.util.PhotoUtil;
import lib.util.StringUtil;
import lib.util.TimeUtil;
import lib.util.VoicePlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class ChatFragment extends BaseFragment {

    /**
     * Created lazily by every background path, and shut down and cleared in release so a later
     * call builds a new one.
     */
    private ExecutorService mExecutorService;
    private MyRecyclerView rv_list;
    private PullLayout pullView;
    private TextView tv_title, tv_send, tv_voice;
    private ImageView iv_back, iv_voice, iv_input, iv_more, iv_choose, iv_take;
    private MessageAdapter mAdapter;
    /**
     * The adapter's backing list, shared by reference. It is ordered oldest to newest and is only
     * changed on the main thread, through rv_list.post or main-thread subscribers.
     */
    private ArrayList<ChatTable> mMessages;
    private Chat mChat;
    private ChatManager mChatManager;
    private LinearLayout moreLL, bottomLL;
    private EditText et_input;
    private RelativeLayout modeRL;
    private VoiceRecordView recordview;
    /**
     * mSendTxt, and mType, mFilePath and mInterval below, are written just before a sendXmpp*
     * call, which reads them instead of taking parameters.
     */
    private String mRemoteId, mRemoteName, mRemoteAvatar, mFilePath,
            mSendTxt;
    private String mGiftId, mGiftName, mGiftCount, mGiftPic;
    private long mInterval;
    /**
     * Message type code: 0 text, 1 picture, 2 voice, 3 gift, as assigned by the send and resend
     * paths.
     */
    private int mType;
    /**
     * Id of the oldest row loaded so far, used as the bound for the next older history page.
     */
    private long firstId;
    /**
     * Id of the newest row loaded so far; new-message loads fetch and keep only rows above it.
     */
    private long lastId;
    private RxPermissions rxPermissions;

    private EditParentView editParentView;
    private UserCache mSelfInfo;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_chat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so events posted while the base class sets up are not
        // missed; afterOnCreate registers again only if release has unregistered it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public void setRemoteId(String id) {

        mRemoteId = id;
    }

    public void setRemoteName(String name) {
        mRemoteName = name;

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Re-arms release after an earlier teardown, since the same instance can be created again.
        isReleased = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSelfInfo = UserCache.getInstance().getCache();
        // When the cached self user may not chat, the screen shows the reason and backs out before
        // any list, chat or query is set up.
        CheckResult chk = ChatPermissionChecker.checkCacheChat(mSelfInfo);
        if (!chk.canChat) {
            showToastLong(chk.reason);
            if (null != chatFragmentListener) {
                chatFragmentListener.onBack();
            }
            return;
        }
        initList();
        // The helper must exist before any query or DAO call, because getChatDao and
        // getConversationDao take their DAOs from it.
        if (messageHelper == null) {
            messageHelper = new MessageHelper(getActivity().getApplication());
        }
        // Only the remote user is requested here; history is loaded later, from onRemoteUserInfo,
        // once that user passes the permission check.
        queryRmoteUser();
        newChat();
        editParentView.setEditView(et_input);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        editParentView = (EditParentView) findViewById(R.id.editParentView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_voice = (TextView) findViewById(R.id.tv_voice);
        et_input = (EditText) findViewById(R.id.et_input);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        iv_input = (ImageView) findViewById(R.id.iv_input);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_choose = (ImageView) findViewById(R.id.iv_choose);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        moreLL = (LinearLayout) findViewById(R.id.moreLL);
        recordview = (VoiceRecordView) findViewById(R.id.recordview);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        bottomLL = (LinearLayout) findViewById(R.id.bottomLL);
        modeRL = (RelativeLayout) findViewById(R.id.modeRL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        modeRL.setVisibility(View.VISIBLE);
        pullView.setNeedFooter(false);
        pullView.setNeedHeader(false);
        // The name may be set by setRemoteName before the views exist; otherwise the title waits
        // for onRemoteUserInfo.
        if (!StringUtil.isEmpty(mRemoteName)) {
            tv_title.setText(mRemoteName);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_input.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        iv_take.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // The keyboard height becomes the bottom margin of the input bar, and 0 when the keyboard
        // hides.
        editParentView.setEditListener(new EditLayoutListener() {

            @Override
            public void onKeyboardHidden() {
                super.onKeyboardHidden();
                setEditLLBottom(0);
            }

            @Override
            public void onKeyboardShown(int height) {
                super.onKeyboardShown(height);
                setEditLLBottom(height);

            }
        });
        // Header and footer are turned off in onInitViews, and each pull requests the next older
        // history page.
        pullView.setPullListener(new PullLayout.PullListener() {

            @Override
            public void onPull(PullLayout layout) {
                queryChat();
            }
        });
        recordview.setListener(new VoiceRecordView.Listener() {

            @Override
            public void onStart() {
                tv_voice.setText(getResources().getString(
                        R.string.Chat_songkai_send));
            }

            @Override
            public void onCancel() {
                tv_voice.setText(getResources().getString(
                        R.string.Chat_anzhu_txt));
            }

            @Override
            public void onFinish(String filepath, long millis) {
                tv_voice.setText(getResources().getString(
                        R.string.Chat_anzhu_txt));
                // Recordings shorter than half a second are dropped with a tip instead of being
                // sent.
                if (millis < 500) {
                    showToastShort(getResources().getString(
                            R.string.Chat_time_tip));
                } else {

                    sendVoice(filepath, millis);
                }
            }

            @Override
            public void onException() {
                tv_voice.setText(getResources()
                        .getString(R.string.Chat_error_tip));
            }
        });
        tv_voice.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press-and-hold recording: down starts it, up stops or cancels it. Returning true
                // consumes the event so move and up keep arriving here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        // Each recording goes to a new file in the cache directory, named by the
                        // current time.
                        recordview.start(StoragePaths.cacheDir + TimeUtil.now() + ".mp3");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float upY = event.getY();
                        // sliding up more than 150px means the recording will be cancelled
                        if (downY - upY > 150) {
                            recordview.notifyTip(getResources().getString(
                                    R.string.Chat_songkai_cancel));
                        } else {
                            recordview.notifyTip(getResources().getString(
                                    R.string.Chat_up_cancel));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        // Releasing more than 150 px above the press point cancels. Otherwise stop
                        // ends the recording, and the length check and sending are done in
                        // onFinish.
                        if (downY - upY > 150) {
                            recordview.cancel();
                        } else {
                            recordview.stop();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recordview.cancel();
                        break;
                }
                return true;
            }
        });

        // VoicePlayer is a shared instance, so this listener replaces any other; release clears it
        // to stop calls into a destroyed adapter.
        VoicePlayer.getInstance().setListener(new VoicePlayer.PlayListener() {

            @Override
            public void onStart() {
                if (null != mAdapter) {
                    mAdapter.startVoiceAnimate();
                }
            }

            @Override
            public void onStop() {
                if (null != mAdapter) {
                    mAdapter.stopVoiceAnimate();
                }
            }

            @Override
            public void onComplete() {
                if (null != mAdapter) {
                    mAdapter.stopVoiceAnimate();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                if (null != chatFragmentListener) {
                    chatFragmentListener.onBack();
                }
                break;
            case R.id.iv_voice:
                voiceMode();
                break;
            case R.id.iv_input:
                inputMode();
                break;
            case R.id.tv_send:
                sendText();
                break;
            case R.id.iv_take:
                takeCamera();
                break;
            case R.id.iv_choose:
                // Request code 2 is handled in onActivityResult as a gallery pick.
                PhotoUtil.pickImage(this, 2);
                break;
            case R.id.iv_more:
                // The more panel holds the camera and gallery buttons, and each tap toggles it.
                if (moreLL.getVisibility() == View.VISIBLE) {
                    moreLL.setVisibility(View.GONE);
                } else {
                    moreLL.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * onBottomChange returning true means the listener handles the keyboard space, so the margin
     * is left alone. For example, with 20 messages and row 17 the last visible, 20 - 1 - 17 = 2,
     * so the list jumps to row 19.
     */
    private void setEditLLBottom(int height) {
        boolean adjustMargin = true;
        if (null != chatFragmentListener) {
            adjustMargin = !chatFragmentListener.onBottomChange(height);
        }
        if (adjustMargin) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLL
                    .getLayoutParams();
            params.bottomMargin = height;
            bottomLL.setLayoutParams(params);
        }
        // keep the list at the bottom if the user was already near it
        int position = mMessages.size() - 1 - rv_list.getLastVisiblePosition();
        if (position <= 2) {
            rv_list.scrollToPositionWithOffset(mMessages.size() - 1, 0);
        }
    }

    @Override
    public void onPause() {
        // Playback stops whenever the screen is paused, which also ends the voice animation
        // through the player listener.
        VoicePlayer.getInstance().stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    /**
     * Guarded by isReleased so the teardown runs once, whether onDestroyView or an outside caller
     * triggers it first.
     */
    public void release() {
        if (isReleased) {
            return;
        }
        isReleased = true;
        editParentView.release();
        VoicePlayer.getInstance().setListener((VoicePlayer.PlayListener) null);
        EventBus.getDefault().unregister(this);
        if (null != mExecutorService) {
            // Background tasks that are still running are interrupted, and the executor is cleared
            // so a later query creates a new one.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        // The listener is detached and the chat closed, so the shared ChatManager no longer holds
        // this fragment.
        if (null != mChatManager) {
            mChatManager.removeChatListener(mChatManagerListener);
        }
        if (mChat != null) {
            mChat.close();
        }

    }


    /**
     * Shows the text field and the voice toggle, and hides the hold-to-talk button.
     */
    private void inputMode() {
        iv_voice.setVisibility(View.VISIBLE);
        iv_input.setVisibility(View.INVISIBLE);
        et_input.setVisibility(View.VISIBLE);
        tv_voice.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to hold-to-talk only after RECORD_AUDIO is granted; on denial the text input stays.
     */
    public void voiceMode() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(
                Manifest.permission.RECORD_AUDIO).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // RxPermissions emits one Boolean for the request, true when granted.
                onResult((Boolean) o);
            }

            public void onResult(Boolean result) {

                if (result) {
                    iv_voice.setVisibility(View.INVISIBLE);
                    iv_input.setVisibility(View.VISIBLE);
                    et_input.setVisibility(View.INVISIBLE);
                    tv_voice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        ;


    }

    private void initList() {
        // A new list and adapter are made on each afterOnCreate, and the adapter keeps the same
        // list reference that the handlers later fill.
        mMessages = new ArrayList<>();
        mAdapter = new MessageAdapter(getActivity(), mMessages);
        mAdapter.setChatItemListener(
                new ChatItemListener() {

                    // A failed row's resend goes through resendMessage, which updates that same
                    // row object.
                    @Override
                    public void onResend(ChatTable info) {
                        super.onResend(info);
                        resendMessage(info);
                    }
                });
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(mAdapter);
    }

    private void newChat() {
        // Both bounds start at the extremes, so the first page handled sets them: firstId is taken
        // from it outright, and any id is above Long.MIN_VALUE.
        firstId = Long.MAX_VALUE;
        lastId = Long.MIN_VALUE;
        inputMode();
        // The old chat is replaced before the list is cleared, so this also works for re-entering
        // with a new remote id.
        createChat();
        mMessages.clear();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }
    private UserDataManager userHelper;

    private void queryRmoteUser() {

        if (userHelper == null) {
            userHelper = new UserDataManager(getActivity().getApplication());
        }
        userHelper.loadUserById(mRemoteId);
    }

    private User mRemoteInfo;

    /**
     * Only events for mRemoteId are used. A remote user who may not chat closes the screen before
     * history is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserInfo(OtherUserData remoteUserInfo) {
        if (mRemoteId.equals(remoteUserInfo.userid)) {
            mRemoteInfo = remoteUserInfo.user;
            CheckResult result = ChatPermissionChecker.checkUserChat(remoteUserInfo.user);
            if (!result.canChat) {
                showToastLong(result.reason);
                if (null != chatFragmentListener) {
                    chatFragmentListener.onBack();
                }
                return;
            }
            mRemoteName = remoteUserInfo.user.nickname;
            if (!StringUtil.isEmpty(mRemoteName)) {
                tv_title.setText(mRemoteName);
            }
            // The avatar URL is built from the user's avatar update time, and the adapter gets
            // both avatars before the first page is drawn.
            mRemoteAvatar = AvatarUrls.getAvatar(mRemoteId,
                    remoteUserInfo.user.update_avatar_time);
            if (null != mAdapter) {
                mAdapter.setActivity(getActivity());
                mAdapter.setRemoteAvatar(mRemoteAvatar);
                mAdapter.setSelfAvatar(AvatarUrls.getAvatar(
                        mSelfInfo.userid,
                        mSelfInfo.update_avatar_time));
            }
            // The first history load happens here, after the avatars are set.
            queryChat();
        }
    }

    /**
     * Falls back to a URL built without an avatar time and keeps it, so later calls reuse it.
     */
    private String getRemoteAvatar() {
        if (StringUtil.isEmpty(mRemoteAvatar)) {
            mRemoteAvatar = AvatarUrls.getAvatar(
                    mRemoteId, null);
        }
        return mRemoteAvatar;
    }

    /**
     * Prefers the loaded remote avatar, and otherwise keeps the one stored on the row.
     */
    private String getRemoteAvatar(ChatTable chat) {

        if (StringUtil.isEmpty(mRemoteAvatar)) {
            return chat.remoteavatar;
        } else {
            return mRemoteAvatar;
        }
    }

    /**
     * Asks for the page older than firstId with pageNum rows, off the main thread.
     */
    public void queryChat() {
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }

        if (messageHelper == null) {
            messageHelper = new MessageHelper(getActivity().getApplication());
        }

        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                messageHelper.loadHistory(mRemoteId, firstId, pageNum);
            }
        });
    }

    /**
     * Asks for rows newer than lastId, off the main thread; called from onNewXmppMessage.
     */
    public void queryNewChat() {
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }

        if (messageHelper == null) {
            messageHelper = new MessageHelper(getActivity().getApplication());
        }

        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                messageHelper.loadNew(mRemoteId, lastId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListResult(UserChatData chatData) {

        // A page arrives in ascending order after sorting and is prepended. firstId becomes its
        // oldest id, for the next older page, and lastId its newest if that is newer.
        ArrayList<ChatTable> list = chatData.list;
        // An empty page leaves the scroll position alone, so a pull past the oldest message just
        // ends the pull.
        if (ListUtil.isEmpty(list)) {
            scrollPosition = -1;
        } else {
            // Example: ids [12, 10, 11] sort to [10, 11, 12], so firstId becomes 10, and from
            // Long.MIN_VALUE lastId becomes 12 with the conversation updated.
            sortMessages(list);
            firstId = list.get(0).id;
            ChatTable max = list.get(list.size() - 1);
            if (max.id > lastId) {
                lastId = max.id;
                upDateConversation(max);
            }
            mMessages.addAll(0, list);
            // This points at the last row of the prepended page, just above the rows that were
            // shown before, so the view stays near where the user was reading.
            scrollPosition = list.size() - 1;
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        if (scrollPosition >= 0) {
            rv_list.scrollToPositionWithOffset(scrollPosition, 0);
        }
        // Ends the pull animation whether or not rows arrived.
        pullView.finishPull();
    }

    /**
     * Row to jump to after a history page, or -1 for none.
     */
    private int scrollPosition = -1;
    /**
     * The row count passed to loadHistory with each history request.
     */
    private int pageNum = 15;
    /**
     * Set by release and cleared in afterOnCreate.
     */
    private boolean isReleased = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListResult(UserNewChatData chatData) {

        // The send paths post a shared UserNewChatData after adding to mMessages themselves. With
        // an empty list this handler only refreshes the adapter and scrolls. Loads started back to
        // back read the same lastId, so rows an earlier answer already listed are dropped.
        ArrayList<ChatTable> list = chatData.list;
        if (list != null) {
            // Example: with lastId 20 and list [19, 21, 22], row 19 is removed, lastId becomes 22
            // and two rows are added.
            for (Iterator<ChatTable> i = list.iterator(); i.hasNext(); ) {
                if (i.next().id <= lastId) i.remove();
            }
        }
        if (!ListUtil.isEmpty(list)) {
            ChatTable max = list.get(list.size() - 1);
            lastId = max.id;
            upDateConversation(max);
            mMessages.addAll(list);
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        // Follows new rows only when the user is within two rows of the bottom, the same rule as
        // setEditLLBottom.
        int position = mMessages.size() - 1 - rv_list.getLastVisiblePosition();
        if (position <= 2) {
            rv_list.scrollToPositionWithOffset(mMessages.size() - 1, 0);
        }
    }

    /**
     * Runs on an EventBus background thread, and only for messages from this peer, which start a
     * load of rows after lastId.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        if (mRemoteId.equals(event.remoteid)) {
            queryNewChat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileReceived(FileReceiveEvent event) {
        // Redraws the list when a file for this peer finishes arriving, so its message can show
        // the file.
        if (event.userid.equals(mRemoteId) && null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void upDateConversation(ChatTable msg) {
        // The row goes through the getChatMessage field because the runnable reads that field when
        // it runs, not when it is submitted.
        getChatMessage = msg;
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                upDateConversationThread(getChatMessage);
            }
        });

    }

    private ChatTable getChatMessage;
    private Conversation mConversation;
    private ConversationDao mConversationDao;

    /**
     * Runs on a background thread. It finds or creates the conversation for this peer, then copies
     * the row's type, time, file, location and text into it as the last-message summary.
     */
    private void upDateConversationThread(ChatTable msg) {
        getChatMessage = msg;
        mConversation = getConversationDao().findByRemoteId(mRemoteId);
        if (null == mConversation) {
            mConversation = new Conversation();
            // The new record is inserted empty first to get its id, which the send paths need for
            // conversation_id.
            mConversation.id = getConversationDao().insert(mConversation);
        }
        mConversation.remoteavatar = getRemoteAvatar(getChatMessage);
        mConversation.remotename = mRemoteName;
        mConversation.remoteid = mRemoteId;
        // The conversation is open here, so its unread count is reset.
        mConversation.unreadcount = 0;
        mConversation.type = getChatMessage.type;
        mConversation.time = getChatMessage.time;
        mConversation.file = getChatMessage.file;
        mConversation.latlng = getChatMessage.latlng;
        mConversation.text = getChatMessage.text;
        getConversationDao().update(mConversation);
    }

    /**
     * Lazily taken from messageHelper, so messageHelper must already exist.
     */
    private ConversationDao getConversationDao() {
        if (null == mConversationDao) {
            mConversationDao = messageHelper.conversationDao();
        }
        return mConversationDao;
    }

    private MessageHelper messageHelper;
    private ChatDao mChatDao;

    private ChatDao getChatDao() {
        if (null == mChatDao) {
            mChatDao = messageHelper.chatDao();
        }
        return mChatDao;
    }

    /**
     * Sorts in place with ChatTableComparator and returns the same list.
     */
    private ArrayList<ChatTable> sortMessages(ArrayList<ChatTable> list) {
        Collections.sort(list, new ChatTableComparator());
        return list;
    }

    private void addSentChat(final ChatTable chat) {
        // Posted to the view's thread because mMessages is only changed there. The shared
        // userNewChatData post then lets the UserNewChatData handler refresh and scroll.
        rv_list.post(new Runnable() {
            @Override
            public void run() {
                mMessages.add(chat);
                EventBus.getDefault().post(userNewChatData);
            }
        });
    }

    /**
     * Any earlier listener and chat are dropped first. Without a connection nothing is created,
     * and sends fail until a chat arrives.
     */
    private void createChat() {
        if (null != mChatManager) {
            mChatManager.removeChatListener(mChatManagerListener);
        }
        if (mChat != null) {
            mChat.close();
        }
        XMPPTCPConnection connection = XmppCache.get(
                getActivity().getApplication()).connection;
        if (null == connection) {
            return;
        }
        mChatManager = ChatManager.getInstanceFor(connection);
        mChatManager.addChatListener(mChatManagerListener);
        // the chat itself is delivered to mChatManagerListener
        mChatManager.createChat(mRemoteId + "@" + AvatarUrls.DOMAIN);
    }

    private ChatManagerListener mChatManagerListener = new ChatManagerListener() {
        @Override
        public void chatCreated(Chat chat, boolean createdLocally) {
            // Only a locally created chat becomes mChat, so a chat opened by the other side does
            // not replace it.
            if (createdLocally) {
                mChat = chat;
            }
        }
    };

    /**
     * Shared instances that this class posts but never fills. They only make the handlers refresh
     * the list and scroll.
     */
    private UserChatData userChatData = new UserChatData();
    private UserNewChatData userNewChatData = new UserNewChatData();

    public void takeCamera() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(
                Manifest.permission.CAMERA).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onResult((Boolean) o);
            }

            public void onResult(Boolean result) {

                if (result) {
                    // The path is chosen before the camera opens and kept in mTakePhoto, because
                    // onActivityResult request code 3 sends that file.
                    mTakePhoto = StoragePaths.cacheDir + TimeUtil.now() + ".jpg";
                    PhotoUtil.takePhoto(ChatFragment.this, new File(mTakePhoto), 3);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        ;
    }

    private String mTakePhoto;

    private void sendText() {
        final String text = et_input.getText().toString();
        // Empty input is ignored. The field is cleared right away, before the background send.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        et_input.setText("");
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                ChatTable chat = new ChatTable();
                // The row is inserted as successful so it shows normally at once. The real send
                // result overwrites success later.
                chat.type = 0;
                chat.remotename = mRemoteName;
                chat.remoteid = mRemoteId;
                chat.remoteavatar = getRemoteAvatar();
                chat.time = TimeUtil.now();
                chat.issend = true;
                chat.text = text;
                chat.success = true;
                // The conversation is created first if needed, because the row needs its id as
                // conversation_id before it is inserted.
                if (null == mConversation) {
                    upDateConversationThread(chat);
                }
                chat.conversation_id = mConversation.id;
                // The insert returns the row id, and the send result is later saved with update
                // using that id.
                chat.id = getChatDao().insert(chat);
                addSentChat(chat);

                // Held on the fragment because sendXmppTxt reads mSendTxt, which another send task
                // could overwrite before the send finishes.
                synchronized (ChatFragment.this) {
                    mSendTxt = text;
                    chat.success = sendXmppTxt();
                }

                getChatDao().update(chat);
                // Refreshes the list so the row shows the stored success state, then makes this
                // row the conversation summary.
                EventBus.getDefault().post(userChatData);
                upDateConversationThread(chat);
            }
        });
    }

    /**
     * Sends mSendTxt with the self nickname and avatar time attached. Any exception while sending,
     * mChat being null included, returns false instead of propagating.
     */
    private boolean sendXmppTxt() {
        Message msg = new Message();
        msg.addBody("", mSendTxt);
        LabaMessageExtension lm = new LabaMessageExtension();
        lm.setAvatarTime(mSelfInfo.update_avatar_time);
        lm.setNickname(mSelfInfo.nickname);
        msg.addExtension(lm);
        boolean success = true;
        try {

            mChat.sendMessage(msg);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Type 1, picture, has no duration.
     */
    private void sendPic(String file) {
        sendFile(1, file, 0);


    }

    /**
     * Type 2, voice; interval is the recording length in milliseconds from onFinish.
     */
    private void sendVoice(String file, long interval) {
        sendFile(2, file, interval);


    }

    private void sendFile(final int type, final String file, final long interval) {
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                ChatTable chat = new ChatTable();
                chat.type = type;
                chat.remotename = mRemoteName;
                chat.remoteid = mRemoteId;
                chat.remoteavatar = getRemoteAvatar();
                chat.time = TimeUtil.now();
                chat.issend = true;
                chat.interval = interval;
                chat.file = file;
                // The text is a type label from resources, used in the list and copied into the
                // conversation summary.
                switch (type) {
                    case 1:
                        chat.text = getResources().getString(
                                R.string.module_smack_pic);
                        break;
                    case 2:
                        chat.text = getResources().getString(
                                R.string.module_smack_voice);
                        break;

                    default:
                        break;
                }
                chat.success = true;
                if (null == mConversation) {
                    upDateConversationThread(chat);
                }
                chat.conversation_id = mConversation.id;
                chat.id = getChatDao().insert(chat);
                addSentChat(chat);

                // sendXmppFile uploads and sends using the shared type, path and interval fields,
                // so they are set and used under one lock.
                synchronized (ChatFragment.this) {
                    mType = type;
                    mFilePath = file;
                    mInterval = interval;
                    chat.success = sendXmppFile();
                }

                getChatDao().update(chat);
                EventBus.getDefault().post(userChatData);
                upDateConversationThread(chat);
            }
        });
    }

    /**
     * Uploads mFilePath first. With no upload response, no message is sent and the result is
     * false; true needs both the upload and the send to succeed.
     */
    private boolean sendXmppFile() {

        UpLoadFileResponse response = upLoadFile(mFilePath);
        if (response != null) {
            Message msg = new Message();
            LabaMessageExtension lm = new LabaMessageExtension();
            lm.setAvatarTime(mSelfInfo.update_avatar_time);
            lm.setNickname(mSelfInfo.nickname);
            msg.addExtension(lm);
            FileExtension fe = new FileExtension();
            fe.setType(mType);
            fe.setInterval(mInterval);
            // The receiver gets the uploaded URL, not the local path.
            fe.setUrl(response.url);
            msg.addExtension(fe);
            try {
                mChat.sendMessage(msg);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Public entry for gift messages, type 3. It follows the same insert, show, send, update order
     * as sendText, with the gift fields stored on the row.
     */
    public void sendGift(final String id, final String name, final String count, final String pic) {
        if (null == mExecutorService) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                ChatTable chat = new ChatTable();
                chat.type = 3;
                chat.remotename = mRemoteName;
                chat.remoteid = mRemoteId;
                chat.remoteavatar = getRemoteAvatar();
                chat.time = TimeUtil.now();
                chat.issend = true;
                chat.interval = mInterval;
                chat.giftid = id;
                chat.giftname = name;
                chat.giftcount = count;
                chat.giftpic = pic;
                chat.text = getResources().getString(
                        R.string.module_smack_gift);
                chat.success = true;
                if (null == mConversation) {
                    upDateConversationThread(chat);
                }
                chat.conversation_id = mConversation.id;
                chat.id = getChatDao().insert(chat);
                addSentChat(chat);

                synchronized (ChatFragment.this) {
                    mType = 3;
                    mGiftId = id;
                    mGiftName = name;
                    mGiftCount = count;
                    mGiftPic = pic;
                    chat.success = sendXmppGift();
                }

                getChatDao().update(chat);
                EventBus.getDefault().post(userChatData);

                upDateConversationThread(chat);
            }
        });
    }

    /**
     * Builds a message whose gift extension carries id, name, count and picture, read from the
     * shared mGift* fields.
     */
    private boolean sendXmppGift() {

        Message msg = new Message();
        LabaMessageExtension lm = new LabaMessageExtension();
        lm.setAvatarTime(mSelfInfo.update_avatar_time);
        lm.setNickname(mSelfInfo.nickname);
        msg.addExtension(lm);
        GiftExtension ge = new GiftExtension();
        ge.setPic(mGiftPic);
        ge.setName(mGiftName);
        ge.setCount(mGiftCount);
        ge.setId(mGiftId);
        msg.addExtension(ge);
        try {
            mChat.sendMessage(msg);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private ChatTable mOperateChat;

    /**
     * mOperateChat holds the row for the submitted task. The row is updated in place and then
     * rewritten to the database, and the list redraws from the same object.
     */
    private void resendMessage(ChatTable chat) {
        mOperateChat = chat;
        switch (chat.type) {
            case 0:

                if (null == mExecutorService) {
                    mExecutorService = Executors.newCachedThreadPool();
                }
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        mSendTxt = mOperateChat.text;
                        mOperateChat.success = sendXmppTxt();
                        getChatDao().update(mOperateChat);
                        EventBus.getDefault().post(userChatData);
                    }
                });

                break;
            case 1:
            case 2:
                if (null == mExecutorService) {
                    mExecutorService = Executors.newCachedThreadPool();
                }
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        // The stored local file path is uploaded again, so a resend needs that
                        // file to still exist.
                        mFilePath = mOperateChat.file;
                        mInterval = mOperateChat.interval;
                        mType = mOperateChat.type;
                        mOperateChat.success = sendXmppFile();
                        getChatDao().update(mOperateChat);
                        EventBus.getDefault().post(userChatData);
                    }
                });
                break;
            case 3:

                if (null == mExecutorService) {
                    mExecutorService = Executors.newCachedThreadPool();
                }
                mExecutorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        mGiftId = mOperateChat.giftid;
                        mGiftName = mOperateChat.giftname;
                        mGiftPic = mOperateChat.giftpic;
                        mGiftCount = mOperateChat.giftcount;
                        mType = mOperateChat.type;
                        mOperateChat.success = sendXmppGift();
                        getChatDao().update(mOperateChat);
                        EventBus.getDefault().post(userChatData);
                    }
                });
                break;
            // Rows with any other type are not resent.
            default:

                break;
        }
    }

    private FileUploader fileUpLoadHelper;

    /**
     * Blocks while the file uploads, so it is only called from executor tasks.
     */
    private UpLoadFileResponse upLoadFile(String filePath) {
        if (fileUpLoadHelper == null) {
            fileUpLoadHelper = new FileUploader(getActivity().getApplication());
        }
        return fileUpLoadHelper.uploadMessageFile(filePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and camera shots send nothing.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Request code 2 comes from the gallery button; the returned URI is turned
                    // into a file path before sending.
                    sendPic(PhotoUtil.getImagePath(getActivity(), data.getData()));
                    break;
                case 3:
                    sendPic(mTakePhoto);
                    break;
                default:
                    break;
            }
        }
    }

    private float downY;
    private ChatFragmentListener chatFragmentListener;

    /**
     * Receives the back action, which is also used when a permission check closes the screen, and
     * the keyboard height through onBottomChange.
     */
    public void setOnBackClick(ChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

}
