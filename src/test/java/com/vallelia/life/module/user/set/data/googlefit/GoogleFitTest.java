/*
 * Checks the Google Fit upload path when no Google account is signed in. It turns on the
 * save-to-Google-Fit setting for the presenter's own user and stores yesterday's steps. It then
 * fires a sync success callback and expects that Fitness kept nothing, that the upload time is
 * zero and that GoogleFitNewPresenter logged a message. Next it calls the private createDataSet by
 * reflection and checks the step DataSet built from the stored items. Finally it turns the setting
 * off and goes from the settings screen to DataShareActivity, where switching save on starts the
 * Google sign-in for a result and leaves the switch off.
 */
package com.vallelia.life.module.user.set.data.googlefit;

import android.content.Intent;
import android.widget.CompoundButton;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.R;
import com.vallelia.life.ble.BaseSyncProgressCallback;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.module.user.set.SettingNewActivity;
import com.vallelia.life.module.user.set.data.DataShareActivity;
import com.vallelia.life.module.user.set.data.GoogleFitPreference;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving to Google Fit: with the setting on and no Google account signed in, a sync's upload
 * writes nothing, the data it would write is built from the stored steps, and the settings'
 * Google Fit screen asks for a sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    @Test
    @SuppressWarnings("unchecked")
    public void withNoGoogleAccountNothingIsUploadedAndTheScreenAsksSignIn() throws Exception {
        GoogleFitNewPresenter presenter = GoogleFitNewPresenter.getInstance();
        // The presenter singleton's user id becomes the run-time user, so the setting, the steps
        // and the presenter all refer to one user.
        long userId = presenter.mUserId;
        RunTimeUtil.getInstance().setUserId(userId);
        PrivateSafeSetting setting = new PrivateSafeSetting();
        setting.setUserId(userId);
        setting.setSaveToGoogleFit(true);
        GreenDaoUtil.addPrivateSafeSetting(setting);
        // Yesterday is today's date minus 86,400,000 ms (one day), formatted by TimeUtil.convTime.
        String yesterday = TimeUtil.convTime(DateUtil.getTodayDate().getTime() - 86400000L);
        StepDayData steps = new StepDayData();
        steps.setUserId(userId);
        steps.setDate(yesterday);
        // Only the second item is non-zero, and the DataSet check below relies on that position.
        steps.setItems("[0,120,0]");
        GreenDaoUtil.insertStep(steps);

        // A successful sync's callback starts the upload, and idling the main looper runs what it
        // posted.
        new BaseSyncProgressCallback().onSuccess();
        ShadowLooper.idleMainLooper();
        // Fitness.kept is empty, so nothing was written.
        assertTrue(Fitness.kept.isEmpty());
        // The last upload time stays zero because no upload finished.
        assertEquals(0, GoogleFitPreference.getInstance().googleFitUpload().getTime());
        // The exact message text is matched among the logs under the presenter's tag.
        assertTrue(ShadowLog.getLogsForTag("GoogleFitNewPresenter").stream()
                .anyMatch(log -> log.msg.equals("开始上传数据，但是GoogleFit登录账号为空")));

        // createDataSet is private, so it is reached by reflection, and setAccessible must come
        // before invoke.
        Method createDataSet = GoogleFitNewPresenter.class.getDeclaredMethod("createDataSet");
        createDataSet.setAccessible(true);
        // The first DataSet of the returned list is the one checked as the step count set.
        DataSet stepSet = ((List<DataSet>) createDataSet.invoke(presenter)).get(0);
        assertEquals(DataType.TYPE_STEP_COUNT_DELTA, stepSet.getDataType());
        DataPoint point = stepSet.getDataPoints().get(0);
        // Yesterday's midnight in milliseconds, the base for the point's times.
        long midnight = TimeUtil.convTimeYmdhmsToLong(yesterday + " 00:00:00");
        assertEquals(120, point.getValue(Field.FIELD_STEPS).asInt());
        // Worked example: the 120 steps sit at index 1, so the point starts at midnight + 900,000
        // + 1,000 ms (15 minutes and one second) and ends at midnight + 1,800,000 ms (30 minutes).
        assertEquals(midnight + 15 * 60 * 1000 + 1000, point.getStartTime(TimeUnit.MILLISECONDS));
        assertEquals(midnight + 30 * 60 * 1000, point.getEndTime(TimeUnit.MILLISECONDS));

        // Saving is turned off in the database before the screens open, so DataShareActivity
        // starts with the switch off.
        setting = GreenDaoUtil.queryPrivateSafeSetting(userId);
        setting.setSaveToGoogleFit(false);
        setting.update();
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.setting_google_fit).performClick();
        // The settings row starts DataShareActivity for a result, and that activity is built from
        // the recorded Intent.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DataShareActivity.class.getName(), open.getComponent().getClassName());
        DataShareActivity share = Robolectric.buildActivity(DataShareActivity.class, open).setup().get();
        CompoundButton save = share.findViewById(R.id.switch_save_to_google_fit);
        // The switch is marked pressed before it is checked, as a touch would leave it.
        save.setPressed(true);
        save.setChecked(true);
        // With no Google account, turning the switch on starts the sign-in for a result with
        // GOOGLE_SIGN_IN, and the switch ends up off.
        ShadowActivity.IntentForResult signIn = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(GoogleFitNewPresenter.GOOGLE_SIGN_IN, signIn.requestCode);
        assertFalse(save.isChecked());
    }
}
