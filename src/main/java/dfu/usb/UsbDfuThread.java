package dfu.usb;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * Runs a USB DFU session on its own thread. It connects, reads the bulk buffer size, then sends
 * each image file in turn, activating and resetting after the last one.
 */
public class UsbDfuThread extends AbstractDfuThread implements DfuOperations {

    public volatile boolean disconnect;

    public volatile boolean closed;

    public UsbDfuThread(Context context, DfuThreadCallback callback, DfuConfig config) {
        super(context, config, callback);
        this.disconnect = false;
        this.closed = false;
    }

    @Override
    public void initialize3() {
        super.initialize3();
        initialized = true;
        ZLogger.d("initialize success");
    }

    /**
     * Returns true whenever a response arrives. A missing or short payload, or a size of 12 or
     * less, leaves MAX_PACKET_SIZE unchanged. A send failure yields null and error 270.
     */
    public final boolean readBulkBufferSize() throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        final int OPCODE = 1;
        ZLogger.d(tag, String.format(Locale.US, "<< OPCODE_DFU_CMD_GET_BULK_BUFFER_SIZE (0x%02X)", OPCODE));
        byte[] responseData = readCommandResponse(OPCODE);
        if (responseData == null) {
            ZLogger.e("readBulkBufferSize failed");
            throw new DfuException("readBulkBufferSize failed", 270);
        } else {
            ResponsePacket rp = ResponsePacket.parse(responseData);
            if (rp != null && rp.payload != null) {
                ByteBuffer bb = ByteBuffer.wrap(rp.payload);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                if (bb.remaining() >= 4) {
                    // Absolute read of the first four payload bytes, little-endian: 00 02 00 00
                    // gives 512.
                    int packetSize = bb.getInt(0);
                    // each packet must hold at least the 12-byte image header
                    if (packetSize > 12) {
                        MAX_PACKET_SIZE = packetSize;
                    } else {
                        ZLogger.w("invalid bulk buffer size: " + packetSize);
                    }
                    ZLogger.d("MAX_PACKET_SIZE=" + MAX_PACKET_SIZE);
                }
            }
            return true;
        }
    }

    public final void startDownload() throws DfuException {
        final int OPCODE = 2;
        ZLogger.v(tag, String.format("<< OPCODE_DFU_CMD_START_DOWNLOAD(0x%04X)", OPCODE));
        boolean result = sendCommand(OPCODE, null);
        ZLogger.d(String.format("start download : %b", result));
        if (!result) {
            throw new DfuException("start download failed", 279);
        }
    }

    /**
     * Failures are logged and errorState is cleared so they do not surface as a later error; false
     * is returned then.
     */
    public final boolean stopDfu() {
        try {
            final int OPCODE = 4;
            ZLogger.v(tag, String.format("<< OPCODE_DFU_CMD_STOP_DFU(0x%04X)", OPCODE));
            boolean result = sendCommand(OPCODE, null);
            ZLogger.d(String.format("stop dfu : %b", result));
            return result;
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_CMD_STOP_DFU failed, ignore it, errorcode= " + e.getErrorNumber());
            //ignore errorState
            errorState = 0;
        }
        return false;
    }

    public final void startDfu() throws DfuException {
        final int OPCODE = 3;
        ZLogger.d(tag, String.format(Locale.US, "<< OPCODE_DFU_CMD_START_DFU(0x%04X)", OPCODE));
        boolean result = sendCommand(OPCODE, null);
        ZLogger.v(String.format("start dfu : %b", result));
        if (!result) {
            throw new DfuException("start dfu failed", 279);
        }
    }

    /**
     * Failures are swallowed as in stopDfu, and uploadAllImages marks the run finished whatever
     * this returns.
     */
    public final boolean activateImageAndReset() {
        try {
            final int OPCODE = 5;
            ZLogger.v(tag, String.format("<< OPCODE_DFU_CMD_ACTIVE_IMAGE_AND_RESET(0x%04X)", OPCODE));
            boolean result = sendCommand(OPCODE, null);
            ZLogger.d(String.format("sendOver : %b", result));
            return result;
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_CMD_SEND_OVER failed, ignore it, errorcode= " + e.getErrorNumber());
            errorState = 0;
        }
        return false;
    }

    /**
     * Errors are swallowed and errorState is cleared.
     */
    public final void resetSystem() {
        try {
            final int OPCODE = 10;
            ZLogger.v(tag, String.format("<< OPCODE_DFU_CMD_EXCEPTION(0x%04X)", OPCODE));
            boolean result = sendCommand(OPCODE, null);
            ZLogger.d(String.format("reset system : %b", result));
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_CMD_EXCEPTION failed, ignore it, errorcode= " + e.getErrorNumber());
            errorState = 0;
        }
    }

    public final void waitForOtaComplete() throws DfuException {
        notifyState(521);
        // Cleared before the command so an ack left from an earlier image cannot end the wait.
        commandAcked = false;
        startDfu();
        try {
            synchronized (ackLock) {
                // 15 * 60 * 1000 = 900000 ms. An interrupt falls through to the same ack check.
                if (!commandAcked) {
                    ackLock.wait(15 * 60 * 1000);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (commandAcked) {
            ZLogger.d("usb ota finished");
        } else {
            // mErrorCode as the error code or timeout
            if (errorState != 0) {
                throw new DfuException("start dfu failed", errorState);
            } else {
                // No ack and no error code is taken as a timeout and reported as 4128.
                ZLogger.w("wait usb ota timeout");
                throw new DfuException("start dfu failed", 4128);
            }
        }
    }

    /**
     * Returns true only once the last image file is sent. Codes 4128 and 4097 end at once; other
     * errors either close the port and retry after the 1000 ms pause, or reset the device and
     * report.
     */
    public final boolean uploadAllImages() {
        boolean finished = false;
        int retry = 0;
        boolean result;

        do {
            if (!isNotAborted()) {
                handleError(4128, true);
                return false;
            }

            try {
                result = prepareTransfer();
                if (!result) {
                    return false;
                }
                result = sendImageFile();
                if (!result) {
                    return false;
                }

                // Sum over the files of the current pass. It is given to setActiveImageSize on the
                // last file and reset to zero before waiting on a non-last one.
                bytesUploaded += getImageFile().getBytesSent();
                if (getImageFile().isLastImageFile()) {
                    ZLogger.d("no pendding image file to upload.");
                    getImageFile().setActiveImageSize(bytesUploaded);
                    activateImageAndReset();
                    notifyState(258);
                    finished = true;
                } else {
                    ZLogger.d("has pendding image file to upload");
                    // The next pass reconnects to deviceAddress through prepareTransfer.
                    otaDeviceAddress = deviceAddress;
                    otaWorkModeEnabled = otaMode != 0;
                    bytesUploaded = 0;
                    waitForOtaComplete();
                }
            } catch (DfuException e) {
                ZLogger.e(DfuConstants.parseOtaState(processState) + ", " + e.toString());
                int errorNumber = e.getErrorNumber();
                if (errorNumber == 4128) {
                    handleError(errorNumber, true);
                    return finished;
                }

                if (errorNumber == 4097) {
                    handleError(errorNumber, false);
                    return finished;
                }

                retry++;
                // retry only in work mode 0, at most once
                if ((otaMode == 0) && (retry < 2) && !isFlagUnset(errorNumber)) {
                    // Only closes the port; the next pass reconnects and goes on from
                    // prepareTransfer.
                    terminateConnection(errorNumber);
                } else {
                    resetSystem();
                    if (otaMode == 0)
                        terminateConnection();
                    handleError(errorNumber, false);
                    return finished;
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        } while (!finished);
        return finished;
    }

    @SneakyThrows
    public final void connectRemoteDevice(String targetAddress) {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        notifyState(516);
        final int CONNECT_TIMES_MAX = 3;
        int rtk = connectWithRetry(targetAddress, CONNECT_TIMES_MAX);
        if (rtk != 0) {
            if (rtk == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", rtk);
            }
            if ((rtk = connectWithRetry(targetAddress, CONNECT_TIMES_MAX)) != 0) {
                if (rtk == 4128) {
                    throw new DfuException("aborted, connectRemoteDevice failed", rtk);
                } else {
                    throw new DfuException("connectRemoteDevice failed", rtk);
                }
            }
        }
    }

    /**
     * Returns 0 on success, the last error after the given attempts, or 4128 if aborted first.
     * When not aborted, at least one attempt is made even for times below 1.
     */
    public final int connectWithRetry(String targetAddress, int times) {
        for (int i = 0; isNotAborted(); i++) {
            int rtk = connect(targetAddress);
            if (rtk == 0) {
                return 0;
            } else {
                // Bit 0x800 is ignored, so 133 and 0x885 both match: 0x885 & ~0x800 = 0x85 = 133.
                if ((rtk & ~0x800) == 133) {
                    ZLogger.w(tag, "connect fail with GATT_ERROR, do not need disconnect");
                } else {
                    disconnect2();
                }
                updateState(1280);
                try {
                    // The pause also follows the final failed attempt.
                    Thread.sleep(1600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (i + 1 >= times) {
                    return rtk;
                }
            }
        }
        return 4128;
    }

    public final void prepareOtaEnvironment() throws DfuException {
        // Stays false if any step below throws, so the next prepareTransfer repeats the whole
        // setup.
        environmentReady = false;
        notifyState(517);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        otaDeviceInfo = new OtaDeviceInfo(2);
        // Must come before the upload, since MAX_PACKET_SIZE sizes its packet buffer.
        readBulkBufferSize();
        // load the image files
        loadImageFiles();
        if (pendingImageInputStreams != null && pendingImageInputStreams.size() > 0) {
            for (BaseBinInputStream inputStream : pendingImageInputStreams) {
                inputStream.getImageSize();
            }
        }
        environmentReady = true;
        ZLogger.d("Ota Environment prepared.");
    }

    /**
     * Reconnects on every pass; the first pass sets up the environment, later ones move to the
     * next image. A null stream aborts with 4097 and returns false.
     */
    public final boolean prepareTransfer() throws DfuException {
        connectRemoteDevice(otaDeviceAddress);
        updateState(514);

        // prepare the OTA environment if it isn't ready yet
        if (!environmentReady)
            prepareOtaEnvironment();
        else {
            prepareNextImage();
        }

        if (curBinInputStream == null) {
            abortWithError(4097);
            return false;
        }
        return true;
    }

    /**
     * Needs MAX_PACKET_SIZE above 12, which readBulkBufferSize enforces for sizes it accepts. The
     * first packet carries the 12-byte header plus up to MAX_PACKET_SIZE - 12 body bytes: with
     * 512, 12 + 500 = 512.
     */
    public final void uploadFirmwareImage(BaseBinInputStream is) throws DfuException {
        ZLogger.d(String.format(Locale.US, "uploadFirmwareImage: %s", DfuConstants.parseOtaMode(otaMode)));
        errorState = 0;
        finishedReading = false;
        byte[] buffer = new byte[MAX_PACKET_SIZE];
        boolean needModifyBinFileCrc = true;
        while (!finishedReading) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            // start and block bracket each packet.
            if (speedControl != null) {
                speedControl.start();
            }

            ZLogger.v(getImageFile().toString());
            int bytesRead;
            try {
                if (needModifyBinFileCrc) {
                    needModifyBinFileCrc = false;
                    // make up the image file buffer to the actual image body format
                    byte[] tempBuf = new byte[buffer.length - 12];
                    // copy image header into buffer
                    System.arraycopy(is.getHeaderBuf(), 0, buffer, 0, 12);
                    bytesRead = is.read(tempBuf, tempBuf.length);
                    if (bytesRead > 0) {
                        // copy image body into buffer
                        System.arraycopy(tempBuf, 0, buffer, 12, bytesRead);
                        // total buf read including image header
                        bytesRead += 12;
                    } else {
                        // total buf read only including image header
                        bytesRead = 12;
                    }
                    ZLogger.v("buffer 2:" + DataConverter.bytes2Hex(buffer));
                    // The header counts toward the image size, and bytes sent restarts at zero for
                    // this file.
                    getImageFile().addImageSizeInBytes(12);
                    getImageFile().setBytesSent(0);
            } else {
                    bytesRead = is.read(buffer, buffer.length);
            }

                // reach the end of the file, only read some bytes
                if (getImageFile().getRemainSizeInBytes() < MAX_PACKET_SIZE) {
                    ZLogger.i(tag, "reach the end of the file, only read some");
                    // The buffer is still sent from offset 0, so this trims the last packet: with
                    // 100 bytes left, only 100 go out.
                    bytesRead = getImageFile().getRemainSizeInBytes();
            }

                // Zero remaining lands here; the loop ends only if the file reports send over,
                // otherwise error 257.
                if (bytesRead <= 0) {
                    if (getImageFile().isFileSendOver()) {
                        ZLogger.i("image file has already been send over");
                        break;
                    }
                    // maybe bytesRead -1, meaning no data read
                    ZLogger.e("Error while reading file with size: " + bytesRead);
                    throw new DfuException("Error while reading file", 257);
            }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
        }

            if (sendData(buffer, bytesRead, false)) {
                // Bytes count as sent only when sendData succeeds.
                getImageFile().addBytesSent(bytesRead);
                notifyProgressChanged();
            }
            
            if (speedControl != null) {
                speedControl.block();
            }
        }
    }

    /**
     * Returns false after an abort. The start download command goes out before the offset check.
     */
    public final boolean sendImageFile() throws DfuException {
        if (!isNotAborted()) {
            handleError(4128, true);
            return false;
        }
        notifyState(526);
        ZLogger.v(tag, String.format("mOtaWorkMode=%s, ICType=%s", DfuConstants.parseOtaMode(otaMode),
                DfuConstants.parseIcType(getOtaDeviceInfo().icType)));
        ZLogger.v(getImageFile().toString());

        // send the start download command
        startDownload();

        // When bytes sent disagree with the resume offset, the files are reloaded and read from
        // that offset.
        if (getImageFile().getBytesSent() != imageUpdateOffset) {
            ZLogger.w("mBytesSent != mImageUpdateOffset, reload image bin file");
            // need to reload the imgFile contents
            imagesLoaded = false; // make the next loadImageFiles take actions.
            loadImageFiles();
            readImageChunk(imageUpdateOffset, false);
        }

        getImageFile().start();

        uploadFirmwareImage(curBinInputStream);
        getImageFile().sendOver();

        return true;
    }

    @Override
    public void onAbort() {
        super.onAbort();
        // Sent after the base abort; its failures are swallowed.
        stopDfu();
    }

    @Override
    public void run() {
        super.run();
        try {
            setName("UsbDfuTask");
            ZLogger.i("UsbDfuTask running...");
            // A file problem aborts before any connection is tried.
            int errno = checkFileBeforeUpgrade();
            if (errno != 0) {
                abortWithError(errno);
                return;
            }

            notifyState(514);
            otaDeviceAddress = deviceAddress;
            otaWorkModeEnabled = otaMode != 0;
            // Loop all the images
            uploadAllImages();
            closeStream((InputStream) curBinInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            // Any unexpected exception is reported as error 0.
            abortWithError(0);
        }
        ZLogger.d(tag, "DfuThread stopped");
        // State 525 still set at stop is reported as 259.
        if (processState == 525) {
            notifyState(259);
        }
    }

    public final void handleError(int errorCode, boolean needSendExceptionCmd) {
        // Once aborted, every error is reported as 4128, and state 260 is sent only for other
        // codes.
        if (aborted) {
            errorCode = 4128;
        }
        if (errorCode != 4128) {
            notifyState(260, true);
        }

        ZLogger.d(tag, String.format("error = 0x%04X", errorCode));

        if (needSendExceptionCmd) {
            // Sent over the port, so it must come before the port is closed below.
            resetSystem();
        }

        closeStream((InputStream) curBinInputStream);

        terminateConnection(errorCode);

        if (threadCallback != null) {
            threadCallback.onError(errorCode);
        }

        // Set last, so later calls report 4128.
        aborted = true;
    }

    public final void abortWithError(int errorCode) {
        handleError(errorCode, false);
    }

    public final void terminateConnection(int errorCode) {
        // errorCode is only logged.
        ZLogger.d(tag, String.format("terminateConnection, error = 0x%04X", errorCode));
        getPort().closePort();
    }

    public final byte[] readCommandResponse(int command) throws DfuException {
        // Cleared before sending so an earlier response or error is not returned.
        errorState = 0;
        responseData = null;
        ackReceived = false;

        // send command
        boolean result = getPort().sendCommand(command, null);
        // readBulkBufferSize turns this null into error 270.
        if (!result) {
            return null;
        }

        // wait for the response
        synchronized (transferLock) {
            try {
                // Blocks up to 15000 ms only while connectionState is 514; otherwise the result is
                // judged at once.
                if (errorState == 0 && !ackReceived && connectionState == 514) {
                    transferLock.wait(15000);
                }
            } catch (InterruptedException e) {
                ZLogger.e("mCharacteristicReadCalledLock Sleeping interrupted," + "e:" + e);
                errorState = 259;
            }
        }

        // No response and no error becomes 261.
        if (errorState == 0 && !ackReceived) {
            ZLogger.d(tag, "read value but no callback");
            errorState = 261;
        }

        if (errorState != 0) {
            throw new DfuException("Error while send command", errorState);
        }

        return responseData;
    }
}
