/*
 * Chat message entity: the scalar fields map to a table row, while the typed message body is
 * rebuilt on demand from the stored JSON text and its simple class name. A DaoSession given
 * through __setDaoSession lets getConversation and getOperator load the related Conversation and
 * Operator rows by their foreign keys, caching each until the key changes. The matching setters
 * keep the object and its id in step, so right after setConversation or setOperator the getter
 * returns the given object without a database read.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.google.gson.Gson;
import com.lornetec.live800lib.live800sdk.db.dao.ConversationDao;
import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;
import com.lornetec.live800lib.live800sdk.db.dao.OperatorDao;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

/**
 * 一条聊天消息。消息体以 JSON 存在 content，contentType 为消息体类的简单类名，
 * getMessageContent 按这两项还原消息体。direction 0 为收到，1 为发出。
 */
public class Message {

    /**
     * Search order for contentType: each prefix is joined with the simple class name, and the
     * first existing class that implements LIVMessageContent wins, so a name present in several
     * packages resolves to the chat package first.
     */
    private static final String[] CONTENT_PACKAGES = {
            "com.lornetec.live800lib.live800sdk.message.chat.",
            "com.lornetec.live800lib.live800sdk.message.robot.",
            "com.lornetec.live800lib.live800sdk.message."};

    private Long id;
    private Long visitorId;
    private int ChatType;
    private String joinOperatorId;
    private int robotEvaluationCode;
    private int direction;
    private int sentStatus;
    private int receivedStatus;
    private long sendTime;
    private long receivedTime;
    private String content;
    private String contentType;
    private int progress;
    private int showState;
    private boolean forceDisplayTimestamp;
    private Long conversationId;
    private Long operatorId;

    /**
     * Cached body; transient, so Java serialization and Gson's default rules leave it out,
     * together with chatMsgId and daoSession.
     */
    private transient LIVMessageContent messageContent;
    private transient String chatMsgId;
    private transient DaoSession daoSession;
    private Conversation conversation;
    /**
     * Key that the cached conversation was loaded for; a mismatch with conversationId makes
     * getConversation read again.
     */
    private Long conversation__resolvedKey;
    private Operator operator;
    private Long operator__resolvedKey;

    public Message() {
    }

    public Message(Long id, Long visitorId, int ChatType, String joinOperatorId, int robotEvaluationCode, int direction,
                   int sentStatus, int receivedStatus, long sendTime, long receivedTime, String content, String contentType,
                   int progress, int showState, boolean forceDisplayTimestamp, Long conversationId, Long operatorId) {
        this.id = id;
        this.visitorId = visitorId;
        this.ChatType = ChatType;
        this.joinOperatorId = joinOperatorId;
        this.robotEvaluationCode = robotEvaluationCode;
        this.direction = direction;
        this.sentStatus = sentStatus;
        this.receivedStatus = receivedStatus;
        this.sendTime = sendTime;
        this.receivedTime = receivedTime;
        this.content = content;
        this.contentType = contentType;
        this.progress = progress;
        this.showState = showState;
        this.forceDisplayTimestamp = forceDisplayTimestamp;
        this.conversationId = conversationId;
        this.operatorId = operatorId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Lazily parses content into the class named by contentType. For contentType "Foo" it tries
     * "...message.chat.Foo", then "...message.robot.Foo", then "...message.Foo"; a missing class,
     * or one that does not implement LIVMessageContent, moves on to the next prefix. Only
     * ClassNotFoundException is caught, so a Gson parse error leaves this method. If nothing
     * matches, the result is null and the lookup repeats on the next call; a body set through
     * setMessageContent is returned as is, whatever content holds.
     */
    public LIVMessageContent getMessageContent() {
        if (messageContent == null && content != null && contentType != null) {
            for (String pkg : CONTENT_PACKAGES) {
                try {
                    Class<?> type = Class.forName(pkg + contentType);
                    if (LIVMessageContent.class.isAssignableFrom(type)) {
                        messageContent = (LIVMessageContent) new Gson().fromJson(content, type);
                        break;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        return messageContent;
    }

    public void setMessageContent(LIVMessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public String getChatMsgId() {
        return chatMsgId;
    }

    public void setChatMsgId(String chatMsgId) {
        this.chatMsgId = chatMsgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(Long visitorId) {
        this.visitorId = visitorId;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int ChatType) {
        this.ChatType = ChatType;
    }

    public String getJoinOperatorId() {
        return joinOperatorId;
    }

    public void setJoinOperatorId(String joinOperatorId) {
        this.joinOperatorId = joinOperatorId;
    }

    public int getRobotEvaluationCode() {
        return robotEvaluationCode;
    }

    public void setRobotEvaluationCode(int robotEvaluationCode) {
        this.robotEvaluationCode = robotEvaluationCode;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public boolean getForceDisplayTimestamp() {
        return forceDisplayTimestamp;
    }

    public void setForceDisplayTimestamp(boolean forceDisplayTimestamp) {
        this.forceDisplayTimestamp = forceDisplayTimestamp;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    /** 所属会话（懒加载） */
    public Conversation getConversation() {
        // Reads the key once, so the check and the load use the same value even if conversationId
        // changes meanwhile.
        Long key = conversationId;
        // Without a session nothing is loaded and the last cached object is returned; with one, a
        // first call (resolved key null) or a changed conversationId triggers a load, e.g.
        // resolved key 3 with conversationId 5 loads row 5.
        if (daoSession != null && (conversation__resolvedKey == null || !conversation__resolvedKey.equals(key))) {
            ConversationDao dao = daoSession.getConversationDao();
            // A null key skips the DAO and caches null; the resolved key then also stays null, so
            // every later call comes through this branch again, still without a DAO read.
            Conversation loaded = key == null ? null : dao.load(key);
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // object and the key it was resolved for are written together.
            synchronized (this) {
                conversation = loaded;
                conversation__resolvedKey = key;
            }
        }
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        synchronized (this) {
            this.conversation = conversation;
            // Taking the id from the object and marking it resolved makes the next getConversation
            // return this object without loading, also when it is null.
            conversationId = conversation == null ? null : conversation.getId();
            conversation__resolvedKey = conversationId;
        }
    }

    /** 发消息的客服（懒加载） */
    public Operator getOperator() {
        // Same lazy-load rule as getConversation, keyed by operatorId against
        // operator__resolvedKey.
        Long key = operatorId;
        if (daoSession != null && (operator__resolvedKey == null || !operator__resolvedKey.equals(key))) {
            OperatorDao dao = daoSession.getOperatorDao();
            Operator loaded = key == null ? null : dao.load(key);
            synchronized (this) {
                operator = loaded;
                operator__resolvedKey = key;
            }
        }
        return operator;
    }

    public void setOperator(Operator operator) {
        synchronized (this) {
            this.operator = operator;
            // Keeps operatorId and the resolved key equal to the given object's id, so getOperator
            // returns this object without a load.
            operatorId = operator == null ? null : operator.getId();
            operator__resolvedKey = operatorId;
        }
    }
}
