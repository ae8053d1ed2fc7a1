package com.vallelia.life.module.home.bodyelectricity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.R;
import com.vallelia.life.adapter.HealthMonitoringListAdapter;
import com.vallelia.life.customview.CustomToggleButton;
import com.vallelia.life.database.model.BodyElectricityInfo;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.device.activity.HealthMonitoringListActivity;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static com.vallelia.life.module.device.DeviceTabTest.bindWatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Body power: the detail of today's synced record by day and by month, opened from the home card;
 * the body power switch of the health monitoring list, sent to the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyPowerTest {

    static final long USER = 42L;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bodyPowerCardOpensTheDayAndMonthDetail() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        BodyElectricityInfo info = new BodyElectricityInfo();
        info.setUserId(USER);
        info.setDataTime(DateUtil.getCurrentDate("yyyy-MM-dd"));
        // 60 at midnight, 80 at 01:00 (recovered), 70 at 02:00 (consumed)
        info.setItems("[{\"offset\":0,\"value\":60},{\"offset\":3600,\"value\":80},{\"offset\":7200,\"value\":70}]");
        info.setRecoverData("[20,5]");
        info.setConsumeData("[6,3,1]");
        info.setAvgValue(70f);
        info.setLatestValue(70f);
        info.setMaxValue(80f);
        info.setMinValue(60f);
        GreenDaoUtil.insertBodyElectricityRate(info);

        Application app = RuntimeEnvironment.getApplication();
        HomeHelperKt.goChartDetailPage(app, HomeCardEnum.BODY_ELECTRICITY.getType(), USER);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.day_body_electricity).equals("70"));
        assertEquals("25", text(detail, R.id.avg_recovery_data));
        assertEquals("10", text(detail, R.id.avg_consumption_data));
        assertEquals("02:00", text(detail, R.id.tv_date_time));
        waitFor(() -> detail.findViewById(R.id.lay_seven_days_consume_recover).getVisibility() == View.VISIBLE);
        assertEquals("25", text(detail, R.id.seven_day_re_data));
        assertEquals("5", text(detail, R.id.seven_day_relax_data));

        detail.findViewById(R.id.tv_month).performClick();
        waitFor(() -> text(detail, R.id.avg_data).equals("70") && detail.findViewById(R.id.cl_day).getVisibility() == View.GONE);
        assertEquals("25", text(detail, R.id.month_recovery_current_tv));
        assertEquals("0", text(detail, R.id.month_recovery_last_tv));
    }

    @Test
    public void bodyPowerSwitchTurnsSmartHeartRateAndBodyPowerOnTheWatch() {
        Application app = RuntimeEnvironment.getApplication();
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(USER);
        bindWatch(watch);
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.v3_body_power = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        // body power off on this watch, smart heart rate off
        NightTemperatureMonitoringPara off = new NightTemperatureMonitoringPara();
        off.mode = 0x55;
        SPHelper.setBodyPowerMode(watch.getMac(), off);
        HeartRateSmartMode smart = new HeartRateSmartMode();
        smart.mode = 0x55;
        SPHelper.saveSmartHeartRateMode(smart);

        HealthMonitoringListActivity list = Robolectric.buildActivity(HealthMonitoringListActivity.class,
                new Intent(app, HealthMonitoringListActivity.class).putExtra("intent_userId", USER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        ((HealthMonitoringListAdapter) rows.getAdapter()).getOnItemClickListener().onItemClick(0);
        BodyPowerSetActivity set = Robolectric.buildActivity(BodyPowerSetActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // turning it on asks to turn on the smart heart rate first
        findToggle(set.findViewById(R.id.item_switch)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xAA, watch.getSetting("HEART_RATE_SMART").getAsJsonObject().get("mode").getAsInt());
        assertEquals(0xAA, watch.getSetting("BODYPOWERSWITCH").getAsJsonObject().get("on_off").getAsInt());
        assertEquals(0xAA, SPHelper.getBodyPowerMode(watch.getMac()).mode);
        assertTrue(set.isFinishing());
    }

    private static View findToggle(View view) {
        if (view instanceof CustomToggleButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findToggle(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
