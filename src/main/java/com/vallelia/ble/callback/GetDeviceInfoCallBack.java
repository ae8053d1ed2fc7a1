/*
 * Delivers each kind of device information the app reads from the device to the listeners
 * registered with CallBackManager, from basic info and battery through language packs, flash bin,
 * notice switches, live data, time, version summary, activity count and function table. Every
 * reply type has its own static method and matching ICallBack method. All of them share one
 * listener list, so a listener receives every reply type and must implement all fifteen methods.
 * Each static method captures the model object by reference in a Runnable and posts it, and the
 * list is read when that Runnable runs. No reply is cached, so a listener registered after a reply
 * has run never sees it.
 */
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
 * 获取设备信息回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class GetDeviceInfoCallBack {

    /**
     * One method per reply type; a new reply type needs a method here, a static relay below and an
     * implementation in every existing listener, since the interface has no default methods.
     */
    public interface ICallBack {
        void onGetBasicInfo(BasicInfo info);
        void onGetBatteryInfo(BatteryInfo info);
        void onGetMacAddress(MacAddressInfo info);
        void onGetSNInfo(SNInfo info);
        void onGetCanDownloadLangInfo(CanDownLangInfo info);
        void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 info);
        void onGetFlashBinInfo(FlashBinInfo info);
        void onGetNoticeReminderSwitchStatus(NoticeReminderSwitchStatus info);
        void onGetHIDInfo(HIDInfo info);
        void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo info);
        void onGetLiveData(LiveData info);
        void onGetTime(SystemTime info);
        void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info);
        void onGetActivityCount(ActivityDataCount info);
        void onGetFunctionTable(SupportFunctionInfo info);
    }

    /**
     * The model object is passed by reference, so if the sender changes it before the Runnable
     * runs, listeners see the changed values; null is passed through unchecked.
     */
    public static void onGetBasicInfo(final BasicInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetBasicInfo(info);
                }
            }
        });
    }

    /**
     * The list is fetched inside run() rather than before posting, so it reflects registrations
     * made between the call and the run.
     */
    public static void onGetBatteryInfo(final BatteryInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetBatteryInfo(info);
                }
            }
        });
    }

    /**
     * If one listener throws while handling the MAC address, the loop ends and the remaining
     * listeners are not called for this reply.
     */
    public static void onGetMacAddress(final MacAddressInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetMacAddress(info);
                }
            }
        });
    }

    public static void onGetSNInfo(final SNInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetSNInfo(info);
                }
            }
        });
    }

    /**
     * Two language-pack reply types exist side by side and go to different listener methods, so a
     * listener that handles only one of them will not hear the other.
     */
    public static void onGetCanDownloadLangInfo(final CanDownLangInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetCanDownloadLangInfo(info);
                }
            }
        });
    }

    /**
     * Counterpart of the plain language-pack relay for the V3 model; both use the same listener
     * list.
     */
    public static void onGetCanDownloadLangInfoV3(final CanDownLangInfoV3 info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetCanDownloadLangInfoV3(info);
                }
            }
        });
    }

    public static void onGetFlashBinInfo(final FlashBinInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetFlashBinInfo(info);
                }
            }
        });
    }

    /**
     * Reminder switch status and notice-center switch status are separate models with separate
     * listener methods, though both describe notice switches.
     */
    public static void onGetNoticeReminderSwitchStatus(final NoticeReminderSwitchStatus info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetNoticeReminderSwitchStatus(info);
                }
            }
        });
    }

    public static void onGetHIDInfo(final HIDInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetHIDInfo(info);
                }
            }
        });
    }

    public static void onGetNoticeCenterSwitchStatus(final NoticeSwitchInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetNoticeCenterSwitchStatus(info);
                }
            }
        });
    }

    /**
     * Each call posts its own Runnable, so repeated live-data updates each reach every listener
     * once per call.
     */
    public static void onGetLiveData(final LiveData info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetLiveData(info);
                }
            }
        });
    }

    /**
     * The SystemTime is forwarded as received; no conversion to the phone's time is done here.
     */
    public static void onGetTime(final SystemTime info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetTime(info);
                }
            }
        });
    }

    public static void onGetDeviceSummarySoftVersionInfo(final DeviceSummarySoftVersionInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetDeviceSummarySoftVersionInfo(info);
                }
            }
        });
    }

    /**
     * The activity count is passed on as its model object; nothing here reads or checks the count.
     */
    public static void onGetActivityCount(final ActivityDataCount info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetActivityCount(info);
                }
            }
        });
    }

    /**
     * The function table goes to the same listeners as every other reply, so a listener cannot
     * subscribe to it alone.
     */
    public static void onGetFunctionTable(final SupportFunctionInfo info) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getGetDeviceInfoCallBacks()) {
                    each.onGetFunctionTable(info);
                }
            }
        });
    }

}
