/*
 * Provides random alphanumeric strings and hex-encoded HMAC-SHA256, both built on standard JDK
 * crypto classes.
 */
package com.melladex.cloudapi.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * SecureRandom is thread-safe, so one instance serves all callers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Returns length random letters and digits.
     */
    public static String createRandomStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS; length 0 gives an empty
            // string, and a negative length throws from the StringBuilder constructor.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Returns HMAC-SHA256 of data under key as lowercase hex.
     */
    public static String encryptHmacSha256(String data, String key) {
        try {
            // Mac instances are not thread-safe, so each call creates its own.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so the 32-byte MAC always yields 64 characters; byte
                // 0x0a gives "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide HmacSHA256, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
