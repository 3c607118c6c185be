/*
 * File-system helpers: copying into auto-created parent directories, recursive delete and size,
 * and a remote size lookup through a HEAD request. Failures come back as return values (false or
 * 0) rather than exceptions. The exceptions are the two reading methods, which delegate to IoUtils
 * and can throw.
 */
package lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

	public static InputStream openInputStream(String path) throws FileNotFoundException {
		return IoUtils.openInputStream(path);
	}

	public static byte[] readBytes(String path) throws IOException {
		return IoUtils.readFileBytes(path);
	}

	public static boolean copyFile(String src, String dst) {
		File out = new File(dst);
		if (out.getParentFile() != null) out.getParentFile().mkdirs();
		// Try-with-resources closes both streams even when reading or writing fails; any
		// IOException returns false.
		try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) return false;
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// Children go first because File.delete fails on a non-empty directory. The result
			// reflects only the top-level delete.
			if (children != null) for (File c : children) deleteFile(c);
		}
		return file.delete();
	}

	/**
	 * 清空目录下的内容，目录本身保留
	 */
	public static void deleteFolder(String path) {
		if (path == null) return;
		// listFiles returns null when the path is missing or isn't a directory, and then nothing
		// happens.
		File[] children = new File(path).listFiles();
		if (children != null) for (File c : children) deleteFile(c);
	}

	public static long getFileSize(String path) {
		if (path == null) return 0;
		File f = new File(path);
		return f.isFile() ? f.length() : 0;
	}

	public static long getFolderSize(String path) {
		return path == null ? 0 : size(new File(path));
	}

	private static long size(File f) {
		if (f.isFile()) return f.length();
		long total = 0;
		File[] children = f.listFiles();
		// A missing path is neither a file nor a listable directory, so it sums to 0.
		if (children != null) for (File c : children) total += size(c);
		return total;
	}

	/**
	 * 远程文件大小（字节），取不到为0
	 */
	public static int getRemoteFileSize(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getContentLength returns -1 when the header is absent or too large for an int; that
			// is clamped to 0.
			int len = conn.getContentLength();
			return Math.max(len, 0);
		} catch (Exception e) {
			return 0;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
