package com.vallelia.ble.log.stat;

import com.vallelia.ble.log.Log2;

class StatLogs {
    static Log2 scanSuccessLog() {
        Log2 scanSuccess = new Log2();
        scanSuccess.put("log_type", StatConstants.scanLogType);
        scanSuccess.put(StatConstants.scanStatusKey, StatConstants.scanSuccessStatus);
        return scanSuccess;
    }

    static Log2 scanNoDeviceLog() {
        Log2 scanNoDevice = new Log2();
        scanNoDevice.put("log_type", StatConstants.scanLogType);
        // The no-device status gets a time suffix appended while the success and no-target
        // statuses do not, so those two stay fixed strings.
        scanNoDevice.put(StatConstants.scanStatusKey, StatConstants.scanNoDeviceStatus + LogTimeUtil.timeSuffix());
        return scanNoDevice;
    }

    static Log2 scanNoTargetLog() {
        Log2 scanNoTarget = new Log2();
        scanNoTarget.put("log_type", StatConstants.scanLogType);
        scanNoTarget.put(StatConstants.scanStatusKey, StatConstants.scanNoTargetStatus);
        return scanNoTarget;
    }

    static Log2 userConnectSuccessLog() {
        Log2 success = new Log2();
        success.put("log_type", StatConstants.userConnectType);
        success.put(StatConstants.connectStatusKey, StatConstants.connectSuccessStatus);
        return success;
    }

    /**
     * A null cause still yields a value, since string concatenation turns it into "null" before
     * the suffix is added.
     */
    static Log2 userConnectDisconnectLog(String cause) {
        Log2 disconnect = new Log2();
        disconnect.put("log_type", StatConstants.userConnectType);
        disconnect.put(StatConstants.connectStatusKey, StatConstants.disconnectStatus);
        // The cause is stored under the failed-cause key even for a disconnect, so disconnect and
        // failure entries share one key and differ only in connect_status.
        disconnect.put(StatConstants.connectFailedCauseKey, cause + LogTimeUtil.timeSuffix());
        return disconnect;
    }

    static Log2 userConnectFailedLog(String cause) {
        Log2 disconnect = new Log2();
        disconnect.put("log_type", StatConstants.userConnectType);
        disconnect.put(StatConstants.connectStatusKey, StatConstants.connectFailedStatus);
        disconnect.put(StatConstants.connectFailedCauseKey, cause + LogTimeUtil.timeSuffix());
        return disconnect;
    }

    /**
     * Timeout entries carry no cause field, only the connection type and status.
     */
    static Log2 userConnectTimeoutLog() {
        Log2 timeout = new Log2();
        timeout.put("log_type", StatConstants.userConnectType);
        timeout.put(StatConstants.connectStatusKey, StatConstants.timeoutStatus);
        return timeout;
    }

    /**
     * Auto-connect entries reuse the same status keys and values as user ones; only log_type tells
     * them apart.
     */
    static Log2 autoConnectSuccessLog() {
        Log2 autoSuccess = new Log2();
        autoSuccess.put("log_type", StatConstants.autoConnectType);
        autoSuccess.put(StatConstants.connectStatusKey, StatConstants.connectSuccessStatus);
        return autoSuccess;
    }

    static Log2 autoConnectDisconnectLog(String cause) {
        Log2 disconnect = new Log2();
        disconnect.put("log_type", StatConstants.autoConnectType);
        disconnect.put(StatConstants.connectStatusKey, StatConstants.disconnectStatus);
        disconnect.put(StatConstants.connectFailedCauseKey, cause + LogTimeUtil.timeSuffix());
        return disconnect;
    }

    static Log2 autoConnectFailedLog(String cause) {
        Log2 connectFailed = new Log2();
        connectFailed.put("log_type", StatConstants.autoConnectType);
        connectFailed.put(StatConstants.connectStatusKey, StatConstants.connectFailedStatus);
        connectFailed.put(StatConstants.connectFailedCauseKey, cause + LogTimeUtil.timeSuffix());
        return connectFailed;
    }

    static Log2 autoConnectTimeoutLog() {
        Log2 timeout = new Log2();
        timeout.put("log_type", StatConstants.autoConnectType);
        timeout.put(StatConstants.connectStatusKey, StatConstants.timeoutStatus);
        return timeout;
    }

}
