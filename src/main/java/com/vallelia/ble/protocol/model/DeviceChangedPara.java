/*
 * Serializable notice of changed device settings: a dataType code plus four switch ints, printed
 * by toString for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 设备参数变化通知
 */
public class DeviceChangedPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int dataType;
    public int doNotDisturb;
    /**
     * These four switches share their names with NotDisturbPara's fields, so values copy across
     * directly between the two classes.
     */
    public int onOFf;
    public int allDayOnOff;
    public int intelligentOnOff;
    public int noontimeRestOnOff;

    @Override
    public String toString() {
        return "DeviceChangedPara{" +
                "dataType=" + dataType +
                ", doNotDisturb=" + doNotDisturb +
                ", onOFf=" + onOFf +
                ", allDayOnOff=" + allDayOnOff +
                ", intelligentOnOff=" + intelligentOnOff +
                ", noontimeRestOnOff=" + noontimeRestOnOff +
                '}';
    }
}
