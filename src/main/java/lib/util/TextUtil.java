/*
 * Null-safe check that a character sequence is null or has length zero.
 */
package lib.util;

public class TextUtil {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
