/*
 * Turns the raw map from an authorization call into resultStatus, memo and result, then splits the
 * result text on '&' and picks out the open id, auth code and result code. When asked, it strips
 * one surrounding pair of double quotes from each of those values. All parsing happens in the
 * constructor, and the getters only return what it set. A field stays null when its key or pair is
 * missing.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay authorization result as returned by AuthTask.authV2: resultStatus, result and memo, with
 * auth_code, result_code and alipay_open_id read from the result text.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * A null map returns at once and leaves every field null; removeBrackets decides whether
     * quotes are stripped from the parsed codes.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Keys other than these three are ignored, and matching is exact and case-sensitive.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // Without a result string there is nothing to split, so the three codes stay null.
        if (result == null) {
            return;
        }
        // Example: result auth_code="abc"&result_code="200" with removeBrackets true gives
        // authCode abc and resultCode 200. A later pair with the same key overwrites an earlier
        // one.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    /**
     * Removes at most one quote at each end: "abc" becomes abc, and a lone quote becomes an empty
     * string. Null or empty input, or remove false, returns the value unchanged.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * Cuts off the header's length from the front, so header result_code= (12 characters) on
     * result_code=200 gives 200.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length());
    }

    @Override
    public String toString() {
        // The three codes parsed from result are left out of this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
