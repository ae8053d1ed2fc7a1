package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.MenstrualRemind;
import com.vallelia.ble.protocol.model.PressureParam;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.SportModeSort;

/**
 * Health parameters are sent as JSON under ids 159 to 164; the control calls use the 0x2400 group.
 */
public class HealthParamCmd {

    public static void sendControl405() {
        ProtocolHandler.sendCommand(0x2400, 405, 0, 0);
    }

    /**
     * Same model as HealthSettingsCmd.sendCalorieGoal, but a different id (161, not 331).
     */
    static void sendCalorieGoalParam(CalorieAndDistanceGoal obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 161);
    }

    static void sendMenstrual(Menstrual obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 159);
    }

    static void sendMenstrualRemind(MenstrualRemind obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 160);
    }

    static void sendPressureParam(PressureParam obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 163);
    }

    static void sendSpo2Param(SPO2Param obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 162);
    }

    static void sendSportModeSort(SportModeSort obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 164);
    }

    /**
     * Group 0x2400, id 1, with two zero arguments.
     */
    public static void sendControl1() {
        ProtocolHandler.sendCommand(0x2400, 1, 0, 0);
    }

    public static void sendControl2() {
        ProtocolHandler.sendCommand(0x2400, 2, 0, 0);
    }
}
