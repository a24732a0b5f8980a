package com.yc.pedometer.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Hex and text conversions for the band's packets. Hex text is upper case without separators
 * ("BEB001"); text labels travel as UTF-16 big-endian bytes.
 */
public class GBUtils {
    private static GBUtils instance;

    public static GBUtils getInstance() {
        if (instance == null) {
            instance = new GBUtils();
        }
        return instance;
    }

    public String bytes2HexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Masking with 0xff prints a negative byte as two digits: (byte) -66 gives "BE".
            sb.append(String.format(Locale.US, "%02X", x & 0xff));
        }
        return sb.toString();
    }

    /**
     * "BEB001" gives {0xBE, 0xB0, 0x01}; an odd trailing digit is ignored.
     */
    public byte[] hexStringToBytes(String hex) {
        // A non-hex digit throws NumberFormatException, and a null text throws on length().
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    /**
     * Hex digits to a number: "1F" gives 31.
     */
    public int hexStringToAlgorism(String hex) {
        // Values above 7FFFFFFF do not fit an int and throw NumberFormatException.
        return Integer.parseInt(hex, 16);
    }

    /**
     * Digits in the given radix to decimal text: toD("0A", 16) gives "10".
     */
    public static String toD(String value, int radix) {
        // Goes through long, so "FFFFFFFF" in radix 16 gives "4294967295" where an int parse would
        // throw.
        return String.valueOf(Long.parseLong(value, radix));
    }

    public String unicode2String(byte[] b) {
        // UTF-16BE writes and expects no byte-order mark: "A" is {0x00, 0x41}.
        return new String(b, StandardCharsets.UTF_16BE);
    }

    public byte[] string2Unicode(String s) {
        return s.getBytes(StandardCharsets.UTF_16BE);
    }
}
