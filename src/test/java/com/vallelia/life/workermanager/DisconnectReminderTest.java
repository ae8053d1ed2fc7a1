package com.vallelia.life.workermanager;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.text.format.DateUtils;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.life.SolmeZaLifecycleCallbacks;
import com.vallelia.life.notification.LocalNotificationManager;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminder of a watch that stays disconnected: DisconnectWorker, through DelayWorkerManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DisconnectReminderTest {

    @Test
    public void aWatchThatStaysOffIsRemindedOfAfterItsDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager of the app, its work run at once on this thread
        Executor now = Runnable::run;
        // Both the executor and the task executor run work on this thread, so enqueueing and
        // running the work are finished before the next line.
        Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(now), true));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // the app is in the background
        ReflectionHelpers.setField(SolmeZaLifecycleCallbacks.getInstance(), "mStartedCount", 0);
        // Resets the radio so that no watch state from another test remains.
        WatchRadio.getInstance().reset();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(42);
        BLEManager.scanAndConnect(WatchRadio.getInstance().getWatch().getMac());
        idle();
        // The watch is put out of range before the disconnect, so that it stays off.
        WatchRadio.getInstance().setWatchInRange(false);
        WatchRadio.getInstance().disconnect();
        idle();

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DEVICE").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        String id = work.get(0).getId().toString();
        // 15 × 60,000 ms + 5000 ms = 905,000 ms.
        assertEquals(DateUtils.MINUTE_IN_MILLIS * 15 + 5000, workManager.getWorkDatabase().workSpecDao().getWorkSpec(id).initialDelay);

        // a quarter of an hour after the watch went off, the delay is over (as work-testing's
        // TestDriver.setInitialDelayMet does it)
        SPHelper.saveDeviceDisconnectDate(System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 16);
        // Runs the worker now, without waiting for the initial delay; the inline executors finish
        // it here.
        workManager.startWork(id);
        idle();
        assertNotNull(shadowOf(notifications).getNotification(LocalNotificationManager.DEVICE_UN_CONNECT));
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("DEVICE").get().get(0).getState());
        // After the reminder, the stored disconnect date is back to 0.
        assertEquals(0, SPHelper.getLastDeviceDisconnectDate());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
