// Stand-in for com.sunnybear.library (not served by any registry): string checks and the request sign.
package com.sunnybear.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Digits only, e.g. a font size "18". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** True when the text holds any whitespace. */
    public static boolean checkHasSpaceFormat(String text) {
        return text != null && text.matches("(?s).*\\s.*");
    }

    /** Chinese characters, letters and digits only, at most 24 of them. */
    public static boolean checkCnEnNumFormat(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{1,24}");
    }

    /** Letters and digits only, 6 to 18 of them. */
    public static boolean checkBindPasswordFormat(String text) {
        return text != null && text.matches("[A-Za-z0-9]{6,18}");
    }

    /** Half-width to full-width: the space to U+3000, other printable ASCII up by 0xFEE0. */
    public static String ToSBC(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < 127) {
                chars[i] += 0xFEE0;
            }
        }
        return new String(chars);
    }

    /**
     * Lowercase hex MD5 of the entries whose key is not "sign" and whose value is not null,
     * sorted by key and joined as k=v with '&', followed by "&key=" and the secret.
     * {b=2, a=1} with secret S signs "a=1&b=2&key=S".
     */
    public static String generateSign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        text.append("&key=").append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
