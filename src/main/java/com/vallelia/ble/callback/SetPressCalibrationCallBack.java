/*
 * Passes the result of setting pressure calibration, a
 * PressCalibrationReplyInfo.PressCalibrationResult, to every listener registered with
 * CallBackManager.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.PressCalibrationReplyInfo;

/**
 * 压力校准设置回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class SetPressCalibrationCallBack {

    public interface ICallBack {
        void onSetPressCalibrationResult(PressCalibrationReplyInfo.PressCalibrationResult result);
    }

    /**
     * There is no separate failure method; success or failure must be read from the result value
     * itself, which is not checked for null.
     */
    public static void onSetPressCalibrationResult(final PressCalibrationReplyInfo.PressCalibrationResult result) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSetPressCalibrationCallBacks()) {
                    each.onSetPressCalibrationResult(result);
                }
            }
        });
    }

}
