/*
 * Switch-to-operator event, msgType "event" and eventType "switchToOperator". It snapshots the
 * unique key, the user's name as nickname, and the user info from LIVChatData at construction
 * time. routingInfo stays null unless setRoutingInfo is called.
 */
package com.lornetec.live800lib.live800sdk.request;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;

/**
 * user chat msg
 */

public class LIVRobotSwitchToOperatorRequest extends LIVRequest {
    /**
     * 唯一标识
     */
    private String uniquekey = LIVChatData.getInstance().getUniqueKey();

    //消息类型
    private String msgType = "event";
    //事件类型：转人工
    private String eventType = "switchToOperator";
    //排队客人显示名称
    private String nickname = LIVChatData.getInstance().getInfo().getName();
    //说明转接到哪个技能组
    private RoutingInfo routingInfo = null;
    /**
     * Like uniquekey and nickname, this is read once when the request is created; only routingInfo
     * can be set afterwards.
     */
    private LIVUserInfo info = LIVChatData.getInstance().getInfo();

    public String getEventType() {
        return eventType;
    }

    public LIVUserInfo getInfo() {
        return info;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public RoutingInfo getRoutingInfo() {
        return routingInfo;
    }

    public String getUniquekey() {
        return uniquekey;
    }

    /**
     * Stores null as given, which returns routingInfo to its unset state.
     */
    public void setRoutingInfo(RoutingInfo routingInfo) {
        this.routingInfo = routingInfo;
    }

    /**
     * Nested type separate from the package-level RoutingInfo. Its fields default to "" rather
     * than null, and its setters store null without a check.
     */
    public static class RoutingInfo {

        /**
         * 指定客服号：即运营中指定号码坐席参数,两种选其一
         */
        private String operatorId = "";

        /**
         * 技能组编号
         */
        private String skillId = "";

        public String getOperatorId() {
            return operatorId;
        }

        public String getSkillId() {
            return skillId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }
    }
}
