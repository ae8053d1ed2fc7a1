/*
 * Fans watch-face results out to every registered IOperateCallBack. A caller registers a listener,
 * and each static onX method walks the list on the main thread, calling the method of the same
 * name on every listener. The list and handler are static, so a listener stays registered until
 * removed, whichever screen added it. Adding one listener twice makes it hear each result twice.
 */
package com.vallelia.ble.watch.custom.callback;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.watch.custom.model.DialPlateParam;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Results of watch face operations; listeners are told on the main thread.
 */
public class WatchPlateCallBack {

    public interface IOperateCallBack {
        void onSetPlate(boolean setSuccess);

        void onDeletePlate(boolean deleteSuccess);

        void onGetCurrentPlate(String planeName);

        void onGetPlateFileInfo(WatchPlateFileInfo info);

        void onGetScreenInfo(WatchPlateScreenInfo info);

        void onGetDialPlateParam(DialPlateParam dialPlateParam);

        /**
         * The names of the watch faces that the watch holds.
         */
        default void onGetPlateList(List<String> names) {
        }
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while being told; the running loop
     * keeps the snapshot it started with.
     */
    private static final List<IOperateCallBack> callBacks = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void addOperateCallBack(IOperateCallBack callBack) {
        callBacks.add(callBack);
    }

    public static void removeOperateCallBack(IOperateCallBack callBack) {
        callBacks.remove(callBack);
    }

    private static void post(Runnable runnable) {
        // On the main thread, the listeners run at once, before the caller's method returns. From
        // any other thread they run later, when the main looper reaches the posted runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void onDeletePlate(final boolean success) {
        post(() -> {
            for (IOperateCallBack each : callBacks) {
                each.onDeletePlate(success);
            }
        });
    }

    public static void onGetCurrentPlate(final String name) {
        post(() -> {
            for (IOperateCallBack each : callBacks) {
                each.onGetCurrentPlate(name);
            }
        });
    }

    public static void onGetPlateList(final List<String> names) {
        post(() -> {
            for (IOperateCallBack each : callBacks) {
                // Listeners that keep the empty default onGetPlateList ignore this call.
                each.onGetPlateList(names);
            }
        });
    }

    public static void onGetScreenInfo(final WatchPlateScreenInfo info) {
        post(() -> {
            for (IOperateCallBack each : callBacks) {
                each.onGetScreenInfo(info);
            }
        });
    }
}
