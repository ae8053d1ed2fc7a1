package com.vallelia.alexa.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vallelia.alexa.callbacks.TokenCallback;

/**
 * The voice assistant's sign-in token, kept on the phone once the user signed in. Only what the
 * device pages call is here; the voice assistant part brings the rest of this class.
 */
public class TokenManager {

    private static final String PREFERENCES = "alexa_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    /**
     * The token of the signed-in user, or the failure that there is none.
     */
    public static void getAccessToken(Context context, TokenCallback callback) {
        String token = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(new IllegalStateException("not signed in to the voice assistant"));
        } else {
            callback.onSuccess(token);
        }
    }
}
