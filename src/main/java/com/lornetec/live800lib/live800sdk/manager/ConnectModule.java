/*
 * Connects the visitor to the chat server and records the resulting chat. connect needs
 * setLivConnectRequestUrl to have been called first. It posts the user info with appKey and key
 * added as JSON, checks the reply in stages, and reports each failed stage as its own LIVError. On
 * success it stores the response and token in the LIVChatData singleton, writes the token as the
 * chat id of the local conversation row, and calls onConnectSuccess with 1 for service status "2"
 * and 0 for "1".
 */
package com.lornetec.live800lib.live800sdk.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.config.ServerConfig;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.http.LIVHttpCallback;
import com.lornetec.live800lib.live800sdk.http.LIVHttpClient;
import com.lornetec.live800lib.live800sdk.listener.LIVConnectListener;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;

/**
 * 连接聊天GW：成功后保存连接结果和会话，回调状态 0 机器人 / 1 人工
 */
class ConnectModule {
    /**
     * Connect endpoint; while it is null or empty, connect fails at once without a request.
     */
    private String livConnectRequestUrl;

    void setLivConnectRequestUrl(String url) {
        this.livConnectRequestUrl = url;
    }

    void connect(final LIVUserInfo info, final LIVConnectListener listener) {
        if (TextUtils.isEmpty(livConnectRequestUrl)) {
            // Fails synchronously in the caller's thread, before any network work.
            listener.onConnectError(new LIVError(LIVError.CALL_WRONG_METHOD_ERROR, LIVError.getCannotGetServerUrlInfo()));
            return;
        }
        final Gson gson = new Gson();
        // Gson turns the LIVUserInfo fields into the JSON body, and the two keys below are added
        // on top of them.
        JsonObject body = gson.toJsonTree(info).getAsJsonObject();
        body.addProperty("appKey", ServerConfig.getAppKey());
        body.addProperty("key", LIVChatData.getInstance().getKey());
        LIVHttpClient.getInstance().postJson(livConnectRequestUrl, body.toString(), new LIVHttpCallback() {
            @Override
            public void onError(int errorTag, Exception error) {
                // Every transport failure is reported as the no-network error, whatever errorTag
                // or exception came back.
                listener.onConnectError(new LIVError(LIVError.NO_NETWORK_ERROR, LIVError.getNoNetworkErrorInfo()));
            }

            @Override
            public void onSuccess(String content) {
                if (TextUtils.isEmpty(content)) {
                    listener.onConnectError(new LIVError(LIVError.GET_INFO_RESPONSE_EMPTY_ERROR, LIVError.getInfoEmptyErrorInfo()));
                    return;
                }
                LIVConnectResponse response;
                // Malformed JSON makes Gson throw a RuntimeException, which is reported here as a
                // format error.
                try {
                    response = gson.fromJson(content, LIVConnectResponse.class);
                } catch (RuntimeException e) {
                    listener.onConnectError(new LIVError(LIVError.JSON_FORMAT_ERROR, LIVError.getJsonFormatErrorInfo()));
                    return;
                }
                if (response == null || TextUtils.isEmpty(response.getCode())) {
                    listener.onConnectError(new LIVError(LIVError.GET_INFO_RESPONSE_NO_CODE_ERROR, LIVError.getInfoNoCodeErrorInfo()));
                    return;
                }
                // A code other than "0", or a "0" reply with no content, passes the server's own
                // code and msg through to the listener.
                if (!"0".equals(response.getCode()) || response.getContent() == null) {
                    listener.onConnectError(new LIVError(response.getCode(), response.getMsg()));
                    return;
                }
                String status = response.getContent().getCurrentServiceStatus();
                // Only service statuses "1" and "2" count as connected; a null or any other value
                // is reported as no service.
                if (!"1".equals(status) && !"2".equals(status)) {
                    listener.onConnectError(new LIVError(LIVError.NO_SERVICE_ERROR, LIVError.getNoServiceErrorInfo()));
                    return;
                }
                LIVChatData data = LIVChatData.getInstance();
                data.setLIVConnectResponse(response);
                // When the returned token differs from the stored unique key, the last message
                // time is reset to "0"; the same token keeps the stored time.
                if (!TextUtils.equals(data.getUniqueKey(), response.getContent().getToken())) {
                    data.setLastMsgTime("0");
                }
                data.setUniqueKey(response.getContent().getToken());
                // The conversation row is written before the listener hears of success.
                saveConversation(info.getUserId(), response.getContent().getToken());
                // For example, status "2" gives 1 and status "1" gives 0.
                listener.onConnectSuccess("2".equals(status) ? 1 : 0);
            }
        });
    }

    /**
     * The account row is made when missing; the user's one conversation keeps its rows and takes
     * the new chat id.
     */
    private void saveConversation(String userId, String chatId) {
        SQLModule sqlModule = SQLModule.getInstance();
        Account account = sqlModule.getAccountForDB(userId);
        if (account == null) {
            account = new Account();
            account.setUserAccount(userId);
            // saveData's return value becomes the new account's id, which the conversation row
            // below refers to.
            account.setId(sqlModule.getAccountSQLModule().saveData(account));
        }
        // Looked up without the user id, so one conversation row is reused whichever user
        // connects.
        Conversation conversation = sqlModule.getConversationForDB();
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setAccountId(account.getId());
            // A new row targets the app key, or an empty string when no app key is set.
            conversation.setTargetId(ServerConfig.getAppKey() == null ? "" : ServerConfig.getAppKey());
        }
        conversation.setMsgId(chatId);
        // The evaluated flag is cleared each time a chat id is stored.
        conversation.setHasEvaluated(false);
        sqlModule.getConversationSQLModule().saveData(conversation);
    }
}
