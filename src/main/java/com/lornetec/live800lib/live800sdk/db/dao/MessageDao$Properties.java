package com.lornetec.live800lib.live800sdk.db.dao;

import com.lornetec.live800lib.greendao.h;

/**
 * Column properties of entity Message.
 */
public class MessageDao$Properties {
    /**
     * Each property's ordinal is its column's cursor offset and its bind index minus one; the last
     * argument is the SQL column name.
     */
    public final static h Id = new h(0, Long.class, "id", true, "id");
    /**
     * This column name is uppercase while the others are lowercase; queries must use the name
     * exactly as created.
     */
    public final static h VisitorId = new h(1, Long.class, "visitorId", false, "VISITOR_ID");
    public final static h ChatType = new h(2, int.class, "ChatType", false, "chat_type");
    public final static h JoinOperatorId = new h(3, String.class, "joinOperatorId", false, "join_operator_id");
    public final static h RobotEvaluationCode = new h(4, int.class, "robotEvaluationCode", false, "robot_evaluation_code");
    public final static h Direction = new h(5, int.class, "direction", false, "direction");
    public final static h SentStatus = new h(6, int.class, "sentStatus", false, "sent_status");
    public final static h ReceivedStatus = new h(7, int.class, "receivedStatus", false, "received_status");
    public final static h SendTime = new h(8, long.class, "sendTime", false, "send_time");
    public final static h ReceivedTime = new h(9, long.class, "receivedTime", false, "received_time");
    public final static h Content = new h(10, String.class, "content", false, "content");
    public final static h ContentType = new h(11, String.class, "contentType", false, "content_type");
    public final static h Progress = new h(12, int.class, "progress", false, "progress");
    public final static h ShowState = new h(13, int.class, "showState", false, "show_state");
    /**
     * Declared boolean but stored as an INTEGER 0 or 1 column.
     */
    public final static h ForceDisplayTimestamp = new h(14, boolean.class, "forceDisplayTimestamp", false, "force_display_timestamp");
    /**
     * Matches the join condition against CONVERSATION in the deep select.
     */
    public final static h ConversationId = new h(15, Long.class, "conversationId", false, "conversation_id");
    /**
     * Matches the join condition against OPERATOR in the deep select.
     */
    public final static h OperatorId = new h(16, Long.class, "operatorId", false, "operator_id");
}
