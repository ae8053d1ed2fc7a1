/*
 * A single callback hands the screen the path to load.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;

/**
 * The web page screen: the page to load.
 */
public interface ICommWebView extends IBaseView {

    void onGetH5(String path);
}
