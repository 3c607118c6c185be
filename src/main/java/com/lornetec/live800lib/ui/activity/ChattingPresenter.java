/*
 * Runs the chat screen between an IChattingView and the LIVManager SDK singleton. Each send or
 * transfer first reads the current service status from the connect response cached in LIVChatData:
 * a missing response or "0" means there is no service, "1" is the robot (per the code's comments
 * on connect) and "2" is the human agent. Outgoing text, image, video and voice are wrapped in a
 * Message, appended to the view at index -1, and later redrawn in place at a captured list
 * position by the SDK's send callbacks. The *OrConnect entry points reconnect first when there is
 * no service and send from the connect success callback. A receiver listener, registered after a
 * human connect or a successful transfer, shows incoming messages, resets status and UI on a
 * chat-end message, and opens the evaluation screen. The robot question/answer pairs gathered in
 * qaList are attached to the transfer request.
 */
package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVConnectListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatWebMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.request.LIVRobotBeginRequest.RobotInfoBean;
import com.lornetec.live800lib.live800sdk.request.LIVRobotBeginRequest.RobotInfoBean.QaListBean;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.util.LIVMediaUtil;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.util.AsyncTask;
import com.lornetec.live800lib.util.ImageUtils;
import com.lornetec.live800lib.util.ImageUtils.Size;
import com.lornetec.live800lib.util.MResource;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * 聊天界面presenter
 */
public class ChattingPresenter {
    /**
     * Robot text whose length is 200 or more is refused with a tip and not sent, so the longest
     * robot message is 199 characters. For example, a 200-character text goes to
     * setTextMaxLengthTips. Human-mode text is not checked against this limit.
     */
    public static final int MAX_LENTH = 200;
    /**
     * Receiver listener most recently built by setReceiverListener. It is null until that method
     * runs, and removeReceiverListener passes whatever value it holds at that moment.
     */
    private LIVReceiverListener listener;
    /**
     * Start of the robot session in milliseconds. It is set when connect succeeds with status 0 or
     * through setStartTime, and it is sent as the chat start time when transferring to a human.
     */
    long startTime;
    /**
     * Robot question/answer pairs filled by saveRobotMessageForList. It is cleared when a transfer
     * succeeds and when a chat-end message arrives, so it only covers the current robot session.
     */
    ArrayList<QaListBean> qaList = new ArrayList<>();
    /**
     * Cleared by the first connect call, so the product link is offered at most once per presenter
     * instance.
     */
    boolean isFirstConnect = true;
    /**
     * Target of every UI update. connect casts its getContext() to Activity, so that context must
     * be an Activity or a ClassCastException is thrown.
     */
    IChattingView iChattingView;

    public ChattingPresenter(IChattingView iChattingView) {
        this.iChattingView = iChattingView;
    }

