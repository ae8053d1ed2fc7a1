// Stand-in for the Realtek DFU SDK's DFU thread base (app.ota.BaseDfuThread as the DFU files import
// it), which no registry serves. It holds what the GATT task (app.ota.DfuTask, dfu.GattDfuTask) and
// the USB threads (dfu.usb) share: the settings, the image streams, the progress, the connection
// and process states with their locks, and the reports to the DfuThreadCallback. The USB files name
// a few members differently from the GATT ones; those are listed beside the GATT names.
package app.ota;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import util.CrcCalculator;

public abstract class BaseDfuThread extends Thread {
    public static final String TAG = "DfuThread";
    public final String tag = TAG;

    public final Context context;
    public final DfuConfig config;
    public final DfuThreadCallback threadCallback;
    public final boolean debugEnabled;

    public String deviceAddress;
    public String targetAddress;
    public String deviceName;
    public String filePath;
    public int fileIndicator;
    public int otaMode;
    public OtaDeviceInfo otaDeviceInfo;
    private final DfuProgressInfo otaProgress = new DfuProgressInfo();

    public BaseBinInputStream curBinInputStream;
    public BaseBinInputStream nextBinInputStream;
    public List<BaseBinInputStream> pendingImageInputStreams;
    public boolean imagesLoaded;
    public boolean initialized;

    public volatile boolean aborted;
    /** The step of the upgrade: 514 to 526 while it runs, 258 done, 259 aborted, 260 failed. */
    public volatile int processState;
    /** The link: 0 down, 256 connecting, 513 connected, 514 ready, 1024 disconnecting, 1280 closed. */
    public volatile int connectionState;
    public volatile int errorState;

    public final Object stateLock = new Object();
    public final Object idleLock = new Object();
    public final Object remoteBusyLock = new Object();
    public volatile boolean remoteBusy;
    public final Object connectLock = new Object();
    public volatile boolean connected;

    // GATT: control point notifications, reads and writes
    public final Object mNotifyLock = new Object();
    public final Object mReadLock = new Object();
    public final Object mWriteLock = new Object();
    public volatile byte[] readValue;
    public volatile boolean mReadDone;
    public volatile boolean mWriteDone;
    public volatile boolean mWritePending;
    public volatile boolean mSendFinished;
    public int packetSize = 20;
    public int mImageUpdateOffset;
    public int mCurrentMaxBufferSize = 4096;
    public int mBufferCheckMtuSize = 20;
    public int mRemoteOtaFunctionInfo;
    public int mOriginalFwVersion;
    public int mBytesSentBuffer;
    public boolean mEnvPrepared;
    public boolean mConnectedOnce;
    public boolean mResetRequired;
    public AesCipher aesCipher;

    // USB: responses of the port and the USB names of the GATT members above
    public final Object transferLock = new Object();
    public volatile boolean ackReceived;
    public volatile byte[] responseData;
    public volatile boolean commandSent;
    public volatile boolean retryNeeded;
    /** packetSize of the USB threads. */
    public int MAX_PACKET_SIZE = 20;
    /** mImageUpdateOffset of the USB threads. */
    public int imageUpdateOffset;
    /** mBytesSentBuffer of the USB threads. */
    public int bytesUploaded;
    /** mEnvPrepared of the USB threads. */
    public boolean environmentReady;
    /** mConnectedOnce of the USB threads. */
    public boolean otaWorkModeEnabled;
    public String otaDeviceAddress;
    public boolean finishedReading;
    public SpeedControl speedControl;

    public BaseDfuThread(Context context, DfuConfig config, DfuThreadCallback callback) {
        this.context = context;
        this.config = config;
        this.threadCallback = callback;
        this.debugEnabled = config.isDebugEnabled();
        this.deviceAddress = config.getAddress();
        this.filePath = config.getFilePath();
        this.fileIndicator = config.getFileIndicator();
        this.otaMode = config.getOtaWorkMode();
        this.mResetRequired = config.isAutomaticActiveEnabled();
    }

    /** Set-up hook that the GATT task's constructor runs. */
    public void initialize2() {
    }

    /** Set-up hook that the USB threads' constructor runs. */
    public void initialize3() {
    }

    @Override
    public void run() {
    }

    public DfuConfig getDfuConfig() {
        return config;
    }

    public DfuConfig getConfig() {
        return config;
    }

    public DfuProgressInfo getOtaProgress() {
        return otaProgress;
    }

    /** getOtaProgress() of the USB threads. */
    public DfuProgressInfo getImageFile() {
        return otaProgress;
    }

