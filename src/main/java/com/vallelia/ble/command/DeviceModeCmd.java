package com.vallelia.ble.command;

import com.vallelia.ble.protocol.handler.ProtocolHandler;

/**
 * Sends group 0x2400 id 403 with two zero arguments.
 */
public class DeviceModeCmd {

    public static void sendControl403() {
        ProtocolHandler.sendCommand(0x2400, 403, 0, 0);
    }
}
