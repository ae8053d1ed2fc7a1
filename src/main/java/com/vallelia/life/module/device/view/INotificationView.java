/*
 * onGetAllInstalledApp carries no data, so the screen fetches the app list itself. The
 * unread-message reminder has paired success and failure callbacks for both the read and the
 * write.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.ble.protocol.model.DeviceUnreadReminder;
import com.vallelia.life.base.IBaseView;

/**
 * The notification screen: the apps installed, and the watch's unread-message reminder.
 */
public interface INotificationView extends IBaseView {

    void onGetAllInstalledApp();

    void onGetDeviceUnreadReminderSuccess(DeviceUnreadReminder deviceUnreadReminder);

    void onGetDeviceUnreadReminderFailed();

    void onSetDeviceUnreadReminderSuccess();

    void onSetDeviceUnreadReminderFailed();
}
