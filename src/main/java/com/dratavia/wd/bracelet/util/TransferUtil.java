package com.dratavia.wd.bracelet.util;

/**
 * Hex text, bytes and Bluetooth addresses.
 */
public class TransferUtil {

    /** "A50600" to {0xA5, 0x06, 0x00}. */
    public static byte[] hex2Bytes1(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Bytes as upper-case hex pairs split by spaces, for the log: "A5 06 00". */
    public static String byte2SpecificFormatHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** The address after this one, as the band's bootloader uses it: "E4:D6:59:3E:23:48" gives "...:49". */
    public static String macAddOne(String mac) {
        long value = (Long.parseLong(mac.replace(":", ""), 16) + 1) & 0xFFFFFFFFFFFFL;
        String hex = String.format("%012X", value);
        return hex.replaceAll("(..)(?!$)", "$1:");
    }
}
