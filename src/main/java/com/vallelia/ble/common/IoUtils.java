package com.vallelia.ble.common;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class IoUtils {
    public static String readStreamAsUtf8(InputStream stream) throws IOException {
        return readStreamToString(stream, "UTF-8");
    }

    /**
     * An empty charset falls back to UTF-8. The stream is not closed; the caller owns it.
     */
    public static String readStreamToString(InputStream inputStream, String charset) throws IOException {
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        BufferedInputStream bufferedInputStream = null;
        if (inputStream instanceof BufferedInputStream) {
            bufferedInputStream = (BufferedInputStream)inputStream;
        } else {
            bufferedInputStream = new BufferedInputStream(inputStream);
        }

        InputStreamReader reader = new InputStreamReader(bufferedInputStream, charset);
        StringBuilder builder = new StringBuilder();
        int buf_size = 1024;
        char[] buf = new char[buf_size];

        for (;;) {
            int size = reader.read(buf);
            if (size < 0) {
                break;
            }
            builder.append(buf, 0, size);
        }

        String value = builder.toString();
        return value;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable throwable) {
                Log.d(throwable.getMessage(), throwable.getMessage());
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes the output but closes neither stream.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (!(inputStream instanceof BufferedInputStream)) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            inputStream = bufferedInputStream;
        }
        if (!(outputStream instanceof BufferedOutputStream)) {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            outputStream = bufferedOutputStream;
        }

        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
        outputStream.flush();
    }

    public static void writeString(OutputStream outputStream, String str) throws IOException {
        writeStringWithCharset(outputStream, str, "UTF-8");
    }

    public static void writeStringWithCharset(OutputStream outputStream, String str, String charset) throws IOException {
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        // The writer is flushed, not closed, so the caller's stream stays open.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, charset);
        writer.write(str);
        writer.flush();
    }

    /**
     * Returns true when nothing exists. Child failures are ignored, but they make the final
     * directory delete fail.
     */
    public static boolean deleteRecursively(File root) {
        if (root == null || !root.exists()) {
            return true;
        }

        if (root.isFile()) {
            return root.delete();
        }
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
        return root.delete();
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            byte[] total = outputStream.toByteArray();
            return total;
        } finally {
            closeQuietlyLogged(outputStream);
        }
    }

    /**
     * Stops skipping once skip makes no progress. At end of stream read returns -1, which is
     * stored as the byte 0xFF.
     */
    public static byte[] skipAndReadBytes(InputStream inputStream, long skipBytes, int readLength) throws IOException {
        if (skipBytes > 0) {
            long count = skipBytes;
            while (count > 0) {
                long skip = inputStream.skip(count);
                if (skip <= 0) {
                    break;
                }
                count -= skip;
            }
        }

        byte[] target = new byte[readLength];
        for (int i = 0; i < readLength; i++) {
            target[i] = (byte)inputStream.read();
        }
        return target;
    }


    /**
     * Catches any Throwable, not just IOException, and logs the message as both tag and text.
     */
    public static void closeQuietlyLogged(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
                Log.d(throwable.getMessage(), throwable.getMessage());
            }
        }
    }
}
