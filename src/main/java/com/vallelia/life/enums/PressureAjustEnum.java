package com.vallelia.life.enums;

/**
 * Levels run 1 to 4 as each upper bound is passed: 13 gives 1, 14 gives 2, 27 gives 4.
 */
public enum PressureAjustEnum {
    FOUR(27, 99),
    THREE(21, 26),
    TWO(14, 20),
    ONE(1, 13);

    public final int Min;
    public final int Max;

    PressureAjustEnum(int min, int max) {
        this.Min = min;
        this.Max = max;
    }

    /**
     * Only Max bounds are compared, so 0 or negative values give 1, and anything above 26, even
     * past 99, gives 4.
     */
    public static Integer getPressureAjustEnumByValue(int value) {
        if (value <= PressureAjustEnum.ONE.Max) {
            return 1;
        } else if (value <= PressureAjustEnum.TWO.Max) {
            return 2;
        } else if (value <= PressureAjustEnum.THREE.Max) {
            return 3;
        } else {
            return 4;
        }
    }

}
