package com.vallelia.ble.protocol.model;

/**
 * Single flag holder; nothing limits the values notify_flag may take.
 */
public class ScheduleReminderSwitch {
    public int notify_flag;

    @Override
    public String toString() {
        return "ScheduleReminderSwitch{" +
                "notify_flag=" + notify_flag +
                '}';
    }
}
