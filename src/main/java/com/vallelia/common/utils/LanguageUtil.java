package com.vallelia.common.utils;

import com.vallelia.common.IdoApp;

/**
 * The texts of the app's string keys in the app's language.
 */
public class LanguageUtil {

    public static String getLanguageText(int resId) {
        return IdoApp.getAppContext().getString(resId);
    }
}
