package com.vallelia.ble.callback;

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
 * 避免实现{@link GetDeviceInfoCallBack.ICallBack} 接口却只需要其中一
 * 两个回调, 实现必须写完所有方法的问题.
 */
public class EmptyDeviceInfoCallBack implements GetDeviceInfoCallBack.ICallBack {

    /**
     * Every method is an empty no-op, so a subclass overrides only the callbacks it needs and the
     * rest ignore their data silently.
     */
    @Override
    public void onGetBasicInfo(BasicInfo info) {

    }

    @Override
    public void onGetBatteryInfo(BatteryInfo info) {

    }

    @Override
    public void onGetMacAddress(MacAddressInfo info) {

    }

    @Override
    public void onGetSNInfo(SNInfo info) {

    }

    @Override
    public void onGetCanDownloadLangInfo(CanDownLangInfo info) {

    }

    /**
     * The V3 language callback is separate from the older one, so a subclass handling only one
     * format will miss results delivered through the other.
     */
    @Override
    public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 info) {

    }

    @Override
    public void onGetFlashBinInfo(FlashBinInfo info) {

    }

    @Override
    public void onGetNoticeReminderSwitchStatus(NoticeReminderSwitchStatus info) {

    }

    @Override
    public void onGetHIDInfo(HIDInfo info) {

    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo info) {

    }

    @Override
    public void onGetLiveData(LiveData info) {

    }

    @Override
    public void onGetTime(SystemTime info) {

    }

    @Override
    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info) {

    }

    @Override
    public void onGetActivityCount(ActivityDataCount info) {

    }

    /**
     * Function table results are discarded unless overridden; a subclass relying on them must
     * override this method explicitly.
     */
    @Override
    public void onGetFunctionTable(SupportFunctionInfo info) {

    }
}
