package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngAppReplyPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.V3AppExchangeDataIngPara;

/**
 * Exchange ids are paired: app-initiated messages use even ids from 600 to 608; replies to the
 * device use 621 to 629 and 611 to 615.
 */
public class ExchangeDataCmd {

    /**
     * Bare-id commands in the 50xx range carry no payload.
     */
    public static void sendExchangeData5023() {
        ProtocolHandler.sendCommandOnly(5023);
    }

    /**
     * Every payload is a fresh Gson JSON of the model, UTF-8 encoded; renaming a model field
     * changes what the device receives.
     */
    public static void sendAppExchangeIng(AppExchangeDataIngPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 602);
    }

    public static void sendAppExchangePause(AppExchangeDataPausePara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 606);
    }

    public static void sendAppExchangeResume(AppExchangeDataResumePara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 608);
    }

    public static void sendAppExchangeStart(AppExchangeDataStartPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 600);
    }

    public static void sendAppExchangeStop(AppExchangeDataStopPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 604);
    }

    /**
     * Replies to device-started exchanges use their own ids; sending a reply model under an
     * app-side id would be a different message.
     */
    public static void sendDeviceExchangeIngReply(DeviceExchangeDataIngAppReplyPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 623);
    }

    public static void sendDeviceExchangePauseReply(DeviceExchangeDataPauseAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 627);
    }

    public static void sendDeviceExchangeResumeReply(DeviceExchangeDataResumeAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 629);
    }

    public static void sendDeviceExchangeStartReply(DeviceExchangeDataStartAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 621);
    }

    public static void sendDeviceExchangeStopReply(DeviceExchangeDataStopAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 625);
    }

    /**
     * Id 618 carries a stop parameter object, not a reply like its neighbours.
     */
    public static void sendDeviceExchangeStopPara(DeviceExchangeDataStopPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 618);
    }

    public static void sendDeviceNoticePauseReply(DeviceNoticeAppExchangeDataPauseAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 611);
    }

    public static void sendDeviceNoticeResumeReply(DeviceNoticeAppExchangeDataResumeAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 613);
    }

    public static void sendDeviceNoticeStopReply(DeviceNoticeAppExchangeDataStopAppReplyData obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 615);
    }

    /**
     * The V3 in-progress payload goes under 5021, not 602, so the V3 and older formats stay apart.
     */
    public static void sendV3ExchangeIng(V3AppExchangeDataIngPara obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5021);
    }

    public static void sendExchangeData5022() {
        ProtocolHandler.sendCommandOnly(5022);
    }
}
