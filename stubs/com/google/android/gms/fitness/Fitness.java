package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Fit client library (play-services-fitness, which no registry here
 * serves) and the Fit service behind it, an outside service of a Google account. Only the members
 * that the app calls. A call is refused with SIGN_IN_REQUIRED, as the service does, unless a
 * Google account is signed in on this device (none can be here); else what the app sends is kept
 * in {@link #kept}.
 */
public class Fitness {

    /** What the app has sent to the Fit service: data sets, session requests, subscribed types. */
    public static final List<Object> kept = new ArrayList<>();

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context, account);
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(context, account);
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(context, account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(context, account);
    }

    /** One call to the service for the account: keeps what is sent, or is refused. */
    static Task<Void> call(Context context, GoogleSignInAccount account, Object sent) {
        if (account == null || GoogleSignIn.getLastSignedInAccount(context) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        if (sent != null) {
            kept.add(sent);
        }
        // Here every task is already complete when returned, while the library's tasks complete
        // later, after the service answers.
        return Tasks.forResult(null);
    }
}
