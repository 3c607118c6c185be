/*
 * Encrypts and decrypts strings with AES in CBC mode, using Base64 for the ciphertext text.
 * configured gates both directions: the key must be 16, 24 or 32 UTF-8 bytes and the iv exactly
 * 16. On a bad setup or a failure, encrypt hands back its input, while decrypt gives null.
 */
package com.landelia.doulan.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding over Base64 text. A key or iv that is not of an AES size means no
 * encryption is set up: text then travels as it is.
 */
public class CryptoUtils {

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        // The key's UTF-8 bytes are used directly as the AES key, with no derivation; 16 bytes
        // select AES-128 and 32 bytes AES-256.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // A new Cipher is built for each call, since a Cipher keeps state between init and doFinal
        // and is not thread-safe.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    private static boolean configured(String key, String iv) {
        if (key == null || iv == null) {
            return false;
        }
        int k = key.getBytes(StandardCharsets.UTF_8).length;
        // Counts bytes, not characters: a 16-character key with one non-ASCII character exceeds 16
        // bytes and is rejected.
        return (k == 16 || k == 24 || k == 32) && iv.getBytes(StandardCharsets.UTF_8).length == 16;
    }

    public static String encrypt(String text, String key, String iv) {
        if (text == null || !configured(key, iv)) {
            // Null text also comes back unchanged, as null.
            return text;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives a single line, without the newline inserted every 76 characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return text;
        }
    }

    /** The plain text, or null when the text is not ciphertext of this key. */
    public static String decrypt(String text, String key, String iv) {
        if (text == null || !configured(key, iv)) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A wrong key usually fails here with a padding error, which becomes null.
            return null;
        }
    }
}