    /**
     * Wraps text as a system notice for local display only. It uses the same second argument 2,
     * current time and empty string as the other locally created notices, and it neither persists
     * the notice nor sends it.
     */
    private UIMessage getSystemIMessage(String text) {
        LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(text);
        Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2
                , System.currentTimeMillis(), "");
        UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
        return iMessage;
    }

    /**
     * Returns true when no connect response is cached or its current status is "0". Both "1" and
     * "2" count as in service, so only the no-service case triggers a reconnect in the *OrConnect
     * methods.
     */
    private boolean isNoService() {
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null) {
            return true;
        } else {
            String currentServiceStatus = connectResponse.getContent().getCurrentServiceStatus();
            if ("0".equals(currentServiceStatus)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records a pair only when both the user's message and the reply are LIVRobotTextMessage. It
     * stores the question text, the answer text and the current millis as a decimal string. Any
     * other combination is ignored silently.
     */
    final void saveRobotMessageForList(Message oldMessage, Message newMessage) {
        LIVMessageContent oldMessageContent = oldMessage.getMessageContent();
        LIVMessageContent newMessageContent = newMessage.getMessageContent();
        if ((oldMessageContent instanceof LIVRobotTextMessage) && newMessageContent instanceof LIVRobotTextMessage) {
            String oldContent = ((LIVRobotTextMessage) oldMessageContent).getContent();
            String newContent = ((LIVRobotTextMessage) newMessageContent).getContent();
            qaList.add(new QaListBean(oldContent, newContent, Long.toString(System.currentTimeMillis())));
        }
    }

    /**
     * 发送图片
     */
    final void sendImage(final File file) {
        // Image sending depends on status: none or "0" shows a notice, "1" shows a robot notice,
        // and "2" sends. Any other non-null status value falls through and does nothing.
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        // With no response or status "0", a notice is appended locally and nothing reaches the
        // network.
        if (connectResponse == null || "0".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                    "string", "no_service_cannot_send_messages")));
            Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2
                    , System.currentTimeMillis(), "");
            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            return;
        } else {
            // Images are refused in robot mode, and the refusal is shown as a local system notice.
            if ("1".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                        "string", "robot_service_cannot_send_pictures")));
                Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2, System.currentTimeMillis(), "");
                UIMessage messageMessage = MessageConversionUtil.message2UIMessage(message);
                iChattingView.notifyDataSetChangedByUiMessage(messageMessage, -1);
                return;
            } else if ("2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatImageMessage imageMessage = new LIVChatImageMessage(file.getAbsolutePath());
                // The image's pixel size is read from the file and becomes the thumbnail size. If
                // the size cannot be read, a toast is queued through AsyncTask.doInMain and the
                // method returns before anything is added to the list.
                Size imageSize = ImageUtils.getImageWidthHeight(file.getAbsolutePath());
                if (imageSize != null) {
                    imageMessage.setThumbnailWidth(imageSize.getWith());
                    imageMessage.setThumbnailHeight(imageSize.getHeight());
                } else {
                    AsyncTask.getInstance().doInMain(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(iChattingView.getContext(), "Read image failed.", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                //首先拿到数据包装成一个msg
                Message messageToSend = MessageConversionUtil.messageContent2Message(imageMessage,
                        4
                        , System.currentTimeMillis(), "");
                //将messagecontent显示给用户
                UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);

                // Index -1 appends the pending message as a new item at the end of the list.
                iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);

                // The position is read after the append, so it points at the item just added. For
                // example, 5 items grow to 6 and the position is 5. The callbacks below redraw
                // that same item instead of appending new ones.
                final int position = iChattingView.getMessageListSize() - 1;
                // Start, success and error each convert the SDK's updated Message and redraw it at
                // the captured position. Progress updates are ignored.
                LIVSendMediaMessageListener listener = new LIVSendMediaMessageListener() {
                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageStart(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageProgress(Message message, int progress) {
                    }

                    @Override
                    public void onSendMessageSuccess(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }
                };
                //将数据发出去
                LIVManager.getInstance().sendMediaMessage(messageToSend, listener);
            }
        }
    }

    /**
     * 发送文字
     */
    final void sendTextMessage(String text) {
        // Text sending has three paths: no service gives a notice, robot mode uses the robot API
        // with a length limit and reply handling, and human mode uses the plain send API.
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null || "0".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            String noServiceMsg = iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "no_service_cannot_send_messages"));
            UIMessage no_service_cannot_send_messages = getSystemIMessage(noServiceMsg);
            iChattingView.notifyDataSetChangedByUiMessage(no_service_cannot_send_messages, -1);
            return;
        } else {
            // In robot mode the length is checked first, so an over-long text only produces the
            // tip.
            if ("1".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                if (text.length() >= MAX_LENTH) {
                    setTextMaxLengthTips();
                    return;
                }
                // The user's text becomes a robot text message and goes through sendRobotMessage,
                // whose success callback carries both the question and the reply.
                LIVRobotTextMessage robotTextMessage = new LIVRobotTextMessage(text);
                //首先拿到数据包装成一个msg
                Message messageToSend = MessageConversionUtil.messageContent2Message(robotTextMessage,
                        4
                        , System.currentTimeMillis(), "");
                //将messagecontent显示给用户
                UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);
                // The size is read before the append, so it equals the index the new item
                // receives. For example, size 5 means the item lands at 5, the same index the
                // media paths get by subtracting 1 after appending.
                final int position = iChattingView.getMessageListSize();
                iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);
                // Errors redraw the user's message in place and the start callback does nothing.
                // On success the question is redrawn in place and the reply is appended or acted
                // on.
                LIVSendRobotMessageListener listener = new LIVSendRobotMessageListener() {
                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageStart(Message message) {

                    }

                    // oldMessage is the user's sent question, redrawn at its position. newMessage
                    // is the robot's answer.
                    @Override
                    public void onSendMessageSuccess(Message oldMessage, Message newMessage) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(oldMessage);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                        LIVMessageContent newMessageContent = null;
                        // A null reply leaves newMessageContent null, so the instanceof test fails
                        // and the else branch handles it. Nothing is appended if the conversion
                        // returns null.
                        if (newMessage != null) {
                            newMessageContent = newMessage.getMessageContent();
                        }
                        // A switch-to-operator reply is not displayed. Its routing info starts the
                        // human transfer and the search panel is closed.
                        if (newMessageContent instanceof LIVRobotSwitchToOperatorMessage) {
                            LIVRobotSwitchToOperatorMessage messageContent = (LIVRobotSwitchToOperatorMessage) newMessageContent;
                            RoutingInfo routingInfoBean = messageContent.getRoutingInfoBean();
                            transferOfArtificialService(routingInfoBean);
                            iChattingView.closeSearchPanel();
                        } else {
                            UIMessage newIMessage = MessageConversionUtil.message2UIMessage(newMessage);
                            if (newIMessage == null) {
                                return;
                            }
                            // An ordinary reply is appended as a new item, then the
                            // question/answer pair is recorded for a later transfer.
                            iChattingView.notifyDataSetChangedByUiMessage(newIMessage, -1);
                            saveRobotMessageForList(oldMessage, newMessage);
                        }
                    }
                };
                LIVManager.getInstance().sendRobotMessage(messageToSend, listener);
                return;
            } else if ("2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatTextMessage textMessage = new LIVChatTextMessage(text);
                //首先拿到数据包装成一个msg
                Message messageToSend = MessageConversionUtil.messageContent2Message(textMessage,
                        4
                        , System.currentTimeMillis(), "");
                //将messagecontent显示给用户
                UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);
                // Read before the append, so it is the index of the new item, as in the robot
                // branch.
                final int position = iChattingView.getMessageListSize();
                iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);
                // Error and success redraw the message at the captured position, and the start
                // callback does nothing.
                LIVSendMessageListener listener = new LIVSendMessageListener() {
                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageStart(Message message) {

                    }

                    @Override
                    public void onSendMessageSuccess(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }
                };
                //将数据发出去
                LIVManager.getInstance().sendMessage(messageToSend, listener);
                return;
            }
        }
    }

    /**
     * Video follows the same status gating as images. The duration is stored as a string, and
     * width and height come from the caller unchanged.
     */
    final void sendVideoMessage(String videoPath, String vidwoThumnailPath, String duration, int width, int height) {
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null || "0".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                    "string", "no_service_cannot_send_messages")));
            Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2
                    , System.currentTimeMillis(), "");
            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            return;
        } else {
            // Robot mode refuses video with the same notice string that is used for pictures.
            if ("1".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                        "string", "robot_service_cannot_send_pictures")));
                Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2, System.currentTimeMillis(), "");
                UIMessage messageMessage = MessageConversionUtil.message2UIMessage(message);
                iChattingView.notifyDataSetChangedByUiMessage(messageMessage, -1);
                return;
            } else if ("2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                // Both the video path and the thumbnail path are stored, and the upload goes
                // through the media send API like images.
                LIVChatVideoMessage videoMessage = new LIVChatVideoMessage(videoPath, vidwoThumnailPath);
                videoMessage.setDuration(duration);
                videoMessage.setWidth(width);
                videoMessage.setHeight(height);
                //首先拿到数据包装成一个msg
                Message messageToSend = MessageConversionUtil.messageContent2Message(videoMessage,
                        4
                        , System.currentTimeMillis(), "");
                //将messagecontent显示给用户
                UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);

                // Appended first so the captured index below refers to this item.
                iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);

                // Size minus one after the append gives the index of the video item.
                final int position = iChattingView.getMessageListSize() - 1;
                // Same in-place redraw on start, success and error as the image path. Progress is
                // ignored.
                LIVSendMediaMessageListener listener = new LIVSendMediaMessageListener() {
                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageStart(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageProgress(Message message, int progress) {
                    }

                    @Override
                    public void onSendMessageSuccess(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }
                };
                //将数据发出去
                LIVManager.getInstance().sendMediaMessage(messageToSend, listener);
            }
        }
    }

    /**
     * Voice follows the same three-way status gating as images and video. The file's absolute path
     * and the caller's duration go into the voice message.
     */
    final void sendVoiceMessage(File file, int duration) {
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null || "0".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                    "string", "no_service_cannot_send_messages")));
            Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2
                    , System.currentTimeMillis(), "");
            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            return;
        } else {
            // Voice is also refused in robot mode, using the pictures notice string.
            if ("1".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatSystemMessage systemMessage = new LIVChatSystemMessage(iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(),
                        "string", "robot_service_cannot_send_pictures")));
                Message message = MessageConversionUtil.messageContent2Message(systemMessage, 2, System.currentTimeMillis(), "");
                UIMessage messageMessage = MessageConversionUtil.message2UIMessage(message);
                iChattingView.notifyDataSetChangedByUiMessage(messageMessage, -1);
                return;
            } else if ("2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                LIVChatVoiceMessage voiceMessage = new LIVChatVoiceMessage(file.getAbsolutePath(), duration);
                //首先拿到数据包装成一个msg
                Message messageToSend = MessageConversionUtil.messageContent2Message(voiceMessage,
                        4
                        , System.currentTimeMillis(), "");
                //将messagecontent显示给用户
                UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);

                iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);

                // Index of the voice item just appended, which the send callbacks update in place.
                final int position = iChattingView.getMessageListSize() - 1;
                LIVSendMediaMessageListener listener = new LIVSendMediaMessageListener() {
                    @Override
                    public void onSendMessageError(Message message, LIVError error) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageStart(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }

                    @Override
                    public void onSendMessageProgress(Message message, int progress) {
                    }

                    @Override
                    public void onSendMessageSuccess(Message message) {
                        UIMessage iMsg = MessageConversionUtil.message2UIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iMsg, position);
                    }
                };
                //将数据发出去
                LIVManager.getInstance().sendMediaMessage(messageToSend, listener);
            }
        }
    }

    /**
     * The limit tip is built as a robot text message with 0 as the second argument, unlike the
     * system notices. It is appended locally and neither persisted nor sent.
     */
    private void setTextMaxLengthTips() {
        String text = iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "robot_message_exceeds_the_maximum_limit"));
        LIVRobotTextMessage textMessage = new LIVRobotTextMessage(text);
        Message messageToTips = MessageConversionUtil.messageContent2Message(textMessage, 0, System.currentTimeMillis(), "");
        UIMessage iMessageToTips = MessageConversionUtil.message2UIMessage(messageToTips);

        iChattingView.notifyDataSetChangedByUiMessage(iMessageToTips, -1);
    }

    /**
     * 显示产品链接
     */
    final void showWebMessage() {
        // Returns silently when there is no connect response or no content, so a first connect
        // made before any response is cached shows no link.
        LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null) {
            return;
        }
        LIVConnectResponse.ContentBean content = connectResponse.getContent();
        if (content == null) {
            return;
        }
        String productUrl = content.getProductInfoUrl();
        // Only a non-empty product URL produces a message; a null or empty URL does nothing.
        if (!TextUtils.isEmpty(productUrl)) {
            LIVChatWebMessage webMessage = new LIVChatWebMessage(productUrl);
            Message messageToSend = MessageConversionUtil.messageContent2Message(webMessage,
                    2
                    , System.currentTimeMillis(), "");
            UIMessage iMessageToSend = MessageConversionUtil.message2UIMessage(messageToSend);
            // Unlike the system notices, the link is saved to the message database before it is
            // shown, so it is stored with the conversation.
            SQLModule.getInstance().getMessageSQLModule().saveData(messageToSend);
            iChattingView.notifyDataSetChangedByUiMessage(iMessageToSend, -1);
        }
    }

    /**
     * Opens or reopens the connection. The first two runnables are handed to runOnUiThread before
     * LIVManager.connect is called, and both connect callbacks switch back to the UI thread before
     * they touch the view.
     */
    public void connect(LIVUserInfo userInfo, final ReMeesageLivManagerInitListener reMeesageLivManagerInitListener) {
        ((Activity) iChattingView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared even when showWebMessage finds nothing to show, so later
                // connects never retry the product link.
                if (isFirstConnect) {
                    showWebMessage();
                    isFirstConnect = false;
                }
            }
        });
        ((Activity) iChattingView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is closed in both the error and the success callbacks.
                iChattingView.showLoadingDialog();
            }
        });
        LIVManager.getInstance().connect(userInfo, new LIVConnectListener() {
            @Override
            public void onConnectError(final LIVError e) {
                ((Activity) iChattingView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.closeDialog();
                        Toast.makeText(iChattingView.getContext(), e.getContent(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onConnectSuccess(final int status) {
                ((Activity) iChattingView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.closeDialog();
                        // Human mode starts the receiver service and registers the listener so
                        // incoming agent messages reach the view, then hides the action bar and
                        // shows the input.
                        if (1 == status) {
                            LIVManager.getInstance().startReceiverService();
                            setReceiverListener();
                            //如果是处于人工状态
                            iChattingView.setActionbarView(View.GONE);
                            iChattingView.setInputViewVisibility(View.VISIBLE);
                        } else {
                            // Robot mode hides the input and records startTime, which the transfer
                            // request later sends as the chat start time.
                            if (0 == status) {
                                iChattingView.setInputViewVisibility(View.GONE);
                                startTime = System.currentTimeMillis();
                                //如果是机器人状态
                                LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
                                // A switch-human button value of "0" hides the action bar. Any
                                // other value, null included, shows it.
                                if ("0".equals(connectResponse.getContent().getSwitchHumanButton())) {
                                    iChattingView.setActionbarView(View.GONE);
                                } else {
                                    iChattingView.setActionbarView(View.VISIBLE);
                                }
                                // The welcome text has its #userName# placeholder replaced with
                                // the user's name or removed. For example, "Hi #userName#" becomes
                                // "Hi Guest" for the name Guest, or "Hi " when there is no name.
                                String robotWelcome = connectResponse.getContent().getRobotWelcome();
                                if (!TextUtils.isEmpty(robotWelcome)) {
                                    LIVUserInfo info = LIVChatData.getInstance().getInfo();
                                    final String name;
                                    if (info != null) {
                                        name = info.getName();
                                    } else {
                                        name = "";
                                    }
                                    // String.replace replaces every occurrence of the placeholder,
                                    // not just the first.
                                    if (!TextUtils.isEmpty(name)) {
                                        robotWelcome = robotWelcome.replace("#userName#", name);
                                    } else {
                                        robotWelcome = robotWelcome.replace("#userName#", "");
                                    }
                                    LIVRobotTextMessage robotTextMessage = new LIVRobotTextMessage(robotWelcome);
                                    Message message = MessageConversionUtil.messageContent2Message(robotTextMessage, 2
                                            , System.currentTimeMillis(), "");
                                    // The welcome is saved to the message database before it is
                                    // displayed.
                                    SQLModule.getInstance().getMessageSQLModule().saveData(message);
                                    UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
                                }
                            }
                        }
                        // Runs on the UI thread after the status-specific setup for any status, so
                        // a deferred send re-reads the cached status only after the connection
                        // result has been applied.
                        if (reMeesageLivManagerInitListener != null) {
                            reMeesageLivManagerInitListener.onSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unregisters the current listener. If setReceiverListener never ran, null is passed.
     */
    public void removeReceiverListener() {
        LIVManager.getInstance().removeReceiverListener(listener);
    }

    /**
     * With no service, this reconnects using the cached user info and sends from onSuccess.
     * sendImage then re-checks the status and may still show a notice instead of sending. Unlike
     * video and voice, null user info is not checked here.
     */
    public void sendImageMessageOrConnect(final File file) {
        if (isNoService()) {
            LIVUserInfo info = LIVChatData.getInstance().getInfo();
            connect(info, new ReMeesageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendImage(file);
                }
            });
        } else {
            sendImage(file);
        }
    }

    /**
     * Reconnects first when there is no service, then sends from the connect success callback.
     * Otherwise it sends straight away.
     */
    public void sendTextMessageOrConnect(final String text) {
        if (isNoService()) {
            LIVUserInfo info = LIVChatData.getInstance().getInfo();
            connect(info, new ReMeesageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendTextMessage(text);
                }
            });
        } else {
            sendTextMessage(text);
        }
    }

    /**
     * Throws a RuntimeException before connecting when no user info is cached. Otherwise it
     * reconnects if needed and sends from onSuccess.
     */
    public void sendVideoMessageOrConnect(final String videoPath, final String vidwoThumnailPath, final String duration, final int width, final int height) {
        if (isNoService()) {
            LIVUserInfo info = LIVChatData.getInstance().getInfo();
            if (info == null) {
                throw new RuntimeException("LIVUserInfo cache is null.");
            }
            connect(info, new ReMeesageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendVideoMessage(videoPath, vidwoThumnailPath, duration, width, height);
                }
            });
        } else {
            sendVideoMessage(videoPath, vidwoThumnailPath, duration, width, height);
        }
    }

    /**
     * Same reconnect-then-send flow as video, including the exception when no user info is cached.
     */
    public void sendVoiceMessageOrConnect(final File file, final int duration) {
        if (isNoService()) {
            LIVUserInfo info = LIVChatData.getInstance().getInfo();
            if (info == null) {
                throw new RuntimeException("LIVUserInfo cache is null.");
            }
            connect(info, new ReMeesageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendVoiceMessage(file, duration);
                }
            });
        } else {
            sendVoiceMessage(file, duration);
        }
    }

    /**
     * Each call builds a new listener, stores it in the field and registers it with LIVManager. It
     * is called after a human connect and after a successful transfer.
     */
    public void setReceiverListener() {
        listener = new LIVReceiverListener() {
            @Override
            public void onReceiver(Message message) {
                // A null message or null content is ignored.
                if (message == null) {
                    return;
                }
                if (message.getMessageContent() == null) {
                    return;
                }

                LIVMessageContent livMessageContent = message.getMessageContent();
                // Text, system and file messages are appended directly, without being persisted by
                // this method.
                if (livMessageContent instanceof LIVChatTextMessage || livMessageContent instanceof LIVChatSystemMessage
                        || livMessageContent instanceof LIVChatFileMessage) {
                    UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
                } else if (livMessageContent instanceof LIVChatImageMessage
                        || livMessageContent instanceof LIVChatVoiceMessage
                        || livMessageContent instanceof LIVChatVideoMessage) {
                    // Media messages are first shown as a placeholder item, then their file is
                    // fetched through LIVMediaUtil. Each download callback redraws the item in
                    // place.
                    final Gson gson = new Gson();
                    //显示一个图片正在下载的位置的提示
                    final UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
                    final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
                    // The placeholder's index is captured after the append so the download
                    // callbacks update that item.
                    final int position = iChattingView.getMessageListSize() - 1;
                    LIVMediaFileListener mediaFileListener = new LIVMediaFileListener() {
                        @Override
                        public void onDownloadFileStart(Message message) {
                            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                            iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                            // Before saving, the content is reserialized to JSON with Gson so the
                            // stored row reflects the content's current state at start, success or
                            // error.
                            message.setContent(gson.toJson(message.getMessageContent()));
                            messageSQLModule.saveData(message);
                        }

                        @Override
                        public void onDownloadFileProgress(Message message, int progress) {
                        }

                        @Override
                        public void onDownloadFileSuccess(Message message) {
                            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                            iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                            message.setContent(gson.toJson(message.getMessageContent()));
                            messageSQLModule.saveData(message);
                        }

                        @Override
                        public void onDownloadFileError(Message message, LIVError error) {
                            UIMessage iMessage = MessageConversionUtil.message2UIMessage(message);
                            iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                            message.setContent(gson.toJson(message.getMessageContent()));
                            messageSQLModule.saveData(message);
                        }
                    };
                    LIVMediaUtil.getMediaFile(message, mediaFileListener);
                } else if (livMessageContent instanceof LIVChatEndMessage) {
                    // Chat end drops the collected robot pairs so they are not attached to a later
                    // transfer.
                    qaList.clear();
                    LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
                    Conversation isInviteEvaluate = SQLModule.getInstance().getConversationForDB();
                    if (connectResponse != null) {
                        Log.d("ChattingPresenter", "livConnectResponse.getContent().getCurrentServiceStatus" + connectResponse.getContent().getCurrentServiceStatus());
                    }
                    // The evaluation screen opens only when all of these hold: the status was
                    // still "2", a stored conversation exists, it is not yet evaluated, a message
                    // was sent and its msgId is non-empty, and web evaluation is enabled. These
                    // checks run before the status is reset below.
                    if (connectResponse != null && "2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
                        if (isInviteEvaluate != null) {
                            if (!isInviteEvaluate.getHasEvaluated()) {
                                if (isInviteEvaluate.getHasSendMsg() && !TextUtils.isEmpty(isInviteEvaluate.getMsgId())) {
                                    Intent intent = new Intent();
                                    if (LIVManager.getInstance().isWebEvaluate()) {
                                        intent.setClass(iChattingView.getContext(), EvaluateWebActivity.class);
                                        intent.putExtra("type", 2);
                                        iChattingView.getContext().startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    // The cached status is rewritten: a serviceStatus of "3" or "1" returns to
                    // robot mode "1" and updates the voice-related UI, and anything else becomes
                    // "0".
                    if (connectResponse != null) {
                        String serviceStatus = connectResponse.getContent().getServiceStatus();
                        if ("3".equals(serviceStatus) || "1".equals(serviceStatus)) {
                            connectResponse.getContent().setCurrentServiceStatus("1");
                            iChattingView.setUIByVoiceStatus();
                        } else {
                            connectResponse.getContent().setCurrentServiceStatus("0");
                        }
                        String switchHumanButton = connectResponse.getContent().getSwitchHumanButton();
                        // The action bar is hidden and the input shown if serviceStatus is "2",
                        // the new status is "0" or the button setting is "0". For example,
                        // serviceStatus "1" with button "1" gives status "1", a visible action bar
                        // and a hidden input.
                        if ("2".equals(serviceStatus) ||
                                connectResponse.getContent().getCurrentServiceStatus().equals("0")
                                || "0".equals(switchHumanButton)) {
                            iChattingView.setActionbarView(View.GONE);
                            iChattingView.setInputViewVisibility(View.VISIBLE);
                        } else {
                            iChattingView.setActionbarView(View.VISIBLE);
                            iChattingView.setInputViewVisibility(View.GONE);
                        }
                    }
                    // Stops the receiver service and clears the receiver listeners.
                    // setReceiverListener must run again, after a human connect or transfer,
                    // before further messages are handled.
                    LIVManager.getInstance().stopReceiverService();
                    LIVManager.getInstance().cleanReceiverListener();
                }
                if (livMessageContent instanceof LIVChatEvaluateMessage) {
                    Conversation isInviteEvaluate = SQLModule.getInstance().getConversationForDB();
                    // Evaluation needs a stored conversation with a non-empty msgId. With web
                    // evaluation enabled, the screen opens at once with type 2.
                    if (isInviteEvaluate != null && !TextUtils.isEmpty(isInviteEvaluate.getMsgId())) {
                        if (LIVManager.getInstance().isWebEvaluate()) {
                            Intent intent = new Intent(iChattingView.getContext(), EvaluateWebActivity.class);
                            intent.putExtra("type", 2);
                            iChattingView.getContext().startActivity(intent);
                        } else {
                            // While audio or video is being recorded, a delayed push is flagged in
                            // ChatData and the screen is not opened now.
                            if (ChatData.getInstance().isRecordingAudio() || ChatData.getInstance().isRecordingVideo()) {
                                ChatData.getInstance().setShouldDelayPush(true);
                                return;
                            }
                            if (LIVManager.getInstance().isWebEvaluate()) {
                                Intent intent = new Intent(iChattingView.getContext(), EvaluateWebActivity.class);
                                intent.putExtra("type", 2);
                            } else {
                                // Opens the evaluation activity with the same type 2 extra used
                                // for the chat-end case.
                                Intent intent = new Intent(iChattingView.getContext(), EvaluateWebActivity.class);
                                intent.putExtra("type", 2);
                                iChattingView.getContext().startActivity(intent);
                            }
                        }
                    }
                }
            }
        };
        // Registers the new listener, which becomes the one removeReceiverListener later passes.
        LIVManager.getInstance().setReceiverListener(listener);
    }

    /**
     * 初始化开始时间
     */
    public void setStartTime(long startTime) {
        // Overrides the robot session start that is sent as the chat start time in the transfer
        // request.
        this.startTime = startTime;
    }

    /**
     * 转人工
     */
    public void transferOfArtificialService(RoutingInfo routingInfoBean) {
        // Transfer depends on status: none or "0" shows a notice, "1" sends the begin request, "2"
        // shows the failed-switch notice, and any other value does nothing.
        final LIVConnectResponse connectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        if (connectResponse == null || "0".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            String noServiceMsg = iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "no_service_cannot_switch_to_manual_service"));
            UIMessage no_service_cannot_send_messages = getSystemIMessage(noServiceMsg);
            iChattingView.notifyDataSetChangedByUiMessage(no_service_cannot_send_messages, -1);
            return;

        } else if ("1".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            //发起点下请求,得到回复后再走业务逻辑
            iChattingView.showLoadingDialog();
            // The begin message carries the robot session span, any collected question/answer
            // pairs and the routing info chosen by the robot reply or the caller.
            LIVRobotBeginMessage beginMessage = new LIVRobotBeginMessage();
            RobotInfoBean robotInfo = new RobotInfoBean();
            // The chat span runs from startTime, set at robot connect or by setStartTime, to the
            // current time.
            robotInfo.setChatStartTime(startTime);
            robotInfo.setChatEndTime(System.currentTimeMillis());
            // The pairs are attached only when at least one was collected; otherwise the robot
            // info carries none.
            if (qaList != null && qaList.size() > 0) {
                robotInfo.setQaList(qaList);
            }
            beginMessage.setRobotInfo(robotInfo);
            beginMessage.setRoutingInfoBean(routingInfoBean);
            //首先拿到数据包装成一个msg
            Message messageToSend = MessageConversionUtil.messageContent2Message(beginMessage,
                    4
                    , System.currentTimeMillis(), "");
            // On error the dialog closes and a failure toast is shown, leaving the status at "1"
            // so robot mode continues.
            LIVSendMessageListener listener = new LIVSendMessageListener() {
                @Override
                public void onSendMessageError(Message message, LIVError error) {
                    iChattingView.closeDialog();
                    Toast.makeText(iChattingView.getContext(), iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "failed_switch_to_manual_service")), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onSendMessageStart(Message message) {

                }

                // On success the pairs are cleared, the cached status becomes "2", the receiver
                // service and listener start, and the UI switches to human mode with the input
                // visible.
                @Override
                public void onSendMessageSuccess(Message message) {
                    iChattingView.closeDialog();
                    qaList.clear();
                    connectResponse.getContent().setCurrentServiceStatus("2");
                    LIVManager.getInstance().startReceiverService();
                    setReceiverListener();
                    iChattingView.closeDialog();
                    iChattingView.setActionbarView(View.GONE);
                    iChattingView.setInputViewVisibility(View.VISIBLE);
                }
            };
            //将数据发出去
            LIVManager.getInstance().sendMessage(messageToSend, listener);
            return;
        } else if ("2".equals(connectResponse.getContent().getCurrentServiceStatus())) {
            // Already in human mode, so the request is refused locally with the failed-switch
            // notice and nothing is sent.
            String noServiceMsg = iChattingView.getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "failed_switch_to_manual_service"));
            UIMessage no_service_cannot_send_messages = getSystemIMessage(noServiceMsg);
            iChattingView.notifyDataSetChangedByUiMessage(no_service_cannot_send_messages, -1);
        } else {
            return;
        }
    }

    /**
     * Callback for a deferred send. connect invokes it on the UI thread only after a successful
     * connection, following the status-specific setup.
     */
    public interface ReMeesageLivManagerInitListener {
        void onSuccess();
    }
}
