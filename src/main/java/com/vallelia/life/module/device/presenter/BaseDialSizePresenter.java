package com.vallelia.life.module.device.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.common.utils.FileSizeUtil;
import com.vallelia.life.data.listener.Callback;
import com.vallelia.life.module.device.view.DialSizeView;
import com.vallelia.life.module.main.MainPresenter;

public class BaseDialSizePresenter<T extends DialSizeView> extends BaseDialPresenter<T> {
    private static final int WHAT_DISK_DEFRAG_TIMEOUT = 1000;
    //Error code for dial disk defragmentation.
    protected static final int ERROR_CODE_DIAL_DISK_DEFRAG = -2;

    //表盘真实大小
    private long mDialRealSize = 0;
    private boolean mDialDiskDefragStarted = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static final int DEVICE_DISK_DEFRAG_START_CODE = 0x18;
    private static final int DEVICE_DISK_DEFRAG_ING_CODE = 0x19;
    //Device parameter change type reported when disk defragmentation has finished.
    private static final int DEVICE_PARA_TYPE_DISK_DEFRAG_DONE = 33;

    protected boolean isDeviceInDialDefrag(){
        return mDialDiskDefragStarted;
    }

    @Override
    public void init() {
        super.init();
        BLEManager.registerWatchErrorCallBack(mWatchErrorCallback);
        BLEManager.registerDeviceParaChangedCallBack(mDeviceParamChangedCallback);
    }

    /**
     * 磁盘整理超时 Handler
     */
    protected Handler mDiskDefragTimeOut = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_DISK_DEFRAG_TIMEOUT) {
                onDeviceDiskDefragResult(false,"time out");
            }
        }
    };

    /**
     * Subclasses extending this should keep clearing the flag, so a later done report is ignored
     * until a new start.
     */
    protected void onDeviceDiskDefragResult(boolean success,String message){
        mDialDiskDefragStarted = false;
    }

    private final GpsCallBack.ITranAgpsWatchErrorCallBack mWatchErrorCallback = (type, value) -> {
        saveDialLog("mWatchErrorCallback, onFailed: type = "+type+",  value = " + value);
        // Both the start code and the in-progress code are treated as defragmentation starting, so
        // a report of either one arms the timeout and marks defragmentation as started.
        if (type == DEVICE_DISK_DEFRAG_START_CODE || type == DEVICE_DISK_DEFRAG_ING_CODE){
            startDiskDefragTimer();
            onDeviceDiskDefragStart();
        }
    };

    private final DeviceParaChangedCallBack.ICallBack mDeviceParamChangedCallback = para -> {
        if (para != null && para.dataType == DEVICE_PARA_TYPE_DISK_DEFRAG_DONE){
            // A done report counts only after a start was seen here; otherwise it is logged and
            // ignored, and the timer is left alone.
            if (mDialDiskDefragStarted){
                saveDialLog("设备磁盘整理完成！");
                stopDiskDefragTimer();
                onDeviceDiskDefragResult(true,"");
            }else {
                saveDialLog("当前表盘还没有发起过整理磁盘");
            }
        }
    };
    protected void onDeviceDiskDefragStart() {
        saveDialLog("onDeviceDiskDefragStart");
        mDialDiskDefragStarted = true;
        // The view is updated on the main thread because this can be reached from a BLE callback;
        // it is skipped if the view detached in the meantime.
        mMainHandler.post(() -> {
            if(isAttachView() && getView() != null){
                getView().onDeviceDiskDefragStart();
            }
        });
    }

    protected void stopDiskDefragTimer(){
        saveDialLog("stopDiskDefragTimer");
        mDiskDefragTimeOut.removeMessages(WHAT_DISK_DEFRAG_TIMEOUT);
    }
    protected void startDiskDefragTimer(){
        // Clearing any pending timeout first means a repeated start or in-progress report restarts
        // the full 90 s window instead of stacking a second timeout.
        stopDiskDefragTimer();
        saveDialLog("startDiskDefragTimer");
        // If no done report arrives within 90 s, the main-thread handler reports failure with
        // "time out" and clears the defrag flag.
        mDiskDefragTimeOut.sendEmptyMessageDelayed(WHAT_DISK_DEFRAG_TIMEOUT, 90000);//90 seconds.
    }


    public void getDialRealSize(String dialOriId) {
        saveDialLog("getDialRealSize: " + dialOriId);
        if (TextUtils.isEmpty(dialOriId)) {
            return;
        }
        addAutoCancelSubscriber(() ->
                BLEManager.getDialPlatSize(dialOriId, MainPresenter.mWatchScreenFormat), new Callback<Long>() {
            @Override
            public void onSuccess(Long result) {
                if(isAttachView() && getView() != null && result != null) {
                    mDialRealSize = result;
                    String formattedSize = FileSizeUtil.getFormatSize(mDialRealSize, 0);
                    saveDialLog("getDialRealSize: size= "+result+", formattedSize = "+formattedSize);
                    getView().onGetDialSize(result,formattedSize);
                }
            }

            @Override
            public void onFailed(String message) {
                // Resetting to 0 makes the memory check fall back to the caller-supplied size.
                mDialRealSize = 0;
                saveDialLog("getDialRealSize, onFailed: "+message);
            }
        });
    }

    @Override
    public boolean hasMemoryInstall(long size) {
        // Once the device's real dial size is known, it replaces the caller's size in the memory
        // check; a size of 0 (unknown or failed lookup) falls back to the given size.
        if (isSupportDialDiskDefrag() && mDialRealSize > 0){
            saveDialLog("hasMemoryInstall，使用表盘真实大小进行比较");
            return super.hasMemoryInstall(mDialRealSize);
        }
        return super.hasMemoryInstall(size);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Callbacks are unregistered and the timer stopped so no BLE event or timeout reaches this
        // presenter after detach.
        BLEManager.unregisterWatchErrorCallBack(mWatchErrorCallback);
        BLEManager.unregisterDeviceParaChangedCallBack(mDeviceParamChangedCallback);
        stopDiskDefragTimer();
    }

    public boolean isSupportDialDiskDefrag() {
        return true;
    }
}
