package com.vallelia.ble.log.stat;

/**
 * Status values are bracketed text, and success shares the same value for scan and connect;
 * entries are told apart by log_type and their key.
 */
public class StatConstants {

    public static final String scanLogType = "scan";
    public static final String scanStatusKey  = "scan_status";
    public static final String scanSuccessStatus= "[成功]";
    public static final String scanNoDeviceStatus = "[未扫描到任何设备]";
    public static final String scanNoTargetStatus = "[未扫描到目标设备]";

    public static final String userConnectType = "connect_type_user";
    public static final String autoConnectType = "connect_type_auto";

    public static final String connectStatusKey = "connect_status";
    public static final String connectSuccessStatus = "[成功]";
    public static final String connectFailedStatus = "[失败]";
    public static final String disconnectStatus = "[马上又断线]";
    public static final String timeoutStatus = "[超时]";
    /**
     * Used for both failure causes and disconnect causes.
     */
    public static final String connectFailedCauseKey = "connect_failed_cause";
}
