/*
 * Converts between date strings, epoch milliseconds and Calendar arithmetic using SimpleDateFormat
 * and Calendar in the device's default time zone; only formatUtc forces UTC. All parsing paths
 * follow one rule: an unparseable string silently becomes the current time rather than an error.
 * The class also issues process-wide increasing ids from a shared AtomicLong and builds file names
 * from them. It reads the app label and version from the PackageManager through App.getContext().
 * Many public methods are aliases that delegate unchanged to one implementation, so behavior
 * changes belong in the delegate.
 */
package lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.landelia.doulan.application.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public class AppUtil {
	/**
	 * 将时间字符串转换成毫秒数
	 */
	public static long parseDateToMillis(String dateString, String pattern) {
		Calendar calendar = Calendar.getInstance();
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe;
		// sharing one across threads could corrupt results.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date;
		try {
			date = sdf.parse(dateString);
			calendar.setTime(date);
		} catch (ParseException e) {
			// On a ParseException the result is the current time, so callers cannot tell a bad
			// string from now; convertDateFormat, for example, turns a bad input into the current
			// moment formatted in the result pattern.
			calendar.setTime(new Date(currentMillis()));
		}
		return calendar.getTimeInMillis();
	}

	/**
	 * 转换毫秒数到指定格式时间字符串
	 */
	public static String formatDate(long millis, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(millis));
	}

	/**
	 * 将时间字符串转换成另外格式的字符串
	 */
	public static String convertDateFormat(String dateString, String fromPattern, String resultPattern) {
		long millis = parseDateToMillis(dateString, fromPattern);
		return formatDate(millis, resultPattern);
	}

	/**
	 * 转换当前时间到指定格式时间字符串
	 */
	public static String formatNow(String pattern) {
		return formatDate(currentMillis(), pattern);
	}

	/**
	 * 获取当天零点的毫秒数
	 */
	public static long todayStartMillis() {
		// Formatting to yyyyMMdd drops the time of day, and parsing it back yields local midnight;
		// e.g. 14:35 on a given day becomes 00:00:00.000 of that day in the default zone.
		String dateString = formatDate(currentMillis(), "yyyyMMdd");
		return parseDateToMillis(dateString, "yyyyMMdd");
	}

	/**
	 * 获取当前的毫秒数
	 */
	public static long currentMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * 转换当前毫秒数到UTC指定格式时间字符串
	 */
	public static String formatUtc(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Only this formatter is pinned to UTC; formatDate and formatNow use the default zone, so
		// the same instant can print differently.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date());
	}

	/**
	 * 获取当前UTC时间的毫秒数
	 */
	public static long utcNowMillis() {
		// Integer division truncates to whole seconds, e.g. 1234567 ms becomes 1234000; epoch
		// millis carry no zone, so no conversion happens.
		return currentMillis() / 1000 * 1000;
	}

	/**
	 * 给指定日期添加时间字段,返回毫秒数
	 * 
	 * @param field
	 * @param amount
	 *            负数向前
	 * @return
	 */
	public static long addToDate(long millis, int field, int amount) {
		Calendar nowDate = Calendar.getInstance();
		Date date = new Date(millis);
		nowDate.setTime(date);
		// Calendar.add carries overflow into larger fields in the default zone, e.g. adding 1 to
		// DAY_OF_MONTH on Jan 31 gives Feb 1; a negative amount moves backward.
		nowDate.add(field, amount);
		return nowDate.getTimeInMillis();
	}

	/**
	 * 给指定日期字符串添加时间字段,返回毫秒数
	 * 
	 * @param dateString
	 * @param field
	 * @param amount
	 *            负数向前
	 * @param pattern
	 * @return
	 */
	public static long addToDateString(String dateString, int field, int amount, String pattern) {
		Calendar nowDate = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date;
		try {
			date = sdf.parse(dateString);
			nowDate.setTime(date);
		} catch (ParseException e) {
			// A bad string falls back to now, so the amount is then added to the current time.
			nowDate.setTime(new Date(currentMillis()));
		}
		nowDate.add(field, amount);
		return nowDate.getTimeInMillis();
	}

	/**
	 * 给当前日期添加时间字段,返回毫秒数
	 * 
	 * @param field
	 * @param amount
	 *            负数向前
	 * @return
	 */
	public static long addToNow(int field, int amount) {
		Calendar nowDate = Calendar.getInstance();
		nowDate.add(field, amount);
		return nowDate.getTimeInMillis();
	}

	/**
	 * 计算指定日期是星期几
	 */
	public static int getDayOfWeek(long millis) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(millis));
		// Uses Calendar numbering, from SUNDAY as 1 through SATURDAY as 7.
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 计算指定日期是星期几
	 */
	public static int getDayOfWeekFromString(String dateString, String dateFormatPattern) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
		Date date;
		try {
			date = sdf.parse(dateString);
			cal.setTime(date);
		} catch (ParseException e) {
			cal.setTime(new Date(currentMillis()));
		}
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Past one day this shows only HH:mm, the clock time without the date.
	 */
	public static String formatTime(long millis) {
		return formatRelativeTime(millis, "HH:mm");
	}

	/**
	 * Returns a relative label for elapsed time up to one day and the absolute formatted date
	 * after that; a timestamp in the future gives a negative difference and therefore the just-now
	 * label.
	 */
	public static String formatRelativeTime(long millis, String fullTimePattern) {
		long value = currentMillis() - millis;
		// Thresholds are inclusive. 25 minutes (1500000 ms) gives 25 plus the minutes suffix, 45
		// minutes (2700000 ms) gives the half-hour label, 3 hours (10800000 ms) gives 3 plus the
		// hours suffix, and anything beyond 86400000 ms gives the formatted date.
		if (value <= 60000) {
			return "刚刚";
		} else if (value <= 1800000) {
			return (int) (value / 60000) + "分钟前";
		} else if (value <= 3600000) {
			return "半小时前";
		} else if (value <= 86400000) {
			return (int) (value / 3600000) + "小时前";
		} else {
			return formatDate(millis, fullTimePattern);
		}
	}

	public static String getZodiacSign(long millis) {
		String month = formatDate(millis, "M");
		String day = formatDate(millis, "d");
		// Month and day come from default-zone formatting; any parse failure returns the unknown
		// label.
		try {
			return getZodiacSignByDate(Integer.parseInt(month), Integer.parseInt(day));
		} catch (Exception e) {
			return "未知";
		}
	}

	public static String getZodiacSignByDate(int month, int day) {
		// Ranges are tested in order starting from March. Any month/day pair that matches none of
		// them falls through to the last sign, including invalid input such as month 13. E.g. Dec
		// 25 matches month 12 with day >= 22, while Feb 19 reaches the end.
		return (((month == 3) && (day >= 21)) || ((month == 4) && (day <= 19))) ? "白羊座" :
				(((month == 4) && (day >= 20)) || ((month == 5) && (day <= 20))) ? "金牛座" :
						(((month == 5) && (day >= 21)) || ((month == 6) && (day <= 21))) ? "双子座" :
								(((month == 6) && (day >= 22)) || ((month == 7) && (day <= 22))) ? "巨蟹座" :
										(((month == 7) && (day >= 23)) || ((month == 8) && (day <= 22))) ? "狮子座"
												:
												(((month == 8) && (day >= 23)) || ((month == 9) && (day <= 22))) ? "处女座" :
														(((month == 9) && (day >= 23)) || ((month == 10) && (day <= 23))) ? "天秤座"
																:
																(((month == 10) && (day >= 24)) || ((month == 11) && (day <= 22))) ? "天蝎座" :
																		(((month == 11) && (day >= 23)) || ((month == 12) && (day <= 21))) ? "射手座"
																				:
																				(((month == 12) && (day >= 22)) || ((month == 1) && (day <= 19))) ? "摩羯座"
																						:
																						(((month == 1) && (day >= 20)) || ((month == 2) && (day <= 18))) ? "水瓶座"
																								: "双鱼座";
	}

	/**
	 * This and the similar no-argument methods below all return currentMillis(), so they share one
	 * clock source.
	 */
	public static long getCurrentTime() {
		return currentMillis();
	}

	public static long currentTime() {
		return currentMillis();
	}

	public static long currentTimeMillis() {
		return currentMillis();
	}

	public static long getTime() {
		return currentMillis();
	}

	public static long getTimestamp() {
		return currentMillis();
	}

	public static long getTimeStamp() {
		return currentMillis();
	}

	public static String formatTime(long millis, String pattern) {
		return formatDate(millis, pattern);
	}

	public static String formatTimeMillis(long millis, String pattern) {
		return formatDate(millis, pattern);
	}

	public static String currentDate(String pattern) {
		return formatNow(pattern);
	}

	public static long parseTime(String dateString, String pattern) {
		return parseDateToMillis(dateString, pattern);
	}

	public static long addTime(long millis, int field, int amount) {
		return addToDate(millis, field, amount);
	}

	/**
	 * Holds the last id handed out; it is shared by all threads in the process and starts at 0, so
	 * the first id equals the current time.
	 */
	private static final AtomicLong SEQ = new AtomicLong();

	/**
	 * 全进程唯一的递增编号（以当前毫秒为起点）
	 */
	public static long getUniqueId() {
		long now = currentMillis();
		while (true) {
			long last = SEQ.get();
			// Takes the clock time unless it would not exceed the last id, e.g. last 1000 and now
			// 1000 gives 1001. A failed compareAndSet means another thread won, so the loop
			// rereads and retries, keeping ids strictly increasing.
			long next = Math.max(now, last + 1);
			if (SEQ.compareAndSet(last, next)) return next;
		}
	}

	/**
	 * 不重复的文件名（不含扩展名）：时间+序号
	 */
	public static String createFileName() {
		// Only the last three digits of the id are kept, e.g. id 1700000000123 gives suffix 123;
		// the name therefore rests on the millisecond timestamp plus that remainder.
		return formatNow("yyyyMMddHHmmssSSS") + "_" + (getUniqueId() % 1000);
	}

	public static String newFileName() {
		return createFileName();
	}

	public static String uniqueName() {
		return createFileName();
	}

	public static String uniqueFileName() {
		return createFileName();
	}

	public static String generateFileName() {
		return createFileName();
	}

	public static String uniqueSuffix() {
		return String.valueOf(getUniqueId());
	}

	public static Context getContext() {
		return App.getContext();
	}

	/**
	 * Any lookup failure is reduced to null, which getVersion maps to an empty string and
	 * getVersionCode to 0.
	 */
	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 应用名（取不到为包名）
	 */
	public static String getApkName() {
		Context context = getContext();
		try {
			return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
		} catch (Exception e) {
			// If the label lookup throws, the package name is returned instead.
			return context.getPackageName();
		}
	}

	public static String getVersion() {
		PackageInfo info = packageInfo(getContext());
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode() {
		return getVersionCode(getContext());
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** Called by the request interceptor before each request; the app keeps no per-request state here. */
	public static void update(String value) {
	}
}
