/*
 * Gathers the static calls that screens make into the voice assistant. These cover token lookup
 * through TokenManager, sign-out, and locale changes sent as an event. Two more values are kept in
 * SPUtils: the chosen watch's address and the time zone. Both are written and read back under the
 * same keys, so the keys must stay unchanged or values already saved are no longer found. Nothing
 * here keeps state of its own.
 */
package com.vallelia.alexa;

import android.content.Context;

import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.data.Event;
import com.vallelia.alexa.manager.AlexaAudioEventManger;
import com.vallelia.alexa.manager.AlexaManager;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.utils.SPUtils;

/**
 * The voice assistant's entry points for the app's screens.
 */
public class AlexaApi {

    private static final String KEY_ALEXA_DEVICE = "alexa_device_mac";
    private static final String KEY_ALEXA_TIME_ZONE = "alexa_time_zone";

    /**
     * The signed-in user's voice assistant token, or the failure that there is none.
     */
    public static void getToken(Context context, IAlexaCallBack callBack) {
        // Adapts TokenCallback to IAlexaCallBack; a failure's Throwable is wrapped in
        // AvsException, so callers handle one exception type.
        TokenManager.getAccessToken(context, new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                callBack.success(token);
            }

            @Override
            public void onFailure(Throwable error) {
                callBack.failure(new AvsException(error));
            }
        });
    }

    /**
     * A new watch was bound: the voice assistant now talks through it.
     */
    public static void switchDeviceForAlexa() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // With no current device an empty string is saved, which overwrites any earlier address
        // rather than leaving it.
        SPUtils.put(KEY_ALEXA_DEVICE, device == null ? "" : device.mDeviceAddress);
    }

    /**
     * The time zone that the voice service gave (SetTimeZone), such as "Europe/Berlin".
     */
    public static void setTimeZone(String timeZone) {
        SPUtils.put(KEY_ALEXA_TIME_ZONE, timeZone);
    }

    public static String getTimeZone() {
        // Returns the empty string until setTimeZone has stored a value.
        return (String) SPUtils.get(KEY_ALEXA_TIME_ZONE, "");
    }

    /**
     * The language in which the voice assistant speaks ("en-US" until one is chosen).
     */
    public static String getLanguage() {
        return (String) SPUtils.get(AlexaConstant.SPConstant.ALEXA_LANGUAGE, AlexaConstant.LANGUAGE_EN_US);
    }

    /**
     * Chooses the language in which the voice assistant speaks and tells the voice service; the
     * callback (when there is one) hears whether the service took it.
     */
    public static void switchLangauge(String language, IAlexaCallBack callBack) {
        // Saved before the event is sent, so getLanguage returns the new language even when the
        // service rejects it.
        SPUtils.put(AlexaConstant.SPConstant.ALEXA_LANGUAGE, language);
        AlexaAudioEventManger.getInstance().sendEvent(Event.getLocaleChangedEvent(language), callBack);
    }

    /**
     * Signs the user out of the voice assistant.
     */
    public static void logout(Context context) {
        TokenManager.clearToken(context);
    }

    /**
     * Starts listening to the watch's voice.
     */
    public static void init() {
        // The returned instance is dropped; the call is made for the effect of obtaining it.
        AlexaManager.getInstance();
    }
}
