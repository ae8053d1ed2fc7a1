package com.vallelia.ble.log.stat;

import com.vallelia.ble.event.stat.one.EventReporter;

/**
 * @describe: 工具类
 */
public class StatReporter {

    // Creating an instance reports an auto-connect timeout.
    public StatReporter() {
        EventReporter.sendLog(StatLogs.autoConnectTimeoutLog());
    }

    public static void reportAutoConnectSuccess() {
        EventReporter.sendLog(StatLogs.autoConnectSuccessLog());
    }

    public static void reportAutoConnectFailed(String cause) {
        EventReporter.sendLog(StatLogs.autoConnectFailedLog(cause));
    }

    /**
     * Sends nothing; callers can use it where no event should be recorded.
     */
    public static void reportNothing() {

    }

    public static void reportAutoDisconnect(String  cause) {
        EventReporter.sendLog(StatLogs.autoConnectDisconnectLog(cause));
    }

    public static void reportUserConnectSuccess() {
        EventReporter.sendLog(StatLogs.userConnectSuccessLog());
    }

    /**
     * The cause string is passed through unchanged and gets a time suffix appended when the entry
     * is built.
     */
    public static void reportUserConnectFailed(String cause) {
        EventReporter.sendLog(StatLogs.userConnectFailedLog(cause));
    }

    public static void reportUserConnectTimeout() {
        EventReporter.sendLog(StatLogs.userConnectTimeoutLog());
    }

    public static void reportUserDisconnect(String cause) {
        EventReporter.sendLog(StatLogs.userConnectDisconnectLog(cause));
    }

    public static void reportScanNoDevice() {
        EventReporter.sendLog(StatLogs.scanNoDeviceLog());
    }

    public static void reportScanNoTarget() {
        EventReporter.sendLog(StatLogs.scanNoTargetLog());
    }

    public static void reportScanSuccess() {
        EventReporter.sendLog(StatLogs.scanSuccessLog());
    }
}
