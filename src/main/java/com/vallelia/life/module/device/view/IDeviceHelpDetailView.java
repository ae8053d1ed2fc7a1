/*
 * The guide pages come as the presenter's own GuideBean type, so this view depends on
 * DeviceHelpDetailPresenter.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.module.device.presenter.DeviceHelpDetailPresenter;
import java.util.List;

/**
 * The guide of a device: its pages.
 */
public interface IDeviceHelpDetailView extends IBaseView {

    void getGuideList(List<DeviceHelpDetailPresenter.GuideBean> guideList);
}
