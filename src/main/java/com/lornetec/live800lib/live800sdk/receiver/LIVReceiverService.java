/*
 * Android bound service that polls the chat server for new messages in a self-rescheduling chain.
 * A client calls startTimerTask on the binder, which sets the static isOpenRun flag and schedules
 * a one-shot TimerTask after pollDelay. The task hands off to pollHandler, which builds a GET URL
 * from the connect token and lastMsgTime and calls LIVHttpClient. The response callback advances
 * lastMsgTime, saves the conversation, dispatches each entry to a parser chosen by its type, and
 * then calls startTimer again. The chain continues only while isOpenRun is true; stopTimerTask or
 * onDestroy clears it and cancels the timer.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lornetec.live800lib.live800sdk.config.ApiUrls;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.http.LIVHttpCallback;
import com.lornetec.live800lib.live800sdk.http.LIVHttpClient;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.util.MessageConversionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 客户端的消息接收器
 */
public class LIVReceiverService extends Service {
    /**
     * Static, so it is shared by every instance of this service. startTimer returns early while it
     * is false, which lets a late HTTP response end the chain instead of rescheduling.
     */
    static Boolean isOpenRun = false;
    /**
     * Milliseconds, as Timer.schedule takes them. The default 2000 means a 2 s pause between the
     * end of one response and the next request.
     */
    Long pollDelay = 2000L;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service. The
     * message sent from the Timer thread is therefore handled there, not on the Timer thread.
     */
    Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // With no connect response the token stays empty, but the request is still sent.
            String token = "";
            if (LIVChatData.getInstance().getLIVConnectResponse() != null && LIVChatData.getInstance().getLIVConnectResponse().getContent() != null) {
                token = LIVChatData.getInstance().getLIVConnectResponse().getContent().getToken();
            }
            String lastMsgTime = LIVChatData.getInstance().getLastMsgTime();

            // An empty time becomes "0", so the first poll asks from the start, e.g.
            // "...?token=abc&lastMsgTime=0".
            if (TextUtils.isEmpty(lastMsgTime)) {
                lastMsgTime = "0";
            }

            String url = ApiUrls.getPollUrl() + "?token=" + token + "&lastMsgTime=" + lastMsgTime;
            LIVHttpClient.getInstance().get(url, httpResponse);
        }
    };


    /**
     * Every outcome but a thrown runtime exception schedules the next poll,
     * so polling continues.
     */
    LIVHttpCallback httpResponse = new LIVHttpCallback() {
        @Override
        public void onError(int errorTag, Exception error) {
            startTimer(pollDelay);
        }

        @Override
        public void onSuccess(String content) {
            try {
                // An empty body is treated as "nothing new" and simply waits for the next round.
                if (TextUtils.isEmpty(content)) {
                    startTimer(pollDelay);
                    return;
                }

                JSONObject jsonObject = new JSONObject(content);
                //返回码
                String code = jsonObject.optString("code", "");
                //消息
                String msg = jsonObject.optString("msg", "");
                // Only code "0" reads the content array; getJSONArray throws JSONException if it
                // is absent, which lands in the catch below. Codes other than "0" and "20043" just
                // reschedule.
                if (code.equals("0")) {
                    //成功
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String msgType = object.optString("msgType", "");
                        // Event entries are dispatched by their eventType instead, e.g. msgType
                        // "event" with eventType "end" selects the parser for "end".
                        if (msgType.equals("event")) {
                            msgType = object.optString("eventType", "");
                        }
                        String msgTime = object.optString("msgTime", "").trim();

                        Conversation conversation = SQLModule.getInstance().getConversationForDB();

                        // This RuntimeException is not a JSONException, so it escapes the catch
                        // and skips startTimer, and polling stops.
                        if (conversation == null) {
                            throw new RuntimeException();
                        }

                        // Updated per entry, so after the loop it holds the time of the last entry
                        // in the array. An entry without a time resets it to "0".
                        LIVChatData.getInstance().setLastMsgTime(TextUtils.isEmpty(msgTime) ? "0" : msgTime);

                        SQLModule.getInstance().getConversationSQLModule().saveData(conversation);


                        MessageParser parser = MessageParserFactory.getParser(msgType);
                        // When the factory returns null the entry is skipped, but its time has
                        // already advanced lastMsgTime.
                        if (parser != null) {
                            parser.handle(object);
                        }
                    }
                } else if (code.equals("20043")) {
                    //已经挂断
                    Message message = MessageConversionUtil.messageContent2Message(new LIVChatEndMessage(), 2, System.currentTimeMillis(), "");
                    // Code 20043 builds a local end-of-chat message and delivers it to LIVReceiver
                    // listeners. Polling is still rescheduled below.
                    LIVReceiver.getInstance().setMessage(message);
                }

                startTimer(pollDelay);
            } catch (JSONException e) {
                // After a parse error the error is logged and the next poll is still scheduled.
                Log.e("Tag", "解析json出错！", e);
                startTimer(pollDelay);
            }
        }

    };


    /**
     * 启动定时器，延迟后拉取一次新消息
     */
    final void startTimer(Long delay) {
        // The delay is stored even when not running, so it becomes the interval the next
        // startTimerTask uses.
        this.pollDelay = delay;
        if (!isOpenRun) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Cancelling the pending task before creating a new one keeps at most one poll queued on
        // this Timer.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            public void run() {
                pollHandler.sendMessage(pollHandler.obtainMessage());
            }
        };
        // A one-shot schedule; the next round comes only from the response callback calling
        // startTimer again.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay);
    }

    /**
     * 结束定时器
     */
    final void stopTimer() {
        // A cancelled Timer cannot be reused, so it is nulled and startTimer creates a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before stopping, so a response already in flight does not schedule
        // another round.
        isOpenRun = false;
        stopTimer();
    }

    /**
     * Returned by onBind; clients start and stop polling through this object.
     */
    public class ServiceBinder extends Binder implements LIVReceiverServiceListener {

        // 传入的延迟不使用，沿用当前的pollDelay
        @Override
        public void startTimerTask(Long delay) {
            // Repeated starts while running do nothing, so they cannot queue a second chain.
            if (!isOpenRun) {
                isOpenRun = true;
                startTimer(pollDelay);
            }
        }

        @Override
        public void stopTimerTask() {
            isOpenRun = false;
            stopTimer();
        }
    }
}
