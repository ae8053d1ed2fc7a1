package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Fit library's ConfigClient (see {@link Fitness}).
 */
public class ConfigClient {

    private final Context context;
    private final GoogleSignInAccount account;

    ConfigClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * Only empties Fitness.kept here, while the library's disableFit also revokes the app's Fit
     * access and subscriptions.
     */
    public Task<Void> disableFit() {
        Task<Void> task = Fitness.call(context, account, null);
        if (task.isSuccessful()) {
            Fitness.kept.clear();
        }
        return task;
    }
}
