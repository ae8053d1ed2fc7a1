/*
 * Keeps the conversion factors as constants and builds each conversion from them. Each reverse
 * conversion divides by the factor that its forward conversion multiplies by, and stones go
 * through pounds. The height methods round centimetres to whole inches and split inches into feet
 * and inches. getDistanceUnit reads the walk/run unit to pick its label.
 */
package com.vallelia.life.util;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

/**
 * 单位换算: metric and imperial lengths and weights, calories, temperatures. Heights in inches
 * are kept as whole inches (5'9" = 69); weights as kg, pounds (lb) or stones (st).
 */
public class UnitUtil {

    /**
     * Example: 10 km × 0.6213712 = 6.21 miles.
     */
    public static final float KM_TO_MILE = 0.6213712f;
    public static final float INCH_TO_CM = 2.54f;
    public static final float KG_TO_POUND = 2.2046226f;
    public static final float POUND_PER_STONE = 14f;
    public static final float KCAL_TO_KJ = 4.184f;
    /**
     * A large calorie (Cal) is one kilocalorie.
     */
    public static final float KCAL_TO_LCAL = 1f;

    public static float km2mile(float km) {
        return km * KM_TO_MILE;
    }

    public static double km2mile(double km) {
        return km * KM_TO_MILE;
    }

    public static float kCalToKj(float kCal) {
        return kCal * KCAL_TO_KJ;
    }

    public static float kCalToKj(int kCal) {
        return kCalToKj((float) kCal);
    }

    public static double kCalToKj(double kCal) {
        return kCal * KCAL_TO_KJ;
    }

    public static float kjCalTokCal(float kj) {
        return kj / KCAL_TO_KJ;
    }

    public static float kjCalTokCal(int kj) {
        return kjCalTokCal((float) kj);
    }

    /**
     * With a factor of 1 the result equals the input: 250 kcal is 250 Cal.
     */
    public static float kCalTolCal(float kCal) {
        return kCal * KCAL_TO_LCAL;
    }

    public static float kCalTolCal(int kCal) {
        return kCalTolCal((float) kCal);
    }

    public static double kCalTolCal(double kCal) {
        return kCal * KCAL_TO_LCAL;
    }

    public static float lCalToKcal(float lCal) {
        return lCal / KCAL_TO_LCAL;
    }

    public static float lCalToKcal(int lCal) {
        return lCalToKcal((float) lCal);
    }

    public static float getKg2Pound(float kg) {
        return kg * KG_TO_POUND;
    }

    public static float getPound2Kg(float pound) {
        return pound / KG_TO_POUND;
    }

    /**
     * Example: 70 kg × 2.2046226 = 154.32 lb, and / 14 = 11.02 st.
     */
    public static float getKg2St(float kg) {
        return getKg2Pound(kg) / POUND_PER_STONE;
    }

    public static float getSt2Kg(float st) {
        return getPound2Kg(st * POUND_PER_STONE);
    }

    public static float getSt2Lb(float st) {
        return st * POUND_PER_STONE;
    }

    public static float getPound2St(float pound) {
        return pound / POUND_PER_STONE;
    }

    public static float cm2Inch(int cm) {
        return cm / INCH_TO_CM;
    }

    /**
     * @return {feet, inches} of the height, rounded to the nearest whole inch
     */
    public static int[] cm2InchFeet(int cm) {
        // Example: 175 cm / 2.54 = 68.9, rounded to 69 inches, which gives {5, 9}.
        return inch2inch(Math.round(cm2Inch(cm)));
    }

    /**
     * @return {feet, inches} of a height given in whole inches
     */
    public static int[] inch2inch(int inches) {
        // Integer division and remainder by 12: 69 gives 5 feet and 9 inches.
        return new int[]{inches / 12, inches % 12};
    }

    /**
     * @param feetInch {feet, inches}
     * @return the height in whole inches
     */
    public static int inch2foot(int[] feetInch) {
        return feetInch[0] * 12 + feetInch[1];
    }

    /**
     * @param feetInch {feet, inches}
     * @return the height in whole centimetres
     */
    public static int inch2cm(int[] feetInch) {
        // Example: {5, 9} is 69 inches, and × 2.54 = 175.26, rounded to 175 cm. 176 cm also rounds
        // to {5, 9}, so it comes back as 175.
        return inch2Cm(inch2foot(feetInch));
    }

    public static int inch2Cm(float inches) {
        // Math.round of a float returns an int and rounds halves up.
        return Math.round(inch2CmF(inches));
    }

    public static float inch2CmF(float inches) {
        return inches * INCH_TO_CM;
    }

    public static float tempCtoF(float celsius) {
        // Example: 37 °C × 9 / 5 + 32 = 98.6 °F.
        return celsius * 9f / 5f + 32f;
    }

    public static double tempCtoF(double celsius) {
        // The multiplication by 9 happens first, on a double, so the division by 5 is never an
        // integer division.
        return celsius * 9 / 5 + 32;
    }

    /**
     * @return the unit of the sport distances that the user chose: km or mi
     */
    public static String getDistanceUnit() {
        // Follows only the walk/run unit, or the single sport unit on watches without separate
        // units, so ride distances can use another unit than this label.
        return LanguageUtil.getLanguageText(SportUnitUtil.isWalkOrRunKm() ? R.string.key_5128 : R.string.key_5129);
    }
}
