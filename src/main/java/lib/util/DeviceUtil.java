/*
 * Static helpers around the app's own package info, device identity, foreground state and APK
 * installation. Version lookups fall back to 0 or "" when package info can't be read, and several
 * getters are aliases of getVersionName. The APK helpers form a sequence a caller can run in
 * order: isApkComplete checks that a downloaded file parses, hasInstallPermission obtains
 * unknown-source permission on Android 8.0+, and installApk launches the installer.
 */
package lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class DeviceUtil {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static String getApkVersion(Context context) {
		return getVersionName(context);
	}

	public static String getVersion(Context context) {
		return getVersionName(context);
	}

	public static String getDeviceId(Context context) {
		// ANDROID_ID can be null, so it is normalised to "".
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 推送用的设备标识
	 */
	public static String getDeviceToken(Context context) {
		return getDeviceId(context);
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) return false;
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			// Only the process named exactly like the package is checked; a process with a
			// suffixed name is never matched. If no process matches, the result is false.
			if (p.processName.equals(context.getPackageName())) {
				return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public static boolean isFileExist(Context context, String path) {
		return path != null && new File(path).isFile();
	}

	/**
	 * 本地apk能被解析出包信息才算下载完整
	 */
	public static boolean isApkComplete(Context context, String path) {
		if (!isFileExist(context, path)) return false;
		try {
			// The archive must parse as a package; a truncated or corrupt file yields null here
			// and counts as incomplete.
			return context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 8.0以上需要"安装未知应用"权限，没有时打开设置页
	 */
	public static boolean hasInstallPermission(Activity activity, int requestCode) {
		// On Android 8.0+ without permission, this opens the settings screen and returns false.
		// The caller should check again when the result for requestCode arrives.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& !activity.getPackageManager().canRequestPackageInstalls()) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
					Uri.parse("package:" + activity.getPackageName()));
			activity.startActivityForResult(intent, requestCode);
			return false;
		}
		return true;
	}

	public static void installApk(Activity activity, String path) {
		File file = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 比较版本号 1.2.3 形式：前者大返回1，相等返回0，前者小返回-1
	 */
	public static int compareVersion(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing parts count as 0. Example: "1.10" vs "1.9" compares 10 with 9 and returns 1,
			// while "1.2" vs "1.2.0" returns 0.
			int x = i < a.length ? parse(a[i]) : 0;
			int y = i < b.length ? parse(b[i]) : 0;
			if (x != y) return x > y ? 1 : -1;
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			// Non-digits are stripped, so "3-beta" reads as 3. A part with no digits, or one too
			// long for an int, falls back to 0.
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
