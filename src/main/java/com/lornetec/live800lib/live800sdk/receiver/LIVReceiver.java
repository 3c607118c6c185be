/*
 * Singleton hub that hands each incoming Message to every registered LIVReceiverListener on the
 * Android main thread. Producers call setMessage from any thread. The message is posted to a
 * main-looper Handler, and the listeners are then called in the order they were added.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import android.os.Handler;
import android.os.Looper;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;

import java.util.ArrayList;

/**
 * 客户端的消息接收器
 */
public class LIVReceiver {
    LIVReceiver() {

    }

    /**
     * Returns the one instance held by the holder class below; the JVM creates it on the first
     * call and never again.
     */
    public static LIVReceiver getInstance() {
        return live800Instance.INSTANCE;
    }

    private static class live800Instance {
        private live800Instance() {

        }
        static final LIVReceiver INSTANCE = new LIVReceiver();
    }

    /**
     * Kept in registration order. Duplicates are allowed, so a listener added twice is called
     * twice per message, and removeReceiverListener drops only its first occurrence.
     */
    ArrayList<LIVReceiverListener> list = new ArrayList<>();

    //回到主线程
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addReceiverListener(LIVReceiverListener listener) {
        list.add(listener);
    }

    public void cleanReceiverListener() {
        list.clear();
    }

    public void removeReceiverListener(LIVReceiverListener listener) {
        list.remove(listener);
    }

    /**
     * Delivery is asynchronous. The list is read when the posted Runnable runs, not when this
     * method is called, so listeners added or removed in between are respected.
     */
    public void setMessage(final Message message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onReceiver(message);
                }
            }
        });
    }
}
