/*
 * Formats epoch milliseconds with a new SimpleDateFormat per call, using the default locale and
 * time zone.
 */
package lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
