package com.vallelia.life.ble;

import com.vallelia.ble.business.sync.ISyncProgressListener;
import com.vallelia.life.module.user.set.data.googlefit.GoogleFitNewPresenter;
import com.vallelia.life.module.user.set.data.strava.StravaModel;
import com.vallelia.life.service.DataUploadService;
import com.vallelia.life.util.EpoUpgradeHelper;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.WeatherHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

/**
 * After a sync ends, upload and weather push run whether it succeeded or failed; after a
 * successful one the watch gets the GPS assistance file.
 */
public class BaseSyncProgressCallback implements ISyncProgressListener{

    private static final String TAG = "BaseSyncProgressCallbac";

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {
        // Posts event code 104 before the follow-up work begins.
        EventBusHelper.post(104);
        SPHelper.saveDeviceSyncTime(System.currentTimeMillis());
        WeatherHelper.sendWeatherNameToDevice();
        // The watch's GPS assistance file, when it takes one and has not had it today.
        EpoUpgradeHelper.getInstance().startUpgradeEpo(RunTimeUtil.getInstance().getUserId());
        GoogleFitNewPresenter.getInstance().uploadData();
        // Strava upload is delayed by 10000 ms, that is 10 s.
        StravaModel.getInstance().delayUploadDatas(10000L);
        DataUploadService.start(false,false);
    }

    @Override
    public void onFailed() {
        // On failure the sync time is left alone and no third-party upload runs.
        WeatherHelper.sendWeatherNameToDevice();
        DataUploadService.start(false,false);
    }
}
