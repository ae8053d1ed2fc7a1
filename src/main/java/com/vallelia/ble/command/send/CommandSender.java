/*
 * Sends the unbind command with no payload through ProtocolHandler.sendCommandOnly and returns
 * that call's int result unchanged.
 */
package com.vallelia.ble.command.send;

import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

/**
 * Commands sent on behalf of the SDK's own flows.
 */
public class CommandSender {

    public static int sendUnbind() {
        return ProtocolHandler.sendCommandOnly(CommandIds.UNBIND);
    }
}
