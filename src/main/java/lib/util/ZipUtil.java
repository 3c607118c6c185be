/*
 * Extracts a zip archive into a directory with zip4j, with or without a password, and reports
 * success as a boolean.
 */
package lib.util;

import net.lingala.zip4j.ZipFile;

import java.io.File;

public class ZipUtil {

	/**
	 * 解压（可带密码）到目录
	 */
	public static boolean unzip(File zip, String destDir, String password) {
		try {
			// A null or empty password opens the archive with no password.
			ZipFile zipFile = password == null || password.isEmpty() ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray());
			zipFile.extractAll(destDir);
			return true;
		} catch (Exception e) {
			// Any failure, such as a wrong password, a corrupt archive or an unwritable folder,
			// returns false.
			return false;
		}
	}
}
