/*
 * Header for PullLayout. The layout calls onCreateHeaderView once when the header is set, then
 * calls the stage methods as a pull crosses its trigger, starts refreshing and retracts.
 */
package lib.pulllayout.footer;

import android.content.Context;
import android.view.View;

/**
 * PullLayout 的头部：onCreateHeaderView 创建视图，其余方法随拉动状态回调
 */
public abstract class PullHeader {

	/** 开始下拉（未到刷新距离） */
	public abstract void onInit();

	/** 拉过刷新距离，松手即刷新 */
	public abstract void onRelease();

	/** 正在刷新 */
	public abstract void onHeading();

	public abstract void onSuccess();

	public abstract void onFailure();

	/** 收回完成 */
	public abstract void onDone();

	public abstract View getHeaderView();

	public abstract View onCreateHeaderView(Context context);
}
