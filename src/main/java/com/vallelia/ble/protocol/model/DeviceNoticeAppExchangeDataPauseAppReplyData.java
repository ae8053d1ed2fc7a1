/*
 * Serializable record of six ints, a day, hour, minute and second with sport_type and ret_code;
 * its fields are identical to the other exchange-data classes, and toString prints each one.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 运动数据交换
 */
public class DeviceNoticeAppExchangeDataPauseAppReplyData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sport_type;
    public int ret_code;

    @Override
    public String toString() {
        return "DeviceNoticeAppExchangeDataPauseAppReplyData{" +
                "day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", sport_type=" + sport_type +
                ", ret_code=" + ret_code +
                '}';
    }
}
