/*
 * Gives each command id one name, for ProtocolHandler to write into a frame's 4-byte id and for
 * ResponseHandler.handle to switch on when routing a received frame. Ids from 6000 up carry JSON
 * shaped as their comments give; a changed value changes what goes on the wire, so both sides must
 * use the same number.
 */
package com.vallelia.ble.protocol.handler;

/**
 * Command ids of the frames between the SDK and the device that the SDK's own flows use; the
 * command/*Cmd senders carry their ids with them (bind 200 and 202, basic info 1, function table
 * 2, notification 153, music 5049 ...). The device answers a command with a frame of the same id.
 */
public final class CommandIds {

    /**
     * Answered with BasicInfo JSON, which ResponseHandler saves before telling listeners.
     */
    public static final int GET_BASIC_INFO = 1;
    public static final int GET_FUNCTION_TABLE = 2;
    public static final int BIND = 200;
    public static final int BIND_AUTH = 202;
    public static final int UNBIND = 205;
    public static final int NOTIFICATION = 153;
    public static final int MUSIC_OPERATE = 5049;
    public static final int CALORIE_DISTANCE_GOAL = 331;

    /**
     * 150 and 151 carry JSON built by ProtocolHandler.sendCallInfo and sendMessageInfo; 154 and
     * 155 go out as header-only plain frames.
     */
    public static final int INCOMING_CALL = 150;
    public static final int NEW_MESSAGE = 151;
    public static final int MESSAGE_SYNC = 154;
    public static final int MESSAGE_SYNC_ALT = 155;

    /**
     * A setting: {"key": name, "value": object}; the device answers {"key", "ok"}.
     */
    public static final int SET_PARA = 6000;
    /**
     * Read a setting: {"key": name}; the device answers {"key", "value"} (no value when unset).
     */
    public static final int GET_PARA = 6001;
    /**
     * Device-side actions without data: {"key": name}; answered {"key", "ok"}.
     */
    public static final int ACTION = 6002;

    /**
     * Health sync: the device answers with one HEALTH_SYNC_DATA frame per record and then
     * HEALTH_SYNC_END.
     */
    public static final int HEALTH_SYNC_START = 6100;
    /**
     * ResponseHandler hands each DATA payload to HealthSyncManager.onData as a JSON string and
     * calls onEnd on END.
     */
    public static final int HEALTH_SYNC_DATA = 6101;
    public static final int HEALTH_SYNC_END = 6102;

    /**
     * File transfer: FILE_START {"name","size","dataType"}, FILE_DATA raw bytes, FILE_END {"crc"};
     * each answered {"ok", "code"}.
     */
    public static final int FILE_START = 6200;
    public static final int FILE_DATA = 6201;
    public static final int FILE_END = 6202;

    /**
     * Sent by the device when one of its settings changed on the device: DeviceChangedPara.
     */
    public static final int DEVICE_PARA_CHANGED = 6300;

    /**
     * Sent by the device when it asks the app to act: {"type": FIND_PHONE, ONE_KEY_SOS, ANTI_LOST
     * or a DeviceControlAppCallBack.DeviceControlEventType name, "start", "timeout" (ms),
     * "param"}.
     */
    public static final int DEVICE_CONTROL = 6301;

    /**
     * Not instantiable; the constants are compile-time values, so they can serve as switch case
     * labels.
     */
    private CommandIds() {
    }
}
