package com.vallelia.ble.protocol.model;

/**
 * @Description: 消息提醒类型模型
 */
public class NotifyType {
    /**
     * 不支持
     */
    public static final int INVALID = 0;
    /**
     * 支持 提醒，震动，屏幕亮屏
     */
    public static final int ALLOW = 1;
    /**
     * 支持，不提醒，震动，亮屏
     */
    public static final int SLIENT = 2;

    /**
     * 支持,静默(不震动，不亮屏)
     */
    public static final int CLOSE = 3;


}
