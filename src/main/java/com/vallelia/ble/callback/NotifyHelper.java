package com.vallelia.ble.callback;

import java.util.List;

/**
 * @ClassName NotifyHelper
 * @Description 指令回调辅助
 */
public class NotifyHelper {

    /**
     * 注册于：{@link CallBackManager#addNotifyCallBack(com.vallelia.ble.callback.NotifyHelper.NotifyCallBack)}
     */
    public interface NotifyCallBack {
        void onNotify();
    }


    /**
     * Static entry point that can be called from any thread; listeners always run on the main
     * thread.
     */
    public final static void notifyAllListeners() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The copy lets a listener unregister itself inside onNotify without breaking this
                // loop.
                List<NotifyHelper.NotifyCallBack> notifyCallBacks = CallBackManager.getInstance().getNotifyCallBacks();
                for (NotifyHelper.NotifyCallBack notifyCallBack : notifyCallBacks) {
                    notifyCallBack.onNotify();
                }
            }
        });

    }

}
