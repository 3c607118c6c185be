/*
 * Serves as the public facade of the chat SDK, handing calls to shared singletons (LIVChatData,
 * SQLModule, LIVReceiver, ServerConfig) and to lazily built send, connect and close modules.
 * Typical order: init binds the receiver service, configuration setters fill ServerConfig and
 * LIVChatData, connect stores a LIVConnectResponse, and the status, chat id, evaluate URL and
 * close calls then read that stored response. Message builders wrap content objects into Message
 * entities for the send methods. The polling listener arrives asynchronously from the service
 * connection, so start, stop and close calls made before binding completes see a null listener.
 */
package com.lornetec.live800lib.live800sdk.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lornetec.live800lib.live800sdk.config.ServerConfig;
import com.lornetec.live800lib.live800sdk.data.ImageLoaderListener;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.sender.MessageSender;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVConnectListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatStatusMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse.ContentBean;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.color.LIVColor;
import com.lornetec.live800lib.util.ImageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Single shared instance reached through getInstance; the package-private constructor still lets
 * same-package code create others.
 */
public class LIVManager {

    /**
     * 机器人会话
     */
    public static final int ROBOT = 0;
    /**
     * 人工会话
     */
    public static final int CHAT = 1;

    /**
     * Loading of the holder class is deferred until this first call, and JVM class initialization
     * guarantees INSTANCE is built once even when several threads race here.
     */
    public static LIVManager getInstance() {
        return live800Instance.INSTANCE;
    }

    /**
     * Set lazily by the message builders and deleteMessageForUser, or replaced through
     * setSqlModule; once non-null it is never reset to SQLModule.getInstance().
     */
    private SQLModule sqlModule;
    private SendMessageModule sendMessageModule;
    private CloseChattingModule closeChattingModule;
    private ConnectModule connectModule;
    /**
     * Written only by MyServiceConnection when the bound service's binder implements
     * LIVReceiverServiceListener; it stays null until then, and the polling and close calls must
     * tolerate that.
     */
    LIVReceiverServiceListener serviceListener = null;
    /**
     * Both flags are only stored and returned here; whatever reads them decides how they change
     * the chat UI. They default to false and true.
     */
    private boolean isShowChatActivity = false;
    private boolean isWebEvaluate = true;

    LIVManager() {
    }

