/*
 * Fetches a URL with one shared OkHttp client, on a new thread for each call, and streams the body
 * into a file. Every listener callback runs on that download thread, not on the main thread. A
 * failed attempt, whether an HTTP error or a thrown exception, is tried again until the retry
 * count is used up, and only then is the failure reported once.
 */
package com.vallelia.life.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path on a background thread, telling the listener its start, progress
 * (0-100), end, or failure after the listener's count of retries.
 */
public class DownloadManager {

    private static final OkHttpClient sClient = new OkHttpClient();

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadFinish(String path);

        void onDownloadFailed(int errCode, String errInfo);

        /**
         * How many more times a failed download is tried.
         */
        int getDownloadRetryCount();
    }

    public static void download(String url, String path, DownloadListener listener) {
        new Thread(() -> {
            listener.onDownloadStart();
            int code = -1;
            String info = "";
            // The count is read again on each pass, and <= makes it a number of extra tries: a
            // count of 2 gives three attempts.
            for (int attempt = 0; attempt <= listener.getDownloadRetryCount(); attempt++) {
                try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        save(response.body(), new File(path), listener);
                        listener.onDownloadFinish(path);
                        return;
                    }
                    // These keep the last HTTP failure; if every attempt throws instead, code
                    // stays -1 and only info changes.
                    code = response.code();
                    info = response.message();
                } catch (IOException | IllegalArgumentException e) {
                    info = String.valueOf(e.getMessage());
                }
            }
            listener.onDownloadFailed(code, info);
        }, "DownloadManager").start();
    }

    private static void save(ResponseBody body, File file, DownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates the file, so a retry after a broken attempt writes the file
        // again from the start.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // With a total of 20000, the first 8192 bytes give 819200 / 20000 = 40; an unknown
                // length (-1) keeps progress at 0.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Starting lastProgress at -1 makes sure the first value is always reported, while
                // repeated values are skipped.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onDownloadProgress(progress);
                }
            }
        }
    }
}
