/*
 * Captures an OkHttp call's request URL as a serializable value for listener callbacks; a null
 * call leaves requestUrl null.
 */
package lib.okhttp.simple;

import java.io.Serializable;

import okhttp3.Call;

public class CallMessage implements Serializable {

    /**
     * 请求url
     */
    public String requestUrl;

    public CallMessage(Call call) {
        if (call != null) {
            this.requestUrl = call.request().url().toString();
        }
    }

}