    /**
     * 获取SDK版本
     *
     * @return
     */
    public String getVersion() {
        return "2.9.190507";
    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 添加接收消息监听事件
     *
     * @param listener
     */
    public void setReceiverListener(LIVReceiverListener listener) {
        LIVReceiver.getInstance().addReceiverListener(listener);
    }

    /**
     * 删除接收消息监听事件
     *
     * @param listener
     */
    public void removeReceiverListener(LIVReceiverListener listener) {
        LIVReceiver.getInstance().removeReceiverListener(listener);
    }

    /**
     * 清除所有监听事件
     */
    public void cleanReceiverListener() {
        LIVReceiver.getInstance().cleanReceiverListener();
    }

    /**
     * SDK初始化
     *
     * @param context Application Context
     */
    public void init(Context context) {
        // Failing fast here keeps a null context from reaching LIVChatData and bindService.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        Log.w(LIVManager.class.getSimpleName(), "If you want set your ImageLoader,please call LIVManager.getInstance().setImageLoaderListener() when your Application call onCreate() method.");
        Log.w(LIVManager.class.getSimpleName(), "If you want set your ImageLoader,please call LIVManager.getInstance().setTakeAlbumListener() when your Application call onCreate() method.");

        // Switching to the application context ties the binding and the stored context to the
        // process instead of a single activity, so a finishing activity does not drop the service
        // connection.
        context = context.getApplicationContext();
        LIVChatData.getInstance().setContext(context);
        Intent intent = new Intent(LIVChatData.getInstance().getContext(), LIVReceiverService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder comes back later on the main
        // thread through MyServiceConnection, so startReceiverService called right after init is a
        // no-op.
        context.bindService(intent, new MyServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    /**
     * 启动轮询接收消息
     */
    public void startReceiverService() {
        if (serviceListener != null) {
            // Passes 2000L to the bound service's timer; without a bound service nothing is
            // scheduled and no error is raised.
            serviceListener.startTimerTask(2000L);
        }
    }

    /**
     * 停止轮询接收消息
     */
    public void stopReceiverService() {
        if (serviceListener != null) {
            serviceListener.stopTimerTask();
        }
    }

    /**
     * 获取语音消息
     *
     * @param voicePath 语音文件路径
     * @param duration  语音时长
     * @return 返回消息实体
     */
    public Message getVoiceMessage(File voicePath, int duration) {
        // A duration of 0 or less is rejected, so a one-second recording is the shortest accepted.
        if (voicePath == null || duration < 1) {
            throw new IllegalArgumentException(" param is liv_error");
        }
        LIVChatVoiceMessage livChatMessage = new LIVChatVoiceMessage(voicePath.getAbsolutePath(), duration);
        if (sqlModule == null) {
            sqlModule = SQLModule.getInstance();
        }
        // The message is stamped with the current wall-clock time and converted with a fixed code
        // of 4 and an empty final argument; the text, video and image builders use the same call.
        return MessageConversionUtil.messageContent2Message(livChatMessage, 4, System.currentTimeMillis(), "");
    }

    /**
     * 获取视频消息
     *
     * @param videoPath     视频文件路径
     * @param previewPath   视频预览图路径
     * @param duration      视频时长
     * @param previewWidth  视频预览图宽
     * @param previewHeight 视频预览图高
     * @return 返回消息实体
     */
    public Message getVideoMessage(String videoPath, String previewPath, int duration, int previewWidth, int previewHeight) {
        // All five inputs must be present and positive; for example a preview width of 0 throws
        // even when both paths are valid.
        if (videoPath == null || videoPath.length() == 0 || previewPath == null || previewPath.length() == 0
                || duration < 1 || previewWidth < 1 || previewHeight < 1) {
            throw new IllegalArgumentException(" param is liv_error");
        }
        LIVChatVideoMessage livChatMessage = new LIVChatVideoMessage(videoPath, previewPath);
        // Duration is stored as text, so 15 becomes "15".
        livChatMessage.setDuration(duration + "");
        livChatMessage.setWidth(previewWidth);
        livChatMessage.setHeight(previewHeight);
        if (sqlModule == null) {
            sqlModule = SQLModule.getInstance();
        }
        return MessageConversionUtil.messageContent2Message(livChatMessage, 4, System.currentTimeMillis(), "");
    }

    /**
     * 获取图片消息
     *
     * @param filePath 文件路径
     * @return 返回消息实体
     */
    public Message getImageMessage(File filePath) {
        if (filePath == null) {
            throw new IllegalArgumentException("file is null");
        }
        LIVChatImageMessage imageMessage = new LIVChatImageMessage(filePath.getAbsolutePath());
        // When the image size cannot be read (size is null), the thumbnail is given 0 by 0 instead
        // of throwing.
        ImageUtils.Size size = ImageUtils.getImageWidthHeight(filePath.getAbsolutePath());
        imageMessage.setThumbnailWidth(size == null ? 0 : size.getWith());
        imageMessage.setThumbnailHeight(size == null ? 0 : size.getHeight());
        if (sqlModule == null) {
            sqlModule = SQLModule.getInstance();
        }
        return MessageConversionUtil.messageContent2Message(imageMessage, 4, System.currentTimeMillis(), "");
    }

    /**
     * 获取文本消息
     *
     * @param text 文本消息
     * @return 返回消息实体
     */
    public Message getTextMessage(String text) {
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException("msg is null");
        }
        LIVChatTextMessage textMessage = new LIVChatTextMessage(text);
        if (sqlModule == null) {
            sqlModule = SQLModule.getInstance();
        }
        return MessageConversionUtil.messageContent2Message(textMessage, 4, System.currentTimeMillis(), "");
    }

    /**
     * 获取离开消息实体类
     *
     * @return 返回消息实体
     */
    public Message getLeaveChatMessage() {
        // Built from an empty status message and converted with code 2 rather than the 4 used by
        // the content builders.
        LIVChatStatusMessage liveChatRobotMessage = new LIVChatStatusMessage();
        return MessageConversionUtil.messageContent2Message(liveChatRobotMessage, 2, System.currentTimeMillis(), "");
    }

    /**
     * 获取评价的接口地址
     *
     * @return 返回评价的接口地址
     */
    public String getEvaluateUrl() {
        // Returns null unless there is a stored conversation with a non-empty msgId, a stored
        // connect response with content, and a non-empty base URL from that content.
        String url = null;
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        if (conversation == null) {
            return url;
        }
        String msgId = conversation.getMsgId();
        if (isEmpty(msgId)) {
            return url;
        }
        if (response == null) {
            return url;
        }
        ContentBean contentBean = response.getContent();
        if (contentBean == null) {
            return url;
        }
        url = contentBean.getUrl();
        if (isEmpty(url)) {
            return null;
        }
        // Uses the language of the current locale, so an English device appends "en".
        String language = LIVChatData.getInstance().getContext().getResources().getConfiguration().locale.getLanguage();
        // Query parameters are appended with "&", so the base URL is expected to already carry a
        // query string; for base U, msgId "m1" and language "en" the result is
        // U&imsgid=m1&syslanguage=en&isClose=isClose&os=Android.
        url = url + "&imsgid=" + msgId + "&syslanguage=" + language + "&isClose=isClose" + "&os=Android";
        return url;
    }

    /**
     * 获取客服头像
     *
     * @return 返回客服头像的URL
     */
    public String getOperatorAvatarUrl(Message message) {
        // Lookup is delegated entirely to SQLModule with the given message; this method adds no
        // null handling of its own.
        String url = SQLModule.getInstance().getOperatorUrlForDB(message);
        return url;
    }

    @Deprecated
    public void setAuthorities(String authorities) {
    }

    /**
     * 设置服务器相关的URL
     *
     * @param serverUrl URL
     */
    public void setServerUrl(String serverUrl) {
        // Only null and empty are rejected; the URL's format is not checked here.
        if (serverUrl == null || serverUrl.length() == 0) {
            throw new IllegalArgumentException("serverUrl is null");
        }
        ServerConfig.setServerUrl(serverUrl);
    }

    /**
     * 设置公司的AppKey
     *
     * @param appKey 公司的AppKey,每个公司都会有一个不同的值
     */
    public void setAppKey(String appKey) {
        if (appKey == null || appKey.length() == 0) {
            throw new IllegalArgumentException("appKey is null");
        }
        ServerConfig.setAppKey(appKey);
    }

    /**
     * 设置主题色
     *
     * @param themeColor 主题色，需要是16进制的
     */
    public void setThemeColor(String themeColor) {
        if (themeColor == null || themeColor.length() == 0) {
            throw new IllegalArgumentException("color is null");
        }
        // Only the presence of "#" is tested: "#FF0000" passes and "FF0000" throws.
        if (!themeColor.contains("#")) {
            throw new IllegalArgumentException("The need for 16 band");
        }
        LIVColor.setThemeColor(themeColor);
    }

    /**
     * 设置用户信息，用于聊天连接
     *
     * @param livUserInfo 用户的基础信息
     */
    public void setUserInfo(LIVUserInfo livUserInfo) {
        LIVChatData.getInstance().setInfo(livUserInfo);
    }

    /**
     * 设置聊天界面的包名(R文件的地址)
     *
     * @param packageName 默认使用app的包名
     */
    public void setRPackageName(String packageName) {
        LIVChatData.getInstance().setRPackageName(packageName);
    }

    /**
     * 启动聊天界面
     *
     * @param context
     * @param info
     * @param key
     */
    public void startService(Activity context, LIVUserInfo info, String key) {
        // The user info travels to the chat activity as a JSON string under the "userInfo" extra,
        // while the key goes through the shared LIVChatData singleton and is set before the
        // activity is launched.
        Intent intent = new Intent(context, LIVChatActivity.class);
        Gson gson = new Gson();
        intent.putExtra("userInfo", gson.toJson(info));
        LIVChatData.getInstance().setKey(key);
        context.startActivity(intent);
    }

    /**
     * 设置是否展示聊天界面
     *
     * @param isShowChatActivity
     */
    public void setShowChatActivity(boolean isShowChatActivity) {
        this.isShowChatActivity = isShowChatActivity;
    }

    public boolean isShowChatActivity() {
        return isShowChatActivity;
    }

    /**
     * 设置是否需要使用网页评价
     *
     * @param isWebEvaluate
     */
    public void setWebEvaluate(boolean isWebEvaluate) {
        this.isWebEvaluate = isWebEvaluate;
    }

    public boolean isWebEvaluate() {
        return isWebEvaluate;
    }

    /**
     * 退出会话
     *
     * @param listener 关闭会话监听事件
     */
    public void closeChatting(LIVCloseChattingListener listener) {
        // The listener is required because the close result is reported only through it.
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        // Built once with the MessageSender singleton and reused; setCloseChattingModule can
        // replace it beforehand.
        if (closeChattingModule == null) {
            closeChattingModule = new CloseChattingModule(MessageSender.getInstance());
        }
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        // Stays null when no connect response or content is stored, and that null is passed
        // through to the close module.
        String currentServiceStatus = null;
        if (response != null && response.getContent() != null) {
            currentServiceStatus = response.getContent().getCurrentServiceStatus();
        }
        // serviceListener is handed over as it stands, so a close before the service has bound
        // gives the module a null listener.
        closeChattingModule.closeChatting(serviceListener, listener, currentServiceStatus);
    }

    /**
     * 连接聊天GW
     *
     * @param info     传递的用户的基础信息
     * @param listener 连接监听事件
     */
    public void connect(LIVUserInfo info, LIVConnectListener listener) {
        if (info == null) {
            throw new IllegalArgumentException("userInfo is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        // Created once and reused, but the request URL is reread from ServerConfig on every call
        // rather than fixed when the module is built.
        if (connectModule == null) {
            connectModule = new ConnectModule();
        }
        connectModule.setLivConnectRequestUrl(ServerConfig.getConnectUrl());
        connectModule.connect(info, listener);
    }

    /**
     * 获取服务状态(机器人服务和人工服务)
     *
     * @return
     */
    public String getServiceStatus() {
        // "0" is the fallback when nothing has connected yet; otherwise the server's value is
        // returned unchanged and can itself be null or empty.
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        if (response == null) {
            return "0";
        }
        ContentBean contentBean = response.getContent();
        if (contentBean == null) {
            return "0";
        }
        return contentBean.getServiceStatus();
    }

    /**
     * 获取当前会话状态(机器人会话和人工会话)
     *
     * @return
     */
    public String getCurrentServiceStatus() {
        // Same fallback as getServiceStatus, but it reads the current-service field that
        // closeChatting also forwards.
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        if (response == null) {
            return "0";
        }
        ContentBean contentBean = response.getContent();
        if (contentBean == null) {
            return "0";
        }
        return contentBean.getCurrentServiceStatus();
    }

    /**
     * 获取聊天结束是否需要客户满意度(是否增加评价)
     *
     * @return
     */
    public boolean getChatEndSurvey() {
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();
        if (response == null) {
            return false;
        }
        ContentBean contentBean = response.getContent();
        if (contentBean == null) {
            return false;
        }
        // Only the exact string "1" means true; null, "", "0" or "true" all give false.
        String chatEndSurvey = contentBean.getChatEndSurvey();
        if (isEmpty(chatEndSurvey)) {
            return false;
        }
        if ("1".equals(chatEndSurvey)) {
            return true;
        }
        return false;
    }

    /**
     * 发送媒体消息(图片，语音，视频)
     *
     * @param message  发送的媒体消息实体类
     * @param listener 发送媒体监听事件
     */
    public void sendMediaMessage(Message message, LIVSendMediaMessageListener listener) {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        // One SendMessageModule is shared by the media, text and robot send paths; whichever
        // method runs first creates it unless setSendMessageModule already supplied one.
        if (sendMessageModule == null) {
            sendMessageModule = new SendMessageModule();
        }
        sendMessageModule.sendMediaMessage(message, listener);
    }

    /**
     * 发送消息(文字，评价，离开消息)
     *
     * @param message  发送的消息实体类
     * @param listener 发送消息监听事件
     */
    public void sendMessage(Message message, LIVSendMessageListener listener) {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (sendMessageModule == null) {
            sendMessageModule = new SendMessageModule();
        }
        sendMessageModule.sendMessage(message, listener);
    }

    /**
     * 发送机器人问题
     *
     * @param message  发送的消息实体类
     * @param listener 发送消息监听事件
     */
    public void sendRobotMessage(Message message, LIVSendRobotMessageListener listener) {
        if (message == null) {
            throw new IllegalArgumentException("message is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (sendMessageModule == null) {
            sendMessageModule = new SendMessageModule();
        }
        sendMessageModule.sendRobotMessage(message, listener);
    }

    /**
     * These package-level setters, together with the public setSqlModule, swap the collaborators
     * used by the lazy checks above; a module set here is never overwritten by the lazy creation.
     */
    void setSendMessageModule(SendMessageModule sendMessageModule) {
        this.sendMessageModule = sendMessageModule;
    }

    void setConnectModule(ConnectModule connectModule) {
        this.connectModule = connectModule;
    }

    public void setSqlModule(SQLModule sqlModule) {
        this.sqlModule = sqlModule;
    }

    void setCloseChattingModule(CloseChattingModule closeChattingModule) {
        this.closeChattingModule = closeChattingModule;
    }

    /**
     * 获取聊天ID
     *
     * @return
     */
    public String getChatId() {
        // The response is read before the status checks run, but both statuses already turn into
        // "0" when it is null.
        LIVConnectResponse response = LIVChatData.getInstance().getLIVConnectResponse();

        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        String serviceStatus = getServiceStatus();
        String currentServiceStatus = getCurrentServiceStatus();
        // A chat id is only reported while both statuses are non-empty and not "0"; e.g.
        // serviceStatus "1" with currentServiceStatus "0" yields null even if a conversation is
        // stored.
        if (isEmpty(serviceStatus) || "0".equals(serviceStatus)
                || isEmpty(currentServiceStatus) || "0".equals(currentServiceStatus)) {
            return null;
        }
        if (response == null) {
            return null;
        }
        // The id returned is the stored conversation's msgId, the same value appended as imsgid by
        // getEvaluateUrl.
        if (conversation != null && !isEmpty(conversation.getMsgId())) {
            return conversation.getMsgId();
        }
        return null;
    }

    /**
     * 删除某个用户的聊天记录
     *
     * @param userId
     */
    public void deleteMessageForUser(String userId) {
        if (userId == null || userId.length() == 0) {
            throw new IllegalArgumentException("userId is null");
        }
        // Uses the injected or lazily cached SQLModule, unlike the query and delete-by-id methods,
        // which go straight to SQLModule.getInstance().
        if (sqlModule == null) {
            sqlModule = SQLModule.getInstance();
        }
        sqlModule.deleteMessageForUser(userId);
    }

    /**
     * 根据消息发送时间来获取数据库中的消息
     *
     * @param sendTime 消息发送时间
     * @return
     */
    public List<Message> query20MessagesById(long sendTime) {
        // This fails with a NullPointerException when no conversation is stored.
        List<Message> messages = SQLModule.getInstance().getMessageSQLModule().query20MessagesById(sendTime, SQLModule.getInstance().getConversationForDB().getId(), 20);
        // Results are whatever the message module returns for sendTime, the stored conversation's
        // id and a limit of 20; nothing is filtered or reordered here.
        return messages;
    }

    /**
     * 根据消息ID来删除数据库中的消息
     *
     * @param id
     */
    public void deleteMessageById(long id) {
        // Deletion goes through the message module of the SQLModule singleton, ignoring any module
        // set with setSqlModule.
        SQLModule.getInstance().getMessageSQLModule().deleteDataById(id);
    }

    /**
     * 是否需要开启录音
     *
     * @param enable 是否开启
     */
    public void setSendVoiceEnable(boolean enable) {
        // This and the following setters only store the value in LIVChatData; the chat UI or other
        // code reading LIVChatData decides what the flags and listeners do.
        LIVChatData.getInstance().setSendVoiceEnable(enable);
    }

    /**
     * 是否需要开启录影
     *
     * @param enable 是否开启
     */
    public void setSendVideoEnable(boolean enable) {
        LIVChatData.getInstance().setSendVideoEnable(enable);
    }

    /**
     * 设置图片加载库
     *
     * @param imageLoaderListener 完全使用第三方图片加载库
     */
    public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        LIVChatData.getInstance().setImageLoaderListener(imageLoaderListener);
    }

    /**
     * 设置照片选取方式
     *
     * @param takeAlbumListener
     */
    public void setTakeAlbumListener(TakeAlbumListener takeAlbumListener) {
        LIVChatData.getInstance().setTakeAlbumListener(takeAlbumListener);
    }

    /**
     * 设置点击产品链接的监听事件
     *
     * @param listener
     */
    public void setClickProductLinkListener(ClickProductLinkListener listener) {
        LIVChatData.getInstance().setClickProductLinkListener(listener);
    }

    /**
     * 单例持有类
     */
    private static class live800Instance {

        /**
         * Built during holder class initialization, which the JVM performs at most once.
         */
        static final LIVManager INSTANCE = new LIVManager();

        private live800Instance() {
        }

    }

    /**
     * 绑定接收服务后保存轮询监听
     */
    static class MyServiceConnection implements ServiceConnection {
        /**
         * Holds the manager so the asynchronously delivered binder can be written into its
         * serviceListener field.
         */
        final LIVManager manager;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any binder that does not implement LIVReceiverServiceListener is ignored, leaving
            // serviceListener null and the polling calls inert.
            if (service instanceof LIVReceiverServiceListener) {
                manager.serviceListener = (LIVReceiverServiceListener) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        MyServiceConnection(LIVManager liviManager) {
            manager = liviManager;
        }
    }
}
