/*
 * Signs a UTF-8 string with an RSA private key supplied as Base64 PKCS#8 text and returns the
 * signature as Base64. The flag chooses SHA-256 or SHA-1 as the digest.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA加签
 */
public class RsaSigner {

    private static final String RSA_ALGORITHM = "RSA";
    private static final String SHA1_WITH_RSA_ALGORITHM = "SHA1WithRSA";
    private static final String SHA256_WITH_RSA_ALGORITHM = "SHA256WithRSA";
    private static final String UTF8_CHARSET_NAME = "UTF-8";

    /**
     * 请求签名
     * @param content           签名的内容
     * @param privateKeyText    私钥
     * @param useSHA256         是否使用sha256签名
     * @return                  签名，失败时返回null
     */
    public static String sign(String content, String privateKeyText, boolean useSHA256) {
        // Any failure here returns null rather than throwing, so callers must null-check the
        // result. Examples are bad Base64, a key that is not PKCS#8 RSA, or null content.
        try {
            // Base64.DEFAULT decoding accepts key text that contains line breaks.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyText, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey privateK = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance(getSignAlgorithm(useSHA256));
            signature.initSign(privateK);
            signature.update(content.getBytes(UTF8_CHARSET_NAME));
            // NO_WRAP yields a single line with no newlines, so the signature can go straight into
            // a request parameter.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For example, true maps to "SHA256WithRSA" and false maps to "SHA1WithRSA".
     */
    private static String getSignAlgorithm(boolean useSHA256) {
        return useSHA256 ? SHA256_WITH_RSA_ALGORITHM : SHA1_WITH_RSA_ALGORITHM;
    }
}
