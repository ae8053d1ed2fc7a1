package com.vallelia.life.service;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotificationPara;
import com.vallelia.ble.protocol.model.StopFindPhone;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.bean.AppNameBean;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.bean.TranIconBean;
import com.vallelia.life.ble.BaseDeviceControlAppCallBack;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper;
import com.vallelia.life.util.DialogHelper;
import com.vallelia.life.util.FunctionHelper;
import com.vallelia.life.util.ListUtils;
import com.vallelia.life.util.MsgNotificationHelper;
import com.vallelia.life.util.NoticeAppUtil;
import com.vallelia.life.util.NotificationUtils;
import com.vallelia.life.util.PhoneUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SMSPhoneUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusWrapper;
import com.vallelia.life.util.eventbus.IHandlerEventBus;
import com.vallelia.ntf.NotificationAndCallManager;
import com.vallelia.ntf.callback.ICallPhoneInfoBack;

import java.util.ArrayList;
import java.util.List;

public class DeviceAssistService extends Service implements IHandlerEventBus {
    EventBusWrapper wrapper;
    private boolean hasFirstRegisterPhone;
    private boolean isBroadcastReceiver;
    private boolean isComingPhone = false;
    private static int lastCallState;
    private SmsObserver smsObserver;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVib;
    private boolean mFindPhone = false;
    private TelephonyManager tpm;
    private PhoneStateListener phoneStateListener;
    private boolean mIsShowDialog = false;
    private Uri SMS_URI = Uri.parse("content://sms/");
    private Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private Dialog findPhoneDialog;
    private int mSavedRingerMode = -1;
    private int mSavedRingVolume = -1;

