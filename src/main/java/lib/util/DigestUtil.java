/*
 * Returns HashUtil.hash of the text, a 32-character lowercase MD5 hex string.
 */
package lib.util;

public class DigestUtil {

	public static String digest(String text) {
		return HashUtil.hash(text);
	}
}
