package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * ret_code is compared against CODE_SUCCESS and CODE_FAILED_APP_ALERDY_IN_SOPRT_MODE; any other
 * value falls outside both constants.
 */
public class DeviceExchangeDataStartAppReplyData implements Serializable {

    private static final long serialVersionUID = 1;

    /**
     *  0:成功;
     */
    public static final int CODE_SUCCESS = 0x00;

    /**
     *  1:已在同步模式，不能切换;
     */
    public static final int CODE_FAILED_APP_ALERDY_IN_SOPRT_MODE = 0x01;

    /**
     * 见宏定义 ;
     */
    public int ret_code;

    /**
     * 进入APP Sport控制参数操作，见宏定义 ;
     */
    public int operate;

    @Override
    public String toString() {
        return "DeviceExchangeDataStartAppReplyData{" +
                "ret_code=" + ret_code +
                ", operate=" + operate +
                '}';
    }
}
