/*
 * Converts dp to pixels by the screen density, as a float or rounded to the nearest int by adding
 * 0.5 before truncating. getDisplayMetrics delegates to ScreenUtil.
 */
package lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return ScreenUtil.getDisplayMetrics(context);
	}

	public static float dpToPxFloat(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static int dpToPx(float dp, Context context) {
		return (int) (dpToPxFloat(dp, context) + 0.5f);
	}
}
