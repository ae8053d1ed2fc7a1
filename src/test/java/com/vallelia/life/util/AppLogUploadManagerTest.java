/*
 * Writes one bug log line, zips the whole log root into a file named after the event description,
 * and uploads it through AppLogUploadManager to a LocalServer that the app is pointed at through
 * two SPUtils keys. The callback stores its outcome in an AtomicReference, which the test polls
 * while running the main looper's queued tasks so that a callback posted there can arrive. Then
 * the server's log/get endpoint is asked what it kept, and the event type, description, file name
 * and byte size must match what was sent.
 */
package com.vallelia.life.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.FileUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * The logs are zipped and uploaded with an event to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogUploadManagerTest {

    @Test
    public void zipsTheLogsAndUploadsThem() throws Exception {
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        try {
            // The Local server code and its URL are both saved before uploadLog, so the upload
            // goes to this server; the later get on the same URL confirms that it arrived there.
            SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
            SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBugLogPath(), "test", "the watch lost its link");
            // The zip name path is a format pattern, and "feedback" fills its placeholder; the
            // server later reports the file as feedback.zip.
            File zip = new File(String.format(LogPathImpl.getInstance().getLogZipNamePath(), "feedback"));
            // Zipping comes after the log line is written, so the archive holds it.
            FileUtil.zipFolder(LogPathImpl.getInstance().getRootPath(), zip.getPath());

            AtomicReference<Object> answer = new AtomicReference<>();
            // The server later reports eventType APP_BREAK for this APP_APP_BREAK constant.
            AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.APP_APP_BREAK, "feedback", zip.getPath(),
                    new AppLogUploadManager.LogUploadCallback<Boolean>() {
                        public void onSuccess(Boolean result) { answer.set(result); }
                        // A failure is stored as a "code:msg" string rather than left null, so the
                        // assertion below prints the server's reason instead of just timing out.
                        public void onFailed(int code, String msg) { answer.set(code + ":" + msg); }
                    });
            // Up to 200 rounds of 25 ms, about 5 s, ending early once either callback has set a
            // value.
            for (int i = 0; i < 200 && answer.get() == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(Boolean.TRUE, answer.get());

            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "appapi/log/get").build()).execute()) {
                JsonObject kept = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
                assertEquals("APP_BREAK", kept.get("eventType").getAsString());
                assertEquals("feedback", kept.get("eventDesc").getAsString());
                assertEquals("feedback.zip", kept.get("file").getAsString());
                // The recorded size must equal the local zip's length in bytes, so the server
                // received the whole file.
                assertEquals(zip.length(), kept.get("fileSize").getAsLong());
            }
        } finally {
            // Stopping in finally keeps the server from running on after a failed assertion.
            server.stop();
        }
    }
}
