/*
 * Static logging helpers under one tag; String.valueOf turns a null message into the text "null".
 */
package lib.log.http;

import android.util.Log;

/**
 * 调试日志，统一用 tag "HttpLogger"
 */
public class HttpLogger {

	private static final String TAG = "HttpLogger";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
