package com.vallelia.life.module.home.bloodpressure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blood pressure calibration against reference values: the two rulers' values go to the watch,
 * and once the watch has taken them the app asks it how the calibration goes.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureCalibrationTest {

    /**
     * Used both as the signed-in user id and as the intent_userId extra of the adjust screen.
     */
    static final long USER = 61L;

    /** Links and binds the stand-in watch as the recent device of the user, who is signed in. */
    public static StandInWatch connectWatch(long user) {
        // The radio is reset before its watch is taken, so each call starts from the radio's reset
        // state and not from what an earlier test left.
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        BLEManager.scanAndConnect(watch.getMac());
        // Idling here lets the connect callbacks posted to the main looper run before binding
        // starts; binding and the function-table request each get the same treatment.
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.bindWithNoRetry();
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.getFunctionTables();
        shadowOf(Looper.getMainLooper()).idle();
        RunTimeUtil.getInstance().setUserId(user);
        // The stored device row ties the watch's MAC to the user, next to the signed-in id set
        // just above.
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setMDeviceAddress(watch.getMac());
        device.setUserId(user);
        GreenDaoUtil.addFamilyAccountDevice(device);
        return watch;
    }

    @Test
    public void theReferenceValuesGoToTheWatchWhichReportsTheCalibration() {
        StandInWatch watch = connectWatch(USER);
        Activity adjust = Robolectric.buildActivity(BloodPressureAdjustActivity.class,
                new Intent().putExtra("intent_userId", USER)).setup().get();
        AtomicReference<BloodPressureMeasureDeviceReplyData> reply = new AtomicReference<>();
        // The method reference keeps the latest reply, so a null value means no reply has arrived
        // yet.
        BloodPressureMeasureCallBack.ICallBack listener = reply::set;
        BLEManager.registerBloodPressureMeasureCallBack(listener);

        adjust.findViewById(R.id.rightStrId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is confirmed without any input from the test, so 110 and 70 are the values
        // the screen sends on its own.
        JsonObject sent = watch.getSetting("BLOOD_ADJUST").getAsJsonObject();
        assertEquals(110, sent.get("systolic").getAsInt());
        assertEquals(70, sent.get("diastolic").getAsInt());
        // No reply yet: the calibration query is only made after a delay, which idle() alone does
        // not reach.
        assertNull(reply.get());

        // the app asks the watch 15 s after it took the values
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After the 15 s have passed, the watch's reply has come through the registered listener
        // with status 1.
        assertEquals(1, reply.get().status);
        // Unregistered so the listener does not outlive this test.
        BLEManager.unregisterBloodPressureMeasureCallBack(listener);
    }

    @Test
    public void aCalibrationThatNeverEndsOnTheWatchClosesItsLoadingAsFailed() {
        connectWatch(USER);
        BloodPressureAdjustActivity adjust = Robolectric.buildActivity(BloodPressureAdjustActivity.class,
                new Intent().putExtra("intent_userId", USER)).setup().get();
        adjust.findViewById(R.id.rightStrId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog is looked up by its fragment tag and must be showing right after the
        // values are sent.
        assertNotNull(adjust.getSupportFragmentManager().findFragmentByTag("WaitingDialog"));

        // the watch still calibrates when the app gives up after a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 s the dialog is gone and a toast shows the key_6503 text, which LanguageUtil
        // resolves so the comparison holds in any app language.
        assertNull(adjust.getSupportFragmentManager().findFragmentByTag("WaitingDialog"));
        assertEquals(LanguageUtil.getLanguageText(R.string.key_6503), ShadowToast.getTextOfLatestToast());
    }
}
