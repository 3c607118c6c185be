/*
 * Forwards error logs with a throwable to Android's Log.e.
 */
package com.lornetec.live800lib.util;

import android.util.Log;

/**
 * SDK 内部日志
 */
public class LogSDK {

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
