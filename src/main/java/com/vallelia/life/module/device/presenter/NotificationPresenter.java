/*
 * Scans off the main thread at init for which messengers are installed, pairs each with its kept
 * switch, and hands the list to the view. Switches are read and written inside SPHelper's
 * SwitchStatus: the whole status is read, one part is changed, and the whole is written back. The
 * unread red point is read from what LocalDataManager kept and is set through BLEManager. The
 * result of setting it comes back through the two setting hooks, which act only on
 * UNREAD_REMINDER.
 */
package com.vallelia.life.module.device.presenter;

import android.content.pm.PackageManager;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.DeviceUnreadReminder;
import com.vallelia.common.IdoApp;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.bean.NotificationV2App;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.data.ExecutorDispatcher;
import com.vallelia.life.module.device.view.INotificationView;
import com.vallelia.life.util.MsgNotificationHelper;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知: which of the phone's notifications go to the watch. The switches are kept with the
 * app's settings (SPHelper's switch status), where the notification service reads them; the apps
 * listed are those of the known messengers that the phone has installed; the watch's red point
 * for unread messages is set on the watch.
 */
public class NotificationPresenter extends BaseCmdPresenter<INotificationView> {

    /**
     * The messengers whose notifications may go to the watch: the key name the screen uses, and the
     * app's package.
     */
    static final String[][] APPS = {
            {"微信", "com.tencent.mm"}, {"QQ", "com.tencent.mobileqq"}, {"Facebook", "com.facebook.katana"},
            {"Twitter", "com.twitter.android"}, {"Instagram", "com.instagram.android"}, {"WhatsApp", "com.whatsapp"},
            {"WhatsApp Business", "com.whatsapp.w4b"}, {"Messenger", "com.facebook.orca"}, {"Linkedin", "com.linkedin.android"},
            {"Line", "jp.naver.line.android"}, {"Viber", "com.viber.voip"}, {"Skype", "com.skype.raider"},
            {"KakaoTalk", "com.kakao.talk"}, {"VKontakte", "com.vkontakte.android"}, {"Tumblr", "com.tumblr"},
            {"Snapchat", "com.snapchat.android"}, {"Telegram", "org.telegram.messenger"}, {"TikTok", "com.zhiliaoapp.musically"},
            {"YouTube", "com.google.android.youtube"}, {"Pinterest", "com.pinterest"}, {"googlegmail", "com.google.android.gm"},
            {"Outlook", "com.microsoft.office.outlook"}, {"Yahoo", "com.yahoo.mobile.client.android.mail"}};

