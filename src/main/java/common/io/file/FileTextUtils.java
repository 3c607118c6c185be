/*
 * Helpers that read and write a whole file as UTF-8 text and report failure through the return
 * value instead of throwing.
 */
package common.io.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 以 UTF-8 读写整个文本文件；读不到返回 null
 */
public class FileTextUtils {

	public static String readText(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean writeText(File file, String text) {
		try {
			// Creates missing parent folders first; if that fails, the write itself throws and the
			// method returns false.
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
