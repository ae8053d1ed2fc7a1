package com.vallelia.ble.command;

import com.vallelia.ble.callback.DeviceControlAppCallBack;

/**
 * All four handlers have empty bodies, so device control events and reply states passed here cause
 * no action.
 */
public class DeviceControlReplyCmd {

    public static void handleDeviceControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
    }

    public static void handleReplyState(DeviceControlAppCallBack.ReplyDeviceControlState replyDeviceControlState) {
    }

    public static void handleReplyStateOther(DeviceControlAppCallBack.ReplyDeviceControlState replyDeviceControlState) {
    }

    public static void handleReplyStateAlt(DeviceControlAppCallBack.ReplyDeviceControlState replyDeviceControlState) {
    }
}
