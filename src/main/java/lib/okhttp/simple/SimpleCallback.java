/*
 * Callback interface whose success and failure methods default to doing nothing.
 */
package lib.okhttp.simple;

/**
 * 只关心成功文本和失败的请求回调
 */
public interface SimpleCallback {

	default void onSuccess(CallMessage message, String result) {
	}

	default void onFailure(CallMessage message, Throwable error) {
	}
}
