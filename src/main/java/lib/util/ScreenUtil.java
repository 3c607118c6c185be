/*
 * Reads display size and density from the WindowManager's default display and converts between dp
 * and pixels. Content height is the display height minus a status bar height read by reflection.
 * View positions and hit tests are computed in screen coordinates from getLocationOnScreen. Every
 * size query calls getDisplayMetrics afresh, and the remaining public methods are aliases of
 * dipToPx, getScreenHeight and getViewTop.
 */
package lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtil {

	@SuppressLint("NewApi")
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// From API 17, getRealMetrics reports the full physical display, including areas under
		// system bars. Older versions use getMetrics, which can report a smaller area, so heights
		// may differ between the two branches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
		} else {
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		}
		return metrics;
	}

	/**
	 * 转换dip大小为pixels数
	 */
	@SuppressLint("NewApi")
	public static int dipToPx(float dipValue, Context context) {
		float scale = getDisplayMetrics(context).density;
		return toPixels(dipValue, scale);
	}

	/**
	 * 转换内容高度占用屏幕分辨率的比例
	 * 
	 * @param context
	 *            上下文
	 * @return 比值（乘以100变成百分比）
	 */
	@SuppressLint("NewApi")
	public static float getContentHeightRatio(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);

		// E.g. a 2340-pixel display with a 63-pixel status bar gives 2277 / 2340, about 0.973.
		return ((float) getContentHeight(context)) / (float) metrics.heightPixels;
	}

	/**
	 * 获取内容高度占用屏幕分辨率的高度（不包括状态栏高度）
	 * 
	 * @param context
	 *            上下文
	 * @return 内容高度
	 */
	@SuppressLint("NewApi")
	public static int getContentHeight(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);

		// If the status bar lookup fails it returns 0, so this becomes the full display height.
		return metrics.heightPixels - getStatusBarHeight(context);
	}

	@SuppressLint("NewApi")
	public static float getAspectRatio(Context context) {
		// Width over height of the same metrics; portrait displays give values below 1.
		return (float) getDisplayMetrics(context).widthPixels / (float) getDisplayMetrics(context).heightPixels;
	}

	@SuppressLint("NewApi")
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	/**
	 * 状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		try {
			// Reads the resource id of the status_bar_height dimension from the framework's
			// internal R class by reflection, then resolves it to pixels through the app's
			// Resources. Any exception, such as the class or field being unavailable, is printed
			// and yields 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object dimens = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(dimens).toString());
			return context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 获取控件底部坐标值，即Y坐标加上控件高度，代表控件底部的坐标值
	 */
	public static float getViewBottom(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Top edge in screen pixels plus the view's current height; before layout the height is 0,
		// so the top is returned.
		float bottomY = location[1] + view.getHeight();
		return bottomY;
	}

	/**
	 * 获取控件在水平方向的偏移量
	 */
	public static float getHorizontalOffset(View child, View parent) {
		int[] location1 = new int[2];
		child.getLocationOnScreen(location1);
		float childX = location1[0];

		int[] location2 = new int[2];
		parent.getLocationOnScreen(location2);
		float parentX = location2[0];

		// Negative when the child lies left of the parent; both positions are screen coordinates,
		// so the two views need not be directly related.
		float horizontalOffset = childX - parentX;
		return horizontalOffset;
	}

	/**
	 * 获取控件在垂直方向的偏移量
	 */
	public static float getVerticalOffset(View child, View parent) {
		int[] location1 = new int[2];
		child.getLocationOnScreen(location1);
		float childY = location1[1];

		int[] location2 = new int[2];
		parent.getLocationOnScreen(location2);
		float parentY = location2[1];

		float verticalOffset = childY - parentY;
		return verticalOffset;
	}

	/**
	 * 获取控件顶部坐标值，即Y坐标代表控件顶部的坐标值
	 */
	public static float getViewTop(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		float topY = location[1];
		return topY;
	}

	/**
	 * 判断在屏幕上的点是否在某个控件内部
	 * 
	 * @param view
	 *            需要判断的控件
	 * @param point
	 *            在屏幕上的点
	 * @return 如果点在控件范围内则返回true，否则返回false
	 */
	public static boolean isPointInView(View view, Point point) {

		float ex = point.x;
		float ey = point.y;
		int location[] = new int[2];

		view.getLocationOnScreen(location);// 控件左上角位置

		float y0 = location[1];
		float y1 = y0 + view.getHeight();

		float x0 = location[0];
		float x1 = x0 + view.getWidth();

		// Strict comparisons exclude points exactly on the view's edges. The point must be in
		// screen coordinates to match getLocationOnScreen.
		return x0 < ex && ex < x1 && y0 < ey && ey < y1;
	}

	/**
	 * 判断在屏幕上的触摸点是否在某个控件内部
	 * 
	 * @param view
	 *            需要判断的控件
	 * @param event
	 *            触摸事件，使用其在屏幕上的坐标
	 * @return 如果点在控件范围内则返回true，否则返回false
	 */
	public static boolean isEventInView(View view, MotionEvent event) {

		// Raw coordinates are screen-relative, matching getLocationOnScreen, unlike getX and getY,
		// which are relative to the view that received the event.
		float ex = event.getRawX();
		float ey = event.getRawY();

		int location[] = new int[2];

		view.getLocationOnScreen(location);// 控件左上角位置

		float y0 = location[1];
		float y1 = y0 + view.getHeight();

		float x0 = location[0];
		float x1 = x0 + view.getWidth();

		return x0 < ex && ex < x1 && y0 < ey && ey < y1;
	}

	/**
	 * 转换像素数为dip大小
	 */
	@SuppressLint("NewApi")
	public static int pxToDip(float pxValue, Context context) {
		float scale = getDisplayMetrics(context).density;
		return toDip(pxValue, scale);
	}

	/**
	 * 转换dip大小为pixels数
	 * 
	 * @param dipValue
	 *            dip值
	 * @param scale
	 *            设备像素密度缩放因子
	 * @return 像素数值
	 */
	public static int toPixels(float dipValue, float scale) {
		// Adding 0.5 before truncation rounds positive values to nearest: 10 dp at density 2.75 is
		// 27.5 + 0.5, giving 28 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 转换像素值为dip大小
	 * 
	 * @param pxValue
	 *            像素值
	 * @param scale
	 *            设备像素密度缩放因子
	 * @return dip数值
	 */
	public static int toDip(float pxValue, float scale) {
		// Same rounding: 100 px at density 3.0 is 33.33 + 0.5, truncated to 33 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int dpToPx(float dipValue, Context context) {
		return dipToPx(dipValue, context);
	}

	public static int dp2px(float dipValue, Context context) {
		return dipToPx(dipValue, context);
	}

	public static int dip2px(float dipValue, Context context) {
		return dipToPx(dipValue, context);
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	public static int getHeight(Context context) {
		return getScreenHeight(context);
	}

	public static float getScreenY(View view) {
		return getViewTop(view);
	}

	public static float getViewY(View view) {
		return getViewTop(view);
	}
}
