package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.DeviceLogClearPara;

/**
 * Log clearing comes either as a bare id or as JSON parameters under a different id.
 */
public class DeviceLogCmd {

    public static void clearDeviceLog() {
        ProtocolHandler.sendCommandOnly(5019);
    }

    public static void sendLogClearPara(DeviceLogClearPara para) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(para)), 173);
    }
}
