package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class MessageNotifyState implements Serializable {

    /**
     * Keep this fixed. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 详情参考 NewMessageInfo
     */
    public int evt_type;
    /**
     * 0-无效，1-使能，2-禁止
     */
    public int notify_state;

    /**
     * 是否支持头像
     * 0不支持，1支持
     */
    public int pic_flag;

    /**
     * The log line prints the raw codes. For example, notify_state=2 means disabled and pic_flag=1
     * means avatars are supported.
     */
    @Override
    public String toString() {
        return "MessageNotifyState{" +
                "evt_type=" + evt_type +
                ", notify_state=" + notify_state +
                ", pic_flag=" + pic_flag +
                '}';
    }
}
