/*
 * Contract the chat screen implements so that helper classes such as the listeners and configs
 * here can drive it. They use it to refresh, edit and scroll the message list, read or replace the
 * input text, switch input, voice and panel states, request auto-FAQ data, open the camera, album
 * or video recorder, and get an Android Context.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Context;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public interface IChattingView {
    /**
     * 设置actionBar的UI
     */
    void setActionbarView(int status);

    void notifyDataSetChanged();

    /**
     * 通知刷新列表，传入需要刷新的item
     */
    void notifyDataSetChangedByUiMessage(UIMessage uiMessage, int position);

    void deleteMessageAndNotifyDataSetChanged(UIMessage messageUI);

    int getMessageListSize();

    void smoothScrollToEnd();

    void closeDialog();

    Context getContext();

    /**
     * 设置底部菜单的显示UI
     */
    void setInputViewStatus(int status);

    /**
     * 设置输入框内容
     */
    void setContentByInputView(String showContent);

    /**
     * 获取输入框内容
     */
    String getContentByInpuView();

    void closeSearchPanel();

    /**
     * 获取自动FAQ的数据
     */
    void getAutoFaqMessage(final String showContent);

    void setViewVisibilityForType(int type);

    void setUIByDefaultStatus();

    /**
     * InputViewConfigImpl forwards its input view's saveFirstViewPosition and
     * reductionFirstViewPosition calls straight to these two methods.
     */
    void saveFirstViewPosition();

    void reductionFirstViewPosition(int top);

    boolean isVoice();

    void setInputViewVisibility(int visibility);

    void setUIByVoiceStatus();

    void openCamera();

    void openAlbum();

    void showLoadingDialog();

    void recordVideo();
}
