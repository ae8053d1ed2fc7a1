package com.vallelia.ble.bluetooth.connect.callback;

import com.vallelia.ble.event.stat.one.EventStat;
import com.vallelia.ble.log.stat.StatReporter;

public class ConnectStateReporter implements ConnectEventListener {

    private long disconnectTime = 0;
    private long connectStartTime = 0;

    @Override
    public void onConnected() {
        // Raw end and start timestamps in milliseconds are kept with the report, so the elapsed
        // seconds can be checked against them.
        String reason = System.currentTimeMillis() + "--" + connectStartTime;
        // If onConnectStart was never called, connectStartTime is 0 and this reports seconds since
        // the epoch.
        EventStat.reportWithTimeDetails((System.currentTimeMillis() - connectStartTime) / 1000,
                "", "用户手动连接", reason);
        disconnectTime = System.currentTimeMillis();
        // Reset so a later call without a new start is not timed against this session.
        connectStartTime = 0;
        StatReporter.reportUserConnectSuccess();
    }

    @Override
    public void onGattError(int status, int newState) {
        String reason = "(" + status + "," + newState + ")";
        EventStat.reportSecondary("GATT错误" + reason);
        EventStat.reportDetail("用户手动连接");
        StatReporter.reportUserConnectFailed("GATT错误" + reason);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onConnectionStateChanged(int status, int newState) {
        EventStat.reportEventByKey("status=" + status + ",newState=" + newState);
        // Elapsed time is converted from milliseconds to whole minutes, e.g. 185000 ms gives 3.
        EventStat.reportWithTime((System.currentTimeMillis() - disconnectTime) / 1000 / 60);
        // state change within 5 seconds of the last success
        if (System.currentTimeMillis() - disconnectTime < 5000) {
            StatReporter.reportUserDisconnect("status=" + status + ",newState=" + newState);
        }
        // Clearing it means only the first state change after onConnected can fall inside the
        // 5 s window.
        disconnectTime = 0;
    }

    @Override
    public void onConnectTimeout() {
        StatReporter.reportUserConnectTimeout();
    }

    @Override
    public void onConnectStart() {
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void onServiceDiscoveryFailed() {
        EventStat.reportSecondary("发现服务失败");
        EventStat.reportDetail("用户手动连接");
        StatReporter.reportUserConnectFailed("发现服务失败");
    }

    @Override
    public void onHealthNotifyFailed() {
        EventStat.reportSecondary("开启通知失败-health");
        EventStat.reportDetail("用户手动连接");
        StatReporter.reportUserConnectFailed("开启通知失败-health");
    }

    @Override
    public void onNormalNotifyFailed() {
        EventStat.reportSecondary("开启通知失败-normal");
        EventStat.reportDetail("用户手动连接");
        StatReporter.reportUserConnectFailed("开启通知失败-normal");
    }
}
