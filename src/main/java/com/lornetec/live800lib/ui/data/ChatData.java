/*
 * Keeps the chat UI's process-wide state in one lazily created instance: user and request info, an
 * unread-message counter, recording and evaluation flags, commodity links, and the chat activities
 * that are open. getInstance returns the same object every time, because the holder class builds
 * it once on first access. Activities are registered with addActivity and leave the list through
 * removeActivity, through cleanChatTopActivity (evaluation pages only) or through
 * cleanActivityList (all of them). getWidthPixels and getAuthorities read LIVChatData's context,
 * so that context must be set before either is called. None of the fields is synchronized.
 */
package com.lornetec.live800lib.ui.data;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.request.RequestInfo;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.ui.activity.EvaluateWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据管理类
 */
public class ChatData {

    /**
     * Null until setLIVuserInfo is called. The getter returns whatever reference was stored.
     */
    private LIVUserInfo LIVuserInfo = null;

    private boolean isAnonymous;

    /**
     * Holds strong references. Each activity stays in the list until removeActivity,
     * cleanChatTopActivity or cleanActivityList drops it.
     */
    private ArrayList<Activity> activityList = new ArrayList<>();//保存聊天页面的Activity

    /**
     * Has no upper bound. removerCount stops it at zero.
     */
    private int count = 0;//未读消息数量

    /**
     * Receivers must compare against this exact string, including its leading space.
     */
    public static final String LIVCHATACTIVITY_BROADCASTRECEIVER_NAME = " com.live800.demo.avtivity.LIVChatActivity";//定义包名标识，广播接收

    public static final String SHOW_MESSAGE = "show_message";//定义标识，广播接收
    public static final String CLOSE_CHAT = "close_chat";//定义标识，广播接收
    public static final String EVALUATE_CHAT = "evaluate_chat";//定义标识，广播接收

    /**
     * A value of 0 means the width has not been measured yet. getWidthPixels fills it on first use
     * and then keeps it.
     */
    private int widthPixels = 0;//记录屏幕的宽度

    private boolean isShowEvaluateActivity =false;//记录是否弹出评价

    private boolean isRecordingAudio = false;//是否正在录音

    private boolean isRecordingVideo = false;//记录是否正在录像

    private boolean isShowWebEvaluateActivity = false; //是否显示网页评价页面

    private String commodityLinks;

    private RequestInfo requestInfo;

    private boolean shouldDelayPush = false;

    /**
     * Because the constructor is private, getInstance is the only way to obtain the object.
     */
    private ChatData() {
    }

    /**
     * JVM class initialization runs once, so INSTANCE is created on the first getInstance call and
     * is shared by all threads.
     */
    private static class live800Instance {

        static final ChatData INSTANCE = new ChatData();

        private live800Instance() {
        }

    }

    public static ChatData getInstance() {
        return live800Instance.INSTANCE;
    }

    public void setLIVuserInfo(LIVUserInfo userInfo) {
        this.LIVuserInfo = userInfo;
    }

    public LIVUserInfo getLIVuserInfo() {
        return LIVuserInfo;
    }

    /**
     * Duplicates are allowed, so adding the same activity twice lists it twice. removeActivity
     * drops only the first occurrence.
     */
    public void addActivity(Activity mActivity) {
        activityList.add(mActivity);
    }

    public void removeActivity(Activity mActivity) {
        activityList.remove(mActivity);
    }

    /**
     * The list is cleared after the loop rather than inside it, so the indexes stay valid while
     * each activity is finished.
     */
    public void cleanActivityList() {
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = (Activity) activityList.get(i);
            mActivity.finish();
        }
        activityList.clear();
    }

    /**
     * 关闭聊天页面内部打开的网页评价页面
     */
    public void cleanChatTopActivity() {
        Activity mActivity;
        // Matches are collected first and only then finished and removed, so activityList is never
        // changed while it is being indexed.
        List<Activity> evaluateActivities = new ArrayList<>();
        for (int i = 0; i < activityList.size(); i++) {
            mActivity = activityList.get(i);
            if (mActivity instanceof EvaluateWebActivity) {
                evaluateActivities.add(mActivity);
            }
        }
        for (int j = 0; j < evaluateActivities.size(); j++) {
            evaluateActivities.get(j).finish();
        }
        // removeAll drops every occurrence of each collected page, including duplicates.
        activityList.removeAll(evaluateActivities);
    }

    public void addCount() {
        count++;
    }

    public void removerCount() {
        // The guard keeps the count at zero instead of letting it go negative.
        if (count >= 1) {
            count--;
        }
    }

    public int getCount() {
        return count;
    }

    public String getTime() {
        // Despite the variable's name, this holds epoch milliseconds. It is returned as a decimal
        // string.
        long second = System.currentTimeMillis();
        String time = Long.toString(second);
        return time;
    }

    public int getWidthPixels() {

        // The width is measured only while it is unset. After that the cached value is returned,
        // even if the display changes.
        if (widthPixels <= 0) {
            WindowManager wm = (WindowManager) LIVChatData.getInstance().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            widthPixels = outMetrics.widthPixels;
        }
        return widthPixels;
    }

    public void setShowEvaluateActivity(boolean showEvaluateActivity){
        this.isShowEvaluateActivity=showEvaluateActivity;
    }

    public boolean isShowEvaluateActivity(){
        return isShowEvaluateActivity;
    }

    public boolean isRecordingAudio() {
        return isRecordingAudio;
    }

    public boolean isRecordingVideo() {
        return isRecordingVideo;
    }

    public void setRecordingAudio(final boolean recordingAudio) {
        isRecordingAudio = recordingAudio;
    }

    public void setRecordingVideo(final boolean recordingVideo) {
        isRecordingVideo = recordingVideo;
    }

    public void setShowWebEvaluateActivity(final boolean isShowWebEvaluateActivity) {
        this.isShowWebEvaluateActivity = isShowWebEvaluateActivity;
    }

    public boolean isShowWebEvaluateActivity() {
        return isShowWebEvaluateActivity;
    }

    /**
     * 获取Authorities
     */
    @NonNull
    public String getAuthorities() {
        // Produces package name plus suffix. For example, a package "com.example.app" yields
        // "com.example.app.live800sdkfileprovider".
        StringBuffer authorities = new StringBuffer().append(
                LIVChatData.getInstance().getContext().getPackageName()
        ).append(".live800sdkfileprovider");
        return authorities.toString();
    }

    public void setCommodityLinks(final String commodityLinks) {
        this.commodityLinks = commodityLinks;
    }

    public String getCommodityLinks() {
        return commodityLinks;
    }

    public void setRequestInfo(final RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setShouldDelayPush(final boolean shouldDelayPush) {
        this.shouldDelayPush = shouldDelayPush;
    }

    public boolean isShouldDelayPush() {
        return shouldDelayPush;
    }
}
