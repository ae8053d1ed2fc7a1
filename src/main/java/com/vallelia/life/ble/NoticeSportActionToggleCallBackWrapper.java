package com.vallelia.life.ble;

import com.vallelia.ble.callback.NoticeSportActionToggleCallBack;
import com.vallelia.ble.protocol.model.NoticeSportActionToggle;

/**
 * Empty callback for sport action toggle results and device notifications.
 */
public class NoticeSportActionToggleCallBackWrapper implements NoticeSportActionToggleCallBack.ICallBack{
    @Override
    public void onSettintResult(int realSyncType, boolean isSucceed, NoticeSportActionToggle toggle) {

    }

    @Override
    public void onDeviceNotify(int realSyncType, boolean isSucceed, NoticeSportActionToggle toggle) {

    }
}