    /**
     * Replaced whole on the main thread by loadInstalledApps and read only through getAppList's
     * copy.
     */
    private final List<NotificationV2App> mAppList = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        // The scan starts as soon as the presenter inits; its result reaches the view only if the
        // view is attached when the scan ends.
        loadInstalledApps();
    }

    public SwitchStatus.NotificationSwitch getNotificationStatus() {
        return SPHelper.getNotificationStatus();
    }

    /**
     * Finds off the main thread which of the messengers are installed; onGetAllInstalledApp
     * follows.
     */
    private void loadInstalledApps() {
        // Read once on the calling thread; the background loop uses this snapshot, so a switch
        // saved during the scan is not seen.
        SwitchStatus.NotificationSwitch status = getNotificationStatus();
        ExecutorDispatcher.getInstance().dispatch(() -> {
            List<NotificationV2App> list = new ArrayList<>();
            for (String[] app : APPS) {
                // app[1] is the package that is checked; app[0] is the key the list and
                // isSwitchedOn share.
                if (isInstalled(app[1])) {
                    list.add(new NotificationV2App(app[0], app[1], isSwitchedOn(status, app[0]), true));
                }
            }
            // The list is swapped in on the main thread, so readers there never see a half-built
            // list.
            ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> {
                mAppList.clear();
                mAppList.addAll(list);
                if (isAttachView()) {
                    getView().onGetAllInstalledApp();
                }
            });
        });
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flags 0 only tests that the package exists; NameNotFoundException means it is not
            // installed.
            IdoApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean isSwitchedOn(SwitchStatus.NotificationSwitch s, String name) {
        // Names must match APPS' first column exactly, and anything else falls to otherSwitched.
        // Example: "Yahoo" returns yahooEmailSwitched.
        switch (name) {
            case "微信": return s.wechatSwitched;
            case "QQ": return s.qqSwitched;
            case "Facebook": return s.facebookSwitched;
            case "Twitter": return s.twitterSwitched;
            case "Instagram": return s.instagramSwitched;
            case "WhatsApp": return s.whatsAppSwitched;
            case "WhatsApp Business": return s.whatsAppBusinessSwitched;
            case "Messenger": return s.messengerSwitched;
            case "Linkedin": return s.linkedinSwitched;
            case "Line": return s.lineSwitched;
            case "Viber": return s.viberSwitched;
            case "Skype": return s.skypeSwitched;
            case "KakaoTalk": return s.kakaoTalkSwitched;
            case "VKontakte": return s.vkSwitched;
            case "Tumblr": return s.tumblrSwitched;
            case "Snapchat": return s.snapchatSwitched;
            case "Telegram": return s.telegramSwitched;
            case "TikTok": return s.tikTokSwitched;
            case "YouTube": return s.youTubeSwitched;
            case "Pinterest": return s.pinterestSwitched;
            case "googlegmail": return s.googleGmailSwitched;
            case "Outlook": return s.outlookEmailSwitched;
            case "Yahoo": return s.yahooEmailSwitched;
            default: return s.otherSwitched;
        }
    }

    /**
     * The installed messengers, each with its switch, as the last load found them.
     */
    public List<NotificationV2App> getAppList() {
        // A copy, so callers cannot change the presenter's list.
        return new ArrayList<>(mAppList);
    }

    public boolean hasWechat() {
        // The same test the scan makes, but run on the calling thread.
        return isInstalled("com.tencent.mm");
    }

    public boolean isSupportMissedCalls() {
        // Either the v3 flag or the v2 flag counts.
        return getSupportFunctionInfo().V3_support_missed_calls || getSupportFunctionInfo().v2_set_notice_missed_call;
    }

    /**
     * The missed call reminder, kept at once: the helper service reads it when a call is missed.
     */
    public void setMissCallSwitch(boolean on) {
        // The whole SwitchStatus is read and written back, so the other switches keep their
        // values.
        SwitchStatus status = SPHelper.getSwitchStatus();
        status.notificationSwitch.missedCall = on;
        SPHelper.setSwitchStatus(status);
        MsgNotificationHelper.saveLog("setMissCallSwitch " + on);
    }

    public boolean isStatusChanged(SwitchStatus.NotificationSwitch status) {
        // Compares the JSON forms, so any field Gson writes counts; equal JSON means no change.
        return !GsonUtil.toJson(status).equals(GsonUtil.toJson(getNotificationStatus()));
    }

    public void saveNotificationStatus(SwitchStatus.NotificationSwitch notificationSwitch) {
        // Only the notification part is replaced; the rest of SwitchStatus stays as read.
        SwitchStatus status = SPHelper.getSwitchStatus();
        status.notificationSwitch = notificationSwitch;
        SPHelper.setSwitchStatus(status);
    }

    public boolean isSupportRedPoint() {
        return getSupportFunctionInfo().v2_set_unread_app_reminder_03_EA;
    }

    /**
     * The watch's red point for unread messages as it last took it; off while never set.
     */
    public void getDeviceUnreadReminder() {
        // The value LocalDataManager keeps under the UNREAD_REMINDER name.
        DeviceUnreadReminder reminder = LocalDataManager.get(SettingCallBack.SettingType.UNREAD_REMINDER.name(), DeviceUnreadReminder.class);
        if (reminder == null) {
            reminder = new DeviceUnreadReminder();
            reminder.on_off = DeviceUnreadReminder.STATUS_OFF;
        }
        if (isAttachView()) {
            getView().onGetDeviceUnreadReminderSuccess(reminder);
        }
    }

    public void setDeviceUnreadReminder(DeviceUnreadReminder reminder) {
        // This only sends the setting; the outcome arrives through onSetCmdSuccess or
        // onSetCmdFailed.
        BLEManager.setDeviceUnreadReminder(reminder);
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
        // Results for other setting types are ignored here.
        if (type == SettingCallBack.SettingType.UNREAD_REMINDER && isAttachView()) {
            getView().onSetDeviceUnreadReminderSuccess();
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        // A failure for any other setting type is ignored here.
        if (type == SettingCallBack.SettingType.UNREAD_REMINDER && isAttachView()) {
            getView().onSetDeviceUnreadReminderFailed();
        }
    }
}
