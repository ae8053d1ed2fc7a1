package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;

/**
 * The view of a screen that sets a function of the watch. Its members come with the device part.
 */
public interface IBaseMonitoringView extends IBaseView {
}
