package com.vallelia.ble.callback.watchplate;

import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.DialPlateParam;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

/**
 * No-op implementation of every operate callback, so a subclass overrides only the results it
 * needs.
 */
public class PlateOperateCallback implements WatchPlateCallBack.IOperateCallBack {
    @Override
    public void onSetPlate(boolean setSuccess) {

    }

    @Override
    public void onDeletePlate(boolean deleteSuccess) {

    }

    @Override
    public void onGetCurrentPlate(String planeName) {

    }

    @Override
    public void onGetPlateFileInfo(WatchPlateFileInfo info) {

    }

    @Override
    public void onGetScreenInfo(WatchPlateScreenInfo info) {

    }

    @Override
    public void onGetDialPlateParam(DialPlateParam dialPlateParam) {

    }
}
