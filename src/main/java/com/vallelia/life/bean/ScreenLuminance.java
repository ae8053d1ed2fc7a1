package com.vallelia.life.bean;

/**
 * One brightness level of the watch's screen as the brightness screen lists it: its number (1 to
 * 5, or 1 to 3) and the brightness value (0 to 100) that the watch takes for it.
 */
public class ScreenLuminance {

    public int level;
    public int value;

    public ScreenLuminance(int level, int value) {
        this.level = level;
        this.value = value;
    }
}
