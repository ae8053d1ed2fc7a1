/*
 * Extends BindView. isHidden is the one method that returns a value, so the presenter asks the
 * screen rather than telling it. onDeleteDeviceSuccess names the removed device by its MAC
 * address.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.module.bind.BindView;
import java.util.List;

/**
 * The device list: the user's devices (reConnect: the list may offer to connect them; deviceCount: his and his family's), a removed device, and what a connection or bind tells.
 */
public interface IDeviceView extends BindView {

    boolean isHidden();

    void onGetDeviceList(List<DeviceListEntity.DeviceInfo> deviceInfoList, boolean reConnect, int deviceCount);

    void onDeleteDeviceSuccess(String mac);

    void onDeleteDeviceFailed();
}
