package com.vallelia.life.ble;

import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.GPSInfo;
import com.vallelia.ble.gps.model.GpsHotStartParam;
import com.vallelia.ble.gps.model.GpsStatus;

/**
 * Empty GPS info callback; a subclass picks the replies it wants, whether GPS info, hot start
 * parameters or status.
 */
public class BaseGpsInfoCallback implements GpsCallBack.IGetGpsInfoCallBack{
    @Override
    public void onGetGpsInfo(GPSInfo gpsInfo) {

    }

    @Override
    public void onGetHotStartGpsPara(GpsHotStartParam gpsHotStartParam) {

    }

    @Override
    public void onGetGpsStatus(GpsStatus gpsStatus) {

    }
}
