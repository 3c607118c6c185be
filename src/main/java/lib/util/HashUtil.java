/*
 * Hashes text to MD5 over its UTF-8 bytes and returns lowercase hex.
 */
package lib.util;

import java.security.MessageDigest;

public class HashUtil {

	/**
	 * md5，32位小写16进制
	 */
	public static String hash(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// Masking with 0xff turns the signed byte into 0..255, and %02x zero-pads it, giving
			// 32 characters from 16 bytes. If hashing throws, the result is instead the decimal
			// String.hashCode.
			for (byte b : d) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}
}
