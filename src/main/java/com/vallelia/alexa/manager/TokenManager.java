/*
 * Runs the voice assistant's sign-in by code pair and keeps its tokens in the private alexa_token
 * preferences. requestUserCode and requestDeviceToken cover the first sign-in. getAccessToken
 * serves later calls from the stored access token, or refreshes it with the stored refresh token
 * before it expires. Every network call runs on one worker thread and posts its result to the main
 * thread. The caller must call saveToken after requestDeviceToken succeeds; only the refresh
 * inside getAccessToken saves its result here.
 */
package com.vallelia.alexa.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallelia.alexa.AlexaConstant;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.AuthorizationCallback;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.callbacks.TokenResponseCallback;
import com.vallelia.alexa.data.TokenResponse;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.alexa.util.GsonUtil;
import com.vallelia.common.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The voice assistant's sign-in by code (code-based linking): the sign-in service gives a code
 * pair, the user types the user code on the verification page, and the app asks with the device
 * code until the service gives the tokens. The tokens are kept on the phone; the access token is
 * refreshed with the refresh token when it expires. Results come on the main thread.
 */
public class TokenManager {

    private static final String TAG = "Alexa_TokenManager";
    /**
     * The name of the preferences file that holds only the tokens and their expiry; clearToken
     * wipes this file and nothing else.
     */
    private static final String PREFERENCES = "alexa_token";
    /**
     * The setting (SPUtils) with the sign-in service's address, which a run may point at this
     * machine; without it the service's own address is used.
     */
    public static final String KEY_AUTH_URL = "alexa_auth_url";
    /**
     * The built-in sign-in base URL, used whenever the KEY_AUTH_URL setting is empty; the
     * code-pair and token paths are appended to whichever base applies.
     */
    private static final String AUTH_URL = "https://api.amazon.com";
    private static final String PATH_CODE_PAIR = "/auth/O2/create/codepair";
    private static final String PATH_TOKEN = "/auth/O2/token";
    /** A token this close to its end is refreshed first. */
    private static final long EXPIRY_MARGIN_MILLIS = 60 * 1000;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * One worker thread, so code-pair, token and refresh requests run one at a time in the order
     * they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Every result of a network request is posted to the main thread through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String authUrl() {
        String url = (String) SPUtils.get(KEY_AUTH_URL, "");
        // Read again for every request, so a changed KEY_AUTH_URL setting takes effect from the
        // next call.
        return TextUtils.isEmpty(url) ? AUTH_URL : url;
    }

