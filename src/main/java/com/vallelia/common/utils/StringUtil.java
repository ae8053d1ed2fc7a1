/*
 * Gives an empty string in place of null.
 */
package com.vallelia.common.utils;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * The text, or "" for null.
     */
    public static String getStringNoEmpty(String text) {
        return text == null ? "" : text;
    }
}
