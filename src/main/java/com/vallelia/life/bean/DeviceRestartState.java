package com.vallelia.life.bean;

/**
 * err_code and type are written and read directly; RESTARTED is the type value for a finished
 * restart.
 */
public class DeviceRestartState {
    public int err_code;
    public int type;
    public static final int RESTARTED = 0x01;
}
