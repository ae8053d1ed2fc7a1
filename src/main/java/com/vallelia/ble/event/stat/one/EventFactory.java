/*
 * Builds Log2 entries for event statistics. Each entry starts with the CommonLogFields values and
 * then adds one key naming what is reported, and some builders add further keys on top. The
 * time-based builders go through createTimeLog and the event-extra builder through createEventLog,
 * so the common fields are always put first.
 */
package com.vallelia.ble.event.stat.one;

import com.vallelia.ble.log.Log2;

/**
 * Builds the event logs that EventStat reports: the common fields plus one key for what is told.
 */
class EventFactory {

    /**
     * Every builder ends up here, so the common fields are always added before the builder's own
     * key.
     */
    private static Log2 create(String key, String value) {
        Log2 log = new Log2();
        CommonLogFields.addTo(log);
        // A null key skips the entry and leaves only the common fields; every builder here passes
        // a literal key, so this branch is always taken.
        if (key != null) {
            log.put(key, value);
        }
        return log;
    }

    static Log2 createTimeLog(long time) {
        // The time is written as decimal text, for example 1500 becomes "1500".
        return create("time", String.valueOf(time));
    }

    static Log2 createTimeInfoLog(long time, String info) {
        Log2 log = createTimeLog(time);
        log.put("info", info);
        return log;
    }

    /**
     * Adds the three values under before, during and after on top of the time log.
     */
    static Log2 createTimeDetailLog(long time, String before, String during, String after) {
        Log2 log = createTimeLog(time);
        log.put("before", before);
        log.put("during", during);
        log.put("after", after);
        return log;
    }

    static Log2 createEventLog(String event) {
        return create("event", event);
    }

    static Log2 createEventExtraLog(String event, String extra) {
        Log2 log = createEventLog(event);
        log.put("extra", extra);
        return log;
    }

    static Log2 createFlagLog(boolean flag) {
        // The flag is written as the text "true" or "false".
        return create("flag", String.valueOf(flag));
    }

    static Log2 createKeyLog(String key) {
        return create("key", key);
    }

    /**
     * The default, after-default and init builders and createTypeLog all use the key type and
     * differ only in its value. For example, createTypeLog("init") gives the same content as
     * createInitLog.
     */
    static Log2 createDefaultLog() {
        return create("type", "default");
    }

    static Log2 createAfterDefaultLog() {
        return create("type", "after_default");
    }

    static Log2 createInitLog() {
        return create("type", "init");
    }

    static Log2 createDetailLog(String detail) {
        return create("detail", detail);
    }

    static Log2 createSecondaryLog(String secondary) {
        return create("secondary", secondary);
    }

    static Log2 createSyncLog(String event) {
        return create("sync", event);
    }

    static Log2 createFailureLog(String failure) {
        return create("failure", failure);
    }

    static Log2 createStatusLog(String status) {
        return create("status", status);
    }

    static Log2 createCauseLog(String cause) {
        return create("cause", cause);
    }

    static Log2 createTypeLog(String type) {
        return create("type", type);
    }

    static Log2 createExtraLog(String extra) {
        return create("extra", extra);
    }
}
