/*
 * Carries one notification as public fields: event and notify types as raw ints, text, contact and
 * phone number strings, and a list of app names, each pairing a language int with a name. toString
 * prints the list through List.toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知
 */
public class NotificationPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int evt_type;
    public int notify_type;
    public String msg_data;
    public String contact;
    public String phone_number;
    /**
     * Kept apart from items; nothing here ties it to items.size(), so whoever fills the object
     * sets both.
     */
    public int app_items_len;
    public List<AppNames> items;

    public static class AppNames implements Serializable {
        public int language;
        public String name;
    }

    @Override
    public String toString() {
        return "NotificationPara{" +
                "evt_type=" + evt_type +
                ", notify_type=" + notify_type +
                ", msg_data=" + msg_data +
                ", contact=" + contact +
                ", phone_number=" + phone_number +
                ", app_items_len=" + app_items_len +
                ", items=" + items +
                '}';
    }
}
