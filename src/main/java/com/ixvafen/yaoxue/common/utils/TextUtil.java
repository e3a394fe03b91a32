/*
 * Reports a string as empty when it is null or has zero length; whitespace counts as content.
 */
package com.ixvafen.yaoxue.common.utils;

/**
 * 字符串判空
 */
public class TextUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
