/*
 * A singleton whose delayed upload only logs, on the main looper, that nothing was uploaded.
 */
package com.vallelia.life.module.user.set.data.strava;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * Stand-in for the app's Strava upload model: Strava, an outside service, can't be reached here
 * and no account is linked to it, so a delayed upload only says so in the Strava log. Only the
 * member that the sync calls.
 */
public class StravaModel {

    private static final String TAG = "StravaModel";
    private static final StravaModel instance = new StravaModel();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static StravaModel getInstance() {
        return instance;
    }

    /**
     * Uploads the new sport records to Strava after delayMillis.
     */
    public void delayUploadDatas(long delayMillis) {
        handler.postDelayed(() -> CommonLogUtil.printAndSave(LogPathImpl.getInstance().getStravaLogPath(), TAG,
                "Strava is not linked, nothing uploaded"), delayMillis);
    }
}
