package com.vallelia.life.ble;

import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.life.util.SPHelper;

/**
 * No-op base for bind callbacks; only success does any work, so subclasses override just the
 * events they need.
 */
public class BaseBindCallback implements BindCallBack.ICallBack {

    @Override
    public void onSuccess() {
        // A fresh bind clears the synced flag and saved reminder language and quick messages, so
        // they are pushed to the device again.
        DeviceSyncStateManager.setConfigSynced(false);
        SPHelper.saveLastRemindLanguageInfo(null);
        SPHelper.saveQuickMsgList(null);
    }

    @Override
    public void onFailed(BindCallBack.BindFailedError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onReject() {
    }

    @Override
    public void onNeedAuth(int i) {
    }
}
