/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, giving ciphertext as
 * lowercase hex or through Base64Coder. Every call builds a fresh Cipher in createCipher from the
 * key string, whose bytes serve as both key and IV. Conversion between strings and bytes uses the
 * platform default charset on both sides, so encrypting and decrypting ends must share it.
 */
package lib.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密解密类
 * 
 */
public class DesUtil {

	public static final String ALGORITHM = "DES";
	public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

	/**
	 * 解密 DES 十六进制byte数组字符串
	 */
	public static String decryptHex(String encryptedStr, String key) throws Exception {
		byte[] encryptedBytes = hexToBytes(encryptedStr);
		Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
		byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
		return new String(decryptedBytes);
	}

	/**
	 * 解密 DES
	 */
	public static String decryptBase64(String encryptedStr, String key) throws Exception {
		new Base64Coder();
		byte[] encryptedBytes = Base64Coder.decode(encryptedStr);
		Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
		byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
		return new String(decryptedBytes);
	}

	/**
	 * 加密
	 */
	public static String encryptToHex(String content, String key) throws Exception {
		Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);
		byte[] encryptedBytes = cipher.doFinal(content.getBytes());
		return bytesToHex(encryptedBytes);
	}

	/**
	 * 加密
	 */
	public static String encryptToBase64(String content, String key) throws Exception {
		Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);
		byte[] encryptedBytes = cipher.doFinal(content.getBytes());
		return Base64Coder.encode(encryptedBytes);
	}

	private static String bytesToHex(byte[] data) {
		String[] strings = new String[data.length];
		String encryptedStr = "";
		for (int i = 0; i < data.length; i++) {
			// Masking with 255 makes the byte unsigned before conversion, and single digits get a
			// leading zero, so 0x0A becomes 0a and every byte yields two characters.
			strings[i] = Integer.toHexString(data[i] & 255);
			if (strings[i].length() != 2) {
				strings[i] = "0" + strings[i];
			}
			encryptedStr = encryptedStr + strings[i];
		}
		return encryptedStr;
	}

	private static byte[] hexToBytes(String hexStr) {
		char[] data = hexStr.toCharArray();
		byte[] encryptedBytes = new byte[data.length / 2];
		// Reads two characters per byte; an odd-length string throws
		// ArrayIndexOutOfBoundsException on the final pair.
		for (int i = 0; i < hexStr.length(); i += 2) {
			Integer h1 = Integer.parseInt("" + data[i] + data[i + 1], 16);
			encryptedBytes[i / 2] = h1.byteValue();
		}
		return encryptedBytes;
	}

	// 密钥字节同时用作IV
	private static Cipher createCipher(String key, int mode) throws Exception {
		// For DES/CBC the IV must be 8 bytes long, so the key string must encode to exactly 8
		// bytes or init throws.
		IvParameterSpec iv = new IvParameterSpec(key.getBytes());
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, keySpec, iv);
		return cipher;
	}
}
