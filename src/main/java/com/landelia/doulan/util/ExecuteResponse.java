/*
 * Pairs a blocking OkHttp Response with the CallMessage that issued it; body and string read
 * straight from the stored response.
 */
package com.landelia.doulan.util;

import java.io.IOException;

import lib.okhttp.simple.CallMessage;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of a blocking request with the call that produced it.
 */
public class ExecuteResponse {

    private Response response;
    private CallMessage call;

    public void setResponse(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public void setCall(CallMessage call) {
        this.call = call;
    }

    public CallMessage getCall() {
        return call;
    }

    public ResponseBody body() {
        // Throws NullPointerException when setResponse has not been called first.
        return response.body();
    }

    /** The body as text; it can be read once. */
    public String string() throws IOException {
        // OkHttp's string also closes the body, so the response needs no separate close after
        // this.
        return response.body().string();
    }
}
