/*
 * Gets texts from the app context's resources and compares language and country codes. It falls
 * back to the JVM default locale before that context exists.
 */
package com.vallelia.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vallelia.common.IdoApp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Texts of the app's string ids and the language queries.
 */
public class LanguageUtil {

    /**
     * Area codes of the countries whose lower age bound for a user's own data consent is 16
     * (Germany, Netherlands, Ireland, Hungary, Slovakia, Luxembourg, Croatia, Romania, Poland).
     */
    private static final Set<String> LOW_INTERVAL_COUNTRIES = new HashSet<>(Arrays.asList(
            "49", "31", "353", "36", "421", "352", "385", "40", "48"));

    /**
     * The text of a string id in the app's current language.
     */
    public static String getLanguageText(int resId) {
        // Uses the app's resource configuration, not the system's.
        return IdoApp.getAppContext().getResources().getString(resId);
    }

    /**
     * The phone's language code, such as "en" or "zh".
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The language code the app shows its texts in: the one of its resources' configuration.
     */
    public static String getLanguage() {
        Context context = IdoApp.getAppContext();
        if (context == null) {
            return getSystemLanguage();
        }
        // Configuration.getLocales needs API 24; get(0) is the primary locale.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Only the language is compared, so every Chinese locale counts, whatever its script or
        // region.
        return "zh".equals(locale.getLanguage());
    }

    public static boolean hasLowIntervalCountry(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        // "+49 " becomes "49"; the match is exact, so "0049" is not found.
        return LOW_INTERVAL_COUNTRIES.contains(countryCode.trim().replace("+", ""));
    }
}
