package com.vallelia.life.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.vallelia.common.IdoApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 三方应用通知开关检测
 */

public class ThirdAppNotificationSwitchUtils {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * Runs on a separate thread because listing every installed package and running reflection per
     * package is slow. Results go only to the notification log.
     */
    public static void printAllInstallAppNotificationSwitchStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<PackageInfo> installedPackages = IdoApp.getAppContext().getPackageManager().getInstalledPackages(0);
                // With no packages, only a zero count is logged.
                if (installedPackages == null || installedPackages.size() == 0) {
                    MsgNotificationHelper.saveLog("已安装应用数量：0");
                }
                for (PackageInfo packageInfo : installedPackages) {
                    MsgNotificationHelper.saveLog(packageInfo.packageName + ":通知开关 : " +
                            isNotificationSwitchOpened(IdoApp.getAppContext(), packageInfo.packageName, packageInfo.applicationInfo.uid));
                }
            }
        }).start();
    }


    /*
     * 判断通知开关是否开启
     * context     上下文
     * packageName 包名
     * uid         uid
     */
    public static boolean isNotificationSwitchOpened(Context context, String packageName, int uid) {
        // From API 26 the notification service is queried; if that fails, the AppOps check is used
        // as a fallback.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            return isNotificationEnabledV26(context, packageName, uid);
        }
        return isNotificationEnabled(context, packageName, uid);
    }

    private static boolean isNotificationEnabled(Context context, String packageName, int uid) {
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        boolean isOpened = false;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by reflection. Any lookup or
            // invocation failure is logged, and the method reports false.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            //方法
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            //字段
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            isOpened = ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            MsgNotificationHelper.saveLog(e.getMessage());
        } finally {
            // Returning from finally means any exception ends in false rather than propagating.
            return isOpened;
        }
    }

    private static boolean isNotificationEnabledV26(Context context, String packageName, int uid) {
        boolean isOpened = false;
        try {
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService and areNotificationsEnabledForPackage are reached by reflection with
            // setAccessible. Any failure here drops to the AppOps path instead of failing the
            // call.
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            isOpened = (boolean) method.invoke(sService, packageName, uid);
        } catch (Exception e) {
            return isNotificationEnabled(context, packageName, uid);
        }
        return isOpened;
    }


    public static void jumpNotificationSwitchSettingPage(Context context, String packageName, int uid) {
        Intent intent = new Intent();
        // From API 26 the package is passed via the platform extra. Older settings screens read
        // the package and uid from the "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", uid);
        }
        // The caller's context must be able to start an activity; a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK throws here.
        context.startActivity(intent);
    }
}
