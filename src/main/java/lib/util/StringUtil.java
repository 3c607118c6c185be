/*
 * String helpers: null-safe emptiness and trimming, extracting the file name from a path or URL,
 * and DecimalFormat number formatting.
 */
package lib.util;

import java.text.DecimalFormat;

public class StringUtil {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 去掉首尾空白，null 变为空串
	 */
	public static String normalize(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * 取路径或url最后一段作为文件名（去掉参数）
	 */
	public static String getFileName(String path) {
		if (isEmpty(path)) return "";
		int q = path.indexOf('?');
		// The query part is cut first so a '/' inside the parameters can't be mistaken for the
		// last segment.
		if (q >= 0) path = path.substring(0, q);
		// For example, "/a/b/c.jpg?x=1" becomes "/a/b/c.jpg" and then "c.jpg". With no '/',
		// lastIndexOf gives -1 and the whole string is returned. A trailing '/' gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String formatNumber(double number, String pattern) {
		// A new formatter is built on every call with the default locale's symbols. For example,
		// the pattern "0.00" turns 3.14159 into "3.14". An invalid pattern throws
		// IllegalArgumentException.
		return new DecimalFormat(pattern).format(number);
	}

	public static String formatDecimal(double number, String pattern) {
		return formatNumber(number, pattern);
	}
}
