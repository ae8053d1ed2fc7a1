package com.vallelia.life.module.device.base;

import com.vallelia.life.module.device.view.IBaseMonitoringView;

/**
 * Marker type that adds nothing to IBaseMonitoringView, so operate screens can be typed by it.
 */
public interface IBaseOperateView extends IBaseMonitoringView {

}