    /**
     * The token of the signed-in user, refreshed first when it has expired, or the failure that
     * there is none.
     */
    public static void getAccessToken(Context context, TokenCallback callback) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(AlexaConstant.SPConstant.KEY_ACCESS_TOKEN, null);
        String refreshToken = prefs.getString(AlexaConstant.SPConstant.KEY_REFRESH_TOKEN, null);
        // An expiry never stored reads as 0, which always counts as expired and sends the call on
        // to the refresh branch.
        long expires = prefs.getLong(AlexaConstant.SPConstant.KEY_TOKEN_EXPIRES, 0);
        // The stored token is used only if more than the 60-second margin remains. For example, if
        // the token expires at T, a call at T minus 90 s uses it, but a call at T minus 30 s
        // refreshes first.
        if (!TextUtils.isEmpty(token) && expires > System.currentTimeMillis() + EXPIRY_MARGIN_MILLIS) {
            // This path calls back synchronously on the caller's thread, while the refresh path
            // calls back later on the main thread.
            callback.onSuccess(token);
        } else if (!TextUtils.isEmpty(refreshToken)) {
            AlexaLogUtil.printAndSave(TAG + " access token expired, refreshing");
            refreshToken(refreshToken, new TokenResponseCallback() {
                @Override
                public void onSuccess(TokenResponse response) {
                    // The refreshed tokens are stored before the caller gets the new access token,
                    // so the next call finds it fresh.
                    saveToken(context, response);
                    callback.onSuccess(response.getAccess_token());
                }

                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
        } else {
            // With neither a usable access token nor a refresh token, the user must sign in by
            // code pair again.
            callback.onFailure(new AvsException("not signed in to the voice assistant"));
        }
    }

    /**
     * Asks the sign-in service for a new code pair for this watch (its product id and serial
     * number, as the voice assistant was set up for it).
     */
    public static void requestUserCode(AuthorizationCallback<UserCodeResponse> callback) {
        // Built as JSON text with the product id and serial number from SPUtils. A setting never
        // saved becomes an empty string inside the JSON.
        String scopeData = "{\"alexa:all\":{\"productID\":\"" + SPUtils.get(AlexaConstant.SPConstant.KEY_PRODUCTID, "")
                + "\",\"productInstanceAttributes\":{\"deviceSerialNumber\":\""
                + SPUtils.get(AlexaConstant.SPConstant.KEY_DEVICESERIALNUMBER, "") + "\"}}}";
        // client_id comes from settings too; an unset one is sent as an empty string rather than
        // left out.
        FormBody body = new FormBody.Builder()
                .add("response_type", "device_code")
                .add("client_id", (String) SPUtils.get(AlexaConstant.SPConstant.KEY_CLIENTID, ""))
                .add("scope", "alexa:all")
                .add("scope_data", scopeData)
                .build();
        // Runs on the token worker, so it waits behind any token request already queued. Parse and
        // network errors both reach onError on the main thread.
        EXECUTOR.execute(() -> {
            try {
                UserCodeResponse response = GsonUtil.fromJson(post(PATH_CODE_PAIR, body), UserCodeResponse.class);
                MAIN.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Asks once for the tokens of a code pair; until the user has typed the code, the service
     * answers "authorization_pending".
     */
    public static void requestDeviceToken(UserCodeResponse userCode, TokenResponseCallback callback) {
        // Sends device_code and user_code in one form. A pending answer arrives as onFailure,
        // since post throws for any non-success status.
        requestToken(new FormBody.Builder()
                .add("grant_type", "device_code")
                .add("device_code", userCode.getDevice_code())
                .add("user_code", userCode.getUser_code())
                .build(), callback);
    }

    public static void refreshToken(String refreshToken, TokenResponseCallback callback) {
        // The result is only passed to the callback, not stored; getAccessToken stores it itself,
        // and other callers must call saveToken.
        requestToken(new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .add("client_id", (String) SPUtils.get(AlexaConstant.SPConstant.KEY_CLIENTID, ""))
                .build(), callback);
    }

    private static void requestToken(FormBody body, TokenResponseCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                // Gson maps the response body onto TokenResponse; a network failure, a non-success
                // status or unreadable JSON all end in onFailure on the main thread.
                TokenResponse response = GsonUtil.fromJson(post(PATH_TOKEN, body), TokenResponse.class);
                MAIN.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                MAIN.post(() -> callback.onFailure(e));
            }
        });
    }

    /**
     * The answer's body; an answer that is not a success throws with the service's error.
     */
    private static String post(String path, FormBody body) throws IOException, AvsException {
        // The base comes from authUrl at call time; path is one of the two service paths.
        Request request = new Request.Builder().url(authUrl() + path).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // The body is read before the status check, so the service's error text can be logged
            // and put into the AvsException.
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                AlexaLogUtil.printAndSave(TAG + " " + path + " " + response.code() + " " + text);
                throw new AvsException(text);
            }
            return text;
        }
    }

    public static void saveToken(Context context, TokenResponse response) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // If the answer omits the refresh token, as a refresh answer may, the one already stored
        // is kept.
        if (!TextUtils.isEmpty(response.getRefresh_token())) {
            editor.putString(AlexaConstant.SPConstant.KEY_REFRESH_TOKEN, response.getRefresh_token());
        }
        // The expiry is stored as an absolute time. For example, expires_in of 3600 gives now plus
        // 3,600,000 ms; apply writes it asynchronously.
        editor.putString(AlexaConstant.SPConstant.KEY_ACCESS_TOKEN, response.getAccess_token())
                .putLong(AlexaConstant.SPConstant.KEY_TOKEN_EXPIRES, System.currentTimeMillis() + response.getExpires_in() * 1000)
                .apply();
    }

    /**
     * Signs out: the tokens are forgotten.
     */
    public static void clearToken(Context context) {
        // Removes the access token, refresh token and expiry. After this, getAccessToken always
        // fails until a new saveToken.
        prefs(context).edit().clear().apply();
    }
}
