/*
 * Runs one transfer at a time as a reply-driven sequence held in the singleton's fields.
 * startTransfer checks the request, loads the whole file into memory and sends the start frame.
 * Each device answer passed to onReply sends the next frame, moving from start to data packets to
 * end. A non-null config means busy; success, failure and stopTransfer all clear config and data,
 * so any later reply is ignored.
 */
package com.vallelia.ble.file.transfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Sends one file at a time to the device: a start frame with its name, size and kind, then the
 * bytes in packets, each answered by the device, then an end frame with the CRC32 of the file
 * that the device checks against what it received. A failed step is tried again up to
 * maxRetryTimes before the transfer fails. Listeners are told on the main thread.
 */
public class FileTransferManager {

    private static final String TAG = "FileTransferManager";
    /**
     * Bytes per FILE_DATA frame; the last frame carries the remainder, so 1300 bytes go out as
     * 512, 512 and 276.
     */
    public static final int PACKET_SIZE = 512;

    private static final FileTransferManager instance = new FileTransferManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileTransferConfig config;
    private byte[] data;
    /**
     * Count of bytes the device has confirmed. It grows only on a successful FILE_DATA reply,
     * never when a packet is merely sent.
     */
    private int offset;
    /**
     * Counts restarts over the whole transfer and is reset only by startTransfer, so maxRetryTimes
     * limits the total, not each step.
     */
    private int retries;
    /**
     * Starts at -1 so the first computed percentage, even 0, is always reported.
     */
    private int lastProgress;

    public static FileTransferManager getInstance() {
        return instance;
    }

    public boolean isBusy() {
        return config != null;
    }

    public void startTransfer(final FileTransferConfig transferConfig) {
        if (transferConfig == null) {
            return;
        }
        final IFileTransferListener listener = transferConfig.iFileTransferListener;
        String error = null;
        File file = transferConfig.filePath == null ? null : new File(transferConfig.filePath);
        // A request arriving while busy is refused before any file is read. Its listener gets
        // onFailed without onStart, and the running transfer is left alone.
        if (isBusy()) {
            error = "transfer is busy";
        } else if (file == null || !file.isFile()) {
            error = "file not exist: " + transferConfig.filePath;
        }
        byte[] bytes = null;
        if (error == null) {
            try {
                bytes = read(file);
            } catch (IOException e) {
                error = "read file failed: " + e.getMessage();
            }
        }
        if (error != null) {
            LogTool.b(TAG, error);
            final String message = error;
            post(() -> {
                if (listener != null) {
                    listener.onFailed(message);
                }
            });
            return;
        }
        // State must be in place before sendStart, which reads config and data. If the send itself
        // fails, check calls fail, so the listener can see onStart followed at once by onFailed.
        config = transferConfig;
        data = bytes;
        config.oriSize = bytes.length;
        offset = 0;
        retries = 0;
        lastProgress = -1;
        LogTool.b(TAG, "start " + config);
        post(() -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        sendStart();
    }

    public void stopTransfer() {
        if (isBusy()) {
            LogTool.b(TAG, "stopped");
            // No listener call is made on stop, and replies that arrive afterwards fall through
            // the busy check in onReply.
            config = null;
            data = null;
        }
    }

    private static byte[] read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // Holds the whole file in memory, sized from file.length() cast to int. The loop
            // repeats because one read may return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        }
    }

    private void sendStart() {
        JsonObject start = new JsonObject();
        start.addProperty("name", config.firmwareSpecName);
        // The size sent is the loaded byte count, the same value stored in oriSize.
        start.addProperty("size", data.length);
        start.addProperty("dataType", config.dataType);
        check(ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(start.toString()), CommandIds.FILE_START));
    }

    private void sendPacket() {
        // Takes the next slice starting at the confirmed offset. A packet that is not confirmed is
        // never skipped, because offset has not moved.
        int length = Math.min(PACKET_SIZE, data.length - offset);
        byte[] packet = new byte[length];
        System.arraycopy(data, offset, packet, 0, length);
        check(ProtocolHandler.sendPayload(packet, CommandIds.FILE_DATA));
    }

    private void sendEnd() {
        CRC32 crc = new CRC32();
        // The checksum covers the whole loaded buffer and is sent as an unsigned value in the
        // "crc" field.
        crc.update(data);
        JsonObject end = new JsonObject();
        end.addProperty("crc", crc.getValue());
        check(ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(end.toString()), CommandIds.FILE_END));
    }

    /**
     * A local send error ends the transfer at once; only failed device replies lead to a retry.
     */
    private void check(int result) {
        if (result != ProtocolHandler.SUCCESS) {
            fail("transfer progress return code = " + result);
        }
    }

    /**
     * The device's answer to a FILE_START, FILE_DATA or FILE_END frame: {"ok", "code", "value"}.
     */
    public void onReply(int id, String json) {
        // Replies to a stopped, finished or failed transfer are dropped.
        if (!isBusy()) {
            return;
        }
        JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
        if (!reply.get("ok").getAsBoolean()) {
            int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
            int value = reply.has("value") ? reply.get("value").getAsInt() : 0;
            // A retry restarts from scratch: offset goes back to 0 and a new start frame is sent.
            // A failure reply to FILE_START itself is never retried.
            if (retries < config.maxRetryTimes && id != CommandIds.FILE_START) {
                retries++;
                LogTool.b(TAG, "retry " + retries + " after code " + code);
                offset = 0;
                sendStart();
                return;
            }
            fail("transfer progress return code = " + code + ", value = " + value);
            return;
        }
        if (id == CommandIds.FILE_END) {
            final IFileTransferListener listener = config.iFileTransferListener;
            // State is cleared before onSuccess is posted, so a new transfer can be started from
            // inside the callback.
            config = null;
            data = null;
            LogTool.b(TAG, "success");
            post(() -> {
                if (listener != null) {
                    listener.onSuccess();
                }
            });
            return;
        }
        // An ok reply to FILE_START skips this branch with offset still 0, so the first packet
        // goes next. An empty file goes straight to the end frame.
        if (id == CommandIds.FILE_DATA) {
            offset += Math.min(PACKET_SIZE, data.length - offset);
            // Whole-percent progress from confirmed bytes: for 1300 bytes the replies give
            // 512*100/1300 = 39, then 78, then 100, followed by the end frame.
            progress(data.length == 0 ? 100 : offset * 100 / data.length);
        }
        if (offset < data.length) {
            sendPacket();
        } else {
            sendEnd();
        }
    }

    private void progress(final int progress) {
        // Equal percentages are reported once, so two packets landing on the same percent cause
        // only one call.
        if (progress == lastProgress) {
            return;
        }
        lastProgress = progress;
        final IFileTransferListener listener = config.iFileTransferListener;
        post(() -> {
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
    }

    private void fail(final String message) {
        // The listener is captured before config is cleared so the failure can still be delivered.
        // This also copes with fail running when config is already gone.
        final IFileTransferListener listener = config == null ? null : config.iFileTransferListener;
        config = null;
        data = null;
        LogTool.b(TAG, "failed: " + message);
        post(() -> {
            if (listener != null) {
                listener.onFailed(message);
            }
        });
    }

    private void post(Runnable runnable) {
        // Callbacks run inline when already on the main thread and are posted otherwise, so
        // listeners always run there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
