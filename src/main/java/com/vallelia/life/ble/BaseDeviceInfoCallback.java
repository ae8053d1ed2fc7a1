package com.vallelia.life.ble;

import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.MacAddressInfo;
import com.vallelia.ble.protocol.model.NoticeReminderSwitchStatus;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

/**
 * Every getter callback is empty here, so a subclass overrides only the replies it asked for and
 * other replies are dropped.
 */
public class BaseDeviceInfoCallback implements GetDeviceInfoCallBack.ICallBack{

    @Override
    public void onGetTime(SystemTime time) {

    }

    @Override
    public void onGetActivityCount(ActivityDataCount count) {
    }

    @Override
    public void onGetBasicInfo(BasicInfo info) {
    }

    @Override
    public void onGetBatteryInfo(BatteryInfo batteryInfo) {
    }

    @Override
    public void onGetMacAddress(MacAddressInfo info) {

    }

    @Override
    public void onGetSNInfo(SNInfo snInfo) {
    }

    @Override
    public void onGetCanDownloadLangInfo(CanDownLangInfo info) {

    }

    @Override
    public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 info) {
    }

    @Override
    public void onGetHIDInfo(HIDInfo info) {

    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo info) {
    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo info){

    }

    @Override
    public void onGetFlashBinInfo(FlashBinInfo info) {
    }

    @Override
    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info) {
    }

    @Override
    public void onGetNoticeReminderSwitchStatus(NoticeReminderSwitchStatus noticeStatus) {
    }

    @Override
    public void onGetLiveData(LiveData liveData) {

    }
}
