/*
 * Answers, for each kind of sport, whether to show metric or imperial units. It reads the current
 * UnitSetting from RunTimeUtil on every call, so a changed setting takes effect at once. It also
 * converts metres to yards and kilocalories to the chosen calorie unit.
 */
package com.vallelia.life.util;

import com.vallelia.life.database.model.UnitSetting;

/**
 * 运动单位: the units that the sport screens show, by the user's unit setting. A watch that
 * supports separate units (RunTimeUtil.isSupportPoolUnitSetting) has one for walk/run, ride and
 * pool; others have one sport distance unit for all. 2 is imperial.
 */
public class SportUnitUtil {

    public static final float METER_TO_YARD = 1.0936133f;

    private static final int IMPERIAL = 2;

    public static boolean isWalkOrRunKm() {
        UnitSetting unitSetting = RunTimeUtil.getInstance().getShowUnitSet();
        if (RunTimeUtil.getInstance().isSupportPoolUnitSetting()) {
            // Any value but 2 counts as metric, so an unset or unknown unit shows kilometres.
            return unitSetting.getWalkOrRunUnit() != IMPERIAL;
        }
        return unitSetting.getSportDistanceUnit() != IMPERIAL;
    }

    public static boolean isRideKm() {
        UnitSetting unitSetting = RunTimeUtil.getInstance().getShowUnitSet();
        if (RunTimeUtil.getInstance().isSupportPoolUnitSetting()) {
            return unitSetting.getRideUnit() != IMPERIAL;
        }
        return unitSetting.getSportDistanceUnit() != IMPERIAL;
    }

    public static boolean isSwimYard() {
        UnitSetting unitSetting = RunTimeUtil.getInstance().getShowUnitSet();
        if (RunTimeUtil.getInstance().isSupportPoolUnitSetting()) {
            // Swimming asks the opposite question: true only for 2, so the pool shows metres
            // otherwise.
            return unitSetting.getPoolUnit() == IMPERIAL;
        }
        return unitSetting.getSportDistanceUnit() == IMPERIAL;
    }

    /**
     * @return metres in whole yards
     */
    public static int miToYard(float meter) {
        // Example: a 25 m pool gives 25 × 1.0936133 = 27.34, rounded to 27 yards.
        return Math.round(meter * METER_TO_YARD);
    }

    public static int miToYard(int meter) {
        return miToYard((float) meter);
    }

    public static String getCalorieUnit() {
        return RunTimeUtil.getCalorieUnit();
    }

    /**
     * @return kilocalories in the user's calorie unit, rounded
     */
    public static int getCarieValue(int kCal) {
        // 100 kcal gives 100 under 2 (the factor is 1) and 418 under 3 (418.4 rounded); any other
        // setting returns the input.
        switch (RunTimeUtil.getInstance().getShowUnitSet().getCalorieUnit()) {
            case 2:
                return Math.round(UnitUtil.kCalTolCal(kCal));
            case 3:
                return Math.round(UnitUtil.kCalToKj(kCal));
            default:
                return kCal;
        }
    }
}
