package com.vallelia.ntf.callback;

import com.vallelia.ntf.bean.NotificationInfo;

/**
 * @Desc 通知被筛选的监听回调
 */
public interface INotificationBack {
    /**
     * Receives each notification that passed the filter, as a NotificationInfo.
     */
    void onFilterNotificationResult(NotificationInfo notificationInfo);
}
