/*
 * Moves bytes between files, streams, strings and hex text using plain java.io with fixed-size
 * buffers. The file writers create missing directories first and then copy, while the readers
 * gather everything into memory. Which streams get closed differs by method: writeStreamToFile
 * closes the input it is given, while readStreamAsString and readStreamBytes leave their stream
 * open for the caller. Text conversions use the platform default charset.
 */
package lib.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils {

	/**
	 * 打开文件输入流
	 * 
	 * @throws FileNotFoundException
	 */
	public static InputStream openInputStream(File downloadFile) throws FileNotFoundException {
		return new FileInputStream(downloadFile);
	}

	/**
	 * 打开文件输入流
	 * 
	 * @throws FileNotFoundException
	 */
	public static InputStream openInputStream(String downloadFileAbsolutePath) throws FileNotFoundException {
		return new FileInputStream(downloadFileAbsolutePath);
	}

	/**
	 * 读取文件内容到字节数组
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static byte[] readFileBytes(String fileAbsolutePath) throws FileNotFoundException, IOException {
		File file = new File(fileAbsolutePath);

		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buf = new byte[1024];
		int readNum = -1;
		// Copies 1024-byte chunks until read returns -1, so the whole file ends up in memory; the
		// streams are closed only when the loop finishes without an exception.
		while ((readNum = fis.read(buf)) != -1) {
			bos.write(buf, 0, readNum);
		}
		fis.close();
		bos.close();

		return bos.toByteArray();
	}

	public static void saveStreamToFile(InputStream is, String fileAbsolutePath) throws FileNotFoundException, IOException {
		File file = new File(fileAbsolutePath);
		// Splits the path into parent directory and file name; for a path with no parent,
		// getParentFile() returns null and this line throws NullPointerException.
		writeStreamToFile(is, file.getParentFile().getAbsolutePath(), file.getName());
	}

	public static void writeStreamToFile(InputStream is, String saveDir, String fileName) throws FileNotFoundException, IOException {
		File saveFileDir = new File(saveDir);
		// mkdirs creates every missing ancestor. Its result is not checked, so a failure surfaces
		// as FileNotFoundException when the output stream opens.
		if (!saveFileDir.exists()) {
			saveFileDir.mkdirs();
		}
		File saveFile = new File(saveDir + File.separator + fileName);

		// Opening without append overwrites any existing file of that name.
		FileOutputStream fileOutputStream = new FileOutputStream(saveFile.getPath());
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			fileOutputStream.write(buffer, 0, len);
		}
		fileOutputStream.flush();
		fileOutputStream.close();
		// Closes the caller's stream as well, so it cannot be reused after this call.
		if (is != null) {
			is.close();
		}
	}

	/**
	 * 读取输入流到字符串
	 */
	public static String readStreamAsString(InputStream is) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		String nextLine = null;
		StringBuffer sb = new StringBuffer();

		// readLine strips line terminators, so lines are joined with no separator, e.g. two lines
		// a and b become ab.
		while ((nextLine = br.readLine()) != null) {
			sb.append(nextLine);
		}
		return sb.toString();
	}

	/**
	 * 读取输入流到字节数组
	 */
	public static byte[] readStreamBytes(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[100];
		int nread = 0;
		// The loop stops on a read result of 0 as well as on -1.
		while ((nread = is.read(buf, 0, buf.length)) > 0) {
			bos.write(buf, 0, nread);
		}
		return bos.toByteArray();
	}

	/**
	 * 把字符串转化成输入流
	 */
	public static InputStream stringToStream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	public static void writeBytesToFile(byte[] bytes, String saveDir, String fileName) throws FileNotFoundException, IOException {
		// Null or empty input returns before any directory or file is created.
		if (bytes == null || bytes.length == 0)
			return;
		File saveFileDir = new File(saveDir);
		if (!saveFileDir.exists()) {
			saveFileDir.mkdirs();
		}
		File saveFile = new File(saveDir + File.separator + fileName);
		FileOutputStream o_s = new FileOutputStream(saveFile);
		BufferedOutputStream ot_s = new BufferedOutputStream(o_s);
		ot_s.write(bytes);
		ot_s.close();
		o_s.close();
	}

	public static InputStream bytesToStream(byte[] data) {
		InputStream is = new ByteArrayInputStream(data);
		return is;
	}

	public static void writeBytes(byte[] pData, BufferedOutputStream outputStream) throws IOException {
		outputStream.write(pData);
	}

	public final static String bytesToHex(byte[] pByte) {
		StringBuffer strB = new StringBuffer(pByte.length);
		String s;
		for (int i = 0; i < pByte.length; i++) {
			// Appends the unsigned byte value in uppercase hex with zero padding, e.g. 0x0F
			// becomes 0F. The buffer starts at one char per byte and grows to the final two per
			// byte.
			s = Integer.toHexString((int) (pByte[i] & 0xFF));
			if (s.length() < 2)
				strB.append(0);
			strB.append(s.toUpperCase());
		}
		return strB.toString();
	}

	/**
	 * 十六进制字符串转换成字节数组
	 */
	public static byte[] hexToBytes(String hex) {
		int m = 0, n = 0;
		// Integer division drops a trailing odd character, e.g. ABC yields the single byte 0xAB.
		int byteLen = hex.length() / 2;
		byte[] ret = new byte[byteLen];
		char[] cs = hex.toCharArray();
		for (int i = 0; i < byteLen; i++) {
			m = i * 2;
			n = m + 1;
			int iVal = hexDigitValue(cs[m]);
			int iVal2 = hexDigitValue(cs[n]);
			// The high nibble is shifted left four bits and ORed with the low one; fF gives 15 <<
			// 4 | 15 = 0xFF, with lowercase accepted through toUpperCase.
			int ret_val = (iVal << 4) | iVal2;
			ret[i] = (byte) ret_val;
		}
		return ret;
	}

	private static byte hexDigitValue(char c) {
		return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
	}
}
