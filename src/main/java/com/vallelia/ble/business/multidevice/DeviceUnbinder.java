package com.vallelia.ble.business.multidevice;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.info.DeviceInfoStore;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.command.send.CommandSender;
import com.vallelia.ble.storage.local.device.DeviceDataCache;
import com.vallelia.ble.storage.local.device.DeviceRecordManager;

public class DeviceUnbinder {

    private static void clearDeviceData(String mac){
        DeviceDataCache.of(mac).clearAll();
        DeviceInfoStore.forDevice(mac).clear();
        DeviceRecordManager.getInstance().remove(mac);
    }

    /**
     * Only the last connected device is unbound over the link; any other address is cleared
     * locally and reported as success at once.
     */
    public static void unbindDevice(final String mac, final ICommonListener iCommonListener){
        final BLEDevice deviceInfo = LocalDataManager.getLastConnectedDeviceInfo();
        // With no last connected device recorded, even a locally stored address fails and its data
        // is kept.
        if(deviceInfo==null){
            iCommonListener.onFailed(mac);
            return;
        }

        if(mac.equals(deviceInfo.mDeviceAddress)){
            unbindWithTimeout(mac,iCommonListener);
        }else {
            // 不是当前连接设备，就本地清除
            clearDeviceData(mac);
            iCommonListener.onSuccess(mac);
        }
    }

    private static void unbindWithTimeout(final String address,final ICommonListener listener){
        // All result paths run on the main looper, so listener calls arrive on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        UnbindCallBack.ICallBack unbindCallBack = new UnbindCallBack.ICallBack() {
            @Override
            public void onFailed() {
                CallBackManager.getInstance().removeUnbindCallBack(this);
                listener.onFailed(address);
                // Clearing all messages cancels the pending timeout, so the listener gets one
                // result.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSuccess() {
                // The current device info is reset only after the device confirms the unbind.
                DeviceInfoStore.current().setValue("");
                clearDeviceData(address);
                CallBackManager.getInstance().removeUnbindCallBack(this);
                listener.onSuccess(address);
                handler.removeCallbacksAndMessages(null);
            }
        };
        // The callback is registered before the command goes out so a fast reply is not missed.
        CallBackManager.getInstance().addUnbindCallBack(unbindCallBack);
        CommandSender.sendUnbind();
        // 10秒内未收到解绑结果则回调失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the timeout the callback is removed, so a late reply no longer reaches the
                // listener.
                CallBackManager.getInstance().removeUnbindCallBack(unbindCallBack);
                listener.onFailed(address);
            }
        }, 10000);
    }
}
