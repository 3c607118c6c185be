/*
 * Request body for moving from a robot chat to a human one. Gson turns the field names into JSON
 * keys, nesting the robot info and its list of question-and-answer pairs.
 */
package com.lornetec.live800lib.live800sdk.request;

import java.util.List;

/**
 * 由机器人会话转人工时发起的开始请求：带上机器人会话的起止时间与问答记录
 */
public class LIVRobotBeginRequest extends LIVRequest {
    private RobotInfoBean robotInfo;

    public RobotInfoBean getRobotInfo() {
        return robotInfo;
    }

    public void setRobotInfo(RobotInfoBean robotInfo) {
        this.robotInfo = robotInfo;
    }

    public static class RobotInfoBean {
        /**
         * Both times are longs set independently; nothing here checks that the start comes before
         * the end.
         */
        private long chatStartTime;
        private long chatEndTime;
        /**
         * When this list is null, Gson by default leaves the qaList key out of the JSON.
         */
        private List<QaListBean> qaList;

        public long getChatStartTime() {
            return chatStartTime;
        }

        public void setChatStartTime(long chatStartTime) {
            this.chatStartTime = chatStartTime;
        }

        public long getChatEndTime() {
            return chatEndTime;
        }

        public void setChatEndTime(long chatEndTime) {
            this.chatEndTime = chatEndTime;
        }

        public List<QaListBean> getQaList() {
            return qaList;
        }

        public void setQaList(List<QaListBean> qaList) {
            this.qaList = qaList;
        }

        /**
         * 一问一答：访客的问题、机器人的回答、时间（毫秒字符串）
         */
        public static class QaListBean {
            private String question;
            private String answer;
            private String time;

            /**
             * No setters, so all three values come only through this constructor.
             */
            public QaListBean(String question, String answer, String time) {
                this.question = question;
                this.answer = answer;
                this.time = time;
            }

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
