package com.vallelia.life.bean;

import com.vallelia.ble.protocol.model.MenuList;

import java.io.Serializable;

/**
 * Adds menu ids 13 to 17 on top of those in MenuList; a new id must not reuse one of these
 * numbers.
 */
public class QuickApp extends MenuList implements Serializable {
    public static final int MENU_PRESSURE = 13;//压力
    public static final int MENU_DATA_TRICYCLIC = 14;//生理三项
    public static final int MENU_TIME_INTERFACE = 15;//时间面
    public static final int MENU_LAST_MOVEMENT = 16; //快图
    public static final int MENU_HEALTH_DATA = 17;
}
