package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lornetec.live800lib.lib.imessage.adapter.MessageAdapter;
import com.lornetec.live800lib.lib.imessage.model.UIMessage;
import com.lornetec.live800lib.lib.inputview.InputView1;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.media.image.compress.ImageCompressor;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.manager.TakeAlbumListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatStatusMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVCSRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.request.LIVRobotBeginRequest.RobotInfoBean.QaListBean;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.util.FileCacheManager;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;
import com.lornetec.live800lib.mode.richtext.RichTextClickHandler;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.mode.EmotionManager.EmotionModule;
import com.lornetec.live800lib.ui.view.VoiceInfoView;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.ui.view.closeviewdialog.CloseViewDialog.CloseViewDialogListener;
import com.lornetec.live800lib.ui.view.color.LIVColor;
import com.lornetec.live800lib.ui.view.loadingdialog.LoadingDialog;
import com.lornetec.live800lib.util.AsyncTask;
import com.lornetec.live800lib.util.KeyboardPopupUtil;
import com.lornetec.live800lib.util.LogSDK;
import com.lornetec.live800lib.util.MResource;
import com.lornetec.live800lib.util.permission.LIVPermissions;
import com.lornetec.live800lib.util.permission.PermissionAssistant;
import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户 聊天窗口
 */
public class LIVChatActivity extends BaseActivity implements IChattingView{
    private static final String TAG = "LIVChatActivity";
    /**
     * Storage permissions requested once in onCreate, where a denial finishes the screen, and
     * again before the album opens.
     */
    private static final String[] STATE_FILE = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code for the album picker; onActivityResult uses it to read the list of chosen image
     * paths.
     */
    public static final int REQUEST_CODE_CHOOSE = 101;
    /**
     * Result code, not a request code, that MediaActivity returns for a recorded video. The camera
     * and the video recorder both start with request code 1, so onActivityResult tells them apart
     * by this value. RESULT_OK is -1, which can never equal 2.
     */
    public static final int LIV_MEID_ACTIVITY = 2;
    /**
     * Paths chosen in the album, filled in onActivityResult either by the custom TakeAlbumListener
     * or from the "SendPhotoManager" JSON extra.
     */
    List<String> mSelected;
    InputView1 inputView;
    /**
     * File path that createTakePhotoFile sets just before the camera starts; onActivityResult
     * reads it to find the captured photo.
     */
    private String cameraPath;
    private VoiceInfoView voiceInfoView;

    private LinearLayout chatView = null;
    private ActionbarView actionbarView = null;
    ListView chatListView = null;
    Dialog connectDialog = null;
    private Dialog reConnectDialog = null;
    Dialog closeDialog = null;

    private Dialog locationDialog = null;
    private LIVUserInfo userInfo = null;
    private ArrayList<QaListBean> qaList = new ArrayList<>();

    SwipeRefreshLayout swipeLy;

    Button newMessageBtn;
    MessageAdapter adapter = null;
    private KeyboardPopupUtil mKeyboardPopupUtil;
    /**
     * Backing list of the MessageAdapter, which holds this same instance. Entries are kept oldest
     * first: history pages are inserted at the front and new messages are appended at the end.
     */
    ArrayList<UIMessage> uIMessageList = new ArrayList<>();
    /**
     * Created while the activity is being constructed on the main thread, so the runnables it
     * posts (the delayed history load) run on the UI thread.
     */
    Handler handler = new Handler();
    private RichTextClickHandler richTextClickHandler;
    private int firstViewPosition;
    private int firstViewTopPosition;
    private Toast mToast;

    private ArrayList<String> emoticonList;
    private HashMap<String, String> emoticonMap;
    /**
     * Camera and microphone permissions that must both be granted before MediaActivity is started
     * to record video.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};
    ChattingPresenter chattingPresenter = new ChattingPresenter(this);

    /**
     * Hides the toast held in mToast, if there is one; called before the default back handling.
     */
    public void cancelToast() {
        if (null != mToast) {
            mToast.cancel();
        }
    }

