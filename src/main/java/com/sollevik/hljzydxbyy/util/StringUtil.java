package com.sollevik.hljzydxbyy.util;

/**
 * String helpers shared by both generations of screens.
 */
public class StringUtil {
    /** The number that text holds, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The first length characters of text followed by suffix when text is longer; else text. */
    public static String getConvert3gpString(String text, int length, String suffix) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + suffix;
    }
}
