/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding and stores the cipher text
 * as Base64 without line breaks. Both directions build the key the same way from the key text, so
 * a value can be read back only with the same key text. A null value gives null, and so does any
 * exception, such as bad Base64 or a padding failure from a different key.
 */
package com.vallelia.ble.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encryption of the SDK's stored preference values: AES with a key derived from the given text,
 * the result in Base64. decrypt returns null when the value can't be read back.
 */
public class EncryptUtils {

    /**
     * The key is the first 16 bytes of the SHA-256 digest of the UTF-8 key text, which gives a
     * 128-bit AES key whatever the length of the text.
     */
    private static javax.crypto.spec.SecretKeySpec key(String key) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new javax.crypto.spec.SecretKeySpec(digest, 0, 16, "AES");
    }

    public static String encrypt(String value, String key) {
        if (value == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key(key));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String value, String key) {
        if (value == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key(key));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
