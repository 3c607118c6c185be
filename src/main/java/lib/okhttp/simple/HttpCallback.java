package lib.okhttp.simple;

/**
 * 请求回调。请求方在失败时调用 onFailure，拿到返回文本时调用 onResponse（默认转给 onSuccess），
 * 实现方覆盖其中需要的方法即可
 */
public interface HttpCallback {

	default void onFailure(CallMessage message, Throwable error) {
	}

	default void onResponse(CallMessage message, String result) {
		onSuccess(message, result);
	}

	default void onSuccess(CallMessage message, String result) {
	}
}
