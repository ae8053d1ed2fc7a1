package com.vallelia.alexa;

import android.content.Context;

import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.utils.SPUtils;

/**
 * The voice assistant's entry points. Only what the bind screens call is here; the voice
 * assistant part brings the rest of this class.
 */
public class AlexaApi {

    private static final String KEY_ALEXA_DEVICE = "alexa_device_mac";

    /**
     * The signed-in user's voice assistant token, or the failure that there is none.
     */
    public static void getToken(Context context, IAlexaCallBack callBack) {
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
        SPUtils.put(KEY_ALEXA_DEVICE, device == null ? "" : device.mDeviceAddress);
    }
}
