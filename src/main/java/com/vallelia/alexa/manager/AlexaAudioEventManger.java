/*
 * Builds multipart event requests for the voice service and turns the answers into directive
 * lists. sendAudioEvent first gets a token from TokenManager and calls start. It then queues post
 * on one worker thread, so requests go out one at a time in the order their tokens arrived. post
 * reports through the AsyncCallback on that worker and always finishes with complete, as does a
 * failed token lookup. sendEvent wraps this for events without audio and passes the directives of
 * the answer to AlexaManager.handleItems.
 */
package com.vallelia.alexa.manager;

import com.vallelia.alexa.AlexaConstant;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.AsyncCallback;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.alexa.callbacks.ImplAsyncCallback;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.data.AvsItem;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.alexa.net.ApiParser;
import com.vallelia.common.IdoApp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends events to the voice service (events path of its endpoint, with the signed-in user's
 * token): the event's JSON in the "metadata" part, and for a voice request its audio in the
 * "audio" part. The directives of the answer are parsed by ApiParser and handed to AlexaManager.
 */
public class AlexaAudioEventManger {

    private static final String TAG = "Alexa_EventManger";
    /**
     * Takes the boundary from the answer's Content-Type, quoted or not. For example,
     * multipart/related; boundary="abc123"; type=x gives abc123, because the group stops at the
     * first quote or semicolon.
     */
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^;\"]+)\"?");
    private static final AlexaAudioEventManger INSTANCE = new AlexaAudioEventManger();

    /**
     * A read that stalls for more than 60 seconds fails the call. The failure lands in post's
     * catch and reaches the callback as failure.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * A single worker thread, so a second event waits until the first answer has been read and
     * parsed.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static AlexaAudioEventManger getInstance() {
        return INSTANCE;
    }

    /**
     * Sends an event without audio; the callback, when there is one, hears whether it went.
     */
    public void sendEvent(String event, IAlexaCallBack callBack) {
        // Both overrides run on the worker thread. handleItems moves the directives to the main
        // thread, but callBack.success and callBack.failure are called right here. On success,
        // callBack receives the event text it sent.
        sendAudioEvent(event, null, new ImplAsyncCallback<List<AvsItem>, AvsException>() {
            @Override
            public void success(List<AvsItem> result) {
                AlexaManager.getInstance().handleItems(result);
                if (callBack != null) {
                    callBack.success(event);
                }
            }

            @Override
            public void failure(AvsException error) {
                if (callBack != null) {
                    callBack.failure(error);
                }
            }
        });
    }

    /**
     * Sends an event with its audio (none when null): start once the token is had, startParse
     * when the answer came, then success with the parsed directives or failure, then complete.
     */
    public void sendAudioEvent(String event, byte[] audio, AsyncCallback<List<AvsItem>, AvsException> callback) {
        TokenManager.getAccessToken(IdoApp.getAppContext(), new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                // start runs on whichever thread delivered the token. That is the caller's own
                // thread when a stored token is still fresh, and the main thread when a refresh
                // was needed.
                callback.start(token);
                mExecutor.execute(() -> post(token, event, audio, callback));
            }

            @Override
            public void onFailure(Throwable error) {
                // Without a token, nothing is posted and start is never called. The callback sees
                // only failure, then complete.
                callback.failure(new AvsException(error));
                callback.complete();
            }
        });
    }

    private void post(String token, String event, byte[] audio, AsyncCallback<List<AvsItem>, AvsException> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("metadata", null,
                        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), event));
        // The audio part is added only for voice requests; sendEvent passes null, so its body has
        // the metadata part alone.
        if (audio != null) {
            body.addFormDataPart("audio", null, RequestBody.create(MediaType.parse("application/octet-stream"), audio));
        }
        Request request = new Request.Builder()
                .url(AlexaManager.getInstance().getEndPoint() + AlexaConstant.ALEXA_VERSION + AlexaConstant.ALEXA_EVENTS)
                .header("Authorization", "Bearer " + token)
                .post(body.build())
                .build();
        // try-with-resources closes the response, and with it the body stream that ApiParser
        // reads, once this block ends.
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // The error body is read in full so the status code and the service's text reach
                // both the log and the AvsException.
                String text = response.body() == null ? "" : response.body().string();
                AlexaLogUtil.printAndSave(TAG + " event failed " + response.code() + " " + text);
                callback.failure(new AvsException(response.code() + " " + text));
            } else if (response.code() == 204 || response.body() == null) {
                // Nothing to say back.
                callback.success(new ArrayList<>());
            } else {
                callback.startParse();
                String contentType = response.header("Content-Type", "");
                Matcher matcher = BOUNDARY.matcher(contentType);
                // If Content-Type names no boundary, a freshly generated random UUID is passed to
                // ApiParser instead, so the parser always gets a non-null boundary.
                String boundary = matcher.find() ? matcher.group(1) : UUID.randomUUID().toString();
                List<AvsItem> items = ApiParser.parse(response.body().byteStream(), boundary);
                // A null list from ApiParser is turned into a failure rather than passed on as
                // success.
                if (items == null) {
                    callback.failure(new AvsException("unreadable answer"));
                } else {
                    callback.success(items);
                }
            }
        } catch (Exception e) {
            AlexaLogUtil.printAndSave(TAG + " event failed " + e);
            callback.failure(new AvsException(e));
        }
        // Runs after every outcome above, so complete is the last call the callback gets for this
        // event.
        callback.complete();
    }

}
