/*
 * Checks that a whole string is one or more ASCII letters or digits, or only digits; empty strings
 * fail.
 */
package com.veltefen.idocr.util;

import java.util.regex.Pattern;

/**
 * 用户输入验证工具类
 *
 */
public class InputValidator {

    public static boolean isAlphanumeric(String s) {
        return Pattern.compile("[0-9A-Za-z]+").matcher(s).matches();
    }

    public static boolean isDigits(String s) {
        return s.matches("[0-9]+");
    }
}
