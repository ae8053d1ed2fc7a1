/*
 * Implemented by the screen that ScreenLuminancePresenter serves. It hears the brightness read
 * from the watch, and configSuccess or configFailed only for SCREEN_BRIGHTNESS sends.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.life.base.IBaseView;

/**
 * The brightness screen: the watch's brightness, and whether a change took.
 */
public interface IScreenLuminanceView extends IBaseView {

    void onGetScreenLuminanceLevel(ScreenBrightness screenBrightness);

    void configSuccess();

    void configFailed();
}
