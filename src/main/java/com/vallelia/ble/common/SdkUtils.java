package com.vallelia.ble.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.SdkContextHolder;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

import java.util.Calendar;

public class SdkUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False until support-function info has been stored.
     */
    public static boolean isFastSyncSupported() {
        SupportFunctionInfo supportFunctionInfo = com.vallelia.ble.data.manage.database.LocalDataManager.getManager().getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return false;
        }
        return supportFunctionInfo.fastSync;
    }

    /**
     * get system time
     */
    public static SystemTime getSystemTime(boolean is24Time) {
        SystemTime systemTime = new SystemTime();
        Calendar calendar = Calendar.getInstance();
        systemTime.year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added.
        systemTime.monuth = (calendar.get(Calendar.MONTH) + 1);
        systemTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        // In 12-hour mode, noon and midnight read as 0.
        systemTime.hour = calendar.get(is24Time ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        systemTime.minute = calendar.get(Calendar.MINUTE);
        systemTime.second = calendar.get(Calendar.SECOND);
        // Maps Monday to 0 through Sunday to 6; Calendar's Sunday is 1.
        systemTime.week = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 6 : calendar.get(Calendar.DAY_OF_WEEK) - 2;
        return systemTime;
    }

    /**
     * Runs immediately on the main thread; from any other thread it is posted and runs later.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static Context getAppContext() {
        return SdkContextHolder.getContext().getApplicationContext();
    }

    /**
     * Copies min(src.length, dest.length) bytes; a null array on either side does nothing.
     */
    public static void copyArray(byte[] src, byte[] dest) {
        if (src == null || dest == null) {
            return;
        }
        int length = src.length;
        int destLength = dest.length;
        if (length >= destLength) {
            length = destLength;
        }
        for (int i = 0; i < length; i++) {
            dest[i] = src[i];
        }
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

}
