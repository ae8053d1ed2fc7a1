/*
 * Pushes the saved city name to the watch through ContactsWeatherCmd after checking the
 * connection, the weather switch and the city, and writes every decision to the weather log.
 */
package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.command.ContactsWeatherCmd;
import com.vallelia.ble.protocol.model.WeatherInfoV3;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * The weather on the watch.
 */
public class WeatherHelper {

    private static final String TAG = "WeatherHelper";

    /**
     * Sends the name of the weather's city to the watch, when it is connected, its weather switch
     * is on and a city is chosen; the time of the send is kept.
     */
    public static void sendWeatherNameToDevice() {
        String city = SPHelper.getCityName();
        // Any one failed condition stops the send; the log line records all three values, so the
        // reason can be seen.
        if (!BLEManager.isConnected() || !LocalDataManager.getWeatherSwitch() || TextUtils.isEmpty(city)) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getWeatherLogPath(), TAG,
                    "不发送天气 connected=" + BLEManager.isConnected() + ",switch=" + LocalDataManager.getWeatherSwitch() + ",city=" + city);
            return;
        }
        WeatherInfoV3 weather = new WeatherInfoV3();
        // Only the city name is filled; the other fields of WeatherInfoV3 keep their defaults.
        weather.city_name = city;
        ContactsWeatherCmd.sendWeatherInfoV3(weather);
        SPHelper.saveTimeOfWeatherSend(System.currentTimeMillis());
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getWeatherLogPath(), TAG, "发送天气城市 " + city);
    }
}
