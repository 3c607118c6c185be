/*
 * Converts dp to pixels, rounding by adding 0.5; density 1.5 and 3dp give 5.
 */
package lib.util;

import android.content.Context;

public class DensityUtil {

	public static int dip2px(float dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
