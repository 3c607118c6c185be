/*
 * Reply reduced to its msg text, which has a getter but no setter.
 */
package com.landelia.doulan.result;

/**
 * A server reply whose message is shown to the user.
 */
public class CommonResult {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
