package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.AlarmV3CmdParaWrapper;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;

/**
 * Health settings use bare ids, 0x2500 group ids or JSON payloads; the shape must match the id.
 */
public class HealthSettingsCmd {

    public static void sendControl335() {
        ProtocolHandler.sendSimpleCommand(0x2500, 335);
    }

    public static void sendAlarmGet(AlarmV3CmdParaWrapper.AlarmGet obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5018);
    }

    /**
     * Id 331 carries a JSON goal here, while sendControl331 sends 331 as a group command with no
     * payload.
     */
    public static void sendCalorieGoal(CalorieAndDistanceGoal obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), CommandIds.CALORIE_DISTANCE_GOAL);
    }

    public static void sendControl333() {
        ProtocolHandler.sendSimpleCommand(0x2500, 333);
    }

    public static void sendControl352() {
        ProtocolHandler.sendCommandOnly(352);
    }

    public static void sendControl353() {
        ProtocolHandler.sendCommandOnly(353);
    }

    public static void sendControl5071() {
        ProtocolHandler.sendCommandOnly(5071);
    }

    public static void sendControl316() {
        ProtocolHandler.sendSimpleCommand(0x2500, 316);
    }

    public static void sendControl336() {
        ProtocolHandler.sendSimpleCommand(0x2500, 336);
    }

    /**
     * Package-private, and the only one here that returns the handler's result.
     */
    static int queryControl421() {
        return ProtocolHandler.sendSimpleCommand(0x2500, 421);
    }

    public static void sendControl323() {
        ProtocolHandler.sendCommandOnly(323);
    }

    public static void sendControl337() {
        ProtocolHandler.sendCommandOnly(337);
    }

    public static void sendControl338() {
        ProtocolHandler.sendCommandOnly(338);
    }

    public static void sendControl325() {
        ProtocolHandler.sendSimpleCommand(0x2500, 325);
    }

    /**
     * Same id as sendCalorieGoal, but without the JSON body.
     */
    public static void sendControl331() {
        ProtocolHandler.sendSimpleCommand(0x2500, 331);
    }

    public static void sendControl339() {
        ProtocolHandler.sendCommandOnly(339);
    }

    public static void sendControl5016() {
        ProtocolHandler.sendCommandOnly(5016);
    }

    public static void sendControl340() {
        ProtocolHandler.sendCommandOnly(340);
    }

    public static void sendControl326() {
        ProtocolHandler.sendSimpleCommand(0x2500, 326);
    }

    public static void sendControl332() {
        ProtocolHandler.sendSimpleCommand(0x2500, 332);
    }
}
