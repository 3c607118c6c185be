/*
 * Configures the input bar's "more" button and handles its clicks. The constructor looks up three
 * icon resources by name and passes them, with false, to IconConfig. On click, non-blank input is
 * sent as a text message and the input is cleared. With an empty input, the button switches the
 * input view to status 2, but only while the connect response reports service status "2".
 */
package com.lornetec.live800lib.ui.activity;

import android.text.TextUtils;

import com.lornetec.live800lib.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.util.MResource;

public class MoreIconConfigImpl extends IconConfig {

    private IChattingView iChattingView;
    private ChattingPresenter chattingPresenter;

    public MoreIconConfigImpl(IChattingView iChattingView, ChattingPresenter chattingPresenter) {
        super(MResource.getIdByName(LIVChatData.getInstance().getContext(), "mipmap", "liv_ic_add"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "mipmap", "liv_ic_add"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "mipmap", "liv_ic_add_blue"),
                false);
        this.iChattingView = iChattingView;
        this.chattingPresenter = chattingPresenter;
    }

    /**
     * Returns true only when a connect response with content exists and its current service status
     * equals "2". A null response or content, or a status such as "0" or "1", gives false.
     */
    private boolean isOperatorService(){
        LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (livConnectResponse != null && livConnectResponse.getContent() != null && !"0".equals(livConnectResponse.getContent().getCurrentServiceStatus())
                && "2".equals(livConnectResponse.getContent().getCurrentServiceStatus())) {
            return true;
        }
        return false;
    }

    /**
     * 当没有输入内容，点击切换按钮，拉出更多选项；当有输入内容，点击发送按钮
     */
    @Override
    public void onClick() {
        if (!TextUtils.isEmpty(iChattingView.getContentByInpuView())) {
            // Whitespace-only input such as "   " is not sent, but the next line still clears it.
            if (iChattingView.getContentByInpuView().trim().length() != 0) {
                chattingPresenter.sendTextMessageOrConnect(iChattingView.getContentByInpuView());
            }
            iChattingView.setContentByInputView("");
        } else if (isOperatorService()) {
            iChattingView.setInputViewStatus(2);
        }
    }
}
