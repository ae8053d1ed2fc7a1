package com.vallelia.alexa.callbacks;

import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.protocol.model.DeviceChangedPara;

/**
 * Empty DeviceParaChangedCallBack implementation; subclasses override only onChanged when they
 * need changes.
 */
public class DeviceChangeBaseCallback implements DeviceParaChangedCallBack.ICallBack {
    @Override
    public void onChanged(DeviceChangedPara para) {

    }

}
