/*
 * Checks text typed by the user against fixed regular expressions; null or empty text always
 * fails. Email and phone numbers are trimmed before matching; account texts are matched exactly as
 * given.
 */
package com.vallelia.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types as account, email and phone number.
 */
public class ValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Eleven digits starting with 1, then a digit from 3 to 9.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ACCOUNT_NAME = Pattern.compile("^[A-Za-z0-9_]{4,16}$");
    /**
     * The two lookaheads require at least one letter and one digit: "abc" fails, "abc1" passes,
     * and "abc_1" fails on the underscore.
     */
    private static final Pattern NUMBERS_AND_LETTERS = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]+$");

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isChinaPhone(String phone) {
        return !TextUtils.isEmpty(phone) && CHINA_PHONE.matcher(phone.trim()).matches();
    }

    /**
     * An account name: 4 to 16 letters, digits or underscores.
     */
    public static boolean checkAccountName(String account) {
        // Not trimmed, so a leading or trailing space fails the check.
        return !TextUtils.isEmpty(account) && ACCOUNT_NAME.matcher(account).matches();
    }

    /**
     * Letters and digits only, with at least one of each.
     */
    public static boolean checkAccountNumbersAndLetters(String account) {
        return !TextUtils.isEmpty(account) && NUMBERS_AND_LETTERS.matcher(account).matches();
    }
}
