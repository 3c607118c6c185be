/*
 * Builds the parameter string for an Alipay account-authorization request and signs it.
 * buildAuthInfoMap fixes the request fields. buildOrderParam joins them with URL-encoded values.
 * getSign signs the same pairs sorted by key with raw values and returns them as a "sign=" pair.
 * The rsa2 flag must be the same in buildAuthInfoMap and getSign, since sign_type in the map names
 * the algorithm getSign uses.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and signs the Alipay account authorization request (auth_type AUTHACCOUNT).
 */
public class AlipayAuthUtils {

    /**
     * sign_type is "RSA2" or "RSA", matching the SHA256withRSA or SHA1withRSA algorithm chosen in
     * sign.
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("pid", pid);
        keyValues.put("apiname", "com.alipay.account.auth");
        keyValues.put("methodname", "alipay.open.auth.sdk.code.get");
        keyValues.put("app_name", "mc");
        keyValues.put("biz_type", "openservice");
        keyValues.put("product_id", "APP_FAST_LOGIN");
        keyValues.put("scope", "kuaijie");
        keyValues.put("target_id", targetId);
        keyValues.put("auth_type", "AUTHACCOUNT");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return keyValues;
    }

    /**
     * key=url-encoded value pairs joined by '&'.
     */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys follow HashMap iteration order, which is unspecified. This string is therefore not
        // sorted, unlike the signed content in getSign.
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(buildKeyValue(keys.get(i), map.get(keys.get(i)), true));
        }
        return sb.toString();
    }

    /**
     * Signs the pairs sorted by key and returns "sign=" with the url-encoded signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        // Sorting gives a fixed key order; for example, app_id comes before apiname, because the
        // byte '_' sorts before 'n'.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                authInfo.append("&");
            }
            // Values are signed unencoded. Only the resulting signature is URL-encoded, because
            // base64 may contain '+', '/' and '='.
            authInfo.append(buildKeyValue(keys.get(i), map.get(keys.get(i)), false));
        }
        String sign = sign(authInfo.toString(), rsaKey, rsa2);
        try {
            return "sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "sign=";
        }
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder(key).append("=");
        if (isEncode) {
            try {
                // URLEncoder uses form encoding, so a space becomes '+' and other reserved
                // characters become %XX escapes.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // The key must be a base64-encoded PKCS#8 RSA private key; any decode, key or signing
            // failure is caught and yields an empty string.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the base64 signature on one line, so no line breaks are encoded into
            // the "sign=" value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
