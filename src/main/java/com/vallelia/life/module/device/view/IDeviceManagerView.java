/*
 * Extends BindView for the bind and connection callbacks. A restart reports its start and then
 * success or failure, while reset and delete report only their outcome. onSetCmdFailed here
 * carries no setting type.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.module.bind.BindView;

/**
 * The device manager: restart, factory reset and removal of the watch, the firmware offered for
 * it, its banner, and what a connection or bind tells.
 */
public interface IDeviceManagerView extends BindView {

    void onRestartStart();

    void onRestartSuccess();

    void onRestartFailed();

    void onResetSuccess();

    void onResetFailed();

    void onDeleteSuccess();

    void onDeleteFailed();

    /**
     * A sync from the watch is running; the operation waits for it.
     */
    void onSyncing();

    void onRequestedNewOtaInfo(String version);

    void onBindOrifitDevice();

    /**
     * A setting sent to the watch did not take.
     */
    void onSetCmdFailed();

    /**
     * The brand's banner under the device, its picture and the page it opens.
     */
    void isShowBanner(boolean isShow, String picurl, String url);
}
