package com.vallelia.life.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallelia.life.util.WeatherHelper;

/**
 * The app's timed jobs. Only the weather refresh that the weather screen asks for is here: on its
 * action the weather goes to the watch at once. The part of the app's receivers brings the rest of
 * this class.
 */
public class AlarmBroadReceiver extends BroadcastReceiver {

    private static final String ACTION_REFRESH_WEATHER_IMMEDIATELY = "refresh_weather_immediately_action";

    public static String REFRESH_WEATHER_IMMEDIATELY_ACTION() {
        return ACTION_REFRESH_WEATHER_IMMEDIATELY;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_REFRESH_WEATHER_IMMEDIATELY.equals(intent.getAction())) {
            WeatherHelper.sendWeatherNameToDevice();
        }
    }
}
