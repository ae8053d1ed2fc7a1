/*
 * Tests two help pages reached from the home screen, running each activity under Robolectric
 * against locally stored data. The first stores a disconnection with one linked function
 * exception. It then clicks from the home fragment to the use guide and on to the connection-state
 * help, and checks that the exception panel is shown and that opening it emptied the stored
 * exceptions. The second saves a function table with two all-day features switched on and counts
 * the rows of the battery-life list. Each hop builds the next activity from the Intent that the
 * previous click recorded.
 */
package com.vallelia.life.module.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.R;
import com.vallelia.life.database.model.DeviceExceptionInfo;
import com.vallelia.life.database.model.DeviceFunctionException;
import com.vallelia.life.module.home.batterylife.BatteryLifeActivity;
import com.vallelia.life.module.home.stateinfo.DeviceConnectStateActivity;
import com.vallelia.life.module.home.useguide.UseGuideActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeHelpPagesTest {

    /** Home, then the use guide, then the keep-connected help, which shows the functions the last disconnection stopped. */
    @Test
    public void useGuideLeadsToKeepConnectedHelp() {
        long userId = RunTimeUtil.getInstance().getUserId();
        DeviceExceptionInfo info = new DeviceExceptionInfo();
        info.setUserId(userId);
        info.setDeviceMac("AA:BB:CC:DD:EE:FF");
        info.setDisconnectTime(System.currentTimeMillis());
        // The id returned for the stored disconnection becomes the exception's parent, and the
        // final check queries exceptions by that same id.
        long parentId = GreenDaoUtil.addDeviceDisconnectInfo(info);
        DeviceFunctionException exception = new DeviceFunctionException();
        exception.setUserId(userId);
        exception.setParentId(parentId);
        exception.setEventType(4);
        GreenDaoUtil.addDeviceExceptionFunction(exception);

        // setup() drives create, start and resume, so the home fragment is already attached and
        // can be found by its "HOME" tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        home.requireView().findViewById(R.id.tv_home_use_guide).performClick();
        // Under Robolectric a click starts no activity; the shadow only records the Intent, and
        // the test builds the next screen from it.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(UseGuideActivity.class.getName(), guide.getComponent().getClassName());

        UseGuideActivity guideActivity = Robolectric.buildActivity(UseGuideActivity.class, guide).setup().get();
        // Runs main-looper work delayed by up to a second during setup before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        guideActivity.findViewById(R.id.lay_device_connect).performClick();
        Intent help = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(DeviceConnectStateActivity.class.getName(), help.getComponent().getClassName());

        DeviceConnectStateActivity helpActivity = Robolectric.buildActivity(DeviceConnectStateActivity.class, help).setup().get();
        // The panel is visible because one exception row is linked to the disconnection stored
        // above.
        assertEquals(View.VISIBLE, helpActivity.findViewById(R.id.lay_function_exception).getVisibility());
        // The functions it told of are cleared, so the next disconnection starts afresh.
        assertTrue(GreenDaoUtil.queryAllFunctionException(parentId).isEmpty());
    }

    /** The battery-life tips list the watch's all-day functions, with a footer. */
    @Test
    public void batteryLifeListsTheWatchsAllDayFunctions() {
        SupportFunctionInfo functions = new SupportFunctionInfo();
        functions.V3_support_set_spo2_all_day_on_off = true;
        functions.V3_health_sync_noise = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, functions);

        // setup() builds the list from the function table saved just before.
        BatteryLifeActivity activity = Robolectric.buildActivity(BatteryLifeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Two functions switched on plus the footer row: 2 + 1 = 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
