package com.vallelia.life.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.common.IdoApp;
import com.vallelia.life.bean.SummerTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Builds the time and daylight-saving fields for the watch. Every method reads the device default
 * zone or a fixed zone list at the moment of the call.
 */
public class DateSummerTimeUtils {
    public static final String TAG = DateSummerTimeUtils.class.getName();


    /**
     * 获取后面的时区并拼接
     */
    public static String cmdSetDate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Set<String> availableZoneIds = ZoneId.getAvailableZoneIds();
            for (String zoneIdStr : availableZoneIds) {
                Log.e(TAG, "ZoneId: " + zoneIdStr);
                String mTimeZone = TimeZone.getTimeZone(zoneIdStr).getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
                String ZoneName = TimeZone.getTimeZone(zoneIdStr).getDisplayName(Locale.CHINA);
                Log.i(TAG, "ZoneName: " + ZoneName + ", TimeZone: " + mTimeZone);
            }
        }


        // The order of this array fixes the position of each flag in the daylight string.
        // "Europe/Paris" appears twice, so those two positions always carry the same value.
        String[] zoneIds = {
                "America/New_York",         // 美国纽约
                "Africa/Cairo",             // 埃及开罗
                "Europe/London",            // 英国伦敦
                "Europe/Moscow",            // 俄罗斯莫斯科
                "America/Toronto",          // 加拿大多伦多
                "America/Los_Angeles",      // 美国洛杉矶
                "America/Chicago",          // 美国芝加哥
                "Europe/Paris",             // 法国巴黎
                "Europe/Rome",              // 意大利罗马
                "Europe/Zurich",            // 瑞士苏黎世
                "Europe/Paris",             // 比利时布鲁塞尔 (使用Paris代替)
                "Europe/Berlin",            // 德国柏林
                "Australia/Sydney",         // 澳大利亚悉尼
                "Brazil/East",              // 巴西东部
        };

        SummerTimeBean currntDate = getCurrntDate();
        String isIncompleteTimeZone = getIsIncompleteTimeZone();
        String isDaylightTime = getIsDaylightTime(zoneIds);
        // Result form: "<bean>|<0-3 minute code>|<one 0/1 per entry in zoneIds>". The bean part is
        // whatever SummerTimeBean.toString() returns.
        String cmd = currntDate + "|" + isIncompleteTimeZone + "|" + isDaylightTime;

        Log.i(TAG, cmd);
        return cmd;
    }

    public static SummerTimeBean getCurrntDate() {
        SummerTimeBean summerTimeBean = new SummerTimeBean();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        TimeZone timeZone = TimeZone.getDefault();
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        String formatDate = simpleDateFormat.format(new Date());
        try {
            //夏令时
            boolean useDaylightTime = timeZone.useDaylightTime();
            boolean isDaylightTime = false;
            // Samsung devices, and devices below API 26, take the TimeZone path even though
            // java.time is present. In that path the zone is checked only when useDaylightTime()
            // reports that it has daylight-saving rules.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Build.BRAND.equalsIgnoreCase("samsung")) {
                LocalDateTime dateTime = LocalDateTime.parse(formatDate, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                // The wall-clock text is parsed back and tied to the default zone. Inside a DST
                // overlap, atZone picks the earlier offset.
                isDaylightTime = isDaylightTime(dateTime, ZoneId.of(TimeZone.getDefault().getID()));

            } else {
                Date parseDate = simpleDateFormat.parse(formatDate);
                if (useDaylightTime) {
                    isDaylightTime = timeZone.inDaylightTime(parseDate);
                }
            }

            Log.e(TAG, "useDaylightTime: " + useDaylightTime + ", isDaylightTime: " + isDaylightTime);
            String currentDate = "";

            //在夏令时的存1小时
            if (isDaylightTime) {
                try {
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(simpleDateFormat.parse(formatDate));
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    currentDate = String.valueOf(instance.getTime().getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                currentDate = String.valueOf(System.currentTimeMillis());
            }

            summerTimeBean.setData(currentDate);
            summerTimeBean.setDaylightTime2(isDaylightTime);
            summerTimeBean.setUseDaylightTime(useDaylightTime);

            Log.d(TAG, "currentDate:" + currentDate + ", formatDate: " + formatDate + ", isDaylightTime: " + isDaylightTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "getIsDaylightTime: " + ex.getMessage());
        }

        return summerTimeBean;
    }

    public static String getIsIncompleteTimeZone() {
        String currentTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        char[] toCharArray = currentTimeZone.toCharArray();
        int length = toCharArray.length;
        String currentTimeZoneNum = "0";
        String zoneM_S = "00";
        // Only names longer than six chars are examined, such as "GMT+05:30". The last two
        // characters are read as minutes. ":30" gives 2, ":15" gives 1, and ":45" or ":75" gives
        // 3. Any other value, and any shorter name, gives "0".
        if (length > "UTC+08".length()) {
            Character char_s = toCharArray[toCharArray.length - 1];
            Character char_m = toCharArray[toCharArray.length - 2];
            zoneM_S = char_m.toString() + char_s.toString();

            if (zoneM_S.equals("15")) {
                currentTimeZoneNum = "1";
            } else if (zoneM_S.equals("45") || zoneM_S.equals("75")) {
                currentTimeZoneNum = "3";
            } else if (zoneM_S.equals("30")) {
                currentTimeZoneNum = "2";
            }

        }
        Log.d(TAG, "currentTimeZoneNum: " + currentTimeZoneNum + ", TimeZone: " + currentTimeZone + ", zoneM_S: " + zoneM_S);

        return currentTimeZoneNum;
    }


    public static SystemTime getCurrentTime(boolean isSunmmerTime) {
        SystemTime mSystemTime = new SystemTime();
        Calendar cp = Calendar.getInstance();
        long currentTime = cp.getTimeInMillis();
        if (isSunmmerTime) {
            // One hour is added to the absolute time before the calendar fields are read. For
            // example, 14:20 local becomes hour 15.
            currentTime += 3600000L;     // 夏令时 加上 一小时
        }
        cp.setTimeInMillis(currentTime);
        Date mDate = cp.getTime();
        cp.setTime(mDate);

        mSystemTime.year = cp.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is sent as 1.
        mSystemTime.monuth = cp.get(Calendar.MONTH) + 1;
        mSystemTime.day = cp.get(Calendar.DAY_OF_MONTH);
        mSystemTime.hour = cp.get(Calendar.HOUR_OF_DAY);
        mSystemTime.minute = cp.get(Calendar.MINUTE);
        mSystemTime.second = cp.get(Calendar.SECOND);
        // This maps the day of the week so that Monday is 0 through Saturday 5, and Sunday
        // (Calendar value 1) is 6.
        if (cp.get(Calendar.DAY_OF_WEEK) == 1) {
            mSystemTime.week = 6;
        } else {
            mSystemTime.week = cp.get(Calendar.DAY_OF_WEEK) - 2;
        }
        return mSystemTime;
    }

    public static void setTimeToDevice() {
        BLEManager.setTime(getCurrentTime(SPHelper.isSummerSwitchOn()));
    }

    /**
     * Appends one character per zone, in array order. If a zone throws an exception, its character
     * is skipped, so every later flag moves one position earlier. An empty array gives "".
     */
    public static String getIsDaylightTime(String[] zoneIds) {
        String allIsDaylight = "";
        for (String zoneIdStr : zoneIds) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            TimeZone timeZone = TimeZone.getTimeZone(zoneIdStr);
            simpleDateFormat.setTimeZone(timeZone);

            String ZoneIdTime = simpleDateFormat.format(new Date());
            Log.d(TAG, "ZoneIdTime: " + ZoneIdTime);

            String mTimeZone2 = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
            String ZoneName2 = timeZone.getDisplayName(Locale.CHINA);
            Log.i(TAG, "ZoneName: " + ZoneName2 + ", TimeZone: " + mTimeZone2);

            try {
                boolean useDaylightTime = false;
                boolean isDaylightTime = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Build.BRAND.equalsIgnoreCase("samsung")) {
                    LocalDateTime dateTime = LocalDateTime.parse(ZoneIdTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                    ZoneId zoneId = ZoneId.of(zoneIdStr);
                    isDaylightTime = isDaylightTime(dateTime, zoneId);

                } else {
                    Date parseDate = simpleDateFormat.parse(ZoneIdTime);
                    useDaylightTime = timeZone.useDaylightTime();
                    if (useDaylightTime) {
                        isDaylightTime = timeZone.inDaylightTime(parseDate);
                    }
                }

                if (isDaylightTime) {
                    allIsDaylight += "1";
                } else {
                    allIsDaylight += "0";
                }

                Log.e(TAG, "isDaylightTime: " + isDaylightTime);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "getIsDaylightTime: " + ex.getMessage());
            }

        }
        Log.d(TAG, "allIsDaylight: " + allIsDaylight);

        return allIsDaylight;
    }


    /**
     * Returns false below API 26, whatever the date or zone.
     */
    public static boolean isDaylightTime(LocalDateTime dateTime, ZoneId zoneId) {
        boolean isDaylight = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ZonedDateTime zdt = dateTime.atZone(zoneId);
            ZoneRules zoneRules = zoneId.getRules();
            boolean daylight = zoneRules.isDaylightSavings(zdt.toInstant());
            isDaylight = daylight;
        }
        return isDaylight;
    }



    public boolean is24(Context context) {
        String timeFormat = android.provider.Settings.System.getString(context.getContentResolver(),
                Settings.System.TIME_12_24);
        // Returns false when the setting is unset (null) or set to "12".
        return (timeFormat != null && timeFormat.equals("24"));
    }


    /**
     * 获取当前时区
     */
    public String getCurrentTimeZone() {
        String currentTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        String TimeZone = "";
        char[] toCharArray = currentTimeZone.toCharArray();
        int length = toCharArray.length;
        // Names of six chars or fewer, such as "UTC+08" or "GMT", fall back to "8" and show a
        // toast.
        if (length > "UTC+08".length()) {
            TimeZone = getTZTimeZone(currentTimeZone, toCharArray);
        } else {
            TimeZone = "8";
            Toast.makeText(IdoApp.getAppContext(), "未知时区格式", Toast.LENGTH_SHORT).show();
        }
        Log.d(TAG, "currentZoneName: " + currentTimeZone + ", TimeZoneNum: " + TimeZone);
        return TimeZone;
    }

    /**
     * Expects an offset ending in "HH:MM", such as "GMT+05:30". The two chars at length-5 and
     * length-4 are the hour digits. For "GMT+05:30" they are "0" and "5", which gives "5". For
     * "GMT+13:00" they give "13". A leading "0" is dropped. An array shorter than five chars
     * throws ArrayIndexOutOfBoundsException, which is not caught.
     */
    public static String getTZTimeZone(String currentTimeZone, char[] toCharArray) {
        String TimeZone = "";
        Character char_h = toCharArray[toCharArray.length - 5];
        Character char_s = toCharArray[toCharArray.length - 4];
        String zoneHour_h = char_h.toString();
        String zoneHour_s = char_s.toString();
        try {
            // A non-digit second hour character sends the method to the fallback "8".
            Integer.parseInt(zoneHour_s);
            boolean is13 = zoneHour_h.equals("1");
            TimeZone = is13 ? zoneHour_h + zoneHour_s : zoneHour_s;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "未知时区格式");
            Toast.makeText(IdoApp.getAppContext(), "未知时区格式", Toast.LENGTH_SHORT).show();
            TimeZone = "8";
        }
        // Any "-" in the name makes the result negative, including the fallback: "GMT-05:00"
        // becomes "-5", and an unparseable name with "-" becomes "-8".
        boolean isZero = currentTimeZone.indexOf("-") != -1;
        TimeZone = isZero ? "-" + TimeZone : TimeZone;
        return TimeZone;
    }


}
