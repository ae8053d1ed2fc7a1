/*
 * Turns control events from the watch into media actions on the phone. A callback held by the
 * service is registered with BLEManager each time the service is started and removed when it is
 * destroyed. Every event is first checked against the music switch and logged to the notification
 * log. Playback events then become a press of the matching media key, sent by sendMediaKey, and
 * volume events step the music stream.
 */
package com.vallelia.life.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.IBinder;
import android.view.KeyEvent;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.ble.BaseDeviceControlAppCallBack;
import com.vallelia.life.util.MusicHelper;

/**
 * The service through which the watch controls the phone's music player while music control is
 * on: its play, pause, stop, previous and next go to the music session that MusicHelper keeps
 * (else to the phone's active player as media keys), its volume keys change the music volume.
 */
public class MusicControlService extends Service {

    private static final String TAG = "MusicControlService";

    /**
     * Registered by onStartCommand and removed in onDestroy; both calls must get the same
     * instance, so it is held in a final field.
     */
    private final BaseDeviceControlAppCallBack mCallBack = new BaseDeviceControlAppCallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType, int appSDKParam) {
            // While the music switch is off, each event is logged and dropped, so the watch cannot
            // change playback or volume.
            if (!LocalDataManager.getMusicSwitch()) {
                saveLog("音乐控制未开启，不处理 " + eventType);
                return;
            }
            saveLog("收到手表的音乐控制：" + eventType);
            switch (eventType) {
                case MUSIC_START:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
                    break;
                case MUSIC_PAUSE:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
                    break;
                case MUSIC_STOP:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_STOP);
                    break;
                case MUSIC_PREVIOUS:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case MUSIC_NEXT:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case VOLUME_UP:
                    // Flags 0 move the music volume one step without showing the system volume
                    // panel or playing a sound.
                    audioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                    break;
                case VOLUME_DOWN:
                    audioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before adding keeps a repeated start from registering the same callback a
        // second time.
        BLEManager.unregisterDeviceControlAppCallBack(mCallBack);
        BLEManager.registerDeviceControlAppCallBack(mCallBack);
        // START_STICKY has the system recreate the service after it is killed and call this again,
        // which registers the callback anew.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        BLEManager.unregisterDeviceControlAppCallBack(mCallBack);
        super.onDestroy();
    }

    /**
     * A key press is sent as a down event followed by an up event. The controller from MusicHelper
     * gets them when there is one; otherwise AudioManager hands them to whichever app currently
     * takes media keys.
     */
    private void sendMediaKey(int keyCode) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        MediaController controller = MusicHelper.getActiveController();
        if (controller != null) {
            controller.dispatchMediaButtonEvent(down);
            controller.dispatchMediaButtonEvent(up);
        } else {
            audioManager().dispatchMediaKeyEvent(down);
            audioManager().dispatchMediaKeyEvent(up);
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void saveLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), TAG, message);
    }
}
