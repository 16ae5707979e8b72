package com.bytedance.ttgame.sdk.module.utils;

/** Numbers from config text. */
public class NumberUtils {

    /** The text as an int; the default when it is missing or not a number. */
    public static int getInteger(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
