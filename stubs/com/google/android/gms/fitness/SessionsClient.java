package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Fit library's SessionsClient (see {@link Fitness}).
 */
public class SessionsClient {

    private final Context context;
    private final GoogleSignInAccount account;

    SessionsClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        return Fitness.call(context, account, request);
    }
}
