package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.SportPlan;

/**
 * 运动计划回调: the plan as the device answered, and results of plan operations. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class SportPlanCallBack {

    public interface ICallBack {
        void onGetSportPlan(SportPlan sportPlan);
        void onSetSportPlan(SportPlan sportPlan, boolean isSuccess);
    }

    public static void onGetSportPlan(final SportPlan sportPlan) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onGetSportPlan(sportPlan);
                }
            }
        });
    }

    public static void onSetSportPlan(final SportPlan sportPlan, final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onSetSportPlan(sportPlan, isSuccess);
                }
            }
        });
    }

}
