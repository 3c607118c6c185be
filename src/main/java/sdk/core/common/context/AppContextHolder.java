/*
 * Process-wide static holder for a Context, null until init runs.
 */
package sdk.core.common.context;

import android.content.Context;

/**
 * 保存应用 Context，供拿不到 Context 的地方使用；init 须在使用前调用
 */
public class AppContextHolder {

	private static Context context;

	public static void init(Context ctx) {
		// Prefers the application context, which lives as long as the process; ctx itself must not
		// be null.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static Context getContext() {
		return context;
	}

	public static Context getAppContext() {
		return context;
	}
}
