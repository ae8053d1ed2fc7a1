/*
 * Serializable pair of int switch codes, one for notifications and one for calls, each 0 until
 * set, printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 提醒开关状态
 */
public class NoticeReminderSwitchStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public int notify_switch;
    public int call_switch;

    @Override
    public String toString() {
        return "NoticeReminderSwitchStatus{" +
                "notify_switch=" + notify_switch +
                ", call_switch=" + call_switch +
                '}';
    }
}
