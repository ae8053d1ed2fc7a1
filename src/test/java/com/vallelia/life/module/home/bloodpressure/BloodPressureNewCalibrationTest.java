/*
 * Walks the new blood pressure calibration from the help screen to the file on the watch, against
 * a LocalServer made fresh for each test and stopped after it. The test connects the watch with
 * BloodPressureCalibrationTest.connectWatch, stores the user's profile, and checks that the server
 * keeps no calibration yet. It then steps through the help, prepare and measure screens, enters
 * three reference readings, and starts the watch measurement from the action dialog. Once the
 * dialog shows success, the file the server keeps must equal the bytes the watch received, and the
 * file's first four values are checked.
 */
package com.vallelia.life.module.home.bloodpressure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.R;
import com.vallelia.life.bean.BloodPressureGetBean;
import com.vallelia.life.data.listener.BloodApiCallback;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.PressureNewAdjustActionDialog;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.bloodpressure.adjust.AdjustModel;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustHelpActivity;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustMeasureOneActivity;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustPrepareOneActivity;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureNewAdjustActivity;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureSetUserInfoActivity;
import com.vallelia.life.module.user.view.ViewMeInfo;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static com.vallelia.life.module.home.bloodpressure.BloodPressureCalibrationTest.USER;
import static com.vallelia.life.module.home.bloodpressure.BloodPressureCalibrationTest.connectWatch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new blood pressure calibration: three reference measurements taken a minute apart, then the
 * watch measures; its features and the references are uploaded, and the calibration file that the
 * server makes of them goes to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureNewCalibrationTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a view, pops the Intent that click recorded, checks its target class and returns it
     * so the caller can build the next screen.
     */
    private static Intent next(Activity activity, int clicked, Class<?> expected) {
        activity.findViewById(clicked).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fills the latest dialog with one systolic and diastolic pair and saves it, after which the
     * looper runs 61 s before the next reading.
     */
    private static void enter(String sbp, String dbp) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_sbp)).setText(sbp);
        ((EditText) input.findViewById(R.id.et_dbp)).setText(dbp);
        input.findViewById(R.id.tv_save).performClick();
        // a minute between two measurements
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** The calibration that the server keeps, as the app asks for it; a network error fails. */
    private static BloodPressureGetBean keptCalibration() throws InterruptedException {
        // The callback may run only after several looper turns, so both outcomes are held in
        // references and polled below.
        AtomicReference<BaseEntityNew<BloodPressureGetBean>> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        AdjustModel.getBloodPressureData(new BloodApiCallback<BaseEntityNew<BloodPressureGetBean>>() {
            @Override
            public void onSuccess(BaseEntityNew<BloodPressureGetBean> data) {
                answer.set(data);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                error.set(code + " " + errorMessage);
            }
        }, "");
        // Polls up to 300 times at 10 ms until either callback has run.
        for (int i = 0; i < 300 && answer.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An error fails here with its code and message; if neither callback ran, the next line
        // throws on the null answer.
        assertNull(error.get());
        // The result is null while the server keeps no calibration, as the first check of the test
        // expects.
        return answer.get().getResult();
    }

    @Test
    public void theReferencesAndTheWatchsMeasurementAreUploadedAndTheCalibrationFileGoesToTheWatch() throws Exception {
        StandInWatch watch = connectWatch(USER);
        // The profile stored here is what the user-info screen shows, and its height of 172 is
        // checked there.
        UserInfo user = new UserInfo();
        user.setUserId(USER);
        user.setBirthday("1980-04-02");
        user.setGender(1);
        user.setHeight(172);
        user.setHeightUnit(1);
        user.setWeight(70);
        GreenDaoUtil.addUserInfo(user);
        // no calibration yet
        assertNull(keptCalibration());

        Activity help = Robolectric.buildActivity(BloodPressureAdjustHelpActivity.class, new Intent().putExtra("intent_userId", USER)).setup().get();
        // the help's last row sets the user's sex, age, height and weight that the calibration uses
        RecyclerView rows = help.findViewById(R.id.blood_pressure_help_rc);
        // measure(0, 0) passes unspecified specs, and the tall 4000-pixel layout lets the list
        // bind enough rows to reach position 6.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent toUserInfo = shadowOf(help).getNextStartedActivity();
        assertEquals(BloodPressureSetUserInfoActivity.class.getName(), toUserInfo.getComponent().getClassName());
        Activity userInfo = Robolectric.buildActivity(BloodPressureSetUserInfoActivity.class, toUserInfo).setup().get();
        assertTrue(((ViewMeInfo) userInfo.findViewById(R.id.view_info_height)).getEndText().startsWith("172"));
        // Back on the help screen, start_adjust leads to the first prepare screen.
        Intent toPrepare = next(help, R.id.start_adjust, BloodPressureAdjustPrepareOneActivity.class);
        Activity prepare = Robolectric.buildActivity(BloodPressureAdjustPrepareOneActivity.class, toPrepare).setup().get();
        Intent toMeasure = next(prepare, R.id.start_measure, BloodPressureAdjustMeasureOneActivity.class);
        Activity measure = Robolectric.buildActivity(BloodPressureAdjustMeasureOneActivity.class, toMeasure).setup().get();
        // Opens the input dialog for the first reference reading.
        measure.findViewById(R.id.tv_measure_result).performClick();
        // The three readings average (120 + 122 + 121) / 3 = 121 systolic and (80 + 81 + 79) / 3 =
        // 80 diastolic, the values the calibration file holds below.
        enter("120", "80");
        enter("122", "81");
        enter("121", "79");
        // After three readings the same button moves on to the watch measurement screen.
        Intent toAdjust = next(measure, R.id.tv_measure_result, BloodPressureNewAdjustActivity.class);
        // Checks that the second reading, 122, travels in the datas extra.
        assertTrue(toAdjust.getStringExtra("datas").contains("\"sbp\":122"));

        org.robolectric.android.controller.ActivityController<BloodPressureNewAdjustActivity> adjustScreen =
                Robolectric.buildActivity(BloodPressureNewAdjustActivity.class, toAdjust).setup();
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        FragmentActivity adjust = adjustScreen.get();
        adjust.findViewById(R.id.start_next).performClick();
        // The action dialog is looked up only after the looper has run 61 s past start_next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        PressureNewAdjustActionDialog action = null;
        // If more than one such dialog were attached, the last one in the list would be used.
        for (Fragment fragment : adjust.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PressureNewAdjustActionDialog) action = (PressureNewAdjustActionDialog) fragment;
        }
        // Starting the watch measurement writes blood.txt and blood.json under the adjust file
        // path, which are checked just below.
        action.requireView().findViewById(R.id.start_adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String dir = LogPathImpl.getInstance().getBloodPressureAdjustFilePath();
        assertTrue(new File(dir + "blood.txt").length() > 0);
        assertTrue(new File(dir + "blood.json").length() > 0);

        // the server makes the calibration file from the upload; the dialog downloads it and sends it to the watch
        View succeeded = action.requireView().findViewById(R.id.lay_adjust_succeed_new);
        // The upload, the server's file, the download and the transfer to the watch finish off the
        // main thread, so this polls up to 300 × 10 ms for the success layout.
        for (int i = 0; i < 300 && succeeded.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, succeeded.getVisibility());
        BloodPressureGetBean kept = keptCalibration();
        assertEquals("001", kept.getBloodPressure());
        // The bytes the watch received under the name blood.bpbin.
        byte[] file = watch.getFile("blood.bpbin");
        try (InputStream served = new URL(kept.getCalibrationFile()).openStream()) {
            // The watch's copy must match, byte for byte, the file served at the URL that the kept
            // calibration reports.
            assertArrayEquals(served.readAllBytes(), file);
        }
        // the references' means (sbp and dbp as the upload names them) and the PPG samples' range
        ByteBuffer calibration = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        // The first four little-endian 16-bit values: the diastolic mean 80, then the systolic
        // mean 121, then 500 and 980.
        assertEquals(80, calibration.getShort());
        assertEquals(121, calibration.getShort());
        assertEquals(500, calibration.getShort());
        assertEquals(980, calibration.getShort());
        // closed, the dialog no longer answers the watch's later replies
        adjustScreen.pause().stop().destroy();
    }
}
