/*
 * Moves a file by rename, falling back to copy-then-delete when rename fails, for example across
 * file systems. Any existing dst is deleted first.
 */
package lib.util;

import java.io.File;

public class FileUtils {

	public static boolean moveFile(String src, String dst) {
		File from = new File(src);
		File to = new File(dst);
		if (to.exists()) to.delete();
		if (to.getParentFile() != null) to.getParentFile().mkdirs();
		if (from.renameTo(to)) return true;
		return FileUtil.copyFile(src, dst) && from.delete();
	}
}
