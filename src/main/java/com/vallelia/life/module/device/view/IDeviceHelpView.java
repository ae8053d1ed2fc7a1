/*
 * Declares two callbacks: one for the full help list, and one for a chosen DeviceHelpBean whose
 * instruction page the screen should load.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.bean.DeviceHelpBean;
import java.util.List;

/**
 * The help screen: the help of each of the user's devices, and the instructions of one.
 */
public interface IDeviceHelpView extends IBaseView {

    void getDeviceHelpList(List<DeviceHelpBean> list);

    void loadInstructionInfoUrl(DeviceHelpBean deviceHelp);
}
