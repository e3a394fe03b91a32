/*
 * Two string helpers: an MD5 digest rendered as lowercase hex, and an 11-digit mobile number
 * check.
 */
package com.ixvafen.yaoxue.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具: MD5签名, 手机号校验
 */
public class StringUtils {

    /**
     * 32位小写十六进制MD5
     */
    public static String stringToMD5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns the signed byte into 0..255, so -1 prints as ff, not ffffffff. Values
            // below 0x10, such as 0x0a, get a leading 0 to give 0a, so the result is always 32
            // characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 11位手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // matches tests the whole string: a 1, then a digit from 3 to 9, then nine digits. The
        // argument must not be null.
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
