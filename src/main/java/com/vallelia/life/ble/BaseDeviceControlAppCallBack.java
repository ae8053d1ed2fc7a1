package com.vallelia.life.ble;

import com.vallelia.ble.callback.DeviceControlAppCallBack;

/**
 * Empty defaults for device control events, letting listeners override only the events they
 * handle.
 */
public class BaseDeviceControlAppCallBack implements DeviceControlAppCallBack.ICallBack{

    @Override
    public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType, int appSDKParam) {
    }

    @Override
    public void onOneKeySOS(boolean result, long timeMillis) {
    }

    @Override
    public void onAntiLostNotice(boolean result, long timeMillis) {
    }

    @Override
    public void onFindPhone(boolean result, long timeMillis) {
    }
}
