/*
 * Runs the voice client under Robolectric against a LocalAlexaServer started for each test. Both
 * the auth URL and the endpoint are stored in SPUtils pointing at that server, so every request
 * goes there. signIn walks the device-code flow: it requests a user code, posts it to the
 * verification page, requests the device token and saves it. The first test scripts the server's
 * answer with understand, feeds audio through VoiceCallBack, and checks the order of the callbacks
 * and the events sent back. The other two tests check token refresh, its use and its absence after
 * logout, and parse multipart bodies directly.
 */
package com.vallelia.alexa;

import com.google.gson.JsonObject;
import com.vallelia.alexa.callbacks.AudioResultCallback;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.data.AvsDeleteAlertItem;
import com.vallelia.alexa.data.AvsDeleteAlertsItem;
import com.vallelia.alexa.data.AvsEnqueuedItem;
import com.vallelia.alexa.data.AvsItem;
import com.vallelia.alexa.data.AvsSetAlertItem;
import com.vallelia.alexa.data.AvsStopCaptureItem;
import com.vallelia.alexa.data.capability.AvsAdjustRangeValueItem;
import com.vallelia.alexa.data.capability.AvsSetRangeValueItem;
import com.vallelia.alexa.data.capability.AvsToggleControllerItem;
import com.vallelia.alexa.data.TokenResponse;
import com.vallelia.alexa.manager.AlexaManager;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.alexa.net.ApiParser;
import com.vallelia.alexa.server.LocalAlexaServer;
import com.vallelia.alexa.util.GsonUtil;
import com.vallelia.ble.callback.VoiceCallBack;
import com.vallelia.common.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.vallelia.life.module.alexa.AlexaScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A voice request from the watch and the directives of its answer, and the token's refresh,
 * against the voice service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaVoiceTest {

    /**
     * A fresh server for each test; tearDown stops it, and the expiry test replaces it.
     */
    private LocalAlexaServer server;

    @Before
    public void setUp() throws Exception {
        // One hour in milliseconds, given to the server as the lifetime of the tokens it issues.
        server = new LocalAlexaServer(60 * 60 * 1000L);
        // Both preferences point at the same local URL, so sign-in and voice requests reach this
        // server; they are set before any request reads them.
        SPUtils.put(TokenManager.KEY_AUTH_URL, server.getUrl());
        SPUtils.put(AlexaConstant.SPConstant.ALEXA_ENDPOINT, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as the sign-in screens do, with a code that the user typed. */
    private void signIn() throws Exception {
        // One-element arrays let the anonymous callbacks hand results back to this thread, which
        // polls them with waitFor.
        TokenResponse[] tokens = new TokenResponse[1];
        com.vallelia.alexa.data.UserCodeResponse[] code = new com.vallelia.alexa.data.UserCodeResponse[1];
        TokenManager.requestUserCode(new com.vallelia.alexa.callbacks.AuthorizationCallback<com.vallelia.alexa.data.UserCodeResponse>() {
            public void onSuccess(com.vallelia.alexa.data.UserCodeResponse result) { code[0] = result; }
            public void onCancel() { }
            public void onError(Exception ae) { }
        });
        // The cancel and error callbacks store nothing, so only a success ends this wait.
        waitFor(() -> code[0] != null);
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(code[0].getVerification_uri()).openConnection();
        page.setDoOutput(true);
        // Posts the code as a form field to the verification URL the server returned, as a user
        // typing it would; the 200 confirms acceptance before the token is requested.
        page.getOutputStream().write(("user_code=" + code[0].getUser_code()).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, page.getResponseCode());
        // The device token is requested only after the page accepted the code.
        TokenManager.requestDeviceToken(code[0], new com.vallelia.alexa.callbacks.TokenResponseCallback() {
            public void onSuccess(TokenResponse response) { tokens[0] = response; }
            public void onFailure(Exception e) { }
        });
        waitFor(() -> tokens[0] != null);
        // Saved through TokenManager so that the calls under test find the token where they look
        // for it.
        TokenManager.saveToken(RuntimeEnvironment.getApplication(), tokens[0]);
    }

    @Test
    public void voiceRequestFromTheWatchGetsSpeechAndATimer() throws Exception {
        signIn();
        // Scripts a Speak directive whose audio is the part named speech1, enqueued, with a WebVTT
        // caption whose text onResponse should receive.
        JsonObject speak = new JsonObject();
        speak.addProperty("url", "cid:speech1");
        speak.addProperty("token", "speak-1");
        speak.addProperty("playBehavior", "ENQUEUE");
        JsonObject caption = new JsonObject();
        caption.addProperty("content", "WEBVTT\n\n1\n00:00.000 --> 00:01.500\nTimer set for five minutes");
        speak.add("caption", caption);
        // The four bytes are the speech audio sent with the directive.
        server.understand("SpeechSynthesizer", "Speak", speak, new byte[]{1, 2, 3, 4});
        JsonObject alert = new JsonObject();
        alert.addProperty("token", "timer-1");
        alert.addProperty("type", "TIMER");
        alert.addProperty("scheduledTime", "2026-12-14T07:35:00+0000");
        // A timer directive with no audio part, which the null stands for.
        server.understand("Alerts", "SetAlert", alert, null);

        // Records the callbacks in arrival order, so one string comparison checks both which ones
        // fired and when.
        List<String> heard = new ArrayList<>();
        AlexaManager manager = AlexaManager.getInstance();
        manager.setAudioResultCallback(new AudioResultCallback() {
            public void onStartPrase() { }
            public void onAlexaStart() { heard.add("start"); }
            public void onAlexaEnd() { heard.add("end"); }
            public void onAlexaLogout() { }
            public void onResponse(String response) { heard.add("says " + response); }
            public void onMP3FileName(String mp3FileName) { }
            public void onPcmFileName(String pcmFileName) { }
        });
        manager.setAlexaEventCallback(new AlexaEventCallback() {
            public void handlerNotification(boolean status) { }
            public void stopRecord(AvsStopCaptureItem item) { heard.add("stop"); }
            public void setAlarm(AvsSetAlertItem item) { heard.add("alarm"); }
            public void cancelAlarm(AvsDeleteAlertItem item) { }
            public void cancelAlarms(AvsDeleteAlertsItem item) { }
            public void setTimer(AvsSetAlertItem item) {
                try {
                    // getScheduledTimeMillis declares ParseException; rethrowing it as
                    // AssertionError fails the test from inside the callback.
                    heard.add("timer " + item.getToken() + " " + item.getScheduledTimeMillis());
                } catch (java.text.ParseException e) {
                    throw new AssertionError(e);
                }
            }
            public void handleSetRangeController(AvsSetRangeValueItem item) { }
            public void handleToggleController(AvsToggleControllerItem item) { }
            public void handleAdjustRangeController(AvsAdjustRangeValueItem item) { }
            public void setReminder(AvsSetAlertItem item) { }
        });

        // The watch's voice comes through the SDK's voice callbacks, then the recording ends.
        VoiceCallBack.onVoiceData(new byte[320]);
        VoiceCallBack.onVoiceData(new byte[320]);
        // Waits for onAlexaStart, so the recording is under way when endRecording runs.
        waitFor(() -> heard.contains("start"));
        manager.endRecording(AlexaManager.END_NORMAL);
        // Five entries are expected: start, end, stop, the timer and the spoken text.
        waitFor(() -> heard.size() == 5);
        // The timer entry carries its token and scheduledTime in epoch milliseconds; the caption
        // arrives last as its text alone, without the WebVTT header and timing.
        assertEquals("[start, end, stop, timer timer-1 1797233700000, says Timer set for five minutes]", heard.toString());
        // Two 320-byte chunks were sent, so the server must have received all 640 bytes.
        assertEquals(640, server.getLastAudioLength());
        // SpeechFinished follows playback and is awaited separately; the first event must still be
        // the Recognize request.
        waitFor(() -> server.getEvents().contains("SpeechSynthesizer.SpeechFinished"));
        assertEquals("SpeechRecognizer.Recognize", server.getEvents().get(0));
    }

    @Test
    public void anExpiredTokenIsRefreshed() throws Exception {
        // Replaced by a server whose tokens live 30 seconds, with both preferences pointed at its
        // new URL.
        server.stop();
        // Tokens that live no longer than the margin before their end are refreshed at once.
        server = new LocalAlexaServer(30 * 1000L);
        SPUtils.put(TokenManager.KEY_AUTH_URL, server.getUrl());
        SPUtils.put(AlexaConstant.SPConstant.ALEXA_ENDPOINT, server.getUrl());
        signIn();
        String[] tokens = new String[2];
        for (int i = 0; i < 2; i++) {
            // A copy of i for the callback to capture, since an inner class can use only
            // effectively final variables.
            int index = i;
            TokenManager.getAccessToken(RuntimeEnvironment.getApplication(), new TokenCallback() {
                public void onSuccess(String token) { tokens[index] = token; }
                public void onFailure(Throwable error) { tokens[index] = "failed " + error; }
            });
            waitFor(() -> tokens[index] != null);
            // The token is the failure message, so a failing assert shows what came back,
            // including a failure text.
            assertTrue(tokens[index], tokens[index].startsWith("Atza|"));
        }
        // Differing tokens show that a refresh happened between the two calls.
        assertNotEquals(tokens[0], tokens[1]);
        // The voice service takes the refreshed token.
        boolean[] sent = new boolean[1];
        // A request that needs the token; the server records the locale it was sent.
        AlexaApi.switchLangauge(AlexaConstant.LANGUAGE_DE_DE, new com.vallelia.alexa.callbacks.IAlexaCallBack() {
            public void success(String result) { sent[0] = true; }
            public void failure(com.vallelia.alexa.bean.AvsException error) { }
        });
        waitFor(() -> sent[0]);
        assertEquals(AlexaConstant.LANGUAGE_DE_DE, server.getLocale());

        // Signed out, there is no token to refresh.
        AlexaApi.logout(RuntimeEnvironment.getApplication());
        String[] none = new String[1];
        TokenManager.getAccessToken(RuntimeEnvironment.getApplication(), new TokenCallback() {
            public void onSuccess(String token) { none[0] = token; }
            public void onFailure(Throwable error) { none[0] = "failed"; }
        });
        // No wait before this assert: with no token stored, the failure callback must run before
        // getAccessToken returns.
        assertEquals("failed", none[0]);
    }

    @Test
    public void parserJoinsEnqueuedCaptionsAndReadsOtherDirectives() {
        // Each part opens with a boundary line, and the body closes with that boundary followed by
        // two dashes.
        String boundary = "b0";
        String body = part(boundary, speak("s1", "first", "WEBVTT\n\nHello"))
                + part(boundary, speak("s2", "second", "there"))
                + part(boundary, "{\"directive\":{\"header\":{\"namespace\":\"Alerts\",\"name\":\"DeleteAlert\"},\"payload\":{\"token\":\"a1\"}}}")
                + part(boundary, "{\"directive\":{\"header\":{\"namespace\":\"Speaker\",\"name\":\"PausePrompt\"},\"payload\":{}}}")
                + "--" + boundary + "--\r\n";
        List<AvsItem> items = ApiParser.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)), boundary);
        // Four directives give two items: the two Speak parts merge into one and PausePrompt
        // yields none.
        assertEquals(2, items.size());
        assertEquals("a1", items.get(0).getToken());
        assertTrue(items.get(0) instanceof AvsDeleteAlertItem);
        // The enqueued speech comes last, with the captions joined line by line.
        assertEquals("Hello\nthere", ((AvsEnqueuedItem) items.get(1)).getPayLoad().getCaption().getContent());

        // A body without parts is one directive.
        List<AvsItem> single = ApiParser.parse(new ByteArrayInputStream(
                "{\"directive\":{\"header\":{\"namespace\":\"Alerts\",\"name\":\"SetAlert\"},\"payload\":{\"token\":\"a2\",\"type\":\"ALARM\"}}}"
                        .getBytes(StandardCharsets.UTF_8)), boundary);
        // Type ALARM makes isAlarm true.
        assertTrue(((AvsSetAlertItem) single.get(0)).isAlarm());
    }

    /**
     * Builds a Speak directive in JSON, enqueued, with its audio named by cid and the given
     * caption text.
     */
    private static String speak(String token, String cid, String caption) {
        JsonObject payload = new JsonObject();
        payload.addProperty("token", token);
        payload.addProperty("url", "cid:" + cid);
        payload.addProperty("playBehavior", "ENQUEUE");
        JsonObject text = new JsonObject();
        text.addProperty("content", caption);
        payload.add("caption", text);
        return "{\"directive\":{\"header\":{\"namespace\":\"SpeechSynthesizer\",\"name\":\"Speak\"},\"payload\":"
                + GsonUtil.toJson(payload) + "}}";
    }

    /**
     * Wraps JSON as one multipart part: boundary line, content type, blank line, body, then CRLF.
     */
    private static String part(String boundary, String json) {
        return "--" + boundary + "\r\nContent-Type: application/json\r\n\r\n" + json + "\r\n";
    }
}
