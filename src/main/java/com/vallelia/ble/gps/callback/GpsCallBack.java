/*
 * Fans device GPS results and transfer errors out to listeners kept in static lists. Registration
 * lasts until the listener is removed. Each on… method hands the value to every registered
 * listener through post, so delivery happens on the main thread no matter which thread reports it.
 */
package com.vallelia.ble.gps.callback;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.gps.model.GPSInfo;
import com.vallelia.ble.gps.model.GpsHotStartParam;
import com.vallelia.ble.gps.model.GpsStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GPS answers of the device, and the errors it reports while a GPS or watch face file is sent
 * (for example that it is defragmenting its disk). Listeners are told on the main thread.
 */
public class GpsCallBack {

    public interface IGetGpsInfoCallBack {
        void onGetGpsInfo(GPSInfo gpsInfo);

        void onGetHotStartGpsPara(GpsHotStartParam gpsHotStartParam);

        void onGetGpsStatus(GpsStatus gpsStatus);
    }

    public interface ITranAgpsWatchErrorCallBack {
        void onFailed(int type, int value);
    }

    /**
     * Copy-on-write lists let listeners be added or removed from any thread, even from inside a
     * callback, without disturbing a dispatch already running.
     */
    private static final List<IGetGpsInfoCallBack> gpsInfoCallBacks = new CopyOnWriteArrayList<>();
    private static final List<ITranAgpsWatchErrorCallBack> watchErrorCallBacks = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Adding the same listener twice makes it run twice per event; each remove takes away one
     * registration.
     */
    public static void addGetGpsInfoCallBack(IGetGpsInfoCallBack callBack) {
        gpsInfoCallBacks.add(callBack);
    }

    public static void removeGetGpsInfoCallBack(IGetGpsInfoCallBack callBack) {
        gpsInfoCallBacks.remove(callBack);
    }

    public static void addWatchErrorCallBack(ITranAgpsWatchErrorCallBack callBack) {
        watchErrorCallBacks.add(callBack);
    }

    public static void removeWatchErrorCallBack(ITranAgpsWatchErrorCallBack callBack) {
        watchErrorCallBacks.remove(callBack);
    }

    /**
     * Already on the main thread, the runnable runs at once; otherwise it is queued and runs
     * later.
     */
    private static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void onGetGpsStatus(final GpsStatus gpsStatus) {
        post(() -> {
            // Iterates a snapshot taken when the loop starts, so a listener added during this
            // dispatch first hears the next event.
            for (IGetGpsInfoCallBack each : gpsInfoCallBacks) {
                each.onGetGpsStatus(gpsStatus);
            }
        });
    }

    public static void onWatchError(final int type, final int value) {
        post(() -> {
            for (ITranAgpsWatchErrorCallBack each : watchErrorCallBacks) {
                each.onFailed(type, value);
            }
        });
    }
}
