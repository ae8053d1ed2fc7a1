/*
 * Extends BindView, so the page also receives the bind and connection callbacks declared there.
 * Battery, versions, the current face, alarms and the mall each arrive through their own callback,
 * so the screen updates each row on its own. The face lookup by file name ends in either
 * onGetDialInfoFromName or onGetDialInfoFromNameFail.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.data.api.entity.DialMarket;
import com.vallelia.life.data.api.entity.TopDialPlateEntity;
import com.vallelia.life.module.bind.BindView;

import java.util.List;

/**
 * The connected watch's page: its battery, firmware and versions, its watch faces, its alarms and
 * the mall, and what a connection or bind tells.
 */
public interface IDeviceInfoView extends BindView {

    void onGetBattery(int battery);

    /**
     * The server offers the watch a newer firmware.
     */
    void onRequestedNewOtaInfo();

    void onGetDeviceThirdVersion(String version);

    /**
     * The file name of the face the watch wears now.
     */
    void onGetCurrentDial(String dialName);

    /**
     * This pairs with onGetDialInfoFromNameFail and carries the market entry found for the current
     * face's file name.
     */
    void onGetDialInfoFromName(DialMarket.DialType.Dial dialBean);

    void onGetDialInfoFromNameFail();

    /**
     * Whether the market has faces the user has not seen.
     */
    void onGetDialState(boolean state);

    void onRequestDialSuccess(List<TopDialPlateEntity.DialPlate> dialIdList);

    void onGetAlarmCount(int alarmCount);

    void onDeleteDeviceSuccess();

    void onDeleteDeviceFailed();

    void onBindOrifitDevice();

    /**
     * Whether the brand has a mall for the watch, and the tip that its row shows.
     */
    void isShowMall(boolean isMall, String mallTip);
}
