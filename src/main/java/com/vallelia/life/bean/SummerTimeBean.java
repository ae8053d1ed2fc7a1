package com.vallelia.life.bean;

/**
 * @description：夏令时详情信息
 */
public class SummerTimeBean {

    /**
     * useDaylightTime : false
     * isDaylightTime2 : true
     */

    private String data;
    /**
     * useDaylightTime and isDaylightTime2 are two separate flags for daylight saving time.
     */
    private boolean useDaylightTime;
    private boolean isDaylightTime2;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isUseDaylightTime() {
        return useDaylightTime;
    }

    public void setUseDaylightTime(boolean useDaylightTime) {
        this.useDaylightTime = useDaylightTime;
    }

    public boolean isDaylightTime2() {
        return isDaylightTime2;
    }

    /**
     * The setter drops the "is" prefix, so property name mapping sees daylightTime2 rather than
     * the field name.
     */
    public void setDaylightTime2(boolean daylightTime2) {
        isDaylightTime2 = daylightTime2;
    }

    @Override
    public String toString() {
        return "SummerTimeBean{" +
                "data='" + data + '\'' +
                ", useDaylightTime=" + useDaylightTime +
                ", isDaylightTime2=" + isDaylightTime2 +
                '}';
    }
}
