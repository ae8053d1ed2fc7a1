package com.vallelia.ble.gps.gps;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.common.FileDirUtils;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.FileTransferManager;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.DeviceChangedPara;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Transfers a GPS file to the device and waits for the device's disk defragmentation when it is reported.
 */
public class GpsFileTransferManager {

    /**
     * Holds the state of a single transfer. startTransfer is ignored while another transfer is in
     * progress, until it succeeds, fails or is stopped.
     */
    private static final String TAG = "GPS_FILE_TRANSFER_MANAGER";

    private static GpsFileTransferManager instance;

    /**
     * Flag file transfer in progress
     */
    private boolean transferring = false;

    /**
     * GPS file transfer exception: is transferring status
     */
    public static final int BUSY_CODE = 1001;

    private GpsFileTransferManager() {
    }

    public static GpsFileTransferManager getInstance() {
        if (instance == null) {
            instance = new GpsFileTransferManager();
        }
        return instance;
    }

    private Timer timeoutTimer;

    private TimerTask timeoutTask;

    private long startTime;

    private boolean inDiskDefrag = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Polls once per second, starting immediately. When more than 70 s have passed with no
     * defrag-complete notice, the transfer fails with a timeout.
     */
    private void startDefragTimeout() {
        LogTool.b(TAG, "[wait device disk defrag]--------------start-----------");
        // Any earlier timer is cancelled first, so a repeated defrag report restarts the 70 s
        // window instead of stacking timers.
        inDiskDefrag = true;
        cancelDefragTimeout();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                checkDefragTimeout();
            }
        };
        startTime = System.currentTimeMillis();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(timeoutTask, 0, 1000);
    }

    private void cancelDefragTimeout() {
        try {
            LogTool.b(TAG, "[wait device disk defrag]--------------endDiskDefragTimeOutTask-----------");
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkDefragTimeout() {
        long currentTime = System.currentTimeMillis();
        long diffSeconds = currentTime - startTime;
        LogTool.d(TAG, "[wait device disk defrag]------------check-----" + (diffSeconds / 1000));
        // Runs on the Timer thread and keeps firing every second until cancelled. The failure is
        // posted to the main thread, and resetState cancels the timer there.
        if (diffSeconds > 70000) {
            LogTool.b(TAG, "[wait device disk defrag]--------------time--out-----------");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    parseTransferError("device disk defrag time out");
                }
            });
        }
    }

    private final DeviceParaChangedCallBack.ICallBack deviceParaListener = new DeviceParaChangedCallBack.ICallBack() {
        @Override
        public void onChanged(DeviceChangedPara para) {
            // Only acts while waiting for defrag, so stray completion notices at other times are
            // ignored. On completion it resends the whole file through startTranslate.
            if (para.dataType == FileDirUtils.codeD) {
                LogTool.d(TAG, "device disk defrag complete, isDeviceInDiskDefrag = " + inDiskDefrag);
                if (inDiskDefrag) {
                    unregisterDeviceListener();
                    inDiskDefrag = false;
                    cancelDefragTimeout();
                    registerDeviceListener();
                    startTranslate();
                }
            }
        }
    };

    private void registerDeviceListener() {
        CallBackManager.getInstance().addDeviceParaChangedCallBack(deviceParaListener);
    }

    private void unregisterDeviceListener() {
        CallBackManager.getInstance().removeDeviceParaChangedCallBack(deviceParaListener);
    }

    public boolean isBusy() {
        return FileTransferManager.getInstance().isBusy();
    }

    public void startTransfer(GpsFileTransferConfig config) {
        LogTool.b(TAG, "start...");
        if (transferring) {
            LogTool.b(TAG, "is in doing state, ignore this action ...");
            return;
        }
        // Set before validation, so even a rejected config goes through notifyFailed and its
        // resetState, which clears the flag again.
        transferring = true;
        this.config = config;
        // onStart is sent before the config is checked, so a listener may get onStart followed
        // right away by onFailed(-1).
        notifyStart();
        if (!validateConfig(config)) {
            notifyFailed(-1, "param error");
            return;
        }
        registerDeviceListener();

        startTranslate();
    }


    private boolean validateConfig(GpsFileTransferConfig config) {
        String errorMsg = null;
        if (config == null) {
            errorMsg = "config is null .";
        } else if (TextUtils.isEmpty(config.filePath)) {
            errorMsg = "config. file path is null .";
        } else if (!new File(config.filePath).exists()) {
            errorMsg = "config. file is not exists";
        } else if (config.stateListener == null) {
            errorMsg = "config. state listener is null";
        } else {
            LogTool.d(TAG, "config is " + config.toString());
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            LogTool.b(TAG, errorMsg);
            return false;
        }
        return true;
    }

    private GpsFileTransferConfig config;

    /**
     * Underlying file transfer configuration of the current transfer.
     */
    private FileTransferConfig transferConfig;

    private void startTranslate() {
        LogTool.d(TAG, "start translateGpsFile");

        transferConfig = FileTransferConfig.getGpsFileTransferConfig(config.filePath, new IFileTransferListener() {
            @Override
            public void onProgress(int progress) {
                notifyProgress(progress);
            }

            @Override
            public void onSuccess() {
                notifySuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                LogTool.b(TAG, "translateGpsFile failed, " + errorMsg);
                parseTransferError(errorMsg);
            }

            @Override
            public void onStart() {

            }
        });

        // The cast to int truncates files of 2 GB or more.
        transferConfig.oriSize = (int) new File(transferConfig.filePath).length();

        LogTool.d(TAG, "translateGpsFile length = " + transferConfig.oriSize);

        // If the lower-level transfer is busy, this fails with BUSY_CODE. The message passed along
        // is the same "param error" text as a bad config.
        if (isBusy()) {
            LogTool.d(TAG, "translateGpsFile failed, the file transfer is busy!");
            notifyFailed(BUSY_CODE, "param error");
            return;
        }
        FileTransferManager.getInstance().startTransfer(transferConfig);

    }

    public void stopByUser() {
        LogTool.b(TAG, "stopByUser. ");
        FileTransferManager.getInstance().stopTransfer();
        resetState();
    }

    private void resetState() {
        LogTool.d(TAG, "release");
        inDiskDefrag = false;
        transferring = false;
        config = null;
        transferConfig = null;
        unregisterDeviceListener();
        cancelDefragTimeout();
    }


    /**
     * Disk defragmentation error
     */
    private boolean isDiskDefragCode(int code) {
        // Only these two codes are treated as defrag. Any other code ends the transfer as a
        // failure.
        return code == FileDirUtils.codeB || code == FileDirUtils.codeC;
    }

    /**
     * 格式：transfer progress return code = 77, value = 23
     */
    private void parseTransferError(String errorMsg) {
        int errorCode = -1000;
        try {
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.startsWith("transfer progress return code =")) {
                if (errorMsg.contains(",")) {
                    LogTool.d(TAG, "translateGpsFileFailed, " + errorMsg);
                    int value = 0;
                    String[] items = errorMsg.split(",");
                    if (items.length == 2) {
                        String errorCodeLabel = items[0];
                        String[] keyValues = errorCodeLabel.split("=");
                        // Throws if there is no "=" in the text; the catch below turns that into a
                        // -1000 failure.
                        String codeString = keyValues[1];
                        if (!TextUtils.isEmpty(codeString) && TextUtils.isDigitsOnly(codeString.trim())) {
                            errorCode = Integer.parseInt(codeString.trim());
                        }

                        String valueLabel = items[1];
                        // The value is only read once a code has been parsed, and stays 0
                        // otherwise.
                        if (errorCode != -1000 && !TextUtils.isEmpty(valueLabel) && valueLabel.trim().startsWith("value = ")) {
                            keyValues = valueLabel.trim().split("=");
                            codeString = keyValues[1];
                            if (!TextUtils.isEmpty(codeString) && TextUtils.isDigitsOnly(codeString.trim())) {
                                value = Integer.parseInt(codeString.trim());
                            }
                        }

                        if (isDiskDefragCode(errorCode)) {
                            LogTool.d(TAG, "gps is in disk defrag, code = " + errorCode + ", value = " + value);
                            if (config != null && config.diskDefragCallback != null) {
                                config.diskDefragCallback.onDiskDefragStatus(errorCode, value);
                            }
                            startDefragTimeout();
                            return;
                        }
                    } else {
                        LogTool.d(TAG, "error format  is Mismatch!");
                    }
                } else {
                    String[] keyValues = errorMsg.split("=");
                    String codeString = keyValues[1];
                    if (!TextUtils.isEmpty(codeString) && TextUtils.isDigitsOnly(codeString.trim())) {
                        errorCode = Integer.parseInt(codeString.trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.b(TAG, "translateGpsFileFailed error process failed");
        }
        notifyFailed(errorCode, errorMsg);
    }

    private void notifySuccess() {
        LogTool.d(TAG, "success");
        // A success that arrives after stopByUser has cleared config is only logged, and no state
        // is reset.
        if (config == null) {
            LogTool.b(TAG, "[transferGpsFileSuccess] mGpsFileTransConfig is null");
            return;
        }
        if (config.stateListener == null) {
            LogTool.b(TAG, "[transferGpsFileSuccess] mGpsFileTransConfig.stateListener is null");
        } else {
            config.stateListener.onSuccess();
        }
        resetState();
    }

    private void notifyProgress(int progress) {
        LogTool.d(TAG, "progress = " + progress);
        if (config == null) {
            LogTool.b(TAG, "[transferGpsFileProgress] mGpsFileTransConfig is null");
        } else if (config.stateListener == null) {
            LogTool.b(TAG, "[transferGpsFileProgress] mGpsFileTransConfig.stateListener is null");
        } else {
            config.stateListener.onProgress(progress);
        }
    }

    private void notifyFailed(int errorCode, String errorMsg) {
        LogTool.d(TAG, "failed");
        if (config == null) {
            LogTool.b(TAG, "[transferGpsFileFailed] mGpsFileTransConfig is null");
        } else if (config.stateListener == null) {
            LogTool.b(TAG, "[transferGpsFileFailed] mGpsFileTransConfig.stateListener is null");
        } else {
            config.stateListener.onFailed(errorCode, errorMsg);
        }
        resetState();
    }

    private void notifyStart() {
        LogTool.d(TAG, "start");
        if (config == null) {
            LogTool.b(TAG, "[transferGpsFileStart] mGpsFileTransConfig is null");
        } else if (config.stateListener == null) {
            LogTool.b(TAG, "[transferGpsFileStart] mGpsFileTransConfig.stateListener is null");
        } else {
            config.stateListener.onStart();
        }
    }
}
