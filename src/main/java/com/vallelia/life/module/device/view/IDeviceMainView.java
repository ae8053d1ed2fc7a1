/*
 * Declares only one callback, and the screen chooses what to show from the list it gets.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import java.util.List;

/**
 * The device tab: the user's devices, to show the device list, the connected device or the page to bind one.
 */
public interface IDeviceMainView extends IBaseView {

    void onGetDeviceList(List<DeviceListEntity.DeviceInfo> deviceList);
}
