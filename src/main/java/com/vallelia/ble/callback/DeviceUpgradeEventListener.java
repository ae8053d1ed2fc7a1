package com.vallelia.ble.callback;

public class DeviceUpgradeEventListener {
    // 升级回调
    public interface IListener {

        /**
         * NODIC 升级进度
         */
        void NODIC_onProgress(int progress);

        /**
         * APOLLO SO库错误
         */
        void APOLLO_onSOLibError(int error);
    }


    /**
     * NODIC 升级进度
     */
    public static  void NODIC_onProgress(int progress) {

        final int finalProgress = progress;

        // Each progress value is posted separately, so frequent updates queue up on the main
        // thread in call order.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (IListener each : CallBackManager.getInstance().getDeviceUpgradeEventListeners()) {
                    each.NODIC_onProgress(finalProgress);
                }
            }
        });

    }

    /**
     * APOLLO SO库错误
     */
    public static  void APOLLO_onSOLibError(int error) {

        final int finalerror = error;

        // The error code is passed through unchanged on the main thread; no mapping or filtering
        // happens here.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (IListener each : CallBackManager.getInstance().getDeviceUpgradeEventListeners()) {
                    each.APOLLO_onSOLibError(finalerror);
                }
            }
        });

    }
}
