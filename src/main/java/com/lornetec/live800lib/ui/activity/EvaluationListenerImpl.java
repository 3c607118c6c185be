/*
 * Records a user's resolved or unresolved verdict on a robot answer and reports it to the server.
 * onResolved and onUnresolved pass the message id, a code (2 or 3) and a JSON key ("solved" or
 * "unsolved") to requestServerAndRefreshUI. That method loads the stored message, reads the key
 * from the message's other JSON, and stops if no value comes back. evaluate then saves the code on
 * the message and sends a LIVRobotEvaluateMessage through LIVManager. The chat view is refreshed
 * once after sending, and again with the server's returned message on success.
 */
package com.lornetec.live800lib.ui.activity;

import com.lornetec.live800lib.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.lib.imessage.model.UIMessage;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationListenerImpl implements EvaluationListener {

    /**
     * Taken from the SQLModule singleton when the object is built; used to load the rated message
     * by id and to save its new evaluation code.
     */
    MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
    IChattingView iChattingView;

    public EvaluationListenerImpl(IChattingView iChattingView) {
        this.iChattingView = iChattingView;
    }

    /**
     * 从机器人消息的other JSON中读取key对应的值
     *
     * @return JSON无法解析时返回null
     */
    private String getOther(Message message, String key) {
        // A missing message or content fails fast with a RuntimeException instead of returning
        // null, so that case reaches the caller of onResolved/onUnresolved.
        if (message == null) {
            throw new RuntimeException("EvaluationListenerImpl:message is null");
        }
        LIVMessageContent messageContent = message.getMessageContent();
        if (messageContent == null) {
            throw new RuntimeException("EvaluationListenerImpl:messageContent is null");
        }
        // Stays null for content types other than the two robot messages, and the method then
        // returns null.
        String other = null;
        if (messageContent instanceof LIVRobotTextMessage) {
            other = ((LIVRobotTextMessage) messageContent).getOther();
        } else if (messageContent instanceof LIVRobotTextAndImageMessage) {
            other = ((LIVRobotTextAndImageMessage) messageContent).getOther();
        }

        if (other == null) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            // A malformed other string is only logged, which leaves jsonObject null and makes the
            // method return null.
            jsonObject = new JSONObject(other);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }

        // A missing key gives "" rather than null, so the evaluation still proceeds. Example:
        // other {"solved":"x"} with key "unsolved" returns "".
        return jsonObject.optString(key, "");
    }

    private void requestServerAndRefreshUI(long id, int resolved, String key) {
        Message message = messageSQLModule.queryDataById(id);
        final String other = getOther(message, key);
        // Null means the content was not one of the two robot types or its JSON failed to parse;
        // nothing is saved or sent.
        if (other == null) {
            return;
        }

        evaluate(other, resolved, message);
        // Refreshes straight after the local save and send call, so the new evaluation code can
        // show before any server reply.
        iChattingView.notifyDataSetChanged();
    }

    public void evaluate(final String other, int robotEvaluationValue, Message message) {
        // The code is stored before the request is made, and the empty onSendMessageError does not
        // roll it back.
        message.setRobotEvaluationCode(robotEvaluationValue);
        messageSQLModule.saveData(message);

        LIVRobotEvaluateMessage liveRobotEvaluateMessage = new LIVRobotEvaluateMessage();
        liveRobotEvaluateMessage.setOther(other);
        // Both ids stay "" when the content is neither robot message type.
        String robotChatDetailId = "";
        String answerId = "";
        String value;
        LIVMessageContent messageContent = message.getMessageContent();
        // Code 2 (from onResolved) becomes "0"; 3, or any other code, becomes "1".
        if (robotEvaluationValue == 2) {
            value = "0";
        } else {
            value = "1";
        }
        if (messageContent instanceof LIVRobotTextMessage) {
            LIVRobotTextMessage robotTextMessage = (LIVRobotTextMessage) messageContent;
            robotChatDetailId = robotTextMessage.getRobotChatDetailId();
            answerId = robotTextMessage.getAnswerId();
        } else if (messageContent instanceof LIVRobotTextAndImageMessage) {
            LIVRobotTextAndImageMessage robotTextMessage = (LIVRobotTextAndImageMessage) messageContent;
            robotChatDetailId = robotTextMessage.getRobotChatDetailId();
            answerId = robotTextMessage.getAnswerId();
        }

        liveRobotEvaluateMessage.setRobotChatDetailId(robotChatDetailId);
        liveRobotEvaluateMessage.setValue(value);
        liveRobotEvaluateMessage.setAnswerId(answerId);
        // Wraps the evaluation content in a Message stamped with the current time before it is
        // sent.
        Message livMessage = MessageConversionUtil.messageContent2Message(liveRobotEvaluateMessage, 2, System.currentTimeMillis(), "");
        LIVManager.getInstance().sendRobotMessage(livMessage, new LIVSendRobotMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {

            }

            @Override
            public void onSendMessageSuccess(Message clientSendMessage, Message serverReceiveMessage) {
                LIVChatData.getInstance().getContext();
                // The reply is converted to a UIMessage and handed to the view with position -1; a
                // null reply changes nothing.
                if (serverReceiveMessage != null) {
                    UIMessage messageUI = MessageConversionUtil.message2UIMessage(serverReceiveMessage);
                    iChattingView.notifyDataSetChangedByUiMessage(messageUI, -1);
                }
            }

            @Override
            public void onSendMessageError(Message clientSendMessage, LIVError error) {
            }
        });
    }


    @Override
    public void onResolved(long id) {
        requestServerAndRefreshUI(id, 2, "solved");
    }

    @Override
    public void onUnresolved(long id) {
        requestServerAndRefreshUI(id, 3, "unsolved");
    }
}