    private static final int STOP_FIND_PHONE = 100;
    private static final long STOP_FIND_PHONE_DELAY = 15000;//停止寻找手机时间

    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOP_FIND_PHONE:
                    // Clear any duplicate stop message so the stop sequence runs once.
                    handler.removeMessages(STOP_FIND_PHONE);
                    saveLog("15秒自动停止寻找手机");
                    stopRingtone();
                    stopFindPhone();
                    break;
            }
        }
    };

    private Handler callHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wrapper = new EventBusWrapper();
        wrapper.register(this);
        tpm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        saveLog("开启DeviceAssistService服务");
        boolean hasPhonePermission = PermissionUtil.checkSelfPermission(getBaseContext(),
                PermissionUtil.getPhonePermission());
        saveLog("hasPhonePermission：" + hasPhonePermission);
        if (hasPhonePermission) {
            // Unregister first so repeated start commands leave exactly one active phone listener.
            unregisterPhoneListener();
            registerPhoneListener();
        }
        boolean hasSMSPermission = PermissionUtil.checkSelfPermission(getBaseContext(),
                PermissionUtil.getOnlySmsPermission());
        saveLog("hasSMSPermission：" + hasSMSPermission);
        if (hasSMSPermission) {
            // Any earlier observer is unregistered first, so only the one kept in smsObserver stays
            // registered for onDestroy.
            if (smsObserver != null) {
                getContentResolver().unregisterContentObserver(smsObserver);
            }
            smsObserver = new SmsObserver(handler);
            try {
                getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //注册个人设备消息监听
        BLEManager.unregisterDeviceControlAppCallBack(this.callBack);
        BLEManager.registerDeviceControlAppCallBack(this.callBack);
        return super.onStartCommand(intent, flags, startId);
    }

    BaseDeviceControlAppCallBack callBack = new BaseDeviceControlAppCallBack() {
        @Override
        public void onFindPhone(boolean isStart, long timeOut) {
            super.onFindPhone(isStart, timeOut);
            boolean findPhoneOnOff = LocalDataManager.getFindPhoneSwitch();
            saveLog("收到寻找手机的命令：isStart=" + isStart + ",timeOut="
                    + timeOut + ",findPhoneOnOff=" + findPhoneOnOff + ",mFindPhone=" + mFindPhone);
            if (findPhoneOnOff) {//App有开启寻找设备相关的开关时  才会通知手机播放铃音
                if (isStart) {
                    playRingtone();
                } else {
                    stopRingtone();
                }
            }
        }

        @Override
        public void onAntiLostNotice(boolean isStart, long timeOut) {
            super.onAntiLostNotice(isStart, timeOut);
        }

        @Override
        public void onOneKeySOS(boolean isStart, long timeOut) {
            super.onOneKeySOS(isStart, timeOut);
        }

        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType, int info) {
            if (eventType == DeviceControlAppCallBack.DeviceControlEventType.ANSWER_PHONE) {
                // 接听电话
                PhoneUtil.answerRingingCall(getApplicationContext());
                saveLog("接收到接听电话的命令");
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.REJECT_PHONE) {
                saveLog("接收到拒接电话的命令");
                // isSendCall is set on OFFHOOK. On these devices one reject command that arrives
                // during an active call is ignored and consumes the flag. The next reject ends the
                // call.
                if (isSendCall && FunctionHelper.is302Or303()) {
                    saveLog("接收到拒接电话的命令，正在接听电话，不处理");
                    isSendCall = false;
                    return;
                }
                PhoneUtil.endCall(getApplicationContext());
            }
        }

    };

    @Override
    public void handleMessage(BaseMessage message) {
        switch (message.getType()) {
            case -101: {
                // 收到解绑消息，停止寻找手机
                saveLog("收到设备解绑通知，停止寻找手机");
                stopRingtone();
                break;
            }
            case 804:
                if (mIsShowDialog) {
                    showFindPhoneDialog();
                }
                break;
            case 500:
                saveLog("收到消息，通知设备停止寻找手机。");
                stopRingtone();
                stopFindPhone();
                break;
            case 102: {
                saveLog("收到设备断开连接通知");
                //连接断开的情况下 重新计时
                if (handler.hasMessages(STOP_FIND_PHONE)) {
                    handler.removeMessages(STOP_FIND_PHONE);
                    saveLog("蓝牙断开，重新计时15秒停止查找设备");
                    handler.sendEmptyMessageDelayed(STOP_FIND_PHONE,
                            STOP_FIND_PHONE_DELAY);
                }
                break;
            }
        }
    }

    /*
     * 停止铃音
     * */
    private void stopRingtone() {
        saveLog("停止寻找手机提示");
        mFindPhone = false;
        unregisterVolumeReceiver();
        handler.removeMessages(STOP_FIND_PHONE);
        mIsShowDialog = false;
        if (findPhoneDialog != null) {
            findPhoneDialog.dismiss();
        }

        try {
            //停止系统铃声
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mMediaPlayer = null;
        }

        try {
            //停止震动
            if (mVib != null) {
                // Without a vibrator nothing is cancelled, but the reference is still cleared in
                // finally.
                if (mVib.hasVibrator()) {
                    mVib.cancel();
                    mVib = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mVib = null;
        }
        restoreRingerMode();
    }

    private void restoreRingerMode() {
        if (mSavedRingerMode == -1) {
            return;
        }
        AudioManager manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (manager != null) {
                manager.setStreamVolume(AudioManager.STREAM_RING, mSavedRingVolume, 0);
                manager.setRingerMode(mSavedRingerMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSavedRingerMode = -1;
        mSavedRingVolume = -1;
    }

    /*
     * 下面是播放铃音 和 震动的方法
     * */
    private boolean playFindPhoneRingtone() {
        boolean isPlaySystemRingtone = false;
        // When the ringer mode cannot be changed, no player is created and false is returned, so
        // the caller falls back to vibration.
        if (!adjustRingerMode()) {//系统是静音  修改不成功
            return isPlaySystemRingtone;
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        boolean isPlaying = false;
        try {
            isPlaying = mMediaPlayer.isPlaying();
        } catch (Exception e) {
            mMediaPlayer = null;
            isPlaying = false;
            mMediaPlayer = new MediaPlayer();
        }

        // A player that is still playing is released and replaced, so setDataSource is always
        // called on a fresh instance.
        if (isPlaying) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }

        try {
            Uri systemDefaultUri = getSystemDefaultRingtoneUri();
            if (systemDefaultUri != null) {
                mMediaPlayer.setDataSource(DeviceAssistService.this, systemDefaultUri);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                isPlaySystemRingtone = true;
                saveLog("寻找手机开始播放系统铃音提示");
            } else {
                saveLog("寻找手机开始播放系统铃音,但是没有获取到系统默认铃音");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            saveLog("寻找手机，播放铃声异常：" + ex.toString());
        }
        return isPlaySystemRingtone;
    }

    private boolean playFindPhoneVibrator() {
        boolean isPlayVibrator = false;
        try {
            if (mVib == null) {
                mVib = (Vibrator) this.getSystemService(DeviceAssistService.VIBRATOR_SERVICE);
            }
            if (mVib != null && mVib.hasVibrator()) {
                // Pattern is 500 ms off, then 2000 ms on. Repeat index 0 loops from the start
                // until cancel() is called.
                long[] pattern = {500, 2000};  // 停止 开启 停止 开启
                mVib.vibrate(pattern, 0);
                isPlayVibrator = true;
                saveLog("寻找手机开始震动提示");
            } else {
                saveLog("当前手机不支持震动");
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveLog("寻找手机开始震动，出现异常exception=" + e.getMessage());
        }
        return isPlayVibrator;
    }

    private void stopFindPhone() {
        SupportFunctionInfo mSupportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (mSupportFunctionInfo != null && mSupportFunctionInfo.support_over_find_phone) {// 停止查找手机
            // The stop command is sent only to devices that report support for it. Others keep
            // searching until their own timeout.
            BLEManager.setStopFindPhone(new StopFindPhone());
        } else {
            saveLog("该设备不支持停止寻找手机指令");
        }
    }

    /*
     * 手机为静音模式，查找功能将不生效。将手机状态修改为响铃模式。
     * */
    private boolean adjustRingerMode() {
        AudioManager manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null)
            return false;

        // 静音模式下没有勿扰权限时无法修改响铃模式
        int curRingerMode = manager.getRingerMode();
        // In silent mode the ringer can be changed only with Do Not Disturb access from Android N
        // on. Without it the ringtone is skipped.
        if (curRingerMode == AudioManager.RINGER_MODE_SILENT) {
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        return false;
                    }
                }
            }
        }
        mSavedRingerMode = curRingerMode;
        mSavedRingVolume = manager.getStreamVolume(AudioManager.STREAM_RING);
        // 静音状态修改为响铃状态
        manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // 调节音量最大值
        manager.setStreamVolume(AudioManager.STREAM_RING, manager.getStreamMaxVolume(
                AudioManager.STREAM_RING), 0);
        return true;
    }

    /*
     * 播放铃音，铃音播放失败时改用震动
     * */
    private void playRingtone() {
        // Clears any previous search first: timer, volume receiver, dialog, player and vibration.
        // A repeated start command then restarts cleanly.
        stopRingtone();

        boolean isPlaySystemRingtone = playFindPhoneRingtone();

        // Vibration is tried only when the ringtone could not be played, because of the
        // short-circuit. mFindPhone is true if either started.
        mFindPhone = isPlaySystemRingtone || playFindPhoneVibrator();

        //15秒之后自动停止查找手机
        handler.sendEmptyMessageDelayed(STOP_FIND_PHONE, STOP_FIND_PHONE_DELAY);

        //监听音量键有没有按下
        registerVolumeReceiver();

        // In the background a notification is shown instead of the dialog. mIsShowDialog stays
        // true so a later event 804 can still show the dialog.
        if (BaseHomeFragmentPresenter.mIsBackground) {
            //app在后台 通知栏提示
            saveLog("app处于后台，通知栏提示");
            mIsShowDialog = true;
            BLEDevice normBleDevice = LocalDataManager.getCurrentDeviceInfo();
            Bundle bundle = new Bundle();
            bundle.putString("device_name", normBleDevice != null ? normBleDevice.mDeviceName : "");
            NotificationUtils.showDeviceNotification(10013, bundle);
        } else {
            //app前台
            saveLog("app处于前台，显示查找手机弹窗");
            mIsShowDialog = false;
            showFindPhoneDialog();
        }
    }

    private void showFindPhoneDialog() {
        findPhoneDialog = DialogHelper.showFindDeviceDialog();
        if (findPhoneDialog != null) {
            BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
            RegularTextView mTvTips = (RegularTextView) (findPhoneDialog.getWindow().findViewById(R.id.rtv_context));
            TextView mBtnFound = (TextView) findPhoneDialog.getWindow().findViewById(R.id.tv_found_it);
            // Fills the device name into the tip text, or an empty string when no current device
            // is known.
            mTvTips.setText(String.format(LanguageUtil.getLanguageText(R.string.key_5026), bleDevice != null ? bleDevice.mDeviceName : ""));
            mBtnFound.setOnClickListener(v -> {
                // The timer is cancelled before stopping so the stop sequence does not run a
                // second time.
                handler.removeMessages(STOP_FIND_PHONE);
                saveLog("手动点击已找到设备");
                stopRingtone();
                stopFindPhone();
            });
        }
    }


    private Uri getSystemDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * 注册电话状态监听
     */
    private void registerPhoneListener() {
        saveLog("注册电话状态监听");
        tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unregisterPhoneListener() {
        if (tpm != null && phoneStateListener != null) {
            saveLog("移除电话状态监听");
            tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    long lastDate = -1;

    /**
     * 接收到短信的时候  直接从短信数据库 查最新一条  未读 且 类型为 来信 的短信内容
     */
    public void getSmsFromPhone() {
        CommonLogUtil.d("getSmsFromPhone");
        ContentResolver contentResolver = getContentResolver();
        String[] projection = new String[]{"body", "address", "person", "read", "date", "_id"};
        String where = Telephony.Sms.READ + "=? and " + Telephony.Sms.TYPE + "=?";
        String[] selection_args = new String[]{"0", "1"};
        if (ContextCompat.checkSelfPermission(IdoApp.getAppContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The sort clause carries "limit 1", so at most one row is returned: the newest unread
        // incoming SMS.
        Cursor cursor = contentResolver.query(SMS_INBOX, projection, where, selection_args, "date desc limit 1");
        if (cursor == null) {
            return;
        }
        boolean hasNoReadSMS = cursor.getCount() > 0;
        if (!hasNoReadSMS) {
            saveLog("没有未读短信.....");
            cursor.close();
            return;
        }
        long date = 0;
        String body = "0438";
        String address = "";
        while (cursor.moveToNext()) {
            int addressColumn = cursor.getColumnIndex("address");
            address = cursor.getString(addressColumn);
            int bodyColumn = cursor.getColumnIndex("body");
            body = cursor.getString(bodyColumn);
            int dateColumn = cursor.getColumnIndex("date");
            date = cursor.getLong(dateColumn);
            saveLog("date:" + date + "; lastDate:" + lastDate + "; bodyLength:" + (body != null ? body.length() : 0));
        }
        cursor.close();
        //同一条短信只处理一次
        if (lastDate == date) {
            return;
        }
        lastDate = date;
        long currDate = System.currentTimeMillis();
        // Age of the SMS in whole seconds, only logged. For example, 7500 ms becomes 7.
        long ddd = (currDate - date) / 1000;

        saveLog("date:" + date + "; currDate:" + currDate + "; ddd:" + ddd);
        String contact = SMSPhoneUtil.getContactNameFromPhoneBook(this, address);
        // When no phone-book name is found, the number itself is used as the contact.
        if (contact.equals("")) {
            contact = address;
        }
        saveLog("isContact:" + !TextUtils.equals(contact, address) + ",bodyLength:" + (body != null ? body.length() : 0));
        MsgNotificationHelper.sendNotification2Device(1, 0x2001, contact, address, body, false);
    }

    // 监听短信
    class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        // 如果短信数据库的内容的任何数据发生改变的时候，onChange 这个方法就会被调用
        @Override
        public void onChange(boolean selfChange) {
            SwitchStatus.NotificationSwitch notificationSwitch = SPHelper.getSwitchStatus().notificationSwitch;
            // Nothing is read from the SMS database unless the master notification switch is on.
            if (notificationSwitch == null || !notificationSwitch.masterSwitched) {
                saveLog("收到短信onChange...selfChange:" + selfChange + "\n通知的总开关为：" + false);
                return;
            }

            saveLog("收到短信onChange...selfChange:" + selfChange + "\n"
                    + "短信通知的开关为：" + notificationSwitch.smsSwitched);

            if (notificationSwitch.smsSwitched) {
                // The query is posted to the handler's thread and any exception is swallowed, so a
                // failing read never reaches the observer.
                handler.post(() -> {
                    try {
                        getSmsFromPhone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }
    }


    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallForwardingIndicatorChanged(boolean cfi) {
            super.onCallForwardingIndicatorChanged(cfi);
            CommonLogUtil.d("onCallForwardingIndicatorChanged");
        }

        @Override
        public void onCallStateChanged(int state, final String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            saveLog("接收到电话状态变化onCallStateChanged \uff1aTelephonyManager   State = " + state);

            final String contact = SMSPhoneUtil.getContactNameFromPhoneBook(DeviceAssistService.this, incomingNumber);

            // 注册监听后的第一次回调不处理
            if (!hasFirstRegisterPhone) {
                hasFirstRegisterPhone = true;
                return;
            }
            SwitchStatus switchStatus = SPHelper.getSwitchStatus();
            if (switchStatus == null) {
                return;
            }
            saveLog("来电提醒开关状态:" + switchStatus.callReminderSwitched);
            if (switchStatus.callReminderSwitched) {
                handleCallReminder(state, incomingNumber, contact, switchStatus);
            }
            if (switchStatus.notificationSwitch != null) {
                if (switchStatus.notificationSwitch.missedCall) {
                    // A missed call is a move from RINGING straight to IDLE. An answered call
                    // passes through OFFHOOK, which overwrites lastCallState, so that case does
                    // not match. lastCallState is static and only updated while the missed-call
                    // switch is on.
                    if (lastCallState == TelephonyManager.CALL_STATE_RINGING
                            && (state == TelephonyManager.CALL_STATE_IDLE)) {
                        // Only one missed-call check is pending at a time. The count is read 100
                        // ms later, and the device is notified only when it is greater than zero.
                        noCallHandler.removeCallbacksAndMessages(null);
                        noCallHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟后再查询未接电话数量
                                if (SMSPhoneUtil.getMissCallCount(IdoApp.getAppContext()) > 0) {
                                    sendMissedCall(incomingNumber, contact, switchStatus);
                                }
                            }
                        }, 100);
                    }
                    lastCallState = state;
                }
            } else {
                saveLog("来电提醒开关状态:notificationSwitch 为空");
            }
        }
    }

    private boolean isSendCall = false;

    private void handleCallReminder(int state, String incomingNumber, String contact, SwitchStatus switchStatus) {
        final SwitchStatus tempSwitchStatus = switchStatus;
        switch (state) {
            // 返回手机现在的状态: 闲置、响铃或为通话状态
            // TelephonyManager.CALL_STATE_IDLE ： 初始状态/挂机
            // TelephonyManager.CALL_STATE_RINGING ：  来电
            // TelephonyManager.CALL_STATE_OFFHOOK ： 摘机
            case TelephonyManager.CALL_STATE_IDLE:
                saveLog("空闲");
                if (isComingPhone) {
                    isComingPhone = false;
                    if (BLEManager.isConnected()) {
                        // When the device cannot show a missed call, it is told to stop the
                        // incoming-call alert instead.
                        if (getSupportFunctionInfo().v2_set_notice_missed_call) {
                            saveLog("支持v2_set_notice_missed_call");
                            BLEManager.missedInComingCall();
                        } else {
                            saveLog("不支持v2_set_notice_missed_call");
                            BLEManager.setStopInComingCall();
                        }
                    } else {
                        // Failures are recorded only when the user has at least one bound device.
                        if (HomeHelperKt.getUserBindDeviceCount(RunTimeUtil.getInstance().getUserId()) > 0) {
                            DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 5, false);
                        }
                    }
                }
                isSendCall = false;
                NotificationAndCallManager.setCallStateIdle(TelephonyManager.CALL_STATE_IDLE);
                // Clearing callHandler drops a delayed call reminder still waiting. A call that
                // ends within the 3 s delay never reaches the device.
                callHandler.removeCallbacksAndMessages(null);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                saveLog("来电");
                isComingPhone = true;
                NotificationAndCallManager.setCallStateRingingStateListener(TelephonyManager.CALL_STATE_RINGING, incomingNumber, new ICallPhoneInfoBack() {

                    @Override
                    public void onCallNameAndPhoneNumber(String contactName, String phoneNumber) {
                        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
                        // 设备自身不支持延迟三秒时由App延迟发送
                        boolean isDelaySend = supportFunctionInfo == null || !supportFunctionInfo.v2_surport_calling_delay_three_seconds;
                        // Send at once when the delay switch is off or the device delays by
                        // itself. Otherwise the app waits 3000 ms. Any earlier pending send is
                        // cancelled first.
                        if (!tempSwitchStatus.callReminderDelay3Switched || !isDelaySend) {
                            if (BLEManager.isConnected()) {
                                saveLog("来电onCallStateChanged及时");
                                MsgNotificationHelper.sendCallReminder2DeviceNew(phoneNumber, contactName);
                            } else {
                                if (HomeHelperKt.getUserBindDeviceCount(RunTimeUtil.getInstance().getUserId()) > 0) {
                                    DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 5, false);
                                }
                            }
                        } else {
                            saveLog("来电onCallStateChanged延迟");
                            callHandler.removeCallbacksAndMessages(null);
                            callHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (BLEManager.isConnected()) {
                                        saveLog("来电onCallStateChanged延迟三秒");
                                        MsgNotificationHelper.sendCallReminder2DeviceNew(phoneNumber, contactName);
                                    } else {
                                        if (HomeHelperKt.getUserBindDeviceCount(RunTimeUtil.getInstance().getUserId()) > 0) {
                                            DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 5, false);
                                        }

                                    }
                                }
                            }, 3000);
                        }
                    }
                });
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                saveLog("摘机");
                if (isComingPhone) {
                    isComingPhone = false;
                    if (BLEManager.isConnected()) {
                        BLEManager.setStopInComingCall();
                    } else {
                        if (HomeHelperKt.getUserBindDeviceCount(RunTimeUtil.getInstance().getUserId()) > 0) {
                            DeviceConnectHelper.getInstance().addFunctionException(RunTimeUtil.getInstance().getUserId(), 2, false);
                        }
                    }
                }
                isSendCall = true;
                NotificationAndCallManager.setCallStateOffHook(TelephonyManager.CALL_STATE_OFFHOOK);
                // Answering within the 3 s delay also drops the pending delayed reminder.
                callHandler.removeCallbacksAndMessages(null);
                break;
        }
    }


    /**
     * Never returns null. Without stored info, a default instance is used and its flags read as
     * false.
     */
    public SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            supportFunctionInfo = new SupportFunctionInfo();
        }
        return supportFunctionInfo;
    }

    private void sendMissedCall(String phone_number, String contact, SwitchStatus status) {
        SwitchStatus.NotificationSwitch notificationSwitch = status.notificationSwitch;

        if (notificationSwitch == null) {
            MsgNotificationHelper.saveLog("notificationSwitch 为null");
            return;
        }

        if (notificationSwitch.missedCall) {
            /*获取当前设备是否支持V3添加app名称，若支持，查询数据库app名称并传入*/
            if (isSupportV3Notify()) {
                String appName = "miss_call";
                TranIconBean tranIconBean = NoticeAppUtil.updateNoticeApp("miss_call");
                // Without icon data for missed calls, no V3 notice is sent at all.
                if (tranIconBean == null) {
                    return;
                }
                NotificationPara notificationPara = new NotificationPara();
                notificationPara.notify_type = tranIconBean.getType();
                notificationPara.contact = contact;
                notificationPara.msg_data = LanguageUtil.getLanguageText(R.string.key_1696);
                notificationPara.phone_number = phone_number;
                notificationPara.evt_type = 1;

                List<AppNameBean> mList = null;
                boolean isList = false;
                String defaultName;
                int appNum = 1;

                defaultName = tranIconBean.getAppName();
                // appName is a non-empty constant here, so the name list is always queried.
                if (!TextUtils.isEmpty(appName)) {
                    mList = NoticeAppUtil.getAppNames("miss_call", defaultName);
                }
                if (ListUtils.INSTANCE.isNotEmpty(mList)) {
                    isList = true;
                    appNum = mList.size();
                }
                notificationPara.app_items_len = appNum;
                notificationPara.items = new ArrayList<>();
                // Without a name list one entry is sent: language 1 with the default name.
                for (int i = 0; i < appNum; i++) {
                    NotificationPara.AppNames appNames = new NotificationPara.AppNames();
                    if (isList) {
                        appNames.language = mList.get(i).getLanguage_type();
                        appNames.name = mList.get(i).getName();
                    } else {
                        saveLog("应用：" + appName + " 没有取到名称列表，使用默认名称：" + defaultName);
                        appNames.language = i + 1;
                        appNames.name = defaultName;
                    }
                    notificationPara.items.add(appNames);
                }
                saveLog("发送提醒内容 sendNotification2DeviceV3 v3MessageNotice = " + notificationPara);
                BLEManager.sendNotification(notificationPara);
            } else if (notificationSwitch.missedCall) {
                if (MsgNotificationHelper.isSupportOldV3Notify()) {
                    V3MessageNotice v3MessageNotice = new V3MessageNotice();
                    v3MessageNotice.evtType = 8250;
                    v3MessageNotice.contact = contact;
                    v3MessageNotice.phoneNumber = phone_number;
                    v3MessageNotice.dataText = LanguageUtil.getLanguageText(R.string.key_1696);

                    saveLog("发送V3提醒内容：" + v3MessageNotice.toString());
                    BLEManager.setV3MessageNotice(v3MessageNotice);
                } else {
                    NewMessageInfo newMessageInfo = new NewMessageInfo();
                    newMessageInfo.type = 58;
                    newMessageInfo.content = LanguageUtil.getLanguageText(R.string.key_1696);
                    newMessageInfo.number = phone_number;
                    newMessageInfo.name = contact;
                    saveLog("发送提醒内容：" + newMessageInfo.toString());
                    BLEManager.setNewMessageDetailInfo(newMessageInfo);
                }
            }
        }

    }

    /**
     * 获取当前设备是否支持V3通知添加App名称
     *
     * @return 返回当前设备是否支持V3添加app名称，若支持，查询数据库app名称并传入
     */
    public static boolean isSupportV3Notify() {
        // A null SupportFunctionInfo is treated like a default instance, so this reads false then.
        SupportFunctionInfo mSupportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (mSupportFunctionInfo == null) {
            mSupportFunctionInfo = new SupportFunctionInfo();
        }
        return mSupportFunctionInfo.V3_support_set_v3_notify_add_app_name;
    }

    private class VolumeBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter also admits headset and media-button broadcasts, but only a volume change
            // stops the search, and only while mFindPhone is set.
            if (action.equals(ACTION_VOLUME_CHANGED)) {
                saveLog("收到音量键触发，通知停止寻找手机 mFindPhone=" + mFindPhone + ",intent=" + intent);
                if (mFindPhone) {
                    stopRingtone();
                    stopFindPhone();
                }
            }
        }
    }

    private final VolumeBroadReceiver mVolumeBroadReceiver = new VolumeBroadReceiver();
    /**
     * Built during field initialisation. ACTION_VOLUME_CHANGED is a static constant, so it is
     * already set.
     */
    private final IntentFilter mVolumeFilter = getVolumeBroadFilter();

    private IntentFilter getVolumeBroadFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VOLUME_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        return intentFilter;
    }

    private void registerVolumeReceiver() {
        try {
            registerReceiver(mVolumeBroadReceiver, mVolumeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterVolumeReceiver() {
        // Unregistering a receiver that is not registered throws. It is caught here, so
        // stopRingtone and onDestroy can call this at any time.
        try {
            unregisterReceiver(mVolumeBroadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveLog(String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), DeviceAssistService.class.getSimpleName(), logContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveLog("onDestroy......");
        unregisterPhoneListener();
        unregisterVolumeReceiver();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        //注销手机设备通知监听
        BLEManager.unregisterDeviceControlAppCallBack(this.callBack);
        // Drops a pending 15 s auto-stop so it cannot fire after the service is gone.
        handler.removeCallbacksAndMessages(null);
        wrapper.unregister();
    }

    private Handler noCallHandler = new Handler();
}
