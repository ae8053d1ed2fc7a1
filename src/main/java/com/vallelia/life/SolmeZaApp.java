/*
 * Starts the app's shared services in a fixed order when the process is created and keeps a static
 * handle to itself. It also listens to the watch's connection for the whole process. A break saves
 * the time, queues a delayed worker named "DEVICE" and posts an event. A later successful
 * connection clears the saved time, cancels that worker and posts the other event, so the two
 * callbacks undo each other through the same worker name.
 */
package com.vallelia.life;

import android.app.Application;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.vallelia.alexa.AlexaApi;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.common.IdoApp;
import com.vallelia.life.data.cache.MusicDataManager;
import com.vallelia.life.util.AlarmManagerUtils;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.workermanager.DelayWorkerManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's Application, declared in the manifest. WorkManager starts from its configuration when
 * first used.
 */
public class SolmeZaApp extends Application implements Configuration.Provider {

    /**
     * How many times in a row the server said the token is no longer valid; the first one sends
     * the user to log in again.
     */
    public static final AtomicInteger isFirstTokenInvalid = new AtomicInteger(0);

    /**
     * Set in onCreate, so getApp returns null before the Application has been created.
     */
    private static SolmeZaApp app;

    public static SolmeZaApp getApp() {
        return app;
    }

    /**
     * The watch's link for the whole app: the pages hear of it by event 101 (connected) and 102
     * (disconnected); a watch that stays off for 15 minutes is reminded of (DisconnectWorker).
     */
    private final ConnectCallBack.ICallBack mConnectCallBack = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart(String mac) {
        }

        @Override
        public void onConnecting(String mac) {
        }

        @Override
        public void onRetry(int retryCount, String mac) {
        }

        @Override
        public void onConnectSuccess(String mac) {
            // Clears the time saved on the last break, so that break is forgotten once the link is
            // back.
            SPHelper.removeDeviceDisconnectDateForUser();
            // Uses the same name as the break's worker, so it cancels the pending 15-minute
            // reminder.
            DelayWorkerManager.INSTANCE.cancelWorker("DEVICE");
            EventBusHelper.post(101);
        }

        @Override
        public void onConnectFailed(ConnectFailedReason reason, String mac) {
        }

        @Override
        public void onConnectBreak(String mac) {
            // Saves when the break happened, before the reminder is queued.
            SPHelper.saveDeviceDisconnectDate(System.currentTimeMillis());
            // Queued as a unique worker under the name "DEVICE", which onConnectSuccess cancels by
            // that name.
            DelayWorkerManager.INSTANCE.addUniqueDelayWorker(DateUtils.MINUTE_IN_MILLIS * 15, "DEVICE");
            EventBusHelper.post(102);
        }

        @Override
        public void onInDfuMode(BLEDevice device) {
        }

        @Override
        public void onDeviceInNotBindStatus(String mac) {
        }

        @Override
        public void onInitCompleted(String mac) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything started below can already reach the app through getApp.
        app = this;
        // Runs before the other services and before any use of the common utilities, which read
        // the app through IdoApp.getAppContext().
        IdoApp.init(this);
        BLEManager.onApplicationCreate(this);
        AlexaApi.init();
        // Registered here, before any activity starts, so the callbacks see the first activity's
        // creation.
        registerActivityLifecycleCallbacks(SolmeZaLifecycleCallbacks.getInstance());
        MusicDataManager.INSTANCE.init();
        // The connection listener is registered only after BLEManager.onApplicationCreate has run.
        BLEManager.registerConnectCallBack(mConnectCallBack);
        // the weather and sleep plan refresh, once a minute (AlarmBroadReceiver)
        AlarmManagerUtils.getInstance(this).getUpAlarmManagerWorkOnOthers();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings; WorkManager reads this configuration the first time it is used.
        return new Configuration.Builder().build();
    }
}
