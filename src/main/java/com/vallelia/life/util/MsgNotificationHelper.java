/*
 * Forwards phone events to the connected watch through BLEManager: plain app messages, messages
 * that carry a sender number, app notifications with the app's name, and incoming calls. The two
 * message senders check the connection first. They then choose between a V3MessageNotice and the
 * older NewMessageInfo by the watch's support table, so one call serves both kinds of watch.
 * formNotificationAndSend2Device pulls the title and text out of an Android Notification and hands
 * them to sendNotificationDevice. Each step goes to the notification log through saveLog.
 */
package com.vallelia.life.util;

import android.app.Notification;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.command.NotificationCmd;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotificationPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.bean.TranIconBean;

import java.util.ArrayList;

/**
 * 消息提醒: hands the phone's notifications, messages and calls on to the watch, and logs what it
 * does in the notification log.
 */
public class MsgNotificationHelper {

    private static final String TAG = "MsgNotificationHelper";

    /**
     * Non-null once registerMsgReplyListener has run. Nothing in this class clears it, so the
     * callback is added at most once per process.
     */
    private static PhoneMsgNoticeCallBack.ICallBack sMsgReplyListener;

    /**
     * All senders here write to the same notification log file under one tag, so a message can be
     * followed through the log from start to end.
     */
    public static void saveLog(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), TAG, msg);
    }

    /**
     * Whether the watch takes messages as V3 notices (without the app's name).
     */
    public static boolean isSupportOldV3Notify() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        // A watch that has not reported its functions yet (null info) counts as one that does not
        // take V3 notices, so it gets the older message form.
        return info != null && info.ex_table_main10_v3_notify_msg;
    }

    /**
     * Sends a message of an app to the watch: as a V3 notice of type v3Type where the watch takes
     * those, else as a message of type type.
     */
    public static void sendNotificationDevice(int type, int v3Type, String name, String content) {
        // Nothing is queued. A message sent while the watch is off is written to the log and then
        // dropped.
        if (!BLEManager.isConnected()) {
            saveLog("sendNotificationDevice: the watch is not connected, type=" + type);
            return;
        }
        // The same arguments go either way. name becomes contact in the V3 notice and name in the
        // older message; content becomes dataText or content.
        if (isSupportOldV3Notify()) {
            V3MessageNotice notice = new V3MessageNotice();
            notice.evtType = v3Type;
            notice.contact = name;
            notice.dataText = content;
            saveLog("发送V3提醒内容：" + notice);
            BLEManager.setV3MessageNotice(notice);
        } else {
            NewMessageInfo message = new NewMessageInfo();
            message.type = type;
            message.name = name;
            message.content = content;
            saveLog("发送提醒内容：" + message);
            BLEManager.setNewMessageDetailInfo(message);
        }
    }

    /**
     * Sends a message with its sender's number (an SMS) to the watch: as a V3 notice of type
     * v3Type where the watch takes those, else as a message of type type. fromListener tells
     * whether the notification listener saw it (else it was read from the phone's messages).
     */
    public static void sendNotification2Device(int type, int v3Type, String contact, String number, String content, boolean fromListener) {
        if (!BLEManager.isConnected()) {
            saveLog("sendNotification2Device: the watch is not connected, type=" + type);
            return;
        }
        saveLog("sendNotification2Device type=" + type + ", fromListener=" + fromListener);
        // The number travels in both forms, as phoneNumber in the V3 notice and as number in the
        // older message. Unlike sendNotificationDevice, this method logs only the type and the
        // flag, not the content.
        if (isSupportOldV3Notify()) {
            V3MessageNotice notice = new V3MessageNotice();
            notice.evtType = v3Type;
            notice.contact = contact;
            notice.phoneNumber = number;
            notice.dataText = content;
            BLEManager.setV3MessageNotice(notice);
        } else {
            NewMessageInfo message = new NewMessageInfo();
            message.type = type;
            message.name = contact;
            message.number = number;
            message.content = content;
            BLEManager.setNewMessageDetailInfo(message);
        }
    }

    /**
     * Sends a notification of an app to a watch of the V3 protocol: evtType is 1 for a message,
     * 12 for the calendar and 0 for other apps; the watch shows it under the app's name.
     */
    public static void sendNotification2DeviceV3(Notification notification, String pkgName, String name, String content, int evtType) {
        if (!BLEManager.isConnected()) {
            saveLog("sendNotification2DeviceV3: the watch is not connected, " + pkgName);
            return;
        }
        // updateNoticeApp gives null for a package that is not installed. In that case the alert
        // kind falls back to ALLOW and the package name itself goes to the watch as the app's
        // name.
        TranIconBean app = NoticeAppUtil.updateNoticeApp(pkgName);
        NotificationPara para = new NotificationPara();
        para.evt_type = evtType;
        para.notify_type = app == null ? com.vallelia.ble.protocol.model.NotifyType.ALLOW : app.getType();
        para.contact = name;
        para.msg_data = content;
        // A fresh list holding a single name entry, so the watch always receives exactly one app
        // name.
        para.items = new ArrayList<>();
        NotificationPara.AppNames appName = new NotificationPara.AppNames();
        appName.language = 1;
        appName.name = app == null ? pkgName : app.getAppName();
        para.items.add(appName);
        // The length field must match the list it describes; with the one entry added above it is
        // always 1.
        para.app_items_len = para.items.size();
        saveLog("sendNotification2DeviceV3：" + para);
        BLEManager.sendNotification(para);
    }

    /**
     * Sends the title and text of the phone's notification to the watch; nothing for a notification
     * with neither.
     */
    public static void formNotificationAndSend2Device(Notification notification, int type, int v3Type) {
        // A null notification and one without extras both end here quietly, with no line in the
        // log.
        Bundle extras = notification == null ? null : notification.extras;
        if (extras == null) {
            return;
        }
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Either field alone is enough. A title-only notification is sent with empty content, and
        // a text-only one with an empty name.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            saveLog("formNotificationAndSend2Device: no title and no text, type=" + type);
            return;
        }
        sendNotificationDevice(type, v3Type, title == null ? "" : title.toString(), text == null ? "" : text.toString());
    }

    /**
     * Tells the watch of an incoming call: the caller's name (the number when he is no contact) and
     * number.
     */
    public static void sendCallReminder2DeviceNew(String phoneNumber, String contactName) {
        IncomingCallInfo call = new IncomingCallInfo();
        call.phoneNumber = phoneNumber == null ? "" : phoneNumber;
        // With no contact name, the number is shown in its place, so a call from 12345 shows 12345
        // twice. A null number becomes an empty string in both fields.
        call.name = TextUtils.isEmpty(contactName) ? call.phoneNumber : contactName;
        saveLog("发送来电提醒：" + call);
        NotificationCmd.sendIncomingCall(call);
    }

    /**
     * Listens, once, for the messages that the watch sends back (quick replies), and logs them.
     */
    public static synchronized void registerMsgReplyListener() {
        // Being synchronized together with this check makes repeated calls harmless: the first
        // call registers the callback and later ones return here.
        if (sMsgReplyListener != null) {
            return;
        }
        // The callback only writes the reply's type and content to the log; nothing is sent back
        // to the phone from here.
        sMsgReplyListener = (type, content) -> saveLog("手表回复消息 type=" + type + ", content=" + content);
        CallBackManager.getInstance().addPhoneMsgNoticeCallBack(sMsgReplyListener);
    }
}
