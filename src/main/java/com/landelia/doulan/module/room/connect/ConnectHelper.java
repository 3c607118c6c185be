/*
 * Runs a periodic watchdog for the room socket, where each call to run is one tick and every
 * timing check compares against TimeUtil's current time. The ping check closes the socket once no
 * ping has been recorded for 60 seconds. While reconnecting is set, it calls connect with an
 * interval that starts at 2000 ms and grows by 5000 ms per attempt. While repush is enabled, it
 * posts a RepushStatusData on EventBus on the same growing schedule. Pong and repush-ack callbacks
 * move the timing baselines and drop the intervals back to 2000 ms.
 */
package com.landelia.doulan.module.room.connect;

import android.content.Context;
import android.util.Log;

import com.landelia.doulan.module.room.roomconnection.event.RepushStatusData;

import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

public class ConnectHelper implements Runnable {

    private static final String TAG = "RoomConnectHelper";

    /**
     * Carries out what a tick decides: closeSocket, connect and setKeepAlive.
     */
    private RoomConnectHelper listener;

    // ping
    private static final long PING_TIMEOUT_MS = 60000;
    /**
     * Baseline for the 60-second ping timeout; only setLastPingTime changes it.
     */
    private long lastPingTime;
    private boolean pingEnabled = true;

    // reconnect
    private long lastPongTime;
    private boolean reconnecting = false;
    /**
     * Delay before the next reconnect; grows by INTERVAL_STEP_MS after each attempt, and only
     * onPongReceived or init puts it back to 2000.
     */
    private long reconnectInterval = 2000;
    private int reconnectAttempts = 0;
    private long lastReconnectTime;

    // repush
    private boolean repushEnabled = false;
    private long lastRepushTime;
    private long repushInterval = 2000;
    /**
     * Created on the first repush and then reused, so every post carries the same instance.
     */
    private RepushStatusData repushStatus;
    private int repushAttempts = 0;

    private static final long INITIAL_INTERVAL_MS = 2000;
    private static final long INTERVAL_STEP_MS = 5000; // 每次尝试加长5秒

    public ConnectHelper(RoomConnectHelper listener) {
        this.listener = listener;
    }

    /**
     * Restarts repush timing from the ack time, and the next repush waits only 2000 ms again.
     */
    public void onRepushAck(long lastRepushTime) {
        this.lastRepushTime = lastRepushTime;
        this.repushInterval = INITIAL_INTERVAL_MS;
    }

    /**
     * A pong counts as a baseline for the reconnect wait, alongside the time of the last attempt.
     */
    public void onPongReceived(long lastPongTime) {
        this.lastPongTime = lastPongTime;
        this.reconnectInterval = INITIAL_INTERVAL_MS;
    }

    public void setLastPingTime(long lastPingTime) {
        this.lastPingTime = lastPingTime;
    }

    public void setPingEnabled(boolean pingEnabled) {
        this.pingEnabled = pingEnabled;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public void setRepushEnabled(boolean repushEnabled) {
        this.repushEnabled = repushEnabled;
    }

    private boolean stopped;

    /**
     * Starts over: attempt counters and backoff intervals go back to their initial values.
     */
    public void init(Context context) {
        // Only counters and intervals are reset; the timestamps and enabled flags keep their
        // values.
        reconnectAttempts = 0;
        repushAttempts = 0;
        reconnectInterval = INITIAL_INTERVAL_MS;
        repushInterval = INITIAL_INTERVAL_MS;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        long now = TimeUtil.currentTimeMillis();

        // ping
        if (pingEnabled) {
            Log.e(TAG, "check ping");
            // Fires on every tick past the timeout until lastPingTime is updated, so closeSocket
            // can be called repeatedly.
            if (now - lastPingTime >= PING_TIMEOUT_MS) {
                listener.closeSocket();
            }
        }

        // reconnect rule
        if (reconnecting && (now - Math.max(lastPongTime, lastReconnectTime)) >= reconnectInterval) {
            Log.e(TAG, "reconnect...");
            // With no pong, attempt k fires once its interval of 2000 + (k-1) * 5000 ms has passed
            // since the previous attempt: 2000, then 7000, then 12000 ms.
            reconnectAttempts++;
            // The 36th attempt, which waits 177000 ms, clears reconnecting and turns keep-alive
            // on; connect is still called for that attempt.
            if (reconnectAttempts >= 36) {
                setReconnecting(false);
                listener.setKeepAlive(true);
                // 重置尝试的次数
                reconnectAttempts = 0;
            } else {
                listener.setKeepAlive(false);
            }

            //重新连接
            reconnectInterval += INTERVAL_STEP_MS;
            // Becomes the new baseline unless a later pong arrives first.
            lastReconnectTime = now;
            listener.connect();
        }

        // repush rule
        if (repushEnabled && (now - lastRepushTime) >= repushInterval) {
            if (repushStatus == null) {
                repushStatus = new RepushStatusData();
            }

            Log.e(TAG, "repush...");
            repushAttempts++;
            if (repushAttempts >= 5) {
                setRepushEnabled(false);
                repushStatus.canShowClose = true;
                repushAttempts = 0;
            } else {
                repushStatus.canShowClose = false;
            }
            // run never updates lastRepushTime, so each wait is measured from the last ack: with
            // an ack at T, posts come at T+2000, T+7000, T+12000 and so on until the fifth post
            // disables repush.
            repushInterval += INTERVAL_STEP_MS;
            EventBus.getDefault().post(repushStatus);
        }
    }
}
