/*
 * Request callback whose methods all do nothing, except onResponse, which passes the text on to
 * onSuccess. Overriding onResponse therefore bypasses onSuccess.
 */
package lib.okhttp.simple;

/**
 * 请求回调。请求方在失败时调用 onFailure，拿到返回文本时调用 onResponse（默认转给 onSuccess），
 * 上传时可调用 onProgress；实现方覆盖其中需要的方法即可
 */
public class HttpCallback {

	public void onFailure(CallMessage message, Throwable error) {
	}

	public void onResponse(CallMessage message, String result) {
		onSuccess(message, result);
	}

	public void onSuccess(CallMessage message, String result) {
	}

	public void onProgress(long currentSize, long totalSize, boolean done) {
	}
}
