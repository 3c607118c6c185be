/*
 * Returns a view's top edge in screen coordinates, in pixels.
 */
package lib.util;

import android.view.View;

public class ViewUtil {

	/**
	 * 控件在屏幕上的y坐标
	 */
	public static float getY(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		return loc[1];
	}
}
