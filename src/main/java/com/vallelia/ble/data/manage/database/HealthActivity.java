/*
 * Holds one activity record of the health database. It stores the owning dId, the start time as
 * separate year-to-second fields plus a Date, the type and totals, heart-rate figures, minute
 * counts named for heart-rate zones, and the heart-rate samples as an int array. The 22-argument
 * constructor fills only the public fields. The private fields, hr_data_interval_minute,
 * min_hr_value, range1 to range5 and hr_data_vlaue_json, are set only through their setters. Every
 * field also has a getter and setter, and the class is Serializable, so Java serialization can
 * write a record whole.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_ACTIVITY. Written in greenDAO's generated form.
 */
public class HealthActivity implements Serializable {

    /**
     * Fixed at 1 so that serialized records keep loading after compatible changes to the class;
     * changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * activityId is the only boxed number, so it alone can be null; every other numeric field
     * reads as 0 when unset.
     */
    public Long activityId;
    public long dId;
    /**
     * The start time is kept twice, as year through second and as date. Nothing in this class
     * keeps the two in step, so code that sets one must also set the other.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * The getter and setter pass the Date object itself, so changing a returned Date changes the
     * record.
     */
    public Date date;
    public int type;
    public int step;
    public int durations;
    public int calories;
    public int distance;
    public int avg_hr_value;
    public int max_hr_value;
    public int burn_fat_mins;
    public int aerobic_mins;
    public int limit_mins;
    public int warmUpMins;
    public int anaerobicMins;
    /**
     * Holds the samples as ints, while hr_data_vlaue_json holds text set on its own; this class
     * derives neither from the other.
     */
    public int[] hr_data_vlaue;

    /**
     * These private fields are absent from the full constructor, so a record built through it
     * leaves them at 0 or null until their setters run.
     */
    private int hr_data_interval_minute;
    private int min_hr_value;
    private int range1;
    private int range2;
    private int range3;
    private int range4;
    private int range5;
    private String hr_data_vlaue_json;

    /**
     * Leaves activityId, date and hr_data_vlaue null and every other field 0.
     */
    public HealthActivity() {
    }

    /**
     * Parameters follow the order of the public fields, and most of them are int. Swapping two of
     * them still compiles and stores values in the wrong fields.
     */
    public HealthActivity(Long activityId, long dId, int year, int month, int day, int hour, int minute, int second, Date date, int type, int step, int durations, int calories, int distance, int avg_hr_value, int max_hr_value, int burn_fat_mins, int aerobic_mins, int limit_mins, int warmUpMins, int anaerobicMins, int[] hr_data_vlaue) {
        this.activityId = activityId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.date = date;
        this.type = type;
        this.step = step;
        this.durations = durations;
        this.calories = calories;
        this.distance = distance;
        this.avg_hr_value = avg_hr_value;
        this.max_hr_value = max_hr_value;
        this.burn_fat_mins = burn_fat_mins;
        this.aerobic_mins = aerobic_mins;
        this.limit_mins = limit_mins;
        this.warmUpMins = warmUpMins;
        this.anaerobicMins = anaerobicMins;
        // The array is stored by reference, not copied, so later changes the caller makes to it
        // show up in the record.
        this.hr_data_vlaue = hr_data_vlaue;
    }

    public Long getActivityId() {
        return this.activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public long getDId() {
        return this.dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDurations() {
        return this.durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvg_hr_value() {
        return this.avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public int getMax_hr_value() {
        return this.max_hr_value;
    }

    public void setMax_hr_value(int max_hr_value) {
        this.max_hr_value = max_hr_value;
    }

    public int getBurn_fat_mins() {
        return this.burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getAerobic_mins() {
        return this.aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getLimit_mins() {
        return this.limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public int getWarmUpMins() {
        return this.warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getAnaerobicMins() {
        return this.anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    /**
     * Returns the stored array itself, so callers that change its elements change the record.
     */
    public int[] getHr_data_vlaue() {
        return this.hr_data_vlaue;
    }

    public void setHr_data_vlaue(int[] hr_data_vlaue) {
        this.hr_data_vlaue = hr_data_vlaue;
    }

    /**
     * Accessors are the only way to reach the private fields. The public fields above can also be
     * set directly, bypassing their setters.
     */
    public int getHr_data_interval_minute() {
        return hr_data_interval_minute;
    }

    public void setHr_data_interval_minute(int hr_data_interval_minute) {
        this.hr_data_interval_minute = hr_data_interval_minute;
    }

    public int getMin_hr_value() {
        return min_hr_value;
    }

    public void setMin_hr_value(int min_hr_value) {
        this.min_hr_value = min_hr_value;
    }

    public int getRange1() {
        return range1;
    }

    public void setRange1(int range1) {
        this.range1 = range1;
    }

    public int getRange2() {
        return range2;
    }

    public void setRange2(int range2) {
        this.range2 = range2;
    }

    public int getRange3() {
        return range3;
    }

    public void setRange3(int range3) {
        this.range3 = range3;
    }

    public int getRange4() {
        return range4;
    }

    public void setRange4(int range4) {
        this.range4 = range4;
    }

    public int getRange5() {
        return range5;
    }

    public void setRange5(int range5) {
        this.range5 = range5;
    }

    /**
     * Returns the text exactly as set; nothing here builds it from hr_data_vlaue or parses it back
     * into the array.
     */
    public String getHr_data_vlaue_json() {
        return hr_data_vlaue_json;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }
}
