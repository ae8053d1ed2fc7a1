package com.vallelia.life.base;

import com.vallelia.ble.callback.GetDataCommonCallBack;

/**
 * Empty callback base so subclasses override only the data results they use.
 */
public class BaseDeviceDataCallBack implements GetDataCommonCallBack.ICallBack {

    @Override
    public void onFailed(GetDataCommonCallBack.GetDataType getDataType) {

    }

    @Override
    public void onSuccess(GetDataCommonCallBack.GetDataType getDataType, Object dataEntity) {

    }
}
