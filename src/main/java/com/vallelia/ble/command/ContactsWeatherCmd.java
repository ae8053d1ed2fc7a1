package com.vallelia.ble.command;

import com.google.gson.Gson;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.AllPhoneContacts;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.ble.protocol.model.WeatherInfoV3;
import com.vallelia.ble.protocol.model.WeatherSunTime;

/**
 * Each method serialises its model with a fresh Gson and sends the UTF-8 JSON under a fixed id, so
 * field names in the model are the wire format.
 */
public class ContactsWeatherCmd {

    public static void sendContacts(AllPhoneContacts obj) {
        // A null obj becomes the JSON text "null" rather than throwing here.
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5518);
    }

    public static void sendWeatherInfo(WeatherInfo obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 153);
    }

    /**
     * V3 weather uses id 5045, separate from the older 153, so the two formats must not share a
     * sender.
     */
    public static void sendWeatherInfoV3(WeatherInfoV3 obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 5045);
    }

    public static void sendSunTime(WeatherSunTime obj) {
        ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(new Gson().toJson(obj)), 6504);
    }
}
