/*
 * Pairs a shown brightness level with the value sent for it; both are public and mutable.
 */
package com.vallelia.life.bean;

/**
 * A brightness level that the watch offers: its number shown to the user and the value sent.
 */
public class ScreenLuminance {

    public int level;
    public int value;

    public ScreenLuminance(int level, int value) {
        this.level = level;
        this.value = value;
    }
}
