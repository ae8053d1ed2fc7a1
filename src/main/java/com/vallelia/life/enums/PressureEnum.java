/*
 * Maps a pressure value to one of four levels with fixed ranges; each level carries a colour and a
 * description string.
 */
package com.vallelia.life.enums;

import com.vallelia.life.R;

/**
 * Stress levels of the watch's pressure value (1 to 99), in rising order: the ordinal is the
 * level. Color_2 is the level's colour, DesResId the text that describes it.
 */
public enum PressureEnum {
    RELAX(1, 29, 0xFF3EC5E6, R.string.key_2903),
    NORMAL(30, 59, 0xFF6DD36F, R.string.key_2904),
    MEDIUM(60, 79, 0xFFFFB340, R.string.key_2906),
    HIGH(80, 99, 0xFFFF5A4E, R.string.key_2905);

    public final int Min;
    public final int Max;
    public final int Color_2;
    public final int DesResId;

    PressureEnum(int min, int max, int color, int desResId) {
        this.Min = min;
        this.Max = max;
        this.Color_2 = color;
        this.DesResId = desResId;
    }

    /**
     * Values up to RELAX.Max (0 included) are RELAX, values above MEDIUM.Max are HIGH.
     */
    public static PressureEnum getPressureEnumByValue(int value) {
        // Only the Max bounds are tested, in rising order. For example, 65 passes RELAX (29) and
        // NORMAL (59) and stops at MEDIUM (79), while anything above 79, even past 99, is HIGH.
        if (value <= RELAX.Max) {
            return RELAX;
        } else if (value <= NORMAL.Max) {
            return NORMAL;
        } else if (value <= MEDIUM.Max) {
            return MEDIUM;
        }
        return HIGH;
    }
}
