package com.vallelia.life.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Description: 通过传递语言 地区 的对应的字符资源来显示不同语言的文字
 */
public class LanguageUtilAir {
    private static final String APPNAME= "com.watch.life";
    private static final String DEFAULT_LANGUAGE="en";
    private static final String DEFAULT_COUNTRY="US";

    public static final String TAG = "LanguageUtil";
    public static final String ERROR_LABEL = "";

    public static String getStringByLocale(Context mContext, int id, String language, String country) {
      Context  applicationContext = mContext.getApplicationContext();
        Resources resources = getApplicationResource(applicationContext.getPackageManager(), APPNAME, new Locale(language,country));
        if (resources == null) {
            return ERROR_LABEL;
        }
        try {
            // An id that does not exist in that package's resources throws here, and the method
            // returns the empty label instead.
            String title = resources.getString(id);
            return title;
        } catch (Exception e) {
            // unknown resource id: fall through to the empty label
        }
        return ERROR_LABEL;
    }

    public static String getStringToEnglish(Context mContext, int id ) {
        return getStringByLocale(mContext, id, DEFAULT_LANGUAGE, DEFAULT_COUNTRY);
    }

    private static Resources getApplicationResource(PackageManager pm, String packageName, Locale mLocale) {
        Resources resource = null;
        try {

            // Loads the resources of another installed package by name; if it is not installed,
            // this returns null and callers fall back to the empty label.
            resource = pm.getResourcesForApplication(packageName);
            updateResource(resource, mLocale);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return resource;
    }


    private static void updateResource(Resources resource, Locale mLocale) {
        Configuration config = resource.getConfiguration();
        // Setting the locale changes the shared configuration of the Resources object for that
        // package, so each lookup must set its own locale before reading.
        config.locale = mLocale;
        resource.updateConfiguration(config, null);
    }

    /**
     * 根据手机区号返回国家名字
     */

    public static String getCountryNameByCode(String code){
        // Maps a phone calling code to a country code. Any code not listed, including an empty
        // one, maps to "US". A null code throws.
        switch (code){
            case "86"  : return "ZH";
            case "33"  : return "FR";
            case "49"  : return "DE";
            case "44"  : return "GB";
            case "34"  : return "ES";
            case "91"  : return "IN";
            case "52"  : return "MX";
            default :return "US";
        }
    }

    /**
     * 根据语言返回国家简称
     */

    public static String getCountryNameBy(String language){
        String  country =null;
        String  upperCase =null;
        // English maps to "US"; every other language is upper-cased as is, so "fr" becomes "FR". A
        // null language throws.
        if (language.equals("en")){
            country="US";
        }else {
            upperCase = language.toUpperCase();
            country  =  upperCase;
        }
        return country;
    }

}
