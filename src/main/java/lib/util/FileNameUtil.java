/*
 * Builds a name from the current millis, an underscore and the first 8 characters of a random
 * UUID.
 */
package lib.util;

import java.util.UUID;

public class FileNameUtil {

	public static String createName() {
		return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8);
	}
}
