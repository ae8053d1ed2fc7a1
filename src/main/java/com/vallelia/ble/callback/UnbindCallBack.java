package com.vallelia.ble.callback;

/**解绑回调
 */
public class UnbindCallBack {

    /**
     * Listeners run on the main thread, not the caller's thread, so they must not block and may
     * run after this method returns.
     */
    public static void notifyUnbindFailed(){
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside the runnable, so only listeners registered when it
                // runs are notified.
                for (UnbindCallBack.ICallBack iCallBack : CallBackManager.getInstance().getUnbindCallBacks()) {
                    iCallBack.onFailed();
                }
            }
        });
    }

    public static void notifyUnbindSuccess(){
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UnbindCallBack.ICallBack iCallBack : CallBackManager.getInstance().getUnbindCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });

    }

    public interface ICallBack{

        void onSuccess();
        void onFailed();

    }
}
