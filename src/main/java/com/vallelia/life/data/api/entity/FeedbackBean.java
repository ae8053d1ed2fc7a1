/*
 * Groups the feedback list's result holder with its item type; the result holder carries only the
 * items, with no page fields.
 */
package com.vallelia.life.data.api.entity;

import java.util.List;

/**
 * The user's feedbacks as the server lists them, a page at a time.
 */
public class FeedbackBean {

    public static class FeedbackListResult {
        /**
         * No setter exists; expect null when the answer has no items.
         */
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * One feedback: its id, type, text, when it was made (UTC) and how many replies are unread.
     */
    public static class Item {
        private long id;
        private int typeId;
        private String body;
        /**
         * Kept as raw text and not parsed here; any time conversion is done by the caller.
         */
        private String createTime;
        /**
         * Zero when no reply is unread or the field is absent.
         */
        private int numUnreads;

        public long getId() {
            return id;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getBody() {
            return body;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getNumUnreads() {
            return numUnreads;
        }
    }
}
