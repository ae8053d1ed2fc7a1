/*
 * Reports the results of the sport plan steps on the device, start, data send, end and query, to
 * listeners registered with CallBackManager. Each step has its own static method and listener
 * method. None of them keeps state, so this class does not check that steps are reported in order.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.SportPlan;

/**
 * 运动计划回调: results of starting, sending, ending and querying the plan on the device. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class SportPlanCallBack {

    /**
     * Only the query result brings data back; the other steps report a boolean alone.
     */
    public interface ICallBack {
        void onStartPlan(boolean isSuccess);
        void onSportDataSend(boolean isSuccess);
        void onPlanEnd(boolean isSuccess);
        void onQueryResult(boolean isSuccess, SportPlan sportPlan);
    }

    public static void onStartPlan(final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onStartPlan(isSuccess);
                }
            }
        });
    }

    /**
     * Each call posts a separate Runnable, so repeated data-send results reach every listener once
     * per call.
     */
    public static void onSportDataSend(final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onSportDataSend(isSuccess);
                }
            }
        });
    }

    public static void onPlanEnd(final boolean isSuccess) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onPlanEnd(isSuccess);
                }
            }
        });
    }

    /**
     * sportPlan is passed by reference and not checked, so when isSuccess is false listeners must
     * not assume it holds a plan.
     */
    public static void onQueryResult(final boolean isSuccess, final SportPlan sportPlan) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSportPlanCallBacks()) {
                    each.onQueryResult(isSuccess, sportPlan);
                }
            }
        });
    }

}
