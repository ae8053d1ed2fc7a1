package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.BPcalControlOperate;
import com.vallelia.ble.protocol.model.FrequentContactsV3CmdParaWrapper;
import com.vallelia.ble.protocol.model.MessageNotifyStateCmdParaWrapper;
import com.vallelia.ble.protocol.model.MiniProgram;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.ble.protocol.model.ScheduleReminderV3CmdParaWrapper;
import com.vallelia.ble.protocol.model.SmallQuickModuleCmdParaWrapper;
import com.vallelia.ble.protocol.model.Sport100TypeSort;
import com.vallelia.ble.protocol.model.SportSubItemParaSort;

/**
 * Many senders share one id and differ only in the model type; the model's JSON fields choose the
 * operation.
 */
public class FeatureSettingsCmd {

    public static void sendControl5048() {
        ProtocolHandler.sendCommandOnly(5048);
    }

    public static void sendBpCalOperate(BPcalControlOperate obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5072);
    }

    /**
     * Add, delete, modify, query, set and the emergency-contact calls all go to 5044.
     */
    static void sendFrequentContactsAdd(FrequentContactsV3CmdParaWrapper.Add obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendFrequentContactsDelete(FrequentContactsV3CmdParaWrapper.Delete obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendFrequentContactsModify(FrequentContactsV3CmdParaWrapper.Modify obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendFrequentContactsQuery(FrequentContactsV3CmdParaWrapper.Query obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendEmergencyContactQuery(FrequentContactsV3CmdParaWrapper.QueryEmergencyContact obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendFrequentContactsSet(FrequentContactsV3CmdParaWrapper.Set obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    static void sendEmergencyContactSet(FrequentContactsV3CmdParaWrapper.SetEmergencyContact obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5044);
    }

    /**
     * All message-notify operations share 5042.
     */
    static void sendMessageNotifyAdd(MessageNotifyStateCmdParaWrapper.Add obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5042);
    }

    static void sendMessageNotifyModify(MessageNotifyStateCmdParaWrapper.Modify obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5042);
    }

    static void sendMessageNotifyQuery(MessageNotifyStateCmdParaWrapper.Query obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5042);
    }

    public static void sendMiniProgram(MiniProgram obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5078);
    }

    public static void sendMusicOperate(MusicOperate obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), CommandIds.MUSIC_OPERATE);
    }

    /**
     * All schedule-reminder operations share 5038.
     */
    static void sendScheduleReminderAdd(ScheduleReminderV3CmdParaWrapper.Add obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5038);
    }

    static void sendScheduleReminderDelete(ScheduleReminderV3CmdParaWrapper.Delete obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5038);
    }

    static void sendScheduleReminderModify(ScheduleReminderV3CmdParaWrapper.Modify obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5038);
    }

    static void sendScheduleReminderQuery(ScheduleReminderV3CmdParaWrapper.Query obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5038);
    }

    /**
     * Query and set both go to 5039; only the JSON content tells them apart.
     */
    public static void sendSmallQuickModuleQuery(SmallQuickModuleCmdParaWrapper.Query obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5039);
    }

    public static void sendSmallQuickModuleSet(SmallQuickModuleCmdParaWrapper.Set obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5039);
    }

    public static void sendSport100TypeSort(Sport100TypeSort obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5037);
    }

    public static void sendSportSubItemSort(SportSubItemParaSort obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5040);
    }

    /**
     * Same id and body as sendSport100TypeSort; calling it sends the identical payload again.
     */
    public static void resendSport100TypeSort(Sport100TypeSort obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5037);
    }

    /**
     * Same id and body as sendSportSubItemSort.
     */
    public static void resendSportSubItemSort(SportSubItemParaSort obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5040);
    }
}
