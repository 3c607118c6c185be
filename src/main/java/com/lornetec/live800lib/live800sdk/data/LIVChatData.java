/*
 * Process-wide singleton holding the chat SDK's shared state, filled in through setters and read
 * through getters anywhere in the SDK. It keeps the application context, visitor info, the connect
 * response, keys, the last message time, the voice and video flags, and the host callbacks. Values
 * persist until a setter overwrites them.
 */
package com.lornetec.live800lib.live800sdk.data;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.manager.ClickProductLinkListener;
import com.lornetec.live800lib.live800sdk.manager.TakeAlbumListener;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;

/**
 * 聊天 SDK 的全局状态：应用 Context、访客信息、连接返回、最后一条消息时间以及宿主注册的各种回调
 */
public class LIVChatData {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final LIVChatData INSTANCE = new LIVChatData();

    /**
     * Null until setContext is called, and getRPackageName's fallback depends on it.
     */
    private Context context;
    private LIVUserInfo info;
    private LIVConnectResponse livConnectResponse;
    private String key;
    private String rPackageName;
    private String uniqueKey;
    /**
     * Kept as text exactly as given; nothing here parses or compares it.
     */
    private String lastMsgTime;
    /**
     * Voice and video sending start enabled until the host turns them off.
     */
    private boolean sendVoiceEnable = true;
    private boolean sendVideoEnable = true;
    private ImageLoaderListener imageLoaderListener;
    private TakeAlbumListener takeAlbumListener;
    private ClickProductLinkListener clickProductLinkListener;

    public static LIVChatData getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to
        // the caller's own context. The argument itself must not be null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LIVUserInfo getInfo() {
        return info;
    }

    public void setInfo(LIVUserInfo info) {
        this.info = info;
    }

    public LIVConnectResponse getLIVConnectResponse() {
        return livConnectResponse;
    }

    public void setLIVConnectResponse(LIVConnectResponse livConnectResponse) {
        this.livConnectResponse = livConnectResponse;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** 查资源用的包名，没设置时为 Context 的包名 */
    public String getRPackageName() {
        // An explicitly set name wins. Otherwise this falls back to the stored context's package
        // name, or to null when neither has been set.
        return rPackageName != null ? rPackageName : context == null ? null : context.getPackageName();
    }

    public void setRPackageName(String rPackageName) {
        this.rPackageName = rPackageName;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public boolean isSendVoiceEnable() {
        return sendVoiceEnable;
    }

    public void setSendVoiceEnable(boolean sendVoiceEnable) {
        this.sendVoiceEnable = sendVoiceEnable;
    }

    public boolean isSendVideoEnable() {
        return sendVideoEnable;
    }

    public void setSendVideoEnable(boolean sendVideoEnable) {
        this.sendVideoEnable = sendVideoEnable;
    }

    public ImageLoaderListener getImageLoaderListener() {
        return imageLoaderListener;
    }

    public void setImageLoaderListener(ImageLoaderListener imageLoaderListener) {
        this.imageLoaderListener = imageLoaderListener;
    }

    public TakeAlbumListener getTakeAlbumListener() {
        return takeAlbumListener;
    }

    public void setTakeAlbumListener(TakeAlbumListener takeAlbumListener) {
        this.takeAlbumListener = takeAlbumListener;
    }

    public ClickProductLinkListener getClickProductLinkListener() {
        return clickProductLinkListener;
    }

    public void setClickProductLinkListener(ClickProductLinkListener clickProductLinkListener) {
        this.clickProductLinkListener = clickProductLinkListener;
    }
}
