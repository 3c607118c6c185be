/*
 * Ready-to-evaluate JavaScript call strings for the page.
 */
package com.landelia.commonbase.web;

public class WebJsCommands {
    
    //balance refresh
    public static final String REFRESH_BALANCE_FROM_NATIVE = "refreshBalanceFromNative()";

    //js notify ts
    public static final String JS_NOTIFY_TS = "jsNotifyTs()";

    //get share info
    public static final String FROM_APP_GET_SHARE = "fromAppGetShare()";

    /**
     * Inserts the value unquoted: "12" gives setTime(12), while abc gives setTime(abc), an
     * identifier rather than a string.
     */
    public static final String setTimeCall(String time){
        return "setTime(" + time + ")";
    }

    public static final String winCall(String balance){
        return "win(" + balance + ")";
    }
}
