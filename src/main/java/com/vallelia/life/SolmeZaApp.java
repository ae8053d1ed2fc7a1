package com.vallelia.life;

import android.app.Application;

import com.vallelia.alexa.AlexaApi;
import com.vallelia.ble.BLEManager;
import com.vallelia.common.IdoApp;
import com.vallelia.life.data.cache.MusicDataManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's Application, declared in the manifest.
 */
public class SolmeZaApp extends Application {

    /**
     * How many times in a row the server said the token is no longer valid; the first one sends
     * the user to log in again.
     */
    public static final AtomicInteger isFirstTokenInvalid = new AtomicInteger(0);

    private static SolmeZaApp app;

    public static SolmeZaApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        IdoApp.init(this);
        BLEManager.onApplicationCreate(this);
        AlexaApi.init();
        registerActivityLifecycleCallbacks(SolmeZaLifecycleCallbacks.getInstance());
        MusicDataManager.INSTANCE.init();
    }
}
