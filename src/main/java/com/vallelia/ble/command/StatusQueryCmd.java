package com.vallelia.ble.command;

import com.vallelia.ble.protocol.handler.ProtocolHandler;

public class StatusQueryCmd {

    /**
     * Returns the handler's result for the 0x2400 group, id 400.
     */
    public static int queryStatus400() {
        return ProtocolHandler.sendSimpleCommand(0x2400, 400);
    }
}
