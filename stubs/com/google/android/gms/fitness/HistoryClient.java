package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Fit library's HistoryClient (see {@link Fitness}).
 */
public class HistoryClient {

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * Empties all of Fitness.kept, whatever time range and data types the request names, while the
     * library's deleteData removes only what the request matches.
     */
    public Task<Void> deleteData(DataDeleteRequest request) {
        Task<Void> task = Fitness.call(context, account, null);
        if (task.isSuccessful()) {
            Fitness.kept.clear();
        }
        return task;
    }

    public Task<Void> insertData(DataSet dataSet) {
        return Fitness.call(context, account, dataSet);
    }
}
