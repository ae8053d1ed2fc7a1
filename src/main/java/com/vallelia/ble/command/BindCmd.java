package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.BindAuth;
import com.vallelia.ble.protocol.model.BindEncrypted;
import com.vallelia.ble.protocol.model.BindPara;

/**
 * Unlike most senders, the bind calls return ProtocolHandler's int result so callers can react to
 * it.
 */
public class BindCmd {

    public static int sendBindAuth(BindAuth obj) {
        return ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), CommandIds.BIND_AUTH);
    }

    public static int sendBindEncrypted(BindEncrypted obj) {
        return ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 204);
    }

    public static int sendBindPara(BindPara obj) {
        return ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), CommandIds.BIND);
    }

    /**
     * Empty body; sends nothing.
     */
    public static void legacyNoOp() {
    }

    /**
     * Bind state is queried with a bare 0x2400 command, not a JSON payload.
     */
    public static int queryBindState() {
        return ProtocolHandler.sendCommand(0x2400, 201, 0, 0);
    }
}
