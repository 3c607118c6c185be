/*
 * Sends messages to the chat server through one shared instance. toRequest maps each content class
 * to a JSON body. post sends it to the message URL with the connect token and turns the reply into
 * ok(content) or fail(error). The three public send overloads wrap this for plain, robot and media
 * listeners: plain sends set sentStatus 5 and then 6 or 7, robot sends also parse the robot's
 * answer from the reply, and media sends first upload the file and record the returned mediaId and
 * URL. A prior connect supplies the token and the file server URL.
 */
package com.lornetec.live800lib.live800sdk.sender;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornetec.live800lib.live800sdk.config.ServerConfig;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.http.LIVHttpCallback;
import com.lornetec.live800lib.live800sdk.http.LIVHttpClient;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatStatusMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVCSRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.request.LIVChatEndRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatEvaluateRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatLocationRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotEvaluateReuqest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotPredictionReuqest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotSwitchToOperatorRequest;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 把消息发到聊天GW：媒体消息先上传文件，机器人消息的回答随应答返回
 */
public class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();
    /**
     * One Gson instance serves both request serialization and answer parsing.
     */
    private final Gson gson = new Gson();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    /**
     * Internal result of one post: ok gets the reply's content element, which may be null, and
     * fail gets a LIVError.
     */
    private interface Reply {
        void ok(JsonElement content);

        void fail(LIVError error);
    }

    /**
     * Returns an empty string before a successful connect, so URLs then end with "token=" and
     * nothing after it.
     */
    private static String token() {
        if (LIVChatData.getInstance().getLIVConnectResponse() == null || LIVChatData.getInstance().getLIVConnectResponse().getContent() == null) {
            return "";
        }
        return LIVChatData.getInstance().getLIVConnectResponse().getContent().getToken();
    }

    /**
     * Builds the request body for one content type.
     */
    private JsonObject toRequest(LIVMessageContent c) {
        Object request;
        // Location and the specific media classes are tested before the general
        // LIVChatMediaMessage branch, so each gets its own body; moving that branch up would send
        // a location through the file cast.
        if (c instanceof LIVChatTextMessage || c instanceof LIVRobotTextMessage) {
            JsonObject o = new JsonObject();
            o.addProperty("msgType", "text");
            // Robot and human text produce the same body, with only msgType and content.
            o.addProperty("content", c instanceof LIVChatTextMessage ? ((LIVChatTextMessage) c).getContent() : ((LIVRobotTextMessage) c).getContent());
            return o;
        } else if (c instanceof LIVRobotPredictionMessage) {
            request = new LIVRobotPredictionReuqest(((LIVRobotPredictionMessage) c).getKeywords());
        } else if (c instanceof LIVRobotEvaluateMessage) {
            LIVRobotEvaluateMessage m = (LIVRobotEvaluateMessage) c;
            LIVRobotEvaluateReuqest r = new LIVRobotEvaluateReuqest();
            r.setAnswerId(m.getAnswerId());
            r.setOther(m.getOther());
            r.setRobotChatDetailId(m.getRobotChatDetailId());
            r.setValue(m.getValue());
            request = r;
        } else if (c instanceof LIVRobotBeginMessage) {
            LIVRobotBeginMessage m = (LIVRobotBeginMessage) c;
            // Starts from the serialized switch request, then adds or replaces the robotInfo and
            // routingInfo keys.
            JsonObject o = gson.toJsonTree(new LIVRobotSwitchToOperatorRequest()).getAsJsonObject();
            o.add("robotInfo", gson.toJsonTree(m.getRobotInfo()));
            o.add("routingInfo", gson.toJsonTree(m.getRoutingInfoBean()));
            return o;
        } else if (c instanceof LIVChatEndMessage) {
            request = new LIVChatEndRequest();
        } else if (c instanceof LIVChatEvaluateMessage) {
            Conversation conversation = SQLModule.getInstance().getConversationForDB();
            // Rates the current chat by the msgId that ConnectModule stored on the conversation
            // row, or an empty id when there is no row; the other two values are empty.
            request = new LIVChatEvaluateRequest(conversation == null ? "" : conversation.getMsgId(), "", "");
        } else if (c instanceof LIVChatLocationMessage) {
            LIVChatLocationMessage m = (LIVChatLocationMessage) c;
            request = new LIVChatLocationRequest(m.getLocationX(), m.getLocationY(), "", m.getLabel());
        } else if (c instanceof LIVChatStatusMessage) {
            JsonObject o = new JsonObject();
            o.addProperty("msgType", "event");
            o.addProperty("eventType", "leave");
            return o;
        } else if (c instanceof LIVChatMediaMessage) {
            JsonObject o = new JsonObject();
            LIVChatMediaMessage m = (LIVChatMediaMessage) c;
            o.addProperty("mediaId", m.getMediaId());
            if (c instanceof LIVChatImageMessage) {
                o.addProperty("msgType", "image");
                o.addProperty("imageUrl", ((LIVChatImageMessage) c).getImageUrl());
            } else if (c instanceof LIVChatVoiceMessage) {
                o.addProperty("msgType", "voice");
                o.addProperty("voiceUrl", ((LIVChatVoiceMessage) c).getVoiceUrl());
                o.addProperty("duration", ((LIVChatVoiceMessage) c).getDuration());
            } else if (c instanceof LIVChatVideoMessage) {
                o.addProperty("msgType", "video");
                o.addProperty("videoUrl", ((LIVChatVideoMessage) c).getVideoUrl());
                o.addProperty("duration", ((LIVChatVideoMessage) c).getDuration());
            } else {
                o.addProperty("msgType", "file");
                o.addProperty("name", ((LIVChatFileMessage) c).getName());
            }
            return o;
        } else {
            // Unsupported content types throw in the caller's thread; for plain and robot sends
            // this happens after onSendMessageStart has already been called.
            throw new IllegalArgumentException("Not support message " + c.getClass().getName());
        }
        // Plain request classes are serialized field by field, and Gson leaves null fields out.
        return gson.toJsonTree(request).getAsJsonObject();
    }

    private void post(String url, JsonObject body, final Reply reply) {
        LIVHttpCallback callback = new LIVHttpCallback() {
            @Override
            public void onError(int errorTag, Exception error) {
                // Transport failures of any kind become the no-network error.
                reply.fail(new LIVError(LIVError.NO_NETWORK_ERROR, LIVError.getNoNetworkErrorInfo()));
            }

            @Override
            public void onSuccess(String content) {
                if (TextUtils.isEmpty(content)) {
                    reply.fail(new LIVError(LIVError.NETWORK_RESPONSE_EMPTY_ERROR, LIVError.getInfoEmptyErrorInfo()));
                    return;
                }
                JsonObject o;
                try {
                    o = JsonParser.parseString(content).getAsJsonObject();
                } catch (RuntimeException e) {
                    reply.fail(new LIVError(LIVError.JSON_FORMAT_ERROR, LIVError.getJsonFormatErrorInfo()));
                    return;
                }
                // The code is read as a string, so a numeric {"code":0} also gives "0" and counts
                // as success.
                String code = o.has("code") ? o.get("code").getAsString() : "";
                if ("0".equals(code)) {
                    // A successful reply without a content key calls ok with null, which answer
                    // allows for.
                    reply.ok(o.get("content"));
                } else {
                    // The server's code, which may be empty, and its msg are passed through as the
                    // error.
                    reply.fail(new LIVError(code, o.has("msg") ? o.get("msg").getAsString() : ""));
                }
            }
        };
        // With no server URL configured, nothing is posted and the failure is reported at once in
        // the calling thread.
        if (ServerConfig.getServerUrl() == null) {
            reply.fail(new LIVError(LIVError.CALL_WRONG_METHOD_ERROR, LIVError.getCannotGetServerUrlInfo()));
        } else {
            LIVHttpClient.getInstance().postJson(url, body.toString(), callback);
        }
    }

    private void send(Message message, Reply reply) {
        // Every message type goes to the same message URL; the body's msgType or request fields
        // tell them apart.
        post(ServerConfig.getMessageUrl() + "?token=" + token(), toRequest(message.getMessageContent()), reply);
    }

    /**
     * Delegates to the send overload for this listener type.
     */
    public void sendMessage(Message message, LIVSendMessageListener listener) {
        send(message, listener);
    }

    public void send(final Message message, final LIVSendMessageListener listener) {
        // sentStatus moves from 5 at start to 6 on success or 7 on failure, set before each
        // callback so listeners see the new value.
        message.setSentStatus(5);
        listener.onSendMessageStart(message);
        send(message, new Reply() {
            @Override
            public void ok(JsonElement content) {
                message.setSentStatus(6);
                listener.onSendMessageSuccess(message);
            }

            @Override
            public void fail(LIVError error) {
                message.setSentStatus(7);
                listener.onSendMessageError(message, error);
            }
        });
    }

    /**
     * Robot sends leave sentStatus unchanged and report only start, then success or error.
     */
    public void send(final Message message, final LIVSendRobotMessageListener listener) {
        listener.onSendMessageStart(message);
        send(message, new Reply() {
            @Override
            public void ok(JsonElement content) {
                // The answer comes from the reply's content and is null when it matches none of
                // the shapes answer expects.
                listener.onSendMessageSuccess(message, answer(message.getMessageContent(), content));
            }

            @Override
            public void fail(LIVError error) {
                listener.onSendMessageError(message, error);
            }
        });
    }

    /**
     * The robot's answer in a reply: predicted questions, a switch to an operator, or a text.
     */
    private Message answer(LIVMessageContent sent, JsonElement content) {
        LIVMessageContent answer = null;
        // Predictions come back as an array whose elements are objects with a question field or
        // plain strings, e.g. [{"question":"a"},"b"] gives ["a","b"].
        if (sent instanceof LIVRobotPredictionMessage && content != null && content.isJsonArray()) {
            ArrayList<String> predictions = new ArrayList<>();
            for (JsonElement e : (JsonArray) content) {
                predictions.add(e.isJsonObject() ? e.getAsJsonObject().get("question").getAsString() : e.getAsString());
            }
            LIVCSRobotPredictionMessage m = new LIVCSRobotPredictionMessage();
            m.setPredictions(predictions);
            answer = m;
        } else if (content != null && content.isJsonObject() && content.getAsJsonObject().has("answer")) {
            JsonElement a = content.getAsJsonObject().get("answer");
            if (a.isJsonObject()) {
                String type = a.getAsJsonObject().has("msgType") ? a.getAsJsonObject().get("msgType").getAsString() : "";
                // msgType "switchToOperator" picks the switch class; any other or missing type is
                // read as a robot text.
                answer = gson.fromJson(a, "switchToOperator".equals(type) ? LIVRobotSwitchToOperatorMessage.class : LIVRobotTextMessage.class);
            } else {
                // A primitive answer is wrapped as plain robot text.
                answer = new LIVRobotTextMessage(a.getAsString());
            }
        }
        // The answer is stamped as received (2) with the local time and no operator id.
        return answer == null ? null : MessageConversionUtil.messageContent2Message(answer, 2, System.currentTimeMillis(), "");
    }

    public void send(final Message message, final LIVSendMediaMessageListener listener) {
        // The content must be a LIVChatMediaMessage, otherwise this cast throws before any
        // callback runs.
        final LIVChatMediaMessage media = (LIVChatMediaMessage) message.getMessageContent();
        message.setSentStatus(5);
        listener.onSendMessageStart(message);
        // The file server URL is taken from the stored connect response; before a connect it is
        // null and the send fails below.
        String fileServerUrl = LIVChatData.getInstance().getLIVConnectResponse() == null ? null
                : LIVChatData.getInstance().getLIVConnectResponse().getContent().getFileServerUrl();
        // A missing server or file path fails before any upload is attempted, after
        // onSendMessageStart has been called.
        if (TextUtils.isEmpty(fileServerUrl) || TextUtils.isEmpty(media.getFilePath())) {
            listener.onSendMessageError(message, new LIVError(LIVError.FILE_IO_ERROR, LIVError.getFileIOErrorInfo()));
            return;
        }
        // The upload type follows the content class, and anything that is not image, voice or
        // video goes as "file".
        String type = media instanceof LIVChatImageMessage ? "image" : media instanceof LIVChatVoiceMessage ? "voice" : media instanceof LIVChatVideoMessage ? "video" : "file";
        LIVHttpClient.getInstance().upload(fileServerUrl + "/media/upload?token=" + token() + "&type=" + type, new File(media.getFilePath()), new LIVHttpCallback() {
            @Override
            public void onError(int errorTag, Exception error) {
                // Every upload failure is reported as a file I/O error, not as the no-network
                // error.
                listener.onSendMessageError(message, new LIVError(LIVError.FILE_IO_ERROR, LIVError.getFileIOErrorInfo()));
            }

            @Override
            public void onSuccess(String content) {
                JsonObject o;
                try {
                    o = JsonParser.parseString(content).getAsJsonObject();
                } catch (RuntimeException e) {
                    listener.onSendMessageError(message, new LIVError(LIVError.JSON_FORMAT_ERROR, LIVError.getJsonFormatErrorInfo()));
                    return;
                }
                // The upload counts only with code "0" and a content object; otherwise the error
                // is a file I/O error.
                if (!o.has("code") || !"0".equals(o.get("code").getAsString()) || !o.has("content")) {
                    listener.onSendMessageError(message, new LIVError(LIVError.FILE_IO_ERROR, LIVError.getFileIOErrorInfo()));
                    return;
                }
                JsonObject c = o.getAsJsonObject("content");
                // mediaId must be present in the upload reply; the URL may be absent and then
                // becomes an empty string.
                media.setMediaId(c.get("mediaId").getAsString());
                String url = c.has("url") ? c.get("url").getAsString() : "";
                if (media instanceof LIVChatImageMessage) {
                    ((LIVChatImageMessage) media).setImageUrl(url);
                } else if (media instanceof LIVChatVoiceMessage) {
                    ((LIVChatVoiceMessage) media).setVoiceUrl(url);
                } else if (media instanceof LIVChatVideoMessage) {
                    ((LIVChatVideoMessage) media).setVideoUrl(url);
                } else {
                    ((LIVChatFileMessage) media).setFileUrl(url);
                }
                // Rewrites the message's JSON content so the new mediaId and URL are stored with
                // the message before it is posted.
                message.setContent(gson.toJson(media));
                // The upload reports no intermediate steps; 100 is sent once it finishes, before
                // the message itself is posted.
                listener.onSendMessageProgress(message, 100);
                // Second phase: the message, now carrying the mediaId, is posted like any other
                // message.
                send(message, new Reply() {
                    @Override
                    public void ok(JsonElement content) {
                        listener.onSendMessageSuccess(message);
                    }

                    @Override
                    public void fail(LIVError error) {
                        listener.onSendMessageError(message, error);
                    }
                });
            }
        });
    }
}
