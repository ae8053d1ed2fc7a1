package com.vallelia.life.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.life.R;
import com.vallelia.life.bean.MusicMsgBean;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.constants.Constants;
import com.vallelia.life.data.cache.RemindDataManager;
import com.vallelia.life.dialog.NotificationExceptionDialog;
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.notification.LocalNotificationManager;
import com.vallelia.life.util.DialogHelper;
import com.vallelia.life.util.MsgNotificationHelper;
import com.vallelia.life.util.MusicHelper;
import com.vallelia.life.util.NoticeAppUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.ntf.NotificationAndCallManager;
import com.vallelia.ntf.bean.NotificationInfo;
import com.vallelia.ntf.callback.INotificationBack;
import com.vallelia.ntf.callback.INotificationExceptionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 通知监听服务：向设备转发通知，并处理来电与音乐控制
 */
public class NotificationService extends NotificationListenerService
        implements MediaSessionManager.OnActiveSessionsChangedListener, INotificationBack {

    public static final int FLAG_AUTOGROUP_SUMMARY = 1024;
    private static final String TAG = "NotificationService";
    private static final String QQ_PACKAGE_NAME = "com.tencent.mtt";
    private static final String UC_PACKAGE_NAME = "com.UCMobile";
    private static final String CHROME_PACKAGE_NAME = "com.android.chrome";
    private static final String IN_CALL_SERVICE = "android.telecom.InCallService";
    private static final String ACTION_PLAYER = "android.intent.action.MUSIC_PLAYER";
    private static final String KUGOU_PACKAGE_NAME = "com.kugou.android";
    /**
     * The mask 0x662 is 0x2 | 0x20 | 0x40 | 0x200 | 0x400, where 0x400 is FLAG_AUTOGROUP_SUMMARY
     * above. A notification with any of these bits set is dropped before grouping or sending,
     * unless it comes from WhatsApp or Skype.
     */
    static final int NOTIFICATION_FLAG_FILTER = 0x662;// FLAG_ONGOING_EVENT | FLAG_NO_CLEAR | FLAG_FOREGROUND_SERVICE | FLAG_GROUP_SUMMARY | FLAG_AUTOGROUP_SUMMARY
    /**
     * Keyed by package plus group key, or by package alone for Telegram. Each entry holds the
     * lowest sort key seen so far for that key, and only a notification matching it is forwarded.
     * Entries are never removed, so the map grows by one per new key.
     */
    private Map<String, String> cachedMinSortKey = new HashMap<>();
    /**
     * Keyed by package. Holds the `when` of the last notification scheduled for sending, so older
     * or repeated posts without a group key are skipped.
     */
    private Map<String, Long> cachedNotificationWhen = new HashMap<>();
    /**
     * Keyed by package. Holds the last scheduled send task, so a newer post from the same app can
     * cancel it and only the latest notification reaches the device.
     */
    private Map<String, Runnable> cachedDelayRunnable = new HashMap<>();
    /**
     * Created on the thread that builds the service, so delayed sends run on that thread's looper.
     */
    Handler mDelayHandler = new Handler();
    /**
     * Delay in milliseconds before a scheduled send runs. This one field is shared by all packages
     * and overwritten per post: 300 with no group key, 600 for Gmail, 1200 for a new group. A send
     * that runs resets it to 0 unless it was a WhatsApp multi-line message.
     */
    long mPredelay = 500;

    // 音乐播放的状态 100 播放， 101 暂停
    private static int playState;
    static final int MUSIC_STATE_PLAY = 100;
    static final int MUSIC_STATE_PAUSE = 101;

    // 关于音乐的信息
    MusicMsgBean musicMsgBean;

    // 音乐控制Helper
    private MusicHelper mMusicHelper = new MusicHelper();

    // 通话延迟Handler
    Handler callHandler = new Handler();

    // 通话的状态
    boolean isInCalling;

    // 向手环发送通知的Title与Content
    String callTitle, callText;

    // 记录WhatsApp消息内容
    private static String lastTextContent;
    /**
     * Set as a side effect of actionWhatsMessage and compared with lastTextContent, so an
     * identical WhatsApp or WhatsApp Business text is not sent twice in a row. Being static, it is
     * shared across service instances.
     */
    private static String content;
    private static boolean isSendCmd;

    // 音乐控制相关
    MediaSessionManager sessionManager;
    List<MediaController> mMediaControllerList = new ArrayList<>();
    MediaController mActivedMediaController = null;
    boolean isAddActiveSessionsChangedListener = false;
    private String mSmsPkgName;
    private String mPhonePkgName;

    boolean isDeviceControl;

    // 通知弹窗
    DialogFragment mNotificationPermissionDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        resetContextIfNull();
        mSmsPkgName = getSmsPkgName();
        mPhonePkgName = getPhonePkgName();

        PendingIntent pendingIntent = null;
        // PendingIntent mutability flags are required from API 31 on; earlier levels keep the
        // legacy 0 flags.
        if (Build.VERSION.SDK_INT > 30) {
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName());
        notificationBuilder.setContentTitle("Foreground Service");
        notificationBuilder.setContentText("Foreground Service Started.");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // Registered before startForeground so the exception callback exists as soon as the
        // service is running.
        initNotificationException();
        NotificationAndCallManager.setLogListener(log -> MsgNotificationHelper.saveLog(log + ""));
        // From Android 8.0 a listener started in the background must become a foreground service,
        // otherwise the process may be killed. Notification id 210 must match the one shown
        // through LocalNotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0前台发送进程不被杀通知
            LocalNotificationManager.getInstance().showNotification(LocalNotificationManager.FITNESS, null);
            startForeground(LocalNotificationManager.FITNESS, LocalNotificationManager.getInstance().getNotification(LocalNotificationManager.FITNESS));
        }
        MsgNotificationHelper.saveLog("NotificationService: onCreate()");
    }

    private void initNotificationException() {
        if (!isNotificationPermissionOpen(getApplicationContext())) {
            MsgNotificationHelper.saveLog("通知栏的权限未开启，");
        }
        // 通知异常相关回调
        NotificationAndCallManager.setNotificationExceptionListener(240, true, new INotificationExceptionListener() {
            @Override
            public void onNotificationException(boolean exception) {
                if (!isNotificationPermissionOpen(getApplicationContext())) {
                    MsgNotificationHelper.saveLog("通知栏的权限未开启，不提示");
                    return;
                }
                // 检查一下是否已连接上蓝牙
                if (!BLEManager.isConnected()) {
                    MsgNotificationHelper.saveLog("onNotificationException，device not connected");
                    return;
                }
                if (exception) {
                    MsgNotificationHelper.saveLog("通知异常");
                    checkNotificationDialog();
                }
            }
        });
    }

    public static boolean isNotificationPermissionOpen(Context context) {
        boolean is_permission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            is_permission = NotificationManagerCompat.from(context).getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            is_permission = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return is_permission;
    }

    /**
     * Shows the exception dialog only when the master switch is on and app notifications are
     * enabled. The click listener is attached only if the helper returned a
     * NotificationExceptionDialog that is actually showing.
     */
    private void checkNotificationDialog() {
        if (SPHelper.getNotificationStatus().masterSwitched) {
            if (AppUtil.notificationEnabled(IdoApp.getAppContext())) {
                mNotificationPermissionDialog = DialogHelper.showNotificationExceptionDialog(null);
                if (mNotificationPermissionDialog instanceof NotificationExceptionDialog) {
                    if (((NotificationExceptionDialog) mNotificationPermissionDialog).isDialogShowing()) {
                        ((NotificationExceptionDialog) mNotificationPermissionDialog).setOnClickListener(new NotificationExceptionDialog.OnClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                MsgNotificationHelper.saveLog("PermissionSettingDialog，onOpenNotificationClicked");
                                jumpNotificationSettingPage();
                            }

                            @Override
                            public void onCancelClicked() {
                                MsgNotificationHelper.saveLog("PermissionSettingDialog，onCancelClicked");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Tries the public listener-settings action first. If no activity handles it, it falls back to
     * the explicit Settings component; if that fails too, it only logs.
     */
    public void jumpNotificationSettingPage() {
        MsgNotificationHelper.saveLog("NotificationActivity，jump2SettingActivity");
        Intent intent = null;
        try {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MsgNotificationHelper.saveLog("ActivityNotFoundException ：" + e.toString());
            try {
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
            } catch (Exception e2) {
                MsgNotificationHelper.saveLog("Exception ：" + e2.toString());
                e2.printStackTrace();
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), "--------------对不起，您的手机暂不支持------------->>");
            }
            e.printStackTrace();
        }
    }

    /**
     * Checks whether this package appears in the secure setting that lists enabled listener
     * components. An empty or missing value means access is not granted. This is a substring match
     * on the package name.
     */
    public boolean isNotificationEnabled() {
        // 通知使用权列表中的包名
        String pkgName = getPackageName();
        // 获取通知使用权列表
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            return flat.contains(pkgName);
        } else {
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MsgNotificationHelper.registerMsgReplyListener();
        mSmsPkgName = getSmsPkgName();
        mPhonePkgName = getPhonePkgName();
        boolean isNotificationEnabled = isNotificationEnabled();
        MsgNotificationHelper.saveLog("isNotificationEnabled：" + isNotificationEnabled);
        if (isNotificationEnabled) {
            maySetupMediaSessionController();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MsgNotificationHelper.saveLog("NotificationService: onBind()");
        return super.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        MsgNotificationHelper.saveLog("NotificationService: onRebind()");
        super.onRebind(intent);
    }

    @Override
    public void onListenerConnected() {
        MsgNotificationHelper.saveLog("NotificationService: onListenerConnected:");
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        MsgNotificationHelper.saveLog("NotificationService: onListenerDisconnected:");
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgNotificationHelper.saveLog("NotificationService: onDestroy()");
        // Passing true also removes the foreground notification with id 210.
        stopForeground(true);

        if (sessionManager != null && isAddActiveSessionsChangedListener) {
            sessionManager.removeOnActiveSessionsChangedListener(this);
            isAddActiveSessionsChangedListener = false;
        }

        if (mMusicHelper != null) {
            mMusicHelper = null;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null) return;
        // The service can be started by the system without the app process being initialized, so
        // the BLE layer and app context are restored before any work.
        resetContextIfNull();
        // 注意这里初始化一下
        NotificationAndCallManager.notificationExceptionListener(statusBarNotification);
        MsgNotificationHelper.saveLog("onNotificationPosted ------->sbn:" + statusBarNotification.getPackageName() + "---postTime---" + statusBarNotification.getPostTime());
        Notification notification = statusBarNotification.getNotification();
        if (notification == null) {
            MsgNotificationHelper.saveLog("onNotificationPosted ------->sbn:notification null");
            return;
        }
        String packageName = statusBarNotification.getPackageName();

        MsgNotificationHelper.saveLog("pkgName：" + packageName + "，tickerText：" + notification.tickerText + "，notification：" + notification);
        // 检查通知总开关
        SwitchStatus switchStatus = SPHelper.getSwitchStatus();
        if (switchStatus.callReminderSwitched) {
            NotificationAndCallManager.filterCallNotification(statusBarNotification);
        }
        SwitchStatus.NotificationSwitch notificationSwitch = switchStatus.notificationSwitch;
        if (notificationSwitch == null) {
            MsgNotificationHelper.saveLog("notificationSwitch 为null");
            return;
        }
        MsgNotificationHelper.saveLog("NotificationService: status:" + notificationSwitch);
        // Devices that support V3 notifications get the generic path keyed by package. Older
        // devices get the per-app switch table in handleNotificationPost.
        if (notificationSwitch.masterSwitched) {
            boolean supportV3Notify = NoticeAppUtil.isSupportV3Notify();
            MsgNotificationHelper.saveLog("onNotificationPosted isSupportV3Notify = " + supportV3Notify);
            if (supportV3Notify) {
                handleV3NotificationPost(statusBarNotification, notification);
            } else {
                handleNotificationPost(statusBarNotification, notification, packageName, notificationSwitch);
            }
        } else {
            MsgNotificationHelper.saveLog("总开关未开启");
        }
    }

    /**
     * 支持V3通知的设备的通知处理
     */
    private void handleV3NotificationPost(StatusBarNotification statusBarNotification, Notification notification) {
        // notifyType is 1 for the default SMS app, 12 for calendar apps and 0 otherwise. The same
        // value picks the permission key, such as "sms" or "calendar" instead of the package name,
        // and is sent to the device.
        if (statusBarNotification == null || notification == null) return;
        MsgNotificationHelper.saveLog("handleV3NotificationPost：" + statusBarNotification.getPackageName());
        String pkg = statusBarNotification.getPackageName();
        int notifyType = 0;
        if (isSmsApp(pkg)) {
            notifyType = 1;
        } else if (NoticeAppUtil.isCalendarApp(pkg)) {
            notifyType = 12;
        }
        boolean allowNotify = true;
        // If the permission lookup throws, allowNotify stays true, so the notification is still
        // forwarded.
        try {
            int finalNotifyType = notifyType;
            String composePkg = getComposePkg(finalNotifyType, pkg);
            allowNotify = RemindDataManager.Companion.getInstance().canNotify(composePkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (allowNotify) {
            int finalNotifyType = notifyType;
            NotificationAndCallManager.filterNotifications(statusBarNotification, true, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null || notification == null || statusBarNotification == null) return;
                    MsgNotificationHelper.sendNotification2DeviceV3(notification, statusBarNotification.getPackageName(), notificationInfo.name, notificationInfo.content, finalNotifyType);
                }
            });
        } else {
            // When a notification is blocked and the band is disconnected, a function exception of
            // type 4 is recorded for the current user.
            if (!BLEManager.isConnected()) {
                DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 4, false);
            }
            MsgNotificationHelper.saveLog("handleV3NotificationPost, not allow notify：" + statusBarNotification.getPackageName());
        }
    }

    /**
     * 兼容旧版本的推送通知
     */
    private void handleNotificationPost(StatusBarNotification statusBarNotification, Notification notification, String packageName, SwitchStatus.NotificationSwitch status) {
        // Branches are checked in order and the first matching branch wins, so a package that fits
        // several conditions uses only the earliest one. For example, Gmail is caught by the V3
        // Gmail branch before the generic email branch when V3_support_googleGmail is set.
        if ("com.tencent.mm".equals(packageName) && status.wechatSwitched) {
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(3, 8195, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if (Constants.AppPackage.QQ_PKG_LIST.contains(packageName) && status.qqSwitched) {
            //发送数据
            MsgNotificationHelper.saveLog("QQ收到消息:" + notification.flags);
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.saveLog(notificationInfo.toString());
                    MsgNotificationHelper.sendNotificationDevice(4, 8196, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.facebook.katana".equals(packageName) && status.facebookSwitched) {
            MsgNotificationHelper.saveLog("received FaceBook notification");
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.saveLog(notificationInfo.toString());
                    MsgNotificationHelper.sendNotificationDevice(6, 8198, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.twitter.android".equals(packageName) && status.twitterSwitched) {
            MsgNotificationHelper.saveLog("received Twitter notification");
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(7, 8199, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.watch.life".equals(packageName) && status.solmeZaSwitched) {
            MsgNotificationHelper.saveLog("received solmeza notification");
            NotificationAndCallManager.filterNotifications(statusBarNotification, true, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(79, 8271, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if (Constants.AppPackage.YAHOO_PKG_LIST.contains(packageName) && status.yahooEmailSwitched &&
                LocalDataManager.getSupportFunctionInfo() != null && LocalDataManager.getSupportFunctionInfo().V3_support_yahooemail) {
            MsgNotificationHelper.saveLog("received YAHOO_PKG_LIST notification");
            handleNotification(statusBarNotification, 34, 8226);
        } else if (packageName.contains("com.microsoft.office.outlook") && status.outlookEmailSwitched &&
                LocalDataManager.getSupportFunctionInfo() != null && LocalDataManager.getSupportFunctionInfo().V3_support_outlookemail) {
            MsgNotificationHelper.saveLog("received OUTLOOK notification");
            handleNotification(statusBarNotification, 21, 8213);
        } else if ("com.google.android.gm".equals(packageName) && status.googleGmailSwitched &&
                LocalDataManager.getSupportFunctionInfo() != null && LocalDataManager.getSupportFunctionInfo().V3_support_googleGmail) {
            MsgNotificationHelper.saveLog("received GMail notification");
            handleNotification(statusBarNotification, 20, 8212);
        } else if ("com.whatsapp".equals(packageName) && status.whatsAppSwitched) {
            MsgNotificationHelper.saveLog("received WhatsApp notification，notification.flags = " + notification.flags);
            //发送数据
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(8, 8200, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.linkedin.android".equals(packageName) && status.linkedinSwitched) {
            MsgNotificationHelper.saveLog("received Linkedin notification");
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(11, 8203, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.instagram.android".equals(packageName) && status.instagramSwitched) {
            MsgNotificationHelper.saveLog("received Instagram notification");
            NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(10, 8202, notificationInfo.name, notificationInfo.content);
                }
            });
        } else if ("com.facebook.orca".equals(packageName) && status.messengerSwitched) {
            MsgNotificationHelper.saveLog("received Messenger notification，notification.tickerText = " + notification.tickerText);
            handleNotification(statusBarNotification, 9, 8201);
        } else if ((getEmailPkgNames().contains(packageName) || packageName.contains("email")) && status.mailSwitched) {
            MsgNotificationHelper.saveLog("received Email notification");
            handleNotification(statusBarNotification, 2, 8194);
        } else if ("com.kakao.talk".equals(packageName) && status.kakaoTalkSwitched) {
            MsgNotificationHelper.saveLog("received Kakaotalk notification");
            handleNotification(statusBarNotification, 19, 8211);
        } else if ("com.viber.voip".equals(packageName) && status.viberSwitched) {
            MsgNotificationHelper.saveLog("received Viber notification");
            handleNotification(statusBarNotification, 18, 8210);
        } else if (Constants.AppPackage.LINE_PKG_LIST.contains(packageName) && status.lineSwitched) {
            handleNotification(statusBarNotification, 17, 8209);
        } else if ("com.vkontakte.android".equals(packageName) && status.vkSwitched) {
            MsgNotificationHelper.saveLog("received Vkontakte notification");
            handleNotification(statusBarNotification, 16, 8208);
        } else if ((packageName.contains("com.skype") || packageName.contains("com.skype.insiders") || packageName.contains("com.skype.insiders")) && status.skypeSwitched) {
            MsgNotificationHelper.saveLog("received Skype notification");
            handleNotification(statusBarNotification, 13, 8205);
        } else if (("com.google.android.gm".equals(packageName) || "com.google.android.gm.lite".equals(packageName)) && status.mailSwitched) {
            MsgNotificationHelper.saveLog("received GMail notification");
            handleNotification(statusBarNotification, 20, 8212);
        } else if ("com.snapchat.android".equals(packageName) && status.snapchatSwitched) {
            MsgNotificationHelper.saveLog("received Snapchat notification");
            handleNotification(statusBarNotification, 22, 8214);
        } else if ((packageName.contains("calendar") || getCalendarPkgNames().contains(packageName)) && status.calendarSwitched) {
            MsgNotificationHelper.saveLog("received Calendar notification");
            handleNotification(statusBarNotification, 12, 8204);

        } else if (getMatterPkgNames().contains(packageName) && status.matterSwitched) {

            MsgNotificationHelper.saveLog("received Matter notification");
            sendText(notification, 63, 8255);
        } else if ("com.tumblr".equals(packageName) && status.tumblrSwitched) {
            MsgNotificationHelper.saveLog("received Tumblr notification");
            handleNotification(statusBarNotification, 35, 8227);
        } else if ("com.google.android.youtube".equals(packageName) && status.youTubeSwitched) {
            MsgNotificationHelper.saveLog("received Youtube notification");
            handleNotification(statusBarNotification, 36, 8228);
        } else if ("com.pinterest".equals(packageName) && status.pinterestSwitched) {
            MsgNotificationHelper.saveLog("received Pinterest notification");
            handleNotification(statusBarNotification, 37, 8229);
        } else if ("org.telegram.messenger".equals(packageName) && status.telegramSwitched) {
            MsgNotificationHelper.saveLog("received Telegram notification，notification.flags = " + notification.flags);
            handleNotification(statusBarNotification, 23, 8215);
        } else if (("com.zhiliaoapp.musically".equals(packageName) || "com.ss.android.ugc.trill".equals(packageName))
                && status.tikTokSwitched) {
            MsgNotificationHelper.saveLog("received Tiktok notification");
            handleNotification(statusBarNotification, 38, 8230);
        } else if (status.smsSwitched && !TextUtils.isEmpty(mSmsPkgName) && (packageName.contains(mSmsPkgName) || Constants.AppPackage.SMS_PKG_LIST.contains(packageName))) {
            MsgNotificationHelper.saveLog("received SMS notification，notification.flags = " + notification.flags);
            handleNotification(statusBarNotification, 1, 8193);
        } else if (status.whatsAppBusinessSwitched && "com.whatsapp.w4b".equals(packageName)) {
            MsgNotificationHelper.saveLog("received WhatsApp Business notification");
            // Only WhatsApp Business uses the grouping, delay and deduplication path. The other
            // apps send as soon as the filter returns.
            handleNotificationPost(statusBarNotification, 56, 8248);
        } else if (status.otherSwitched && hasOther() && !Constants.AppPackage.OTHER_LIST.contains(packageName)
                && !packageName.contains("email") && !packageName.contains("mail")) {
            NotificationAndCallManager.filterNotifications(statusBarNotification, true, new INotificationBack() {
                @Override
                public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                    if (notificationInfo == null) return;
                    MsgNotificationHelper.sendNotificationDevice(24, 8216, notificationInfo.name, notificationInfo.content);
                }
            });
        }
    }

    /**
     * Returns false while support info is not yet loaded, so the catch-all branch stays off until
     * it is.
     */
    public boolean hasOther() {
        SupportFunctionInfo supportFunction = LocalDataManager.getSupportFunctionInfo();
        if (supportFunction != null && supportFunction.V3_support_general) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 直接查看信息content类
     */
    private void handleNotification(StatusBarNotification statusBarNotification, int type, int v3Type) {
        NotificationAndCallManager.filterNotifications(statusBarNotification, false, new INotificationBack() {
            @Override
            public void onFilterNotificationResult(NotificationInfo notificationInfo) {
                if (notificationInfo == null) return;
                MsgNotificationHelper.saveLog(notificationInfo.toString());
                MsgNotificationHelper.sendNotificationDevice(type, v3Type, notificationInfo.name, notificationInfo.content);
            }
        });
    }

    public ArrayList<String> getMatterPkgNames() {
        ArrayList<String> list = new ArrayList<>();
        list.add("com.example.android.notepad");
        list.add("com.android.notes");
        list.add("com.coloros.note");
        list.add("com.miui.notes");
        list.add("com.oneplus.note");
        list.add("com.google.android.apps.tasks");
        return list;
    }

    /**
     * 过滤通知类
     */
    private void handleNotificationPost(StatusBarNotification sbn, int type, int v3Type) {
        Notification notification = sbn.getNotification();
        // 过滤无效通知
        if (notification == null) return;
        String pkg = sbn.getPackageName();
        MsgNotificationHelper.saveLog("------------------------------------------------flags:" + notification.flags);
        boolean isCall = false;
        // WhatsApp flags are matched by exact value, not by bit. 0x10, 0x0, 0x8 and 0x62 are
        // dropped. 0x280 and any other value continue as a possible call. Adding a bit anywhere
        // changes which case applies.
        if (pkg.contains("com.whatsapp") || pkg.contains("com.whatsapp.w4b")) {
            boolean isWhatsIncomingCall = false;
            if (notification.flags == 0x10) {// 主动挂断电话或者超时挂断
                MsgNotificationHelper.saveLog("NotificationService: whatsapp主动挂断电话或者超时挂断");
                isWhatsIncomingCall = true;
            } else if (notification.flags == 0x280) {
                MsgNotificationHelper.saveLog("NotificationService: whatsapp 收到来电");
                isWhatsIncomingCall = false;
            } else if (notification.flags == 0x0) {// 打电话出去
                MsgNotificationHelper.saveLog("NotificationService: whatsapp 打电话出去");
                isWhatsIncomingCall = true;
            } else if (notification.flags == 0x8 || notification.flags == 0x62) {
                MsgNotificationHelper.saveLog("guo lv 0x8");
                isWhatsIncomingCall = true;
            }
            if (!isWhatsIncomingCall) {
                isCall = true;
            } else {
                return;
            }
        } else if (!pkg.contains("com.skype") && !pkg.contains("com.skype.insiders")) {
            // 过滤常驻、前台服务及分组摘要等通知
            if ((notification.flags & NOTIFICATION_FLAG_FILTER) != 0) {
                MsgNotificationHelper.saveLog("系统无效通知被过滤");
                return;
            }
        }
        String groupKey = sbn.getGroupKey();
        String sortKey = sbn.getNotification().getSortKey();
        MsgNotificationHelper.saveLog("NotificationService: groupKey:" + groupKey);
        boolean shouldPost = false;
        if (!TextUtils.isEmpty(groupKey)) {
            boolean isTelegramMesenger = TextUtils.equals("org.telegram.messenger", pkg);
            // Telegram is tracked per package rather than per group, so posts from different chats
            // share one minimum sort key.
            String cacheKey = isTelegramMesenger ? pkg : pkg + groupKey;
            MsgNotificationHelper.saveLog("NotificationService: cacheKey:" + cacheKey);
            String cacheSortKey = cachedMinSortKey.get(cacheKey);
            boolean isGMail = TextUtils.equals("com.google.android.gm", sbn.getPackageName()) || TextUtils.equals("com.google.android.gm.lite", sbn.getPackageName());
            try {
                if (isGMail) {
                    // Gmail posts only when nothing is cached or the cached key compares as
                    // exactly 1. String.compareTo returns a character difference, so for example
                    // "b".compareTo("a") is 1 but "c".compareTo("a") is 2.
                    if (cacheSortKey == null || cacheSortKey.compareTo(sortKey) == 1) {
                        shouldPost = true;
                    }
                    if (shouldPost) {
                        cacheSortKey = sortKey;
                    }
                    mPredelay = 600;
                } else {
                    // A smaller or empty new sort key replaces the cached one and gets posted. A
                    // larger one leaves the cache unchanged, so shouldPost is false. An equal key
                    // is posted again, except for Telegram, which returns early.
                    if (!TextUtils.isEmpty(cacheSortKey) && cacheSortKey != null) {
                        if (TextUtils.isEmpty(sortKey) || sortKey == null || cacheSortKey.compareTo(sortKey) > 0) {
                            cacheSortKey = sortKey;
                        } else if (cacheSortKey.compareTo(sortKey) == 0) {
                            if (isTelegramMesenger) return;
                        }
                    } else {
                        // 避免一些应用一开始推送的时候，会先推一条本应用有几条通知的信息，比如facebook
                        cacheSortKey = sortKey;
                        mPredelay = 1200;
                    }
                    shouldPost = TextUtils.equals(cacheSortKey, sortKey);
                }
                cachedMinSortKey.put(cacheKey, cacheSortKey);
            } catch (Exception e) {
                MsgNotificationHelper.saveLog("NotificationService: Exception" + e.getMessage());
            }
        } else {
            mPredelay = 300;
            Long lastWhen = cachedNotificationWhen.get(sbn.getPackageName());
            // A null cache means this is the first post from the package. Otherwise only a
            // strictly later `when` is sent; equal timestamps are treated as repeats.
            if (lastWhen == null || sbn.getNotification().when > lastWhen) {
                shouldPost = true;
            }

            MsgNotificationHelper.saveLog("NotificationService: lastWhen:" + lastWhen + ":shouldpost:" + shouldPost);
        }

        if (shouldPost) {
            boolean iswhatArrayMessage = actionWhatsMessage(notification, type, v3Type);
            MsgNotificationHelper.saveLog("NotificationService: shouldPost true:iswhatArrayMessage" + iswhatArrayMessage);
            Runnable runnable = cachedDelayRunnable.get(sbn.getPackageName());
            // actionWhatsMessage must run first because it updates the static content that this
            // check compares against.
            if (iswhatArrayMessage && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(lastTextContent) && content.equals(lastTextContent)) {
                MsgNotificationHelper.saveLog("NotificationService: guo lv  xiangtong neirong" + content);
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, WhatsApp call-path notifications on the
                    // "silent_notifications_3" channel are dropped.
                    if (isCall && !iswhatArrayMessage) {
                        if (!TextUtils.isEmpty(notification.getChannelId())) {
                            if ("silent_notifications_3".equals(notification.getChannelId())) {
                                MsgNotificationHelper.saveLog("  silent_notifications_3----------- return------");
                                return;
                            }
                        }
                    }
                }
                lastTextContent = content;
            }
            // WhatsApp multi-line messages do not cancel a pending send, so each of them still
            // goes out after its delay.
            if (runnable != null && !iswhatArrayMessage) {
                MsgNotificationHelper.saveLog("NotificationService: remove runnable");
                mDelayHandler.removeCallbacks(runnable);
            }
            Runnable postrunnable = () -> {
                MsgNotificationHelper.saveLog("NotificationService: runnable执行");
                if (!iswhatArrayMessage)
                    mPredelay = 0;
                sendText(notification, type, v3Type);
            };
            MsgNotificationHelper.saveLog("NotificationService: mPredelay:" + mPredelay);
            mDelayHandler.postDelayed(postrunnable, mPredelay);
            // Stores the new task and timestamp only after scheduling, so the next post from this
            // package can cancel this send and compare against this `when`.
            cachedDelayRunnable.put(sbn.getPackageName(), postrunnable);
            cachedNotificationWhen.put(sbn.getPackageName(), sbn.getNotification().when);
        }
    }

    private boolean isSmsApp(String pkgName) {
        return !TextUtils.isEmpty(mSmsPkgName) && pkgName.contains(mSmsPkgName);
    }

    public ArrayList<String> getCalendarPkgNames() {
        ArrayList<String> list = new ArrayList<>();
        list.add("com.android.calendar");
        list.add("com.htc.calendar");
        list.add("calendar");
        return list;
    }

    public ArrayList<String> getEmailPkgNames() {
        ArrayList<String> list = new ArrayList<>();
        list.add("com.tencent.androidqqmail");
        list.add("com.netease.mobimail");
        list.add("com.netease.mail");
        list.add("com.google.android.gm");
        list.add("com.my.mail");
        list.add("com.microsoft.office.outlook");
        list.add("com.trtf.blue");
        list.add("me.bluemail.mail");
        list.add("com.motorola.email");
        list.add("com.htc.android.mail");
        list.add("com.google.android.apps.inbox");
        list.add("com.asus.email");
        list.add("jp.co.yahoo.android.ymail");
        list.add("com.fuzixx.dokidokipostbox");
        list.add("ru.mail.mailapp");
        list.add("air.kukulive.mailnow");
        list.add("com.mail.emails");
        list.add("com.nhn.android.mail");
        list.add("com.zoho.mail");
        list.add("com.syntomo.email");
        list.add("com.corp21cn.mail189");
        list.add("com.email.email");
        list.add("com.motorola.blur.email");
        list.add("com.jdex.gmail");
        return list;
    }

    private void sendText(Notification notification, int type, int v3Type) {
        MsgNotificationHelper.formNotificationAndSend2Device(notification, type, v3Type);
    }

    private void resetContextIfNull() {
        BLEManager.onApplicationCreate(getApplication());
        IdoApp.resetContextIfNull(getApplicationContext());
    }


    /**
     * Applies only to v3 types 8200 and 8248, the WhatsApp and WhatsApp Business mappings above.
     * When EXTRA_TEXT_LINES holds lines, it joins them with a trailing comma into the static
     * content. For example, lines "a" and "b" give "a,b,". It returns true for those types
     * whenever the extra is a CharSequence[], even an empty one, and returns false on any
     * exception.
     */
    public static boolean actionWhatsMessage(Notification notification, int type, int v3type) {
        try {
            if (Build.VERSION.SDK_INT > 18) {
                Bundle bundle = notification.extras;
                Object bundleObj = bundle.get(Notification.EXTRA_TEXT_LINES);
                Object desbundleObj = bundle.get(Notification.EXTRA_BIG_TEXT);
                if ((v3type == 8200 || v3type == 8248) && bundleObj != null && bundleObj instanceof CharSequence[]) {
                    // 通知的多行文本
                    CharSequence[] temp = (CharSequence[]) bundleObj;
                    if (temp != null && temp.length > 0) {
                        StringBuffer strContent = new StringBuffer();
                        for (int i = 0; i < temp.length; i++) {
                            strContent.append(temp[i].toString() + ",");
                        }
                        content = strContent.toString();
                        MsgNotificationHelper.saveLog("NotificationService: 具体内容:" + content);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 获取默认短信应用的包名
     */
    private String getSmsPkgName() {
        String PkgName = null;
        try {
            PkgName = Telephony.Sms.getDefaultSmsPackage(this);
        } catch (Exception e) {
            MsgNotificationHelper.saveLog("getSmsPkgName异常：" + e.toString());
            Uri uri = Uri.parse("smsto:");
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            String defaultSmsApp = null;
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                defaultSmsApp = resolveInfo.activityInfo.packageName;
            }
            PkgName = defaultSmsApp;
        }

        if (TextUtils.isEmpty(PkgName)) {
            PkgName = "com.android.mms";
        }
        MsgNotificationHelper.saveLog("getSmsPkgName为：" + PkgName);
        return PkgName;
    }

    /**
     * Uses the default dialer only if that package also provides an InCallService. A dialer
     * resolving to "android" means a chooser, so all apps are scanned instead.
     */
    public String getPhonePkgName() {
        String result = "";
        Intent dial_intent = new Intent(Intent.ACTION_DIAL);
        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(dial_intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null) {
            result = getCallPkgNameByAllApp(packageManager);
        } else {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), "getPhonePkgName 电话包名：" + resolveInfo.activityInfo.packageName);
            if ("android".equals(resolveInfo.activityInfo.packageName)) {
                result = getCallPkgNameByAllApp(packageManager);
            } else {
                Intent phone_intent = new Intent(IN_CALL_SERVICE);
                phone_intent.setPackage(resolveInfo.activityInfo.packageName);
                List<ResolveInfo> dial_intents = packageManager.queryIntentServices(phone_intent, PackageManager.MATCH_ALL);
                if (dial_intents.size() > 0) {
                    // 表示有电话服务
                    result = resolveInfo.activityInfo.packageName;
                } else {
                    // 表示没有电话服务
                    result = getCallPkgNameByAllApp(packageManager);
                }
            }
        }
        MsgNotificationHelper.saveLog("最终电话包名：" + result);
        return result;
    }

    /**
     * Returns the first InCallService package flagged as a system app. If there is none, it
     * returns the last package scanned, or "android.incallui" when no service exists. FLAG_SYSTEM
     * is 1, so the equality check works.
     */
    private String getCallPkgNameByAllApp(PackageManager packageManager) {
        String packageName = "android.incallui";
        List<ResolveInfo> intents = packageManager.queryIntentServices(new Intent(IN_CALL_SERVICE), PackageManager.MATCH_ALL); //此处获取到的是通话包名
        for (int i = 0; i < intents.size(); i++) {
            packageName = intents.get(i).serviceInfo.packageName;
            MsgNotificationHelper.saveLog(" getCallPkgNameByAllApp 电话包名" + packageName);
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                int isSystem = packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM; //1为系统App，0为非系统App
                if (isSystem == 1) {
                    return packageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                MsgNotificationHelper.saveLog("getCallPkgNameByAllApp exception : " + e.toString());
            }
        }
        return packageName;
    }


    /**
     * 记录通话通知的标题与内容，并延时发送来电提醒
     */
    private void sendInCallingText(Notification sbn) {
        callTitle = "";
        callText = "";
        Bundle bundle = sbn.extras;

        callTitle = bundle.getString(Notification.EXTRA_TITLE);
        callText = bundle.getString(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(callText)) {
            Object textO = bundle.get("android.text");
            if (textO != null)
                callText = textO.toString();
        }
        MsgNotificationHelper.saveLog("mTitle:" + callTitle + ",mText:" + callText + " ,flags=" + sbn.flags + " ,when=" + sbn.when + " ,sortkey=" + sbn.getSortKey());

        // Only the first call notification within 500 ms schedules a reminder. Later ones just
        // update callTitle and callText, and the reminder sends whatever was stored last.
        if (!isInCalling) {
            isInCalling = true;
            callHandler.postDelayed(() -> {
                isInCalling = false;
                MsgNotificationHelper.sendCallReminder2DeviceNew(callTitle, callTitle);
            }, 500);
        }
    }

    boolean previousMusic() {
        return sendMediaKeyEventV2(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    boolean nextMusic() {
        return sendMediaKeyEventV2(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * playState records the requested state even when no key is sent.
     */
    boolean playMusic() {
        playState = MUSIC_STATE_PLAY;
        // 已处于播放状态时不再发送按键
        boolean isSuccess = checkMediaControllerState(PlaybackState.STATE_PLAYING);
        return !isSuccess && sendMediaKeyEventV2(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    boolean pauseMusic() {
        playState = MUSIC_STATE_PAUSE;
        // 已处于暂停状态时不再发送按键
        boolean isSuccess = checkMediaControllerState(PlaybackState.STATE_PAUSED);
        return !isSuccess && sendMediaKeyEventV2(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    private boolean checkMediaControllerState(int targetState) {
        return mActivedMediaController != null && mActivedMediaController.getPlaybackState() != null && mActivedMediaController.getPlaybackState().getState() == targetState;
    }

    /**
     * Registers only once. On failure the flag stays false, so a later call tries again. The
     * initial active sessions are passed through onActiveSessionsChanged immediately, so existing
     * players are known without waiting for a change.
     */
    private boolean maySetupMediaSessionController() {
        try {
            if (!isAddActiveSessionsChangedListener) {
                sessionManager = ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE));
                //注册onActiveSessionsChanged信息监听，一旦有音乐session启动或者关闭，我们就会收到通知
                ComponentName ms = new ComponentName(this, NotificationService.class);
                sessionManager.addOnActiveSessionsChangedListener(this, ms);
                //刚监听进来，获取一下目前活跃的音乐session
                List<MediaController> controllers = sessionManager.getActiveSessions(ms);
                onActiveSessionsChanged(controllers);
                CommonLogUtil.d("onActiveSessionsChanged maySetupMediaSessionController");
                isAddActiveSessionsChangedListener = true;
            }
        } catch (Exception e) {
            isAddActiveSessionsChangedListener = false;
        }
        return isAddActiveSessionsChangedListener;
    }


    /**
     * Returns true when no controller is known. In that case it refreshes the sessions and sends a
     * PLAY down and up broadcast to the first system music player, so the caller skips its own key
     * event.
     */
    private boolean mayStartMediaSession() {
        if (mMediaControllerList.isEmpty()) {
            forceUpdateActiveSession(false);
            Intent mediaIntent = new Intent(ACTION_PLAYER);
            mediaIntent.addCategory(Intent.CATEGORY_APP_MUSIC);
            mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//音乐播放器的Intent
            PackageManager packageManagerMedia = getPackageManager();
            List<ResolveInfo> resolveInfos = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resolveInfos = packageManagerMedia.queryIntentActivities(mediaIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_SYSTEM_ONLY);
            } else {
                resolveInfos = packageManagerMedia.queryIntentActivities(mediaIntent, PackageManager.MATCH_DEFAULT_ONLY);
            }
            // 如果记录的音乐软件包名不为空，就选择list中和该包名一样的Info来使用
            String packageName = "";
            CommonLogUtil.d("last music packageName =" + packageName);

            if (!resolveInfos.isEmpty()) {
                ResolveInfo curResolveInfo = resolveInfos.get(0);
                if (!TextUtils.isEmpty(packageName)) {
                    for (ResolveInfo i : resolveInfos) {
                        if (packageName.equals(i.activityInfo.packageName)) {
                            curResolveInfo = i;
                            break;
                        }
                    }
                }
                // 模拟按下多媒体
                // ACTION_DOWN （响应播放和暂停事件）
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);

                // ACTION_UP
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);

                Intent downIntent = new Intent();
                downIntent.setAction(Intent.ACTION_MEDIA_BUTTON);
                downIntent.setPackage(curResolveInfo.activityInfo.packageName);
                CommonLogUtil.d("start music packageName curResolveInfo=" + curResolveInfo.activityInfo.packageName + "  " + curResolveInfo.activityInfo.name);
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                sendBroadcast(downIntent);

                // The same intent is reused for the key-up, so the two broadcasts differ only in
                // their KeyEvent extra.
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                sendBroadcast(downIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * Only reaches the dispatch calls when mayStartMediaSession returned false, meaning the list
     * is non-empty. The dispatch then relies on mActivedMediaController being set.
     */
    private boolean sendMediaKeyEventV2(int keyCode) {
        // 没有可用的MediaController时，通过广播启动播放器
        boolean isNeedMediaWorking = mayStartMediaSession();
        if (isNeedMediaWorking) return true;

        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        mActivedMediaController.dispatchMediaButtonEvent(downEvent);
        mActivedMediaController.dispatchMediaButtonEvent(upEvent);
        return true;
    }

    private void forceUpdateActiveSession(boolean forceUpdate) {
        CommonLogUtil.printAndSave("forceUpdateActiveSession：" + forceUpdate);
        // Uses the existing session manager only while the band is connected. Otherwise it tries
        // to register first, and reads sessions only if that succeeds.
        if ((sessionManager != null && BLEManager.isConnected())
                || maySetupMediaSessionController()) {
            try {
                ComponentName mc = new ComponentName(this, NotificationService.class);
                List<MediaController> mediaControllerList = sessionManager.getActiveSessions(mc);
                mMusicHelper.handleActiveSessionChanged(mediaControllerList, true, forceUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private boolean isPlayStatus(MediaController mediaController) {
        return mediaController.getPlaybackState() != null && (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING || mediaController.getPlaybackState().getState() == PlaybackState.STATE_BUFFERING);
    }

    /**
     * 优先选择 正在播放的音乐软件 其次选择 上一次使用且仍在播放的音乐软件 最后选择 列表中的第一个
     */
    private MediaController findActivedController(List<MediaController> mediaControllerList) {
        if (mediaControllerList == null || mediaControllerList.isEmpty()) return null;
        MediaController selectController = mediaControllerList.get(0);
        // 找到处于播放的MediaController
        if (selectController.getPlaybackState() == null || (selectController.getPlaybackState().getState() != PlaybackState.STATE_PLAYING && selectController.getPlaybackState().getState() != PlaybackState.STATE_BUFFERING)) {
            for (MediaController mediaController : mediaControllerList) {
                if (selectController.getPlaybackState() == null && mediaController.getPlaybackState() != null) {
                    selectController = mediaController;
                } else if (selectController != mediaController && isPlayStatus(mediaController)) {
                    selectController = mediaController;
                }
            }
        }
        if (mActivedMediaController != null && !TextUtils.equals(mActivedMediaController.getPackageName(), selectController.getPackageName())) {
            // 判断选择的音乐APP 跟上次使用App不同
            for (MediaController mediaController : mediaControllerList) {
                // 上次使用的App 继续处于播放状态 没有切换
                if (isPlayStatus(mediaController) && TextUtils.equals(mActivedMediaController.getPackageName(), mediaController.getPackageName())) {
                    selectController = mediaController;
                    break;
                }
            }
        }
        return selectController;
    }

    /**
     * Reports whether the chosen controller belongs to a browser package: QQ browser, UC or
     * Chrome. It requires a non-empty list.
     */
    private boolean isFilterWebController(List<MediaController> mediaControllerList) {
        MediaController controller = findActivedController(mediaControllerList);
        String pkgName = controller.getPackageName();
        return pkgName.equals(QQ_PACKAGE_NAME) || pkgName.equals(UC_PACKAGE_NAME) || pkgName.equals(CHROME_PACKAGE_NAME);
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> list) {
        if (list != null && list.size() > 0) {
            for (MediaController mediaController : list) {
                // 获取 playbackState 可能抛出异常
                try {
                    String status = "null";
                    if (mediaController.getPlaybackState() != null) {
                        status = "" + mediaController.getPlaybackState().getState();//描述播放状态
                    }
                    CommonLogUtil.d("music packageName= onActiveSessionsChanged  " + mediaController.getPackageName() + "  state=" + status);
                } catch (Exception e) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), TAG, "findActivedController: 获取 playbackState 异常");
                }
            }
        }
        // An empty update means all sessions ended, so the active controller is dropped and the
        // list stays consistent with it.
        if (list == null || list.size() == 0) {
            if (!mMediaControllerList.isEmpty() && mActivedMediaController != null && mMediaControllerList.contains(mActivedMediaController)) {
                mMediaControllerList.remove(mActivedMediaController);
                mActivedMediaController = null;
            }
            CommonLogUtil.d("onActiveSessionsChanged mMediaControllerList.remove(mActivedMediaController)");
        }
        CommonLogUtil.d("onActiveSessionsChanged controllers: " + (list != null ? list.size() : "null"));
        // A null list throws here. A null can only reach this point if the platform passes one in.
        mMusicHelper.handleActiveSessionChanged(Objects.requireNonNull(list), true, false);
    }

    @Override
    public void onFilterNotificationResult(NotificationInfo notificationInfo) {

    }


    /**
     * Maps notify types to the shared permission keys: 1 becomes "sms", 2 "email", 12 "calendar".
     * Other types keep the package name.
     */
    private String getComposePkg(int type, String sbn) {
        String pkg = sbn;
        if (type == 2) {
            pkg = "email";
        } else if (type == 12) {
            pkg = "calendar";
        } else if (type == 1) {
            pkg = "sms";
        }
        return pkg;
    }


}
