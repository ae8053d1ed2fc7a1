/*
 * Through IBaseMonitoringView it is an IBaseView, and it adds only the success and the failure of
 * the reminder send.
 */
package com.vallelia.life.module.device.view;

/**
 * The hand washing reminder screen: whether the watch took the reminder.
 */
public interface IWashHandView extends IBaseMonitoringView {

    void onSetWashHandSuccess();

    void onSetWashHandFailed();
}
