package com.vallelia.life.enums;

/**
 * Levels with the same shape and different bounds: 29 gives 1, 30 gives 2, 80 gives 4.
 */
public enum PressureAverageEnum {
    FOUR(80, 99),
    THREE(60, 79),
    TWO(30, 59),
    ONE(1, 29);

    public final int Min;
    public final int Max;

    PressureAverageEnum(int min, int max) {
        this.Min = min;
        this.Max = max;
    }

    /**
     * Values at or below 29, including 0, give 1, and anything above 79 gives 4.
     */
    public static Integer getPressureAjustEnumByValue(int value) {
        if (value <= PressureAverageEnum.ONE.Max) {
            return 1;
        } else if (value <= PressureAverageEnum.TWO.Max) {
            return 2;
        } else if (value <= PressureAverageEnum.THREE.Max) {
            return 3;
        } else {
            return 4;
        }
    }

}
