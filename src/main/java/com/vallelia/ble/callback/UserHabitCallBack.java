package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.HabitInfo;

/**
 * Dispatches habit info to every registered listener on the main thread.
 */
public class UserHabitCallBack {

    /**
     * habitInfo is passed to each listener as is; a null value reaches them unchanged.
     */
    public static final void onGetHabitInfo(HabitInfo habitInfo){
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (UserHabitCallBack.ICallBack iCallBack : CallBackManager.getInstance().getUserHabitCallBacks()) {
                    iCallBack.onGetHabitInfo(habitInfo);
                }
            }
        });
    }

    public interface ICallBack{
        void onGetHabitInfo(HabitInfo habitInfo);
    }
}
