package com.vallelia.life.bean;

import java.io.Serializable;

/**
 * One stored preference: attrName holds a key constant and attrValue one of that key's value
 * constants.
 */
public class PrefsBean implements Serializable {

    public static final String TEMPERATURE = "TEMPERATURE";
    public static final String TEMPERATURE_C = "CELSIUS";
    public static final String TEMPERATURE_F = "FAHRENHEIT";


    public static final String HOUR_TIME_UNIT = "HOUR_TIME_UNIT";
    public static final String HOUR_TIME_UNIT_HOUR_CLOCK_24 = "HOUR_CLOCK_24";
    public static final String HOUR_TIME_UNIT_HOUR_CLOCK_12 = "HOUR_CLOCK_12";
    public static final String HOUR_TIME_UNIT_SYSTEM_HOUR_CLOCK = "SYSTEM_HOUR_CLOCK";


    public static final String WEEK_START = "WEEK_START";
    public static final String WEEK_START_MONDAY = "MONDAY";
    public static final String WEEK_START_SUNDAY = "SUNDAY";
    public static final String WEEK_START_SATURDAY = "SATURDAY";


    public static final String LENGTH_UNIT = "LENGTH_UNIT";
    public static final String LENGTH_UNIT_M = "M";
    public static final String LENGTH_UNIT_Y = "Y";

    /**
     * DISTANCE_UNIT and the run and cycling unit values share "KM" and "MI", so a bare value does
     * not tell which key it came from.
     */
    public static final String DISTANCE_UNIT = "DISTANCE_UNIT";
    public static final String DISTANCE_UNIT_MI = "MI";
    public static final String DISTANCE_UNIT_KM = "KM";


    public static final String HEIGHT_UNIT = "HEIGHT_UNIT";
    public static final String HEIGHT_UNIT_CM = "CM";
    public static final String HEIGHT_UNIT_INCH = "INCH";


    public static final String WEIGHT_UNIT = "WEIGHT_UNIT";
    public static final String WEIGHT_UNIT_KG = "KG";
    public static final String WEIGHT_UNIT_POUND = "POUND";
    public static final String WEIGHT_UNIT_ST = "ST";

    public static final String RUN_DISTANCE_UNIT_KM = "KM";
    public static final String RUN_DISTANCE_UNIT_MI = "MI";

    /**
     * RIDDING_UNIT maps to "CYCLING_DISTANCE_UNIT" and WALK_RUNNING_UNIT to "RUN_DISTANCE_UNIT";
     * look up by the string value, not the constant name.
     */
    public static final String RIDDING_UNIT = "CYCLING_DISTANCE_UNIT";
    public static final String CYCLING_DISTANCE_UNIT_KM = "KM";
    public static final String CYCLING_DISTANCE_UNIT_MI = "MI";

    public static final String WALK_RUNNING_UNIT = "RUN_DISTANCE_UNIT";


    public static final String CALORIE_UNIT = "CALORIE_UNIT";
    public static final String CALORIE_UNIT_BC = "BC";
    public static final String CALORIE_UNIT_KCAL = "KCAL";
    public static final String CALORIE_UNIT_KJ = "KJ";

    public PrefsBean() {
    }

    /**
     * timestamp is kept as given and not checked, so a zero or stale value is stored unchanged.
     */
    public PrefsBean(String attrName, String attrValue, long timestamp) {
        this.attrName = attrName;
        this.attrValue = attrValue;
        this.timestamp = timestamp;
    }

    public String attrName;
    public String attrValue;
    public long timestamp;
}
