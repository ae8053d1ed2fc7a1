package com.vallelia.life.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The watch's helper service (find the phone, calls and messages to the watch). Only its start, which the device pages ask for, is here; the part of the
 * app's services brings the rest of this class.
 */
public class DeviceAssistService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
