/*
 * Every level method funnels into one private log, which filters by level, formats, optionally
 * prefixes the caller's file and line, then writes to the optional LogImp and to logcat.
 */
package com.galravan.mdlog;

import android.util.Log;

/**
 * The SDK's log: messages at or above the level (android.util.Log priorities; 0 lets all through)
 * go to the log implementation if one is set, and to logcat while the console is open. Messages
 * with arguments are String.format patterns.
 */
public final class MDLog {
    public interface LogImp {
        void log(int priority, String tag, String msg);
    }

    /**
     * Compared with the android.util.Log priority: setLevel(Log.WARN) drops v, d and i but keeps w
     * and e.
     */
    private static volatile int level = 0;
    private static volatile boolean consoleOpen = true;
    private static volatile boolean openStackInfo;
    private static volatile LogImp logImp;

    public static void setLevel(int l) {
        level = l;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setOpenStackInfo(boolean open) {
        openStackInfo = open;
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg, Object... args) {
        log(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        log(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }

    public static void printErrStackTrace(String tag, Throwable t) {
        log(Log.ERROR, tag, Log.getStackTraceString(t));
    }

    private static void log(int priority, String tag, String msg, Object... args) {
        if (priority < level || msg == null) return;
        // Formatting happens only when arguments are given, so a message holding % and no
        // arguments is logged as written.
        if (args != null && args.length > 0) msg = String.format(msg, args);
        if (openStackInfo) {
            // Index 2 is the caller: 0 is log itself and 1 the public method such as d or
            // printErrStackTrace.
            StackTraceElement[] st = new Throwable().getStackTrace();
            if (st.length > 2) msg = "[" + st[2].getFileName() + ":" + st[2].getLineNumber() + "] " + msg;
        }
        // Reading logImp once into a local means a concurrent setLogImp(null) cannot null it
        // between the check and the call.
        LogImp imp = logImp;
        if (imp != null) imp.log(priority, tag, msg);
        if (consoleOpen) Log.println(priority, tag, msg);
    }
}
