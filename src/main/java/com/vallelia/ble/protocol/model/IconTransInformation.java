package com.vallelia.ble.protocol.model;

/**
 * States of an icon transfer together with how many icons it carries.
 */
public class IconTransInformation {
    public static final int START_TRAN = 0;
    public static final int END_TRAN = 16;

    /**
     * Meant to hold START_TRAN (0) or END_TRAN (16). Any other number has no named meaning in this
     * class.
     */
    public int states;
    public int icon_num;

    @Override
    public String toString() {
        return "IconTransInformation{" +
                "states=" + states +
                ", icon_num=" + icon_num +
                '}';
    }
}
