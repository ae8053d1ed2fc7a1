package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotificationPara;
import com.vallelia.ble.protocol.model.UnreadMessageInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;

/**
 * Calls and messages go as separate UTF-8 fields through their own handler calls, not as JSON.
 */
public class NotificationCmd {

    public static void sendNotificationAction() {
        ProtocolHandler.sendMessageSync();
    }

    /**
     * Dereferences name and phoneNumber, so a null incomingCallInfo throws before anything is
     * sent.
     */
    public static void sendIncomingCall(IncomingCallInfo incomingCallInfo) {
        ProtocolHandler.sendCallInfo(BytesUtils.toUtf8Bytes(incomingCallInfo.name), BytesUtils.toUtf8Bytes(incomingCallInfo.phoneNumber));
    }

    /**
     * type passes through unchanged; name, number and content are each converted separately.
     */
    public static void sendNewMessage(NewMessageInfo newMessageInfo) {
        ProtocolHandler.sendMessageInfo(newMessageInfo.type, BytesUtils.toUtf8Bytes(newMessageInfo.name), BytesUtils.toUtf8Bytes(newMessageInfo.number), BytesUtils.toUtf8Bytes(newMessageInfo.content));
    }

    public static void sendNotificationPara(NotificationPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5051);
    }

    /**
     * Empty body; the unread info is dropped.
     */
    @Deprecated
    public static void legacyIgnoreUnread(UnreadMessageInfo unreadMessageInfo) {
    }

    public static void sendV3MessageNotice(V3MessageNotice obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5012);
    }

    /**
     * Same as sendNotificationAction but through the handler's alternate sync call.
     */
    public static void sendNotificationActionAlt() {
        ProtocolHandler.sendMessageSyncAlt();
    }
}
