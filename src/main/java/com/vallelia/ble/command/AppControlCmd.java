package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.BloodPressureMeasurePara;

/**
 * Static wrappers that build one BLE command each and hand it to ProtocolHandler; nothing here
 * waits for or checks a reply.
 */
public class AppControlCmd {

    /**
     * Kept for callers; the body is empty, so calling it sends nothing.
     */
    @Deprecated
    public static void legacyNoOp() {
    }

    @Deprecated
    public static void legacyNoOpWithArgs(long firstValue, long secondValue) {
    }

    /**
     * The 0x2400 group takes a command id plus two zero arguments; only the id differs between
     * these senders.
     */
    public static void sendControl502() {
        ProtocolHandler.sendCommand(0x2400, 502, 0, 0);
    }

    public static void sendControl500() {
        ProtocolHandler.sendCommand(0x2400, 500, 0, 0);
    }

    @Deprecated
    public static void legacyNoOp2() {
    }

    public static void sendControl503() {
        ProtocolHandler.sendCommand(0x2400, 503, 0, 0);
    }

    public static void sendControl501() {
        ProtocolHandler.sendCommand(0x2400, 501, 0, 0);
    }

    @Deprecated
    public static void legacyNoOp3() {
    }

    /**
     * Sends a BloodPressureMeasurePara whose only set field is flag, as UTF-8 JSON under id 127;
     * the three flag senders differ only in the flag value.
     */
    public static void sendBloodPressureFlag3() {
        BloodPressureMeasurePara bloodPressureMeasurePara = new BloodPressureMeasurePara();
        bloodPressureMeasurePara.flag = 3;
        int length = 127;
        ProtocolHandler.sendPayload(BytesUtils.toUtf8Bytes(new Gson().toJson(bloodPressureMeasurePara)), length);
    }

    @Deprecated
    public static void legacyNoOp4() {
    }

    /**
     * The log tag and text name the wrapper it reports on, not this class.
     */
    public static void startBtBroadcast() {
        ProtocolHandler.sendCommand(0x2400, 512, 0, 0);
        LogTool.d("IDO_CMD", "CmdAppControlDeviceWrapper->startBTbroadcast()");
    }

    public static void startFindDevice2() {
        ProtocolHandler.sendCommand(0x2400, 504, 0, 0);
        LogTool.d("IDO_CMD", "CmdAppControlDeviceWrapper->startFindDevice()");
    }

    public static void sendBloodPressureFlag1() {
        BloodPressureMeasurePara bloodPressureMeasurePara = new BloodPressureMeasurePara();
        bloodPressureMeasurePara.flag = 1;
        int length = 127;
        ProtocolHandler.sendPayload(BytesUtils.toUtf8Bytes(new Gson().toJson(bloodPressureMeasurePara)), length);
    }

    public static void sendControl505() {
        ProtocolHandler.sendCommand(0x2400, 505, 0, 0);
    }

    public static void sendBloodPressureFlag2() {
        BloodPressureMeasurePara bloodPressureMeasurePara = new BloodPressureMeasurePara();
        bloodPressureMeasurePara.flag = 2;
        int length = 127;
        ProtocolHandler.sendPayload(BytesUtils.toUtf8Bytes(new Gson().toJson(bloodPressureMeasurePara)), length);
    }
}
