package com.vallelia.ble.protocol.model;

import java.util.List;

/**
 * The num field is stored independently of fast_items, so the two can disagree and nothing here
 * reconciles them.
 */
public class QuickReplyInfo {
    public int version;
    public int num;
    public List<QuickMsg> fast_items;

    @Override
    public String toString() {
        return "QuickReplyInfo{" +
                "version=" + version +
                ", num=" + num +
                ", fast_items=" + fast_items +
                '}';
    }

    /**
     * toString labels msg_id as "mesg_id", so log output shows a different name than the field.
     */
    public static class QuickMsg {
        public int on_off;
        public int msg_id;
        public String msg_data;

        @Override
        public String toString() {
            return "QuickMsg{" +
                    "on_off=" + on_off +
                    ", mesg_id=" + msg_id +
                    ", msg_data='" + msg_data + '\'' +
                    '}';
        }
    }
}