    /**
     * Shows the end-chat dialog. Choosing close asks the manager to end the session
     * asynchronously, then dismisses the dialog without waiting for the result. It opens the
     * evaluation page when the service status is "2" and the stored conversation has sent a
     * message, has a msgId and is not yet evaluated; otherwise it finishes. The onFinish callback
     * only finishes the screen.
     */
    final void createCloseView(){
        closeDialog = LoadingDialog.createColseViewDialog(this, new CloseViewDialogListener() {
            @Override
            public void onClose() {
                LIVManager.getInstance().closeChatting(new LIVCloseChattingListener() {
                    @Override
                    public void onCloseChattingSuccess() {
                        // The success toast uses the SDK's stored context, so it can still appear
                        // after this activity has finished.
                        Toast.makeText(LIVChatData.getInstance().getContext(), getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),"string","end_chat_successfully")),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCloseChattingError(LIVError livError) {

                    }
                });

                if (closeDialog != null && closeDialog.isShowing()) {
                    closeDialog.dismiss();
                }
                LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
                Conversation conversation = SQLModule.getInstance().getConversationForDB();
                // When the evaluation page is started, finish is not called here, so this activity
                // stays on the back stack behind it.
                if (livConnectResponse != null && "2".equals(livConnectResponse.getContent().getCurrentServiceStatus()) && conversation != null && !conversation.getHasEvaluated() && conversation.getHasSendMsg() && !TextUtils.isEmpty(conversation.getMsgId())) {
                    Intent intent = new Intent();
                    intent.setClass(LIVChatActivity.this, EvaluateWebActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    finish();
                }

            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        closeDialog.show();
    }

    @NonNull
    private File createTakePhotoFile() {
        cameraPath = FileCacheManager.getInstance().getTakePhotoPath();
        return (new File(cameraPath));
    }

    /**
     * Wires the input bar to its config objects, which share this activity and the presenter. Must
     * run after voiceInfoView is looked up, because VoiceTouch keeps the reference it is given
     * here.
     */
    private void initInputView() {
        inputView = (InputView1) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(),"id","input_view"));
        VoiceIconConfigImpl voiceViewConfig = new VoiceIconConfigImpl(this);
        EmoticonIconConfigImpl emoticonIconConfig = new EmoticonIconConfigImpl(this);
        MoreIconConfigImpl moreIconConfig = new MoreIconConfigImpl(this,chattingPresenter);
        MultipanelConfigImpl multipanelConfig = new MultipanelConfigImpl(this);
        EmotionModule emotionModule = EmotionModule.getInstance();
        emoticonList = emotionModule.getEmoticonList();
        emoticonMap = emotionModule.getEmoticonMap();
        // The emoji panel gets both the ordered list and the lookup map from the same
        // EmotionModule, and its item count is the list size. It is bound to the edit field so
        // that picked emoji are inserted into the text being typed.
        EmojiConfigImpl emojiConfig = new EmojiConfigImpl(emoticonList, emoticonMap, emoticonList.size(),this);
        emojiConfig.setEditText(inputView.getInputEditView());
        InputViewConfigImpl inputViewConfig = new InputViewConfigImpl(this, voiceViewConfig, emoticonIconConfig, moreIconConfig, multipanelConfig, emojiConfig,this);
        inputView.setConfig(inputViewConfig);

        // 自定义语音按钮
        inputView.getInputButton().setOnTouchListener(new VoiceTouch(LIVChatActivity.this, voiceInfoView, new VoiceTouch.SendMesageVoiceListener() {
            @Override
            public void sendVoiceMessage(File soundFile, int time) {
                chattingPresenter.sendVoiceMessageOrConnect(soundFile, time);
            }
        }));
    }

    /**
     * Writes the account with the given token and returns the row id that saveData produces;
     * viewInit calls it with an empty token and ignores the id.
     */
    private long saveUserAccount(String account, String token) {
        Account sb = new Account();
        sb.setUserAccount(account);
        sb.setToken(token);
        long aid = SQLModule.getInstance().getAccountSQLModule().saveData(sb);
        return aid;
    }

    /**
     * Fills uIMessageList with up to 20 stored messages of the current conversation, asking with
     * id -1 as the anchor. Returns without change when no conversation exists. Because each item
     * goes in at the running count, the query's order is kept. Some statuses are rewritten before
     * conversion: direction 1 with sentStatus 5 becomes 7, and direction 2 with sentStatus 1 gets
     * receivedStatus 3. Messages that do not convert are skipped and logged.
     */
    private void showMessage() {
        MessageSQLModule messageSQL = SQLModule.getInstance().getMessageSQLModule();
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        if (conversation == null) {
            return;
        }
        List<Message> messageList = messageSQL.query20MessagesById(-1, conversation.getId(), 20);
        if (messageList != null && messageList.size() > 0) {
            int count = 0;
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                if (message.getDirection() == 1 && message.getSentStatus() == 5) {
                    message.setSentStatus(7);
                } else if (message.getDirection() == 2 && message.getSentStatus() == 1) {
                    message.setReceivedStatus(3);
                }

                UIMessage uiMessage = MessageConversionUtil.message2UIMessage(message);
                if (uiMessage != null) {
                    uIMessageList.add(count, uiMessage);
                    count++;
                } else {
                    Log.d(TAG, "有不对的地方");
                }
            }

        }
    }

