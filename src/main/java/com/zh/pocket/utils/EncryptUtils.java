/*
 * Signs request parameters with an MD5 digest of their sorted name=value text.
 */
package com.zh.pocket.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class EncryptUtils {
    /**
     * MD5 (lower-case hex) of the parameters sorted by name, joined as name=value&amp;...
     */
    public static String getToken(Map<String, String> parameters) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts names in natural String order, so {b=2, a=1} becomes "a=1&b=2". A null
        // name makes TreeMap throw NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(parameters).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints it unsigned with two digits: -1 gives "ff" and 10 gives
                // "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required of every Java platform, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
