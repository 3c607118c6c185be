/*
 * Small text helpers: an empty check, DecimalFormat number formatting with format as an alias, and
 * a check whether a timestamp lies within seven days either side of now.
 */
package lib.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class HttpClient {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static String formatNumber(double number, String pattern) {
		return new DecimalFormat(pattern).format(number);
	}

	public static String format(double number, String pattern) {
		return formatNumber(number, pattern);
	}

	/**
	 * 日期（秒、毫秒或 yyyy-MM-dd HH:mm:ss）是否在当前时间前后七天之内
	 */
	public static boolean isDateInSevenDay(String date) {
		if (isEmpty(date)) return false;
		long time;
		try {
			time = Long.parseLong(date.trim());
			// Values below 100000000000 are taken as seconds and scaled to milliseconds; larger
			// ones are used as milliseconds. Non-numeric input falls back to the pattern below,
			// parsed in the default time zone.
			if (time < 100000000000L) time *= 1000;
		} catch (NumberFormatException e) {
			try {
				time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
			} catch (Exception ex) {
				return false;
			}
		}
		return Math.abs(System.currentTimeMillis() - time) <= 7L * 24 * 60 * 60 * 1000;
	}
}
