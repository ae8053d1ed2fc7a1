package com.vallelia.ble.healthsport.dao.base;

import com.vallelia.ble.data.manage.database.DaoSession;
import com.vallelia.ble.health.db.DataManager2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AbstractDbAccess {

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" at 00:00:00 or 23:59:59, for example 2023, 5, 7 with minDate
     * true gives "2023-05-07 00:00:00".
     */
    private String formatDateString(int year, int month, int day, boolean minDate) {
        StringBuilder xsb = new StringBuilder();
        if (minDate) {
            xsb.append(String.format("%04d", year)).append("-")
                    .append(String.format("%02d", month)).append("-")
                    .append(String.format("%02d", day)).append(" ")
                    .append(String.format("%02d", 0)).append(":")
                    .append(String.format("%02d", 0)).append(":")
                    .append(String.format("%02d", 0));
        } else {
            xsb.append(String.format("%04d", year)).append("-")
                    .append(String.format("%02d", month)).append("-")
                    .append(String.format("%02d", day)).append(" ")
                    .append(String.format("%02d", 23)).append(":")
                    .append(String.format("%02d", 59)).append(":")
                    .append(String.format("%02d", 59));
        }
        return xsb.toString();
    }

    protected DaoSession getDaoSession() {
        return DataManager2.getInstance().getDaoSession();
    }

    protected Date getWeekEnd(int weekOffset, int firstDayOfWeek) {
        // The sign is dropped, so -2 and 2 both mean two weeks back.
        weekOffset = Math.abs(weekOffset);

        Calendar weekOfEnd = Calendar.getInstance();
        // days since the first day of the week; a full week when today is that day
        int daysIntoWeek = weekOfEnd.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
        // When today is the first day of the week, it counts as a full week in (7), not 0.
        if (daysIntoWeek == 0) {
            daysIntoWeek = 7;
        }
        weekOfEnd.add(Calendar.DATE, -daysIntoWeek + 1 - 7 * weekOffset);
        // The first add lands on the week start; the second moves six days on to the week's
        // last day.
        weekOfEnd.add(Calendar.DATE, 6);
        // Calendar.MONTH is zero-based, hence + 1.
        return parseEndOfDay(weekOfEnd.get(Calendar.YEAR),
                weekOfEnd.get(Calendar.MONTH) + 1,
                weekOfEnd.get(Calendar.DATE));
    }

    /**
     * Parsed in the default time zone. Returns null if parsing fails.
     */
    protected Date parseEndOfDay(int year, int month, int day) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(formatDateString(year, month, day, false));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    protected Date getWeekStart(int weekOffset, int firstDayOfWeek) {
        // The sign is dropped, so -2 and 2 both mean two weeks back.
        weekOffset = Math.abs(weekOffset);

        Calendar weekOfStart = Calendar.getInstance();
        // days since the first day of the week; a full week when today is that day
        int daysIntoWeek = weekOfStart.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
        // Example: on a Wednesday (4) with firstDayOfWeek 1 and offset 0, daysIntoWeek is 3,
        // giving a shift of -2 days, which lands on Monday.
        weekOfStart.add(Calendar.DATE, -(daysIntoWeek == 0 ? 7 : daysIntoWeek) + 1 - 7 * weekOffset);
        return parseStartOfDay(weekOfStart.get(Calendar.YEAR),
                weekOfStart.get(Calendar.MONTH) + 1,
                weekOfStart.get(Calendar.DATE));
    }

    /**
     * Parsed in the default time zone. Returns null if parsing fails.
     */
    protected Date parseStartOfDay(int year, int month, int day) {
        Date date2 = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date2 = dateFormat.parse(formatDateString(year, month, day, true));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2;
    }
}
