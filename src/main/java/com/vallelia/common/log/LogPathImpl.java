/*
 * Each getter builds its path anew from baseDir, so the paths follow whichever files folder is
 * available when the call is made. getRootPath gives root/, root(name) gives root/name/ for files,
 * and log(name) gives root/log/name/ for logs. The class holds no state; the singleton only gives
 * callers one object to ask.
 */
package com.vallelia.common.log;

import android.content.Context;

import com.vallelia.common.IdoApp;

import java.io.File;

/**
 * The folders of the app's logs and files. Everything lives under one root in the app's external
 * files folder (the internal one when there is no external storage); every folder path ends with
 * a separator so callers can append a file name. The log folders sit below {@link #getLogPath()},
 * which is the "all logs" folder.
 */
public class LogPathImpl {

    private static final String ROOT_NAME = "WatchLife";

    /**
     * volatile makes sure the double-checked getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LogPathImpl sInstance;

    /**
     * The first check skips the lock once the instance exists; the second check stops two threads
     * that both saw null from creating two instances.
     */
    public static LogPathImpl getInstance() {
        if (sInstance == null) {
            synchronized (LogPathImpl.class) {
                if (sInstance == null) {
                    sInstance = new LogPathImpl();
                }
            }
        }
        return sInstance;
    }

    private LogPathImpl() {
    }

    /**
     * Gives the absolute path of name under parent with a trailing separator, such as
     * /x/files/WatchLife/.
     */
    private static String folder(File parent, String name) {
        return new File(parent, name).getAbsolutePath() + File.separator;
    }

    private static File baseDir() {
        Context context = IdoApp.getAppContext();
        // getExternalFilesDir returns null when shared storage is not mounted.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public String getRootPath() {
        return folder(baseDir(), ROOT_NAME);
    }

    private String root(String name) {
        // getRootPath already ends with a separator, so name is appended directly: root("cache")
        // gives <root>/cache/.
        return getRootPath() + name + File.separator;
    }

    private String log(String name) {
        // The same rule one level deeper: log("crash") gives <root>/log/crash/.
        return getLogPath() + name + File.separator;
    }

    /**
     * The parent of every log folder.
     */
    public String getLogPath() {
        return root("log");
    }

    public String getCachePath() {
        return root("cache");
    }

    /**
     * A String.format template (one %s, the archive's name) for the zip files of shared logs; it
     * is outside the root so that zipping the root never takes in its own archive.
     */
    public String getLogZipNamePath() {
        // getCacheDir is internal storage, which the system may clear when space runs low.
        return folder(IdoApp.getAppContext().getCacheDir(), "logzip") + "%s.zip";
    }

    public String getNormalFilePath() {
        return log("normal");
    }

    public String getCrashLogPath() {
        return log("crash");
    }

    public String getLocationInfoPath() {
        return log("location");
    }

    public String getBugLogPath() {
        return log("bug");
    }

    public String getConnectLogPath() {
        return log("connect");
    }

    public String getDeviceConnExcLogPath() {
        return log("connect_exception");
    }

    public String getServerLogPath() {
        return log("server");
    }

    public String getBleSdkLogPath() {
        return log("ble_sdk");
    }

    public String getWeatherLogPath() {
        return log("weather");
    }

    public String getNotificationLogPath() {
        return log("notification");
    }

    public String getStravaLogPath() {
        return log("strava");
    }

    public String getGoogleFitLogPath() {
        return log("google_fit");
    }

    public String getGoogleMapLogPath() {
        return log("google_map");
    }

    public String getLanguagePath() {
        return log("language");
    }

    public String getRemoteLanguageLogPath() {
        return log("remote_language");
    }

    public String getSportLogPath() {
        return log("sport");
    }

    public String getGpsLogPath() {
        return log("gps");
    }

    public String getLoginRegisterLogPath() {
        return log("login_register");
    }

    public String getFamilyAccountLogPath() {
        return log("family_account");
    }

    public String getBindLogPath() {
        return log("bind");
    }

    public String getDeviceLogPath() {
        return log("device");
    }

    public String getOtaLogPath() {
        return log("ota");
    }

    public String getKeepLiveLogPath() {
        return log("keep_live");
    }

    public String getSleepDataLogPath() {
        return log("sleep");
    }

    /**
     * This is <root>/log/dial/, while getDialFilePath is <root>/dial/; sharing a name does not
     * make them the same folder.
     */
    public String getDialLogPath() {
        return log("dial");
    }

    public String getAgpsLogPath() {
        return log("agps");
    }

    public String getDataBaseUpgradePath() {
        return log("database_upgrade");
    }

    public String getMainQuicklySettingLogPath() {
        return log("quickly_setting");
    }

    public String getMusicLogPath() {
        return log("music");
    }

    public String getMedalLogPath() {
        return log("medal");
    }

    public String getGuideScoreLogPath() {
        return log("guide_score");
    }

    public String getAlexaLogPath() {
        return log("alexa");
    }

    public String getSoPath() {
        return log("so");
    }

    /**
     * From here on the folders hold files rather than logs, so they sit directly under the root
     * beside log/ and cache/.
     */
    public String getEpoFilePath() {
        return root("epo");
    }

    public String getFlashPath() {
        return root("flash");
    }

    public String getDialFilePath() {
        return root("dial");
    }

    public String getDialDefinedFilePath() {
        return root("dial_defined");
    }

    public String getWallpaperDialFilePath() {
        return root("wallpaper_dial");
    }

    public String getBloodPressureAdjustFilePath() {
        return root("blood_pressure_adjust");
    }
}
