package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.NoticeSportActionToggle;

/**
 * Dispatches sport action toggle events to listeners from CallBackManager on the main thread;
 * neither loop skips null listeners.
 */
public class NoticeSportActionToggleCallBack {
    public static final void onDeviceNotify(final int operate, final boolean success, final NoticeSportActionToggle noticeSportActionToggle) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getNoticeSportActionToggleCallBacks()) {
                    callBack.onDeviceNotify(operate, success, noticeSportActionToggle);
                }
            }
        });
    }

    /**
     * Forwards to onSettintResult, spelled that way in the interface; renaming it there means
     * renaming this call and every implementer too.
     */
    public static final void onSettingResult(final int operate, final boolean success, final NoticeSportActionToggle noticeSportActionToggle) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getNoticeSportActionToggleCallBacks()) {
                    callBack.onSettintResult(operate, success, noticeSportActionToggle);
                }
            }
        });
    }

    // 接口
    public interface ICallBack {
        /**
         * Called for events started by the device, as opposed to the result of a setting sent to
         * it.
         */
        void onDeviceNotify(int operate, boolean success, NoticeSportActionToggle noticeSportActionToggle);

        void onSettintResult(int operate, boolean success, NoticeSportActionToggle noticeSportActionToggle);
    }

}