    /** getOtaProgress() of the GATT task; the USB threads keep the device's own count here. */
    public DfuProgressInfo getProgressInfo() {
        return otaProgress;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** Sets the connection state. */
    public void setState(int state) {
        ZLogger.v(debugEnabled, String.format("connection state: 0x%04X > 0x%04X", connectionState, state));
        connectionState = state;
    }

    /** setState of the USB threads. */
    public void updateState(int state) {
        setState(state);
    }

    /** Sets the process state and reports it. */
    public void setProcessState(int state) {
        updateProcessState(state, true);
    }

    /** setProcessState of the USB threads. */
    public void notifyState(int state) {
        updateProcessState(state, true);
    }

    /** Sets the process state; reports it when notify is set. */
    public void updateProcessState(int state, boolean notify) {
        ZLogger.d(debugEnabled, "process state: " + state);
        processState = state;
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        if (notify && threadCallback != null) {
            threadCallback.onStateChanged(state);
        }
    }

    /** updateProcessState of the USB threads. */
    public void notifyState(int state, boolean notify) {
        updateProcessState(state, notify);
    }

    /** updateProcessState of the USB threads' abort. */
    public void setAbortState(int state, boolean notify) {
        updateProcessState(state, notify);
    }

    /** Not started, or ended (258 to 260): no step of the upgrade is running. */
    public boolean isIdle() {
        return processState < 512;
    }

    public void notifyProgressChanged() {
        if (threadCallback != null) {
            threadCallback.onProgressChanged(getOtaProgress());
        }
    }

    public void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                ZLogger.w(e.toString());
            }
        }
    }

    /** closeStream of the USB threads. */
    public void close(InputStream stream) {
        closeStream(stream);
    }

    public void releaseResources() {
        releaseCallbacks();
    }

    /** releaseResources of the USB threads. */
    public void release() {
        releaseResources();
    }

    /** Hook for what a task has pending on other threads; true when released. */
    public boolean releaseCallbacks() {
        return true;
    }

    /** Wakes every thread waiting for a response, so that it sees the abort. */
    public void clearPending() {
        for (Object lock : new Object[]{transferLock, mNotifyLock, mReadLock, mWriteLock}) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /** The USB link is closed. */
    public void closeGatt() {
        setState(1280);
    }

    /** Wakes the thread waiting for a connection. */
    public void onConnected() {
        synchronized (connectLock) {
            connected = true;
            connectLock.notifyAll();
        }
    }

    /** False once aborted: there is nothing more to finish. */
    public boolean onTaskFinished(boolean result) {
        return !aborted;
    }

    public boolean isUploadComplete() {
        return getOtaProgress().isLastImageFile() && getOtaProgress().isFileSendOver();
    }

    /** Waits up to 2 s for the link to go down after a disconnect. */
    public void resetConnection() {
        synchronized (connectLock) {
            try {
                if (connectionState != 0 && connectionState != 1280) {
                    connectLock.wait(2000L);
                }
            } catch (InterruptedException e) {
                ZLogger.w(e.toString());
            }
        }
    }

    /** resetConnection of the USB threads. */
    public void terminateConnection() {
        resetConnection();
    }

    /** The next image starts from its beginning on the next connection. */
    public void restartImageUpload() {
        mImageUpdateOffset = 0;
        imageUpdateOffset = 0;
    }

    /** The stream to send from must be there. */
    public void checkImageStream(BaseBinInputStream stream) throws DfuException {
        if (stream == null) {
            throw new DfuException("no image stream", 4097);
        }
    }

    /** Forgets the last connection before another round of connects. */
    public void refreshConnection() {
        setState(0);
        errorState = 0;
    }

    public void setMaxBufferCheckSize(int size) {
        if (size > 0) {
            mCurrentMaxBufferSize = size;
        }
    }

    public void setBufferCheckMtuSize(int size) {
        if (size > 0) {
            mBufferCheckMtuSize = size;
        }
    }

    public short calculateBufferCrc(byte[] buffer, int size) {
        return (short) CrcCalculator.calculate(buffer, 0, size);
    }

    /** A data packet is acknowledged: the send ends once the image is all sent. */
    public void onPacketSent() {
        if (getOtaProgress().isFileSendOver()) {
            mSendFinished = true;
        }
    }

    /** Wakes the thread waiting for a descriptor write or an MTU change. */
    public void completeDescriptorWrite() {
        synchronized (mNotifyLock) {
            mNotifyLock.notifyAll();
        }
    }

    /** Makes the cipher for encrypted images from the configured key; false without a key. */
    public boolean prepareAesCipher() {
        byte[] key = config.getSecretKey();
        if (key == null) {
            ZLogger.w("no secret key for the AES image");
            return false;
        }
        try {
            aesCipher = new AesCipher(key);
            return true;
        } catch (Exception e) {
            ZLogger.e(e.toString());
            return false;
        }
    }

    public void initSpeedControl() {
        speedControl = config.isSpeedControlEnabled() ? new SpeedControl(config.getSpeedControlInterval()) : null;
        if (speedControl != null) {
            speedControl.start();
        }
    }

    public void applySpeedControl() {
        if (speedControl != null) {
            speedControl.block();
            speedControl.start();
        }
    }

    /** AES in ECB mode without padding, one 16-byte block after another. */
    public static class AesCipher {
        private final Cipher cipher;

        public AesCipher(byte[] key) throws Exception {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        }

        public synchronized byte[] aesEncrypt(byte[] data, int offset, int length) {
            try {
                return cipher.doFinal(data, offset, length);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Keeps at least the interval between start() and the end of block(). */
    public static class SpeedControl {
        private final long intervalMillis;
        private long startMillis;

        public SpeedControl(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public void start() {
            startMillis = System.currentTimeMillis();
        }

        public void block() {
            long left = startMillis + intervalMillis - System.currentTimeMillis();
            if (left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
