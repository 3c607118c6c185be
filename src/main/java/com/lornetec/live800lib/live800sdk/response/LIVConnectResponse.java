/*
 * Gson target for the connect reply. ConnectModule reads code, msg, token and currentServiceStatus
 * from it, and MessageSender reads token and fileServerUrl once it is stored in LIVChatData.
 */
package com.lornetec.live800lib.live800sdk.response;

/**
 * 连接接口的返回：code/msg 以及会话内容（token、服务状态等）
 */
public class LIVConnectResponse {

    /**
     * ConnectModule treats "0" as success; any other value, together with msg, becomes the
     * LIVError given to the listener.
     */
    private String code;
    private String msg;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String token;
        /**
         * ConnectModule accepts only "1" and "2" here and maps them to 0 and 1 for the listener.
         */
        private String currentServiceStatus;
        private String serviceStatus;
        private String switchHumanButton;
        private String robotWelcome;
        private String isOpenSuggest;
        private String productInfoUrl;
        private String url;
        private String chatEndSurvey;
        /**
         * Base URL for media uploads; MessageSender appends "/media/upload" together with the
         * token and type query.
         */
        private String fileServerUrl;

        public String getToken() {
            return token;
        }

        public String getCurrentServiceStatus() {
            return currentServiceStatus;
        }

        /**
         * The only setter in the response, so the stored status can be changed after connecting.
         */
        public void setCurrentServiceStatus(String currentServiceStatus) {
            this.currentServiceStatus = currentServiceStatus;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public String getSwitchHumanButton() {
            return switchHumanButton;
        }

        public String getRobotWelcome() {
            return robotWelcome;
        }

        public String getIsOpenSuggest() {
            return isOpenSuggest;
        }

        public String getProductInfoUrl() {
            return productInfoUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getChatEndSurvey() {
            return chatEndSurvey;
        }

        public String getFileServerUrl() {
            return fileServerUrl;
        }
    }
}