    /**
     * Reads the user info and builds the action bar, the message list and its adapter.
     * Precondition: the launching intent carries a "userInfo" JSON extra, because its user id is
     * used at once, and initInputView must already have run, because inputView is used here.
     */
    private void viewInit() {

        // The parsed user info is saved as an account with an empty token and stored in
        // LIVChatData before any view is built, and onCreate later passes it to connect.
        userInfo = new Gson().fromJson(getIntent().getStringExtra("userInfo"), LIVUserInfo.class);
        saveUserAccount(userInfo.getUserId(), "");
        LIVChatData.getInstance().setInfo(userInfo);

        chatView = (LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(),"id","liv_chat_view"));
        actionbarView = new ActionbarView(this);
        //获取title的值
        String tempTitle = getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),"string","liv_chat_title"));
        String title = TextUtils.isEmpty(tempTitle)?getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),"string","liv_chat_title")):tempTitle;
        actionbarView.titleTv.setText(title);
        actionbarView.userBtn.setVisibility(View.GONE);
        actionbarView.setListener(new BackClick(this));
        actionbarView.setSwitchListener(new ActionbarView.SwitchListener() {
            @Override
            public void onSwitch() {
                // The switch button asks the presenter to transfer to a human agent and closes the
                // suggestion list.
                chattingPresenter.transferOfArtificialService(null);
                inputView.hideAssociateLayout();
            }
        });
        // Index 0 puts the action bar above every existing child of the chat layout.
        chatView.addView(actionbarView, 0);

        chatListView = (ListView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(),"id","liv_chat_lv"));
        newMessageBtn = (Button) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_chat_lv_new_message_button"));
        String themeColor = LIVColor.getThemeColor();
        newMessageBtn.setTextColor(Color.parseColor(themeColor));
        newMessageBtn.setBackground(LIVColor.getNewMessageColor(this));
        newMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself and scrolls to the last item; nothing is done when the
                // list is empty, since count - 1 would be -1.
                newMessageBtn.setVisibility(View.GONE);
                int count = adapter.getCount();
                if (count > 0)chatListView.smoothScrollToPosition(count - 1);
            }
        });

        // Must run before the adapter is created, so the first render already shows the stored
        // history.
        showMessage();

        MessageListConfigImpl messageListConfig;
        Drawable operatorBubble = LIVColor.getBubbleColour(this);
        Drawable visitorBubble = LIVColor.getBubbleColour2(this);
        Drawable playIcon = LIVColor.getChatPlayWhite(this);
        Drawable voicePauseIcon = LIVColor.getChatVoiceSuspendB(this);
        EvaluationListenerImpl evaluationListener = new EvaluationListenerImpl(this);
        richTextClickHandler = new RichTextClickHandler(chattingPresenter);
        messageListConfig = new MessageListConfigImpl(this, themeColor, operatorBubble, visitorBubble, playIcon, voicePauseIcon, evaluationListener, richTextClickHandler,chattingPresenter,this);

        // 获取adapter
        adapter = new MessageAdapter(this, uIMessageList, messageListConfig);
        chatListView.setAdapter(adapter);

        //跳转到底部
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = adapter.getCount();
                if (count > 0)chatListView.smoothScrollToPosition(count - 1);
            }
        }, 500);

        //如果不显示语音，语音按钮隐藏
        if (!LIVChatData.getInstance().isSendVoiceEnable() && inputView.getSecondView() != null) {
            inputView.getSecondView().setVisibility(View.GONE);
        }

    }

    @Override
    public void setActionbarView(int status) {
        actionbarView.setlivInfoRl(status);
    }

    @Override
    public void onBackPressed() {
        cancelToast();
        super.onBackPressed();
    }

    /**
     * The order of steps matters: the layout must be set before any findViewById, voiceInfoView
     * before initInputView, initInputView before viewInit, and viewInit before connect, because
     * viewInit parses the userInfo that connect uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(),"layout","liv_activity_live800_chat"));
        // Each time the soft keyboard pops up, the list scrolls to its end so the newest message
        // stays visible.
        mKeyboardPopupUtil = new KeyboardPopupUtil(this, new KeyboardPopupUtil.KeyboardPopupListener() {
            @Override
            public void onKeyboardPopup() {
                smoothScrollToEnd();
            }
        });
        voiceInfoView = (VoiceInfoView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "voiceInfoView"));
        //inputView 初始化
        initInputView();

        swipeLy = (SwipeRefreshLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "swipe_ly"));
        // These spinner colours are only applied when the host app's targetSdkVersion is at least
        // 22 for the background and at least 21 for the arrow colours.
        if (getApplicationInfo().targetSdkVersion >= 22) {
            swipeLy.setProgressBackgroundColorSchemeResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "color", "white"));
        }
        if (getApplicationInfo().targetSdkVersion >= 21) {
            swipeLy.setColorSchemeResources(
                    MResource.getIdByName(LIVChatData.getInstance().getContext(), "color", "colorPrimary"),
                    MResource.getIdByName(LIVChatData.getInstance().getContext(), "color", "colorPrimary"),
                    MResource.getIdByName(LIVChatData.getInstance().getContext(), "color", "colorPrimary"));
        }
        // Pull-to-refresh loads one older page of up to 20 messages, 1 second later on the main
        // handler. The id of the current first item is the anchor, or -1 if the list is empty or
        // that id is negative. Results are inserted at the front in query order: with first id 57
        // and rows A, B and C returned, the list becomes A, B, C, then the old item 57. All loaded
        // messages get sentStatus 6 for direction 1 and receivedStatus 2 otherwise, and the view
        // scrolls to the top.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLy.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int msgId = -1;
                        if (uIMessageList.size() > 0 && uIMessageList.get(0) != null && uIMessageList.get(0).getMessageId() >= 0) {
                            msgId = (int) uIMessageList.get(0).getMessageId();
                        } else {
                            Log.d(TAG, "没有获取到id");
                        }
                        //查询数据库
                        Conversation conversation = SQLModule.getInstance().getConversationForDB();
                        if (conversation != null) {
                            List<Message> messageList = SQLModule.getInstance().getMessageSQLModule().query20MessagesById(msgId, conversation.getId(), 20);
                            //设置给uiMessage
                            if (messageList != null && messageList.size() > 0) {
                                int count = 0;
                                for (int i = 0; i < messageList.size(); i++) {
                                    Message message = messageList.get(i);
                                    if (message.getDirection() == 1) {
                                        message.setSentStatus(6);
                                    } else {
                                        message.setReceivedStatus(2);
                                    }

                                    UIMessage uiMessage = MessageConversionUtil.message2UIMessage(message);
                                    if (uiMessage != null) {
                                        uIMessageList.add(count, uiMessage);
                                        count++;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                chatListView.smoothScrollToPosition(0);
                            }
                        }
                        // Always reached, even with no conversation or an empty page, so the
                        // spinner never stays on.
                        swipeLy.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        viewInit();

        // The result is only acted on when denied: a permanent denial shows the go-to-settings
        // dialog, while any other denial closes the chat screen.
        LIVPermissions.with(this)
                .permissions(STATE_FILE)
                .request(new RequestPermissionsCallback() {
                    @Override
                    public void hasPermission(List<String> grantedPermissions, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermissions, boolean never) {
                        if (never){
                            PermissionAssistant.showDialogTipUserGoToAppSetting(LIVChatActivity.this,true);
                        }else {
                            finish();
                        }
                    }

                });

        chattingPresenter.connect(userInfo, null);
    }

    @Override
    protected void onDestroy() {
        // Stops the receiver service and detaches the presenter's listener. Each dialog is
        // dismissed only if it is still showing; only those that are dismissed are set to null.
        super.onDestroy();
        mKeyboardPopupUtil.recycle();
        LIVManager.getInstance().stopReceiverService();
        Log.d(TAG, "停止轮训");
        chattingPresenter.removeReceiverListener();
        if (connectDialog != null) {
            if (connectDialog.isShowing()) {
                connectDialog.dismiss();
                connectDialog = null;
            }
        }
        if (reConnectDialog != null) {
            if (reConnectDialog.isShowing()) {
                reConnectDialog.dismiss();
                reConnectDialog = null;
            }
        }
        if (closeDialog != null) {
            if (closeDialog.isShowing()) {
                closeDialog.dismiss();
                closeDialog = null;
            }
        }
        if (locationDialog != null) {
            if (locationDialog.isShowing()) {
                locationDialog.dismiss();
                locationDialog = null;
            }
        }
    }

    /**
     * Back is always consumed here. It finishes directly unless the service status is "2" and the
     * stored conversation has a msgId, in which case the end-chat dialog decides instead.
     * BackClick applies the same test to the action bar's back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
            Conversation conversation = SQLModule.getInstance().getConversationForDB();
            if (livConnectResponse == null || livConnectResponse.getContent() == null || !"2".equals(livConnectResponse.getContent().getCurrentServiceStatus()) || conversation == null || TextUtils.isEmpty(conversation.getMsgId())) {
                finish();
            } else {
                createCloseView();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts message receiving only when the service status is "2", marks the chat screen as
     * shown, and hides the keyboard. A pending delayed push opens the evaluation page after 1
     * second and clears the flag first, so it fires once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //服务状态为2时开启轮询
        LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (livConnectResponse != null && livConnectResponse.getContent() != null && "2".equals(livConnectResponse.getContent().getCurrentServiceStatus())) {
            LIVManager.getInstance().startReceiverService();
        }
        LIVManager.getInstance().setShowChatActivity(true);
        inputView.hideKeyboard();
        if (ChatData.getInstance().isShouldDelayPush()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatData.getInstance().setShouldDelayPush(false);
                    Intent intent = new Intent(LIVChatActivity.this, EvaluateWebActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }, 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Mirrors onResume by marking the screen as hidden and stopping the receiver service, then
     * sends a chat status message to the server. Its success or failure is only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        LIVManager.getInstance().setShowChatActivity(false);
        LIVManager.getInstance().stopReceiverService();
        Message sendMessage = MessageConversionUtil.messageContent2Message(new LIVChatStatusMessage(), 2, System.currentTimeMillis(), "");
        LIVManager.getInstance().sendMessage(sendMessage, new LIVSendMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {

            }

            @Override
            public void onSendMessageSuccess(Message message) {
                Log.d(TAG, "通知服务器成功");
            }

            @Override
            public void onSendMessageError(Message message, LIVError error) {
                Log.d(TAG, "通知服务器失败");
            }
        });
    }

    /**
     * removerCount runs for every result, balancing the addCount call in takePhoto. Request code 1
     * with RESULT_OK and a camera path means a captured photo. REQUEST_CODE_CHOOSE with RESULT_OK
     * means album paths. Request code 1 with result code LIV_MEID_ACTIVITY means a recorded video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatData.getInstance().removerCount();

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(cameraPath)) {
            if (!TextUtils.isEmpty(cameraPath)) {
                photoProcessing(cameraPath);
            }
        }

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            //根据用户配置从不同的地方获取要发送图片的路径
            TakeAlbumListener takeAlbumListener = LIVChatData.getInstance().getTakeAlbumListener();
            if (takeAlbumListener != null) {
                // The custom listener, when one is set, decides how paths are read from the
                // result; otherwise AlbumActivity's JSON list of path strings is parsed.
                mSelected = takeAlbumListener.getPhotoPathList(data);
            } else {
                String result = data.getStringExtra("SendPhotoManager");
                mSelected = new Gson().fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            // Each chosen image is compressed and sent separately, in the order picked.
            for (int index = 0; index < mSelected.size(); index++) {
                photoProcessing(mSelected.get(index));
            }
        }

        //发视频
        if (requestCode == 1 && resultCode == LIV_MEID_ACTIVITY) {
            if (data != null) {
                //MediaActivity返回值，发送视频
                String videoPath = data.getStringExtra("SendVideoManager");
                String thumbnailPath = data.getStringExtra("SendVideoManagerThumbnail");
                String videoDuration = data.getStringExtra("SendVideoManagerTime");
                int videoWith = data.getIntExtra("with", 0);
                int videoHeight = data.getIntExtra("height", 0);
                // The video is sent only if its path, thumbnail and duration extras are all
                // non-empty; a missing width or height defaults to 0.
                if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(thumbnailPath) && !TextUtils.isEmpty(videoDuration)) {
                    chattingPresenter.sendVideoMessageOrConnect(videoPath, thumbnailPath, videoDuration, videoWith, videoHeight);
                }

            }
        }
    }

    @Override
    public boolean isVoice() {
        return inputView.isVoiceMode();
    }

    @Override
    public String getContentByInpuView() {
        return inputView.getInputViewContent();
    }

    @Override
    public void setContentByInputView(String content) {
        inputView.setContent(content);
    }

    @Override
    public void setInputViewStatus(int type) {
        inputView.setViewVisibilityForType(type);
    }

    /**
     * VISIBLE switches the input bar out of robot mode and any other value switches it into robot
     * mode. The type is then applied to the multipanel button, and to the voice button unless
     * voice sending is disabled, in which case that button stays GONE.
     */
    @Override
    public void setInputViewVisibility(int type) {
        if (type == View.VISIBLE) {
            inputView.setRobot(false);
        } else {
            inputView.setRobot(true);
        }
        ImageView voiceBtn = inputView.getSecondView();
        ImageView multipanelBtn = inputView.getFirstView();
        if (multipanelBtn != null) {
            multipanelBtn.setVisibility(type);
        }
        if(voiceBtn != null){
            if (!LIVChatData.getInstance().isSendVoiceEnable()){
                voiceBtn.setVisibility(View.GONE);
            }else {
                voiceBtn.setVisibility(type);
            }
        }
    }

    /**
     * The album opens only when every storage permission is granted, using the custom
     * TakeAlbumListener if one is set, otherwise AlbumActivity; both report back with
     * REQUEST_CODE_CHOOSE. A partial grant does nothing, and a permanent denial shows the settings
     * dialog.
     */
    @Override
    public void openAlbum() {
        LIVPermissions.with(this)
                .permissions(STATE_FILE)
                .request(new RequestPermissionsCallback() {
                    @Override
                    public void hasPermission(List<String> grantedPermissions, boolean isAll) {
                        if(isAll){
                            //根据用户配置从不同的地方打开相册
                            TakeAlbumListener takeAlbumListener = LIVChatData.getInstance().getTakeAlbumListener();
                            if (takeAlbumListener != null) {
                                takeAlbumListener.openAlbum(LIVChatActivity.this, REQUEST_CODE_CHOOSE);
                            } else {
                                Intent intent = new Intent(LIVChatActivity.this, AlbumActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermissions, boolean never) {
                        if(never){
                            PermissionAssistant.showDialogTipUserGoToAppSetting(LIVChatActivity.this,false);
                        }
                    }

                });
    }

    @Override
    public void openCamera() {
        // On Android 6.0 and later, the camera permission is requested at runtime; on older
        // versions the current permission state is checked, and the settings dialog is shown if it
        // is missing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            LIVPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .request(new RequestPermissionsCallback() {

                        @Override
                        public void hasPermission(List<String> grantedPermissions, boolean isAll) {
                            if(isAll){
                                takePhoto();
                            }
                        }

                        @Override
                        public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermissions, boolean never) {
                            if(never){
                              PermissionAssistant.showDialogTipUserGoToAppSetting(LIVChatActivity.this,false);
                            }
                        }
                    });
        }else{
            if(PermissionAssistant.haveCameraPermission()){
                takePhoto();
            }else{
              PermissionAssistant.showDialogTipUserGoToAppSetting(LIVChatActivity.this,false);
            }
        }
    }

    /**
     * Starts MediaActivity with request code 1 only when both the camera and microphone
     * permissions are present, using a direct check before Android 6.0 and a runtime request from
     * 6.0 on. onActivityResult recognises its video through the LIV_MEID_ACTIVITY result code.
     */
    @Override
    public void recordVideo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if(PermissionAssistant.haveCameraPermission() && PermissionAssistant.haveAudioPermission()){
                Intent intent = new Intent(LIVChatActivity.this, MediaActivity.class);
                startActivityForResult(intent, 1);
            }else{
               PermissionAssistant.showDialogTipUserGoToAppSetting(this,false);
            }
        } else {
            LIVPermissions.with(this)
                   .permissions(MANDATORY_PERMISSIONS)
                   .request(new RequestPermissionsCallback() {

                        @Override
                        public void hasPermission(List<String> grantedPermissions, boolean isAll) {
                                if(isAll){
                                    Intent intent = new Intent(LIVChatActivity.this, MediaActivity.class);
                                    startActivityForResult(intent, 1);
                                }
                        }

                        @Override
                        public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermissions, boolean never) {
                                if(never){
                           PermissionAssistant.showDialogTipUserGoToAppSetting(LIVChatActivity.this,false);
                                }
                        }
                    });
        }
    }

    @Override
    public void showLoadingDialog() {
        // Every call creates a new loading dialog and overwrites connectDialog, so closeDialog and
        // onDestroy only reach the latest one.
        String content = getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "waiting_to_loading"));
        connectDialog = LoadingDialog.createLoadingDialog(this, content);
        connectDialog.show();
    }

    @Override
    public void closeDialog() {
        // Posted to the UI thread so the presenter can call this from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectDialog != null && connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests typing suggestions only while the service status is "1", the content is non-empty
     * and suggestions are switched on ("1"). Empty content just hides the suggestion list.
     */
    @Override
    public void getAutoFaqMessage(String content) {
        LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (livConnectResponse != null && "1".equals(livConnectResponse.getContent().getCurrentServiceStatus()) && !TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(livConnectResponse.getContent().getIsOpenSuggest()) && livConnectResponse.getContent().getIsOpenSuggest().equals("1")) {
                final Message sendMessage = MessageConversionUtil.messageContent2Message(new LIVRobotPredictionMessage(content), 2, System.currentTimeMillis(), "");
                LIVManager.getInstance().sendRobotMessage(sendMessage, new LIVSendRobotMessageListener() {
                    @Override
                    public void onSendMessageStart(Message message) {

                    }

                    @Override
                    public void onSendMessageSuccess(Message sendMessage, Message receiveMessage) {
                        // Only a reply of type LIVCSRobotPredictionMessage with a non-null
                        // prediction list is used; any other reply, and any send error, leaves the
                        // suggestion list as it is.
                        if (receiveMessage != null) {
                            LIVMessageContent livMessageContent = receiveMessage.getMessageContent();
                            if(livMessageContent instanceof LIVCSRobotPredictionMessage){
                                final ArrayList<String> keywords = ((LIVCSRobotPredictionMessage) livMessageContent).getPredictions();
                                if (keywords != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Drops stale replies: if the user typed "ab" and then
                                            // "abc", the reply for "ab" no longer matches the
                                            // input and is ignored, so only the reply for the
                                            // current text fills the list.
                                            String sentKeywords = ((LIVRobotPredictionMessage) sendMessage.getMessageContent()).getKeywords();
                                            String content = inputView.getInputViewContent();
                                            if (!TextUtils.isEmpty(content) && sentKeywords.equals(content)) {
                                                inputView.updateAssociateList(keywords, sentKeywords);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                    }
                });
            }
        }
        if (TextUtils.isEmpty(content)) {
            inputView.hideAssociateLayout();
        }
    }

    @Override
    public void closeSearchPanel() {
        inputView.hideAssociateLayout();
    }

    /**
     * Records the top pixel offset of the first visible row; nothing is stored when the list has
     * no children yet.
     */
    @Override
    public void saveFirstViewPosition() {
        View v = chatListView.getChildAt(0);
        if (v != null) {
            firstViewTopPosition = v.getTop();
        }
    }

    @Override
    public void reductionFirstViewPosition(int position) {
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getMessageListSize() {
        return uIMessageList.size();
    }

    /**
     * Null is ignored. A negative index appends the message and scrolls to it; any other index
     * replaces the item at that position, which must be within the list. The work is posted to the
     * UI thread, so background callers can use this.
     */
    @Override
    public void notifyDataSetChangedByUiMessage(final UIMessage uiMessage, final int index) {
        if (uiMessage == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    uIMessageList.add(uiMessage);
                    adapter.notifyDataSetChanged();
                    chatListView.smoothScrollToPosition(adapter.getCount() - 1);
                } else {
                    uIMessageList.set(index, uiMessage);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Removes the first item equal to the given message and refreshes the list; unlike the method
     * above it runs on the calling thread, so it must be called on the UI thread.
     */
    @Override
    public void deleteMessageAndNotifyDataSetChanged(UIMessage uiMessage) {
        if (uiMessage == null) return;
        uIMessageList.remove(uiMessage);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compresses the image at the given path on a worker thread and takes the first output file.
     * The file then goes to the presenter to be sent, or connected first. An IOException leaves
     * the result null, and onComplete then shows the file_error toast instead of sending.
     */
    public void photoProcessing(final String uri) {
        AsyncTask.getInstance().doInThread(new AsyncTask.Task<File>() {

            @Override
            public void onComplete(File file) {
                if (file != null) {
                    chattingPresenter.sendImageMessageOrConnect(file);
                } else {
                    Toast.makeText(LIVChatActivity.this, MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "file_error"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public File run() {
                File result = null;
                try {
                    List<File> files = ImageCompressor.with(LIVChatActivity.this).load(new File(uri)).launch();
                    result = files.get(0);
                } catch (IOException e) {
                    LogSDK.e(TAG, "Luban error.", e);
                }
                return result;
            }
        });
    }

    /**
     * Does nothing when no app can handle image capture. Otherwise the output file URI comes from
     * the FileProvider authority configured in ChatData. Write access is granted to each package
     * that can take the photo, because the camera app writes into our file through that URI. The
     * result arrives with request code 1, and addCount is paired with removerCount in
     * onActivityResult.
     */
    public void takePhoto() {
        String authorities = ChatData.getInstance().getAuthorities();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera.resolveActivity(getPackageManager()) != null) {
            Uri imageUri = FileProvider.getUriForFile(this, authorities, createTakePhotoFile());
            //授权可处理拍照的应用写入该uri
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(camera, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(camera, 1);
            ChatData.getInstance().addCount();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Scrolls only when there are at least two items. Saving the first row's position is posted so
     * that it runs after the list has handled the scroll request.
     */
    @Override
    public void smoothScrollToEnd() {
        int count = adapter.getCount();
        if (count > 1) chatListView.smoothScrollToPosition(count - 1);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                saveFirstViewPosition();
            }
        });
    }

    @Override
    public void setUIByVoiceStatus() {
        // Switches the input bar to layout type 5 for voice input; the meaning of the type values
        // belongs to InputView1.
        inputView.setViewVisibilityForType(5);
    }

    @Override
    public void setUIByDefaultStatus() {
        //切换为UI默认状态
        inputView.setViewVisibilityForType(0);
    }

    @Override
    public void setViewVisibilityForType(int type) {
        inputView.setViewVisibilityForType(type);
    }

    /**
     * Static nested class holding an explicit activity reference, used as the action bar's back
     * listener. It finishes or shows the end-chat dialog under the same status "2" and msgId test
     * as onKeyDown.
     */
    private static class BackClick implements ActionbarView.BackListener {
        private final LIVChatActivity activity;

        BackClick(LIVChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBack() {
            LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
            Conversation conversation = SQLModule.getInstance().getConversationForDB();
            if (livConnectResponse == null || livConnectResponse.getContent() == null || !"2".equals(livConnectResponse.getContent().getCurrentServiceStatus()) || conversation == null || TextUtils.isEmpty(conversation.getMsgId())) {
                activity.finish();
            } else {
                activity.createCloseView();
            }
        }
    }

}
