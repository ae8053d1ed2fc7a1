package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Declares its own type field, which hides any field named type in SportType; the toString shows
 * only this class's value.
 */
public class DeviceExchangeDataStartPara extends SportType implements Serializable {

    private static final long serialVersionUID = 1;

    /**
     * end_time;
     */
    public int day;
    /**
     * Together with day these four fields make up the end time named in the comment above.
     */
    public int hour;
    public int minute;
    public int second;

    /**
     * 运动ID,见宏定义 ;
     */
    public int type;

    /**
     *  1:开始；2:查询运动数据是否结束;
     */
    public int operate;


    @Override
    public String toString() {
        return "DeviceExchangeDataStartPara{" +
                "day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", type=" + type +
                ", operate=" + operate +
                '}';
    }
}
