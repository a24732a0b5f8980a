/*
 * Removes emoji from text by walking it code point by code point and keeping only those isEmoji
 * rejects; null gives null.
 */
package com.yc.pedometer.utils;

/**
 * Strips emoji (surrogate pairs and the symbol/dingbat ranges) from notification text before it goes to the watch.
 */
public class EmojiUtil {
    private static EmojiUtil instance;

    public static synchronized EmojiUtil getInstance() {
        if (instance == null) {
            instance = new EmojiUtil();
        }
        return instance;
    }

    public String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            int cp = source.codePointAt(i);
            // Advancing by charCount keeps a surrogate pair together, so both halves are dropped
            // or kept as one.
            i += Character.charCount(cp);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
        }
        return sb.toString();
    }

    private boolean isEmoji(int cp) {
        // Every supplementary code point (above U+FFFF) matches, plus the variation selectors and
        // zero-width joiner that bind emoji sequences.
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
