package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Fit library's RecordingClient (see {@link Fitness}).
 */
public class RecordingClient {

    private final Context context;
    private final GoogleSignInAccount account;

    RecordingClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> subscribe(DataType dataType) {
        return Fitness.call(context, account, dataType);
    }
}
