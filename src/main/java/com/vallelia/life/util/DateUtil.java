/*
 * Builds a fresh English formatter on each call through formatter. No SimpleDateFormat is shared
 * between threads, and digits and AM/PM stay the same whatever the phone's language. Every parse
 * goes through parse, which turns empty or unfit text into null, and each caller maps that null to
 * its own fallback, such as "", 0, epoch 0 or the current time. Date arithmetic uses Calendar in
 * the default zone; only utcToLocalDate reads its text as UTC.
 */
package com.vallelia.life.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vallelia.common.IdoApp;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类: formats and parses the app's date strings ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"...)
 * in the phone's zone; months given or returned as numbers run from 1 to 12.
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static String format(Date date, String pattern) {
        // A null date gives "" instead of throwing.
        return date == null ? "" : formatter(pattern).format(date);
    }

    public static String format(Calendar calendar, String pattern) {
        return calendar == null ? "" : format(calendar.getTime(), pattern);
    }

    public static String format(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    /**
     * @return "yyyy-MM-dd"
     */
    public static String format(int year, int month, int day) {
        // Fields are zero-padded, so month 3 and day 5 come out as "03" and "05". Values are not
        // checked, so month 13 prints as "13".
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String format(int year, int month, int day, int hour, int minute, int second) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * Parses the text with the pattern; text that does not fit gives null.
     */
    public static Date parse(String text, String pattern) {
        // Null and "" return null before any formatter is built.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // DateFormat.parse(String) reads from the start and may leave trailing text unread, so
            // "yyyy-MM-dd" also accepts a full date-time and drops its time.
            return formatter(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date string2Date(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * Same as format(date, pattern) with the arguments swapped.
     */
    public static String getFormatDate(String pattern, Date date) {
        return format(date, pattern);
    }

    /**
     * @return {year, month (1-12), day} of today
     */
    public static int[] getCurrentDate() {
        return getYearMonthDay(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * @return today as "MM-dd", the key under which counters of one day are kept
     */
    public static String getCurrentMonthAndDay() {
        return getCurrentDate("MM-dd");
    }

    public static int[] getYearMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run from 0 to 11, hence the + 1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return {year, month, day}, or null when the text is not a date
     */
    public static int[] yearMonthDay(String date) {
        Date parsed = parse(date, "yyyy-MM-dd");
        return parsed == null ? null : getYearMonthDay(parsed);
    }

    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight. month - 1 turns the
        // 1-12 month into Calendar's 0-11, and the lenient Calendar rolls over, so month 13
        // becomes January of the next year.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * @return today at 00:00:00
     */
    public static Date getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static int getTodayHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * @return the date that lies the given number of days before date (after it when negative)
     */
    public static Date getSpecifiedDayBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Days are added on the calendar, so month and year ends roll over: 3 days before the 2nd
        // of a month is the second-to-last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return the day the given number of days before, "yyyy-MM-dd"
     */
    public static String getAssignDayBefore(String date, int days) {
        Date parsed = parse(date, "yyyy-MM-dd");
        // Unreadable text gives "".
        return parsed == null ? "" : format(getSpecifiedDayBefore(parsed, days), "yyyy-MM-dd");
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return the same day the given number of months before, "yyyy-MM-dd"
     */
    public static String getAnyMonthBefore(String date, int months) {
        Date parsed = parse(date, "yyyy-MM-dd");
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // Calendar.add clamps the day to the target month's length, so one month before a 31st
        // gives the 30th when the month before has 30 days.
        calendar.add(Calendar.MONTH, -months);
        return format(calendar, "yyyy-MM-dd");
    }

    public static Date getTimeAfterSeconds(Date date, int seconds) {
        // The long 1000L keeps seconds * 1000 from overflowing int, which would happen beyond
        // about 24 days of seconds.
        return new Date(date.getTime() + seconds * 1000L);
    }

    /**
     * Whole calendar days from start to end, counted on the local calendar so that a summer time
     * change between them does not cut a day short.
     */
    public static int daysBetween(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        // Each date is cut down to its local year, month and day and read as that day's UTC
        // midnight, where every day is exactly 24 hours long. Date.UTC takes the year minus 1900
        // and a 0-11 month. From 23:00 one day to 01:00 two days later gives 2, and an end before
        // the start gives a negative count.
        long fromDay = Date.UTC(from.get(Calendar.YEAR) - 1900, from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long toDay = Date.UTC(to.get(Calendar.YEAR) - 1900, to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) ((toDay - fromDay) / (24 * 3600 * 1000L));
    }

    /**
     * Days from the first "yyyy-MM-dd" date to the second; 0 when either is not a date.
     */
    public static int getTweenDateDifferenceDay(String startDate, String endDate) {
        Date start = parse(startDate, "yyyy-MM-dd");
        Date end = parse(endDate, "yyyy-MM-dd");
        if (start == null || end == null) {
            return 0;
        }
        return daysBetween(start, end);
    }

    public static long getLongFromDateStr(String date) {
        return getLongFromDateStr(date, DEFAULT_PATTERN);
    }

    /**
     * @return the time in milliseconds, 0 when the text does not fit the pattern
     */
    public static long getLongFromDateStr(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * @param date "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"
     */
    public static Date getLongFromDate(String date) {
        // The full pattern is tried first, because parse ignores trailing text: the date-only
        // pattern would accept a full date-time and lose its time. Text that fits neither pattern
        // gives epoch 0.
        Date parsed = parse(date, DEFAULT_PATTERN);
        if (parsed == null) {
            parsed = parse(date, "yyyy-MM-dd");
        }
        return parsed == null ? new Date(0) : parsed;
    }

    /**
     * @param dateTime "yyyy-MM-dd HH:mm"
     */
    public static Date dataOne(String dateTime) {
        Date parsed = parse(dateTime, "yyyy-MM-dd HH:mm");
        return parsed == null ? new Date(0) : parsed;
    }

    public static boolean isToday(String date, String pattern) {
        Date parsed = parse(date, pattern);
        // Both sides are cut down to a local "yyyy-MM-dd", so only the day counts and the time
        // does not.
        return parsed != null && format(parsed, "yyyy-MM-dd").equals(getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * Reads a time that the server wrote in UTC and returns it as a date of this phone.
     */
    public static Date utcToLocalDate(String utcDate, String pattern) {
        if (TextUtils.isEmpty(utcDate)) {
            // Empty or unreadable text gives the current time.
            return new Date();
        }
        SimpleDateFormat utc = formatter(pattern);
        // The text is read as UTC. The Date it yields is an instant, which the phone's zone then
        // shows as local time.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return utc.parse(utcDate);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date toUtcAfterToLocalDate(String utcDate, String pattern) {
        return utcToLocalDate(utcDate, pattern);
    }

    /**
     * @param birthday a date in the given pattern
     * @return full years from the birthday to today, 0 when it can't be read
     */
    public static int getAgeByBirthday(String birthday, String pattern) {
        Date birth = parse(birthday, pattern);
        if (birth == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // A birthday not yet reached this year takes one year off: for someone born on day 20 of
        // month 5, on day 19 of month 5 the count drops by one. A future birthday gives 0.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * @param dayOfWeek 1 (Sunday) to 7 (Saturday), as Calendar.DAY_OF_WEEK
     * @return the short name of that weekday in the phone's language, "" when out of range
     */
    public static String getWeek(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return "";
        }
        // getShortWeekdays is indexed by Calendar's 1-7 values, with slot 0 left empty, so
        // dayOfWeek indexes it directly.
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dayOfWeek];
    }

    /**
     * @return seconds as "mm:ss" (minutes go past 59), for paces
     */
    public static String computeTimeMS(int seconds) {
        // 125 gives "02:05", and 3725 gives "62:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String computeTimeHMS(long seconds) {
        // 3725 gives "01:02:05"; hours are not capped, so 90000 gives "25:00:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * @return minutes as "HH:mm"
     */
    public static String computeTimeHM(long minutes) {
        // 125 minutes gives "02:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Writes a text that ends with a 24-hour "HH:mm" time in the phone's 12-hour form ("hh:mm AM")
     * when the phone is set to 12 hours; other text is returned as it is.
     */
    public static String getDateFormat12Or24hour(String dateTime) {
        // Text on a phone set to 24 hours, and text shorter than "HH:mm", comes back untouched.
        if (TextUtils.isEmpty(dateTime) || dateTime.length() < 5 || DateFormat.is24HourFormat(IdoApp.getAppContext())) {
            return dateTime;
        }
        // The last five characters must parse as "HH:mm" with the colon at index 2. "Mon 13:05"
        // becomes "Mon 01:05 PM", in English because of Locale.ENGLISH.
        String time = dateTime.substring(dateTime.length() - 5);
        Date parsed = parse(time, "HH:mm");
        if (parsed == null || time.charAt(2) != ':') {
            return dateTime;
        }
        return dateTime.substring(0, dateTime.length() - 5) + format(parsed, "hh:mm a");
    }

    /**
     * @param time  "HH:mm"
     * @param label the text that goes with it (duration or unit)
     */
    public static String timeFormatAddUnit(String time, String label) {
        // An empty label leaves the time alone; otherwise one space joins the two, so "07:30" and
        // "h" give "07:30 h".
        return TextUtils.isEmpty(label) ? time : time + " " + label;
    }
}
