/*
 * Decodes standard Base64 input into raw bytes; invalid input throws IllegalArgumentException.
 */
package com.af.plugins;

import java.util.Base64;

/**
 * 转换工具
 *
 */
public class ConvertTools {

    public static byte[] base64Decode(byte[] data) {
        return Base64.getDecoder().decode(data);
    }
}
