package com.vallelia.life.module.user.set.data.googlefit;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * Stand-in for the app's Google Fit presenter (its first-commit source waits in pending/ with the
 * user settings, and needs Google Play services and a Google account, which this host lacks):
 * uploadData keeps the first check of the real one, the user's "save to Google Fit" setting, and
 * then only logs, since no Google account is signed in here.
 */
public class GoogleFitNewPresenter {

    private static final String TAG = "GoogleFitNewPresenter";
    private static final GoogleFitNewPresenter instance = new GoogleFitNewPresenter();

    public static GoogleFitNewPresenter getInstance() {
        return instance;
    }

    public void uploadData() {
        PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        String message = setting == null || !setting.getSaveToGoogleFit()
                ? "googleFit.....开关未开" : "no Google account signed in, nothing uploaded";
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getGoogleFitLogPath(), TAG, message);
    }
}
