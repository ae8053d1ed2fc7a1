package dfu.usb;

import android.content.Context;
import android.text.TextUtils;

import app.ota.BaseDfuThread;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Shared base for USB DFU threads. Port events arrive on the port's callback thread and hand
 * results to the worker thread through ackLock, transferLock and connectLock.
 */
public abstract class AbstractDfuThread extends BaseDfuThread {
    public UsbPortManager port;
    public DfuProgressInfo progressInfo;
    public Object ackLock = new Object();
    public boolean commandAcked;
    /**
     * Cleared at the start of each sendCommand and sendData.
     */
    public volatile byte[] receivedData = null;

    public int inEndpointAddr = 0x82;
    public int outEndpointAddr = 0x02;

    public AbstractDfuThread(Context context, DfuConfig config, DfuThreadCallback callback) {
        super(context, config, callback);
        // Runs in the constructor, so the endpoint fields below are overwritten with the
        // configured values before any port is opened.
        initialize3();
    }


    public DfuEventListener portCallback = new DfuEventListener() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // Both state values set connected to true and wake the thread waiting in connect().
            if (state == 768) {
                synchronized (connectLock) {
                    // an open port is ready for commands, as a GATT link is once its services are found
                    setState(514);
                    connected = true;
                    connectLock.notifyAll();
                }
            } else if (state == 0) {
                synchronized (connectLock) {
                    connected = true;
                    connectLock.notifyAll();
                }
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
            super.onDataReceived(data);
            // Input that ResponsePacket cannot parse is dropped without waking any waiter.
            ResponsePacket responsePacket = ResponsePacket.parse(data);
            if (responsePacket == null) {
                return;
            }

            // dispatch by the response opcode
            switch (responsePacket.value) {
                case 10:
                    ByteBuffer buffer = ByteBuffer.wrap(responsePacket.payload);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    // The error code is only read from a payload of at least 4 bytes. A shorter
                    // payload keeps the previous errorState but still wakes the ack waiter.
                    // Example: bytes 05 01 00 00 give 0x0105.
                    if (buffer.remaining() >= 4) {
                        errorState = buffer.getInt(0);
                    }

                    ZLogger.d(String.format("mErrorState=0x%04X", errorState));
                    synchronized (ackLock) {
                        commandAcked = false;
                        ackLock.notifyAll();
                    }
                    break;
                case 1:
                    // Stores the whole raw packet, not just the payload, for the thread waiting on
                    // transferLock.
                    responseData = data;
                    synchronized (transferLock) {
                        ackReceived = true;
                        transferLock.notifyAll();
                    }
                    break;
                case 2:
                    break;
                // Opcodes 5 and 3 both set the same errorState and differ only in commandAcked.
                case 5:
                    errorState = 517;
                    synchronized (ackLock) {
                        commandAcked = true;
                        ackLock.notifyAll();
                    }
                    break;
                case 3:
                    errorState = 517;
                    synchronized (ackLock) {
                        commandAcked = false;
                        ackLock.notifyAll();
                    }
                    break;
                case 4:
                    buffer = ByteBuffer.wrap(responsePacket.payload);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    // The value is the absolute byte count reported by the device. It replaces
                    // bytesSent rather than adding to it.
                    if (buffer.remaining() >= 4) {
                        int transferedBytes = buffer.getInt(0);
                        getProgressInfo().setBytesSent(transferedBytes);
                        notifyProgress();
                    }
                    break;
                default:
                    // Unknown opcodes are treated like opcode 1, so a waiter on transferLock is
                    // not left blocked.
                    responseData = data;
                    synchronized (transferLock) {
                        ackReceived = true;
                        transferLock.notifyAll();
                    }
                    break;
            }
        }
    };

    /**
     * @param address must be a valid address
     * @return the DFU operation status code, 0 on success
     */
    public int connect(final String address) {
        // Clear errorState and connected before opening, so values from an earlier attempt cannot
        // end the wait early.
        setState(256);
        errorState = 0;
        connected = false;

        ZLogger.d(TAG, "Connecting to device..." + address);

        int err = getPort().openPort(address, inEndpointAddr, outEndpointAddr);
        // An already open port returns at once and skips the connection state check below.
        if (err == 1) {
            ZLogger.d("already connected");

            return 0;
        }

        try {
            synchronized (connectLock) {
                while (!connected && errorState == 0) {
                    ZLogger.d(TAG, "wait for connect gatt for 32000 ms");
                    connectLock.wait(32000L);
                    // The loop waits only once, so the total wait is at most 32000 ms. The checks
                    // below then decide between timeout and success.
                    break;
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("Sleeping interrupted : " + e.toString());
            // update the current error status
            errorState = 259;
        }

        // A wake-up with connected set still fails unless connectionState is 514.
        if (errorState == 0) {
            if (!connected) {
                ZLogger.w("wait for connect, but can not connect with no callback");
                errorState = 260;
            } else if (connectionState != 514) {
                //There is a callback but this is some error, it may be time out or not a DFU device
                ZLogger.w("connect with some error, please check. mConnectionState=" + connectionState);
                errorState = 264;
            }
        }
        if (errorState == 0) {
            ZLogger.v(TAG, "connected the RCU which going to upgrade");
        }

        return errorState;
    }

    public boolean sendCommand(int opCode, byte[] value) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        receivedData = null;
        boolean success = false;
        // A write that fails sets errorState to 267, and the check at the end of the same pass
        // throws. A pass only repeats while errorState is still 0.
        commandSent = false;

        int tryTime = 0;
        while (!commandSent) {
            commandSent = false;

            if (tryTime > 0) {
                try {
                    ZLogger.d(TAG, "re-send command just wait a while");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
            }

            success = getPort().sendCommand(opCode, value);

            if (!success) {
                ZLogger.w("writePacket failed");
                errorState = 267;
                retryNeeded = true;
            } else {
                commandSent = true;
                retryNeeded = false;
            }

            // The limit applies only while no error is recorded. When tryTime exceeds 3 it turns
            // the state into 268 and throws.
            if (errorState == 0 && tryTime > 3) {
                ZLogger.e("send command reach max try time");
                errorState = 268;
            } else {
                tryTime++;
            }

            if (errorState != 0) {
                throw new DfuException("Error while send command", errorState);
            }
        }

        return success;
    }

    public boolean sendData(byte[] value, int size, boolean ignoreAbort) throws DfuException {
        // ignoreAbort only skips this first check. Any retry pass still throws if the thread was
        // aborted.
        if (!ignoreAbort && aborted) {
            throw new DfuException("user aborted", 4128);
        }

        // A size of 0 passes this check. writeBytesLimited then returns false, which leads to
        // error 267.
        if (value == null || size < 0) {
            ZLogger.w("value == null || size < 0");
            return false;
        }

        receivedData = null;
        boolean success = false;
        retryNeeded = true;

        int tryTime = 0;
        while (retryNeeded) {
            commandSent = false;

            if (tryTime > 0) {
                try {
                    ZLogger.d(TAG, "re-send command just wait a while");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
            }

            success = getPort().writeBytesLimited(value, size);
            if (!success) {
                ZLogger.w("writePacket failed");
                errorState = 267;
                retryNeeded = true;
            } else {
                commandSent = true;
                retryNeeded = false;
            }

            if (errorState == 0 && tryTime > 3) {
                ZLogger.e("send command reach max try time");
                errorState = 268;
            } else {
                tryTime++;
            }

            if (errorState != 0) {
                throw new DfuException("Error while send command", errorState);
            }
        }

        return success;
    }

    public void readImageChunk(final int bytesReceived, boolean isResume) {
        int bytesRead = 0;

        try {
            if (bytesReceived != 0) {
                // skip the data the device reports as received, less 12 bytes
                int startOffset = Math.max(bytesReceived - 12, 0);
                // The buffer holds the whole image and only serves to move the stream forward.
                byte[] buffer = new byte[getOtaProgress().getImageSizeInBytes()];
                bytesRead = isResume ? curBinInputStream.read(buffer, startOffset)
                        : curBinInputStream.read(buffer, 0, startOffset);
            }

            // Progress becomes the number of bytes actually read, which is 0 when bytesReceived is
            // 0. On IOException progress is left unchanged.
            getOtaProgress().setBytesSent(bytesRead);
        } catch (IOException e) {
            ZLogger.e(e.toString());
        }
    }

    public boolean isFlagUnset(final int mask) {
        // Only bit 0x800 of the argument is tested. Example: 0x0801 gives false and 0x0001 gives
        // true.
        return (mask & 0x800) == 0;
    }

    public boolean isNotAborted() {
        return !aborted;
    }

    public boolean abort() {
        if (isIdle()) {
            ZLogger.d("already in idle state");
        } else {
            ZLogger.v("wait to abort");
            aborted = true;
            setAbortState(525, true);
            onAbort();
        }

        // Release, the wake-ups and clearPending also run when already idle, and the method always
        // returns true.
        release();
        // wake up any thread still waiting on the locks
        synchronized (connectLock) {
            connectLock.notifyAll();
        }

        synchronized (ackLock) {
            ackLock.notifyAll();
        }

        clearPending();
        return true;
    }

    public void onAbort() {

    }

    public void disconnect2() {
        if (connectionState == 0 || connectionState == 1280) {
            ZLogger.d(TAG, "already disconnect");
        } else {
            if (port != null) {
                setState(1024);
                ZLogger.d(TAG, "disconnect()");

                port.closePort();

                // After the port closes, the state is set by later port events. Only the port ==
                // null branch sets state 0 directly.
                closeGatt();
            } else {
                ZLogger.d(TAG, "gatt == null");
                setState(0);
            }
        }
    }

    public void notifyProgress() {
        if (threadCallback != null) {
            threadCallback.onUsbProgressChanged(getProgressInfo());
        } else {
            ZLogger.d("no ThreadCallback registed ");
        }
    }

    @Override
    public void initialize3() {
        super.initialize3();

        progressInfo = new DfuProgressInfo();
        commandAcked = false;
        otaDeviceInfo = new OtaDeviceInfo(2);

        inEndpointAddr = getConfig().getUsbEndPointInAddr();
        outEndpointAddr = getConfig().getUsbEndPointOutAddr();

        getPort();
    }

    public DfuProgressInfo getProgressInfo() {
        if (progressInfo == null) {
            progressInfo = new DfuProgressInfo();
        }
        return progressInfo;
    }

    public int checkFileBeforeUpgrade() {
        // The port manager is a process-wide singleton with one callback slot, so this thread
        // registers itself again before each upgrade.
        getPort().setCallback(portCallback);

        if (!initialized) {
            ZLogger.w("DfuThread not initialized");
            return 4114;
        }

        if (TextUtils.isEmpty(filePath)) {
            ZLogger.w(TAG, "the file path string is null");
            return 4098;
        }

        String fileSuffix = FileUtils.getSuffix(filePath);
        if (!"BIN".equalsIgnoreCase(fileSuffix)) {
            ZLogger.w(TAG, "the file suffix is not right");
            return 4099;
        }

        if (!FileUtils.exists(filePath)) {
            ZLogger.w(TAG, "the bin file not exist, path: " + filePath);
            return 4100;
        }

        return 0;
    }

    public void prepareNextImage() {
        final int fileCount = getOtaProgress().getMaxFileCount();
        int index = getOtaProgress().getNextFileIndex();
        // An out-of-range index falls back to the first image instead of failing.
        if (index < 0 || index >= fileCount) {
            ZLogger.d("invalid mCurrentUploadImageFileIndex: " + index + ", reset to 0");
            index = 0;
        }

        getOtaProgress().setCurrentFileIndex(index);
        getProgressInfo().setCurrentFileIndex(index);
        curBinInputStream = pendingImageInputStreams.get(index);
        if (curBinInputStream != null) {
            ZLogger.d(String.format("mCurBinInputStream's binId=0x%04X", curBinInputStream.getBinId()));
            getOtaProgress().initialize(curBinInputStream.getImageId(), curBinInputStream.getImageVersion(),
                    curBinInputStream.remainSizeInBytes(), getConfig().isThroughputEnabled());

            getProgressInfo().initialize(curBinInputStream.getImageId(), curBinInputStream.getImageVersion(),
                    curBinInputStream.remainSizeInBytes(), getConfig().isThroughputEnabled());
        } else {
            ZLogger.w("mCurBinInputStream == null");
        }
        index++;
        // Example: with 3 files and index 2, nextBinInputStream becomes null, which marks the last
        // image.
        if (index < fileCount) {
            nextBinInputStream = pendingImageInputStreams.get(index);
        } else {
            nextBinInputStream = null;
        }
    }

    // load the file to stream
    public void loadImageFiles() throws DfuException {
        // The stream from an earlier load is closed before the list is replaced.
        close(curBinInputStream);

        LoadParams.Builder builder = new LoadParams.Builder();
        LoadParams params = builder
                .setPrimaryIcType(getConfig().getPrimaryIcType())
                .setFilePath(filePath)
                .setFileIndicator(fileIndicator)
                .setVersionCheckEnabled(false)
                .setBankCheckEnabled(false)
                .build();

        pendingImageInputStreams = BinFactory.loadImageFile(params);

        // An empty result is treated like a load failure (4097), so prepareNextImage never indexes
        // an empty list.
        if (pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0) {
            ZLogger.w("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            throw new DfuException("laod image file error", 4097);
        }

        getOtaProgress().setMaxFileCount(pendingImageInputStreams.size());
        getProgressInfo().setMaxFileCount(pendingImageInputStreams.size());

        prepareNextImage();

        // Set only after the streams and the first image are ready.
        imagesLoaded = true;
    }

    public UsbPortManager getPort() {
        if (port == null) {
            port = UsbPortManager.getInstance(context);
            // The callback is registered only when this thread first creates the reference.
            // checkFileBeforeUpgrade registers it again.
            port.setCallback(portCallback);
        }
        return port;
    }
}
