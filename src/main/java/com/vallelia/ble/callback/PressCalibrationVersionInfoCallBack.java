/*
 * Passes the pressure-calibration version info read from the device to every listener registered
 * with CallBackManager, on a posted Runnable.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.PressCalibrationVersionInfo;

/**
 * 压力校准版本回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class PressCalibrationVersionInfoCallBack {

    public interface ICallBack {
        void onGetPressCalibrationVersionInfo(PressCalibrationVersionInfo info);
    }

    /**
     * The info object is captured by reference, so changes the sender makes before the Runnable
     * runs show up in what listeners get.
     */
    public static void onGetPressCalibrationVersionInfo(final PressCalibrationVersionInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getPressCalibrationVersionInfoCallBacks()) {
                    each.onGetPressCalibrationVersionInfo(info);
                }
            }
        });
    }

}
