/*
 * Wall-clock time helpers. Many aliases return System.currentTimeMillis(), and the formatters
 * render epoch milliseconds with SimpleDateFormat in the default time zone and locale.
 */
package lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static long now() {
		return System.currentTimeMillis();
	}

	public static long currentTimeMillis() {
		return now();
	}

	public static long getCurrentTimeMillis() {
		return now();
	}

	public static long currentTime() {
		return now();
	}

	public static long getTime() {
		return now();
	}

	public static long timestamp() {
		return now();
	}

	public static long getTimestamp() {
		return now();
	}

	public static long getTimeStamp() {
		return now();
	}

	public static long getCurrentSeconds() {
		// Integer division truncates, so 1999 ms gives 1 s.
		return now() / 1000;
	}

	public static String formatTime(long millis, String pattern) {
		// A new SimpleDateFormat is built on every call because instances are not thread-safe to
		// share.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String formatTime(long millis) {
		return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
	}

	public static String format(long millis, String pattern) {
		return formatTime(millis, pattern);
	}

	public static String formatNow(String pattern) {
		return formatTime(now(), pattern);
	}

	public static String getTimeString() {
		// Gives a 17-digit string made of date, time and milliseconds.
		return formatNow("yyyyMMddHHmmssSSS");
	}
}
