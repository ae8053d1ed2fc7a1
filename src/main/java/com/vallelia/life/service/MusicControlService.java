package com.vallelia.life.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service through which the watch controls the phone's music player. Only its start, which the device pages ask for, is here; the part of the
 * app's services brings the rest of this class.
 */
public class MusicControlService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
