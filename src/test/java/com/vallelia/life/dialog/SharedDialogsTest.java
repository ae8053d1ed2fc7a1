/*
 * Shows each shared dialog in a fresh test activity and lays out its view at a fixed size. The
 * tests drive the dialogs with clicks, typed text or direct calls, and collect what the listeners
 * hand back as strings in a list. Each test compares that list with the expected choices, and
 * often checks that the dialog was removed.
 */
package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shared dialogs show their texts and hand back the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    /**
     * Each callback adds a line here; JUnit makes a new test instance per test, so the list starts
     * empty every time.
     */
    private final List<String> chosen = new ArrayList<>();

    /**
     * Every call builds a new resumed activity, so each dialog has its own fragment manager.
     */
    private static BaseActivityTest.ScreenActivity host() {
        return Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
    }

    /**
     * Pending main-looper work runs first so the dialog's views exist. The top view is then
     * measured 1080 wide and up to 1920 high and laid out, so that RecyclerViews create their rows
     * and getChildCount and getChildAt see them.
     */
    private static View laidOut(View root) {
        ShadowLooper.idleMainLooper();
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, 1080, top.getMeasuredHeight());
        return root;
    }

    @Test
    public void singleChoiceDialogListsItsItemsAndHandsBackTheChosenOne() {
        CommonSingleChoiceDialog dialog = CommonSingleChoiceDialog.newInstance(new ArrayList<>(List.of("Off", "5 min", "10 min")), 0);
        dialog.setOnChoiceListener((item, index) -> chosen.add(index + ":" + item));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());

        RecyclerView list = root.findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        assertEquals("5 min", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Confirm", ((TextView) root.findViewById(R.id.tv_confirm)).getText().toString());

        // Tapping the third row must check its box before the choice is confirmed.
        list.getChildAt(2).performClick();
        laidOut(root);
        assertTrue(((android.widget.Checkable) list.getChildAt(2).findViewById(R.id.cbRemind)).isChecked());
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The listener gets index and item, so the expected value is "2:10 min", and confirming
        // also dismisses the dialog.
        assertEquals(List.of("2:10 min"), chosen);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sexDialogHandsBackTheTappedSex() {
        // Sex 1 starts with the male image selected. Tapping the female row moves the selection,
        // and confirming hands back 2.
        ChooseSexNewDialogFragment dialog = ChooseSexNewDialogFragment.Companion.newInstance(1);
        dialog.setMOnChooseListener(type -> chosen.add("sex " + type));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        assertTrue(root.findViewById(R.id.img_male).isSelected());

        root.findViewById(R.id.lay_female).performClick();
        assertTrue(root.findViewById(R.id.img_female).isSelected());
        assertFalse(root.findViewById(R.id.img_male).isSelected());
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("sex 2"), chosen);
    }

    @Test
    public void bottomDialogCancelClosesWithoutAChoice() {
        CommonSingleChoiceDialog dialog = CommonSingleChoiceDialog.newInstance(new ArrayList<>(List.of("A", "B")), 1);
        dialog.setOnChoiceListener((item, index) -> chosen.add(item));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        // Cancel dismisses the dialog without calling the choice listener, so the list stays
        // empty.
        root.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void boundSexDialogShowsItsTextsAndHandsBackTheChosenSex() {
        InputChooseSexDialogFragment dialog = InputChooseSexDialogFragment.newInstance(sex -> chosen.add("sex " + sex), 2);
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        assertEquals("key_384", ((TextView) root.findViewById(R.id.tv_input_male)).getText().toString());

        // The dialog starts on sex 2. Tapping the male text and then OK hands back 1.
        root.findViewById(R.id.tv_input_male).performClick();
        ShadowLooper.idleMainLooper();
        root.findViewById(R.id.tvOk).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("sex 1"), chosen);
    }

    @Test
    public void weightDialogConvertsThePoundRulerBackToKilograms() {
        WeightSelectDialogFragment dialog = WeightSelectDialogFragment.Companion.getInstance(70f, 1);
        dialog.setMCallback((unit, value) -> chosen.add(unit + ":" + Math.round(value * 10)));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        com.vallelia.life.customview.RulerView ruler = root.findViewById(R.id.ruler_weight);
        // The ruler starts at the given 70 kg.
        assertEquals(70f, ruler.getCenterData(), 0.01f);

        root.findViewById(R.id.tv_lb).performClick();
        // Switching to pounds moves the ruler to 70 × 2.2046 ≈ 154.3.
        assertEquals(154.3f, ruler.getCenterData(), 0.01f);
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The callback gives unit 2 and a value that rounds to 700 tenths, so the ruler's pounds
        // are turned back into 70.0.
        assertEquals(List.of("2:700"), chosen);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void weightDialogKeepsAHeavyPoundWeightWhenSwitchedToKilograms() {
        WeightSelectDialogFragment dialog = WeightSelectDialogFragment.Companion.getInstance(70f, 2);
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        // The ruler is set to 300 directly. Switching to kilograms must give 300 / 2.2046 ≈ 136.1,
        // within 0.1.
        dialog.OnDataSelected(300f);
        root.findViewById(R.id.tv_kg).performClick();
        assertEquals(136.1f, ((com.vallelia.life.customview.RulerView) root.findViewById(R.id.ruler_weight)).getCenterData(), 0.1f);
    }

    @Test
    public void bindDialogHandsBackTheTypedCodeAndItsButtons() {
        List<String> events = new ArrayList<>();
        DeviceBindDialog dialog = DeviceBindDialog.getInstance(DeviceBindDialog.STATE_INPUT_AUTH_CODE, "7000");
        dialog.setDeviceBindListener(new DeviceBindDialog.DeviceBindListener() {
            public void onAuthCodeInputComplete(int[] codes) { events.add("code " + java.util.Arrays.toString(codes)); }
            public void onClickBindFinish() { events.add("finish"); }
            public void onClickTypeInUserInfo() { events.add("user info"); }
            public void onClickRetry() { events.add("retry"); }
            public void onClickCancelBind() { events.add("cancel"); }
            public void on5ClicksFailedIcon() { events.add("5 clicks"); }
        });
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        // The code length is set before typing, so four digits complete the code.
        dialog.setAuthCodeLength(4);
        ((TextView) root.findViewById(R.id.auth_code_view)).setText("2468");
        // Typing the fourth digit reports the digits as ints and disables the input so the code
        // can't be changed.
        assertEquals(List.of("code [2, 4, 6, 8]"), events);
        assertFalse(root.findViewById(R.id.auth_code_view).isEnabled());

        dialog.setState(DeviceBindDialog.STATE_CONNECTING);
        // The dialog goes through connecting to bind timeout, which sets the timeout title.
        dialog.setState(DeviceBindDialog.STATE_BIND_TIMEOUT);
        assertEquals("key_1730", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        root.findViewById(R.id.tv_retry).performClick();
        // Five taps on the state icon are expected to give exactly one "5 clicks" event.
        for (int i = 0; i < 5; i++) {
            root.findViewById(R.id.img_bind_state).performClick();
        }
        root.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Retry, the five-tap event and cancel arrive in tap order, and cancel also dismisses the
        // dialog.
        assertEquals(List.of("code [2, 4, 6, 8]", "retry", "5 clicks", "cancel"), events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void pressureWaitDialogCountsDownAMinuteAndReportsItsEnd() {
        PressureAdjustWaitActionDialog dialog = PressureAdjustWaitActionDialog.getInstance(1L);
        dialog.setListener(new PressureAdjustWaitActionDialog.WaitResultListener() {
            public void onCancel() { chosen.add("cancel"); }
            public void onComplete() { chosen.add("complete"); }
        });
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        // After 30.5 s of the minute, the remaining time reads 00:30 and the progress is half, 50.
        ShadowLooper.idleMainLooper(30500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("00:30", ((TextView) root.findViewById(R.id.tv_current_value)).getText().toString());
        assertEquals(50, ((com.vallelia.life.customview.CircleProgressWaitView) root.findViewById(R.id.progress_bar)).getProgress());
        // Another 31 s passes the end of the minute. The dialog reports complete, not cancel, and
        // closes itself.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("complete"), chosen);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void timerDialogListsTheFaceTimersAndHandsBackTheTappedOne() {
        com.vallelia.life.data.api.entity.DialDefinedFunctionEntity.CounterTimersBean timers = new com.google.gson.Gson().fromJson(
                "{\"timers\":[5,10,30]}", com.vallelia.life.data.api.entity.DialDefinedFunctionEntity.CounterTimersBean.class);
        DialTimerTimeSelectDialogFragment dialog = DialTimerTimeSelectDialogFragment.newInstance(0, timers);
        dialog.setOnTimeSelectedListener((position, time) -> chosen.add(position + ":" + time));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        RecyclerView list = root.findViewById(R.id.rv_timer);
        assertEquals(3, list.getChildCount());
        // Each row shows the timer value followed by the unit text.
        assertEquals("10key_5149", ((TextView) list.getChildAt(1).findViewById(R.id.rtv_time)).getText().toString());

        list.getChildAt(2).performClick();
        // The third row is tapped before confirming, so the listener gets position 2 and its value
        // 30.
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("2:30"), chosen);
    }

    @Test
    public void heightNumberDialogHandsBackFeetAndInchesAsDecimalFeet() {
        com.vallelia.life.customview.UserInfoNumberSelectDialogFragment dialog =
                com.vallelia.life.customview.UserInfoNumberSelectDialogFragment.newInstance(2, "5.5");
        dialog.setOnItemSelectedListener((unit, value) -> chosen.add(unit + ":" + value));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        // The height 5.5 feet is split into 5 feet and 0.5 × 12 = 6 inches.
        com.vallelia.common.widget.view.UserInfoPickerView picker = root.findViewById(R.id.custom_picker);
        assertEquals("5", picker.getLeftSelectData());
        assertEquals("6", picker.getRightSelectData());
        picker.setRightSelect("9");
        root.findViewById(R.id.tvOk).performClick();
        ShadowLooper.idleMainLooper();
        // Setting 9 inches gives back 5 + 9/12 = 5.75 feet with unit 2.
        assertEquals(List.of("2:5.75"), chosen);
    }

    @Test
    public void editDialogCutsTheNameToItsByteLimitAndHandsItBack() {
        CommBottomEditDialog dialog = CommBottomEditDialog.Companion.newInstance("New list", "Name", "Cancel", "Create");
        dialog.setMaxBytesLength(7);
        dialog.setOnCreateListener(name -> chosen.add(name));
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        assertEquals("Create", ((TextView) root.findViewById(R.id.tv_confirm)).getText().toString());
        // Confirm stays disabled while the name is empty.
        assertFalse(root.findViewById(R.id.tv_confirm).isEnabled());

        // Three bytes a character in UTF-8: two of them fit in seven bytes.
        ((TextView) root.findViewById(R.id.et_name)).setText("\u97f3\u4e50\u64ad\u653e");
        // A third character would make 9 bytes, over the limit of 7, so the text is cut after the
        // second.
        assertEquals("\u97f3\u4e50", ((TextView) root.findViewById(R.id.et_name)).getText().toString());
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("\u97f3\u4e50"), chosen);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void repetitionDialogLaysTheWeekFromItsStartAndHandsBackMondayFirstDays() {
        // The phone's week starts on Sunday here: box 1 is Sunday, box 2 Monday, box 7 Saturday.
        RemindRepetitionDialogFragment dialog = RemindRepetitionDialogFragment.newInstance(
                new boolean[]{true, false, false, false, false, false, true});
        // Each confirm adds the chosen week as a boolean array ordered Monday to Sunday.
        List<boolean[]> weeks = new ArrayList<>();
        dialog.setOnWeekSelectedListener(weeks::add);
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());
        android.widget.CheckBox sunday = root.findViewById(R.id.rcb_week_1);
        assertEquals("key_365", sunday.getText().toString());
        // Box 1 is checked because the last input entry, Sunday, is true. Box 2 is checked because
        // the first entry, Monday, is true.
        assertTrue(sunday.isChecked());
        assertTrue(((android.widget.CheckBox) root.findViewById(R.id.rcb_week_2)).isChecked());

        ((android.widget.CheckBox) root.findViewById(R.id.rcb_week_7)).setChecked(true);
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Checking box 7 adds Saturday, which sits at index 5 in the returned order, and Sunday
        // stays last.
        assertEquals("[true, false, false, false, false, true, true]", java.util.Arrays.toString(weeks.get(0)));
    }

    @Test
    public void upgradeDialogShowsTheProgressAndHandsBackRetryOrStopAfterAFailure() {
        DeviceUpgradeDialogFragment dialog = DeviceUpgradeDialogFragment.Companion.getInstance(1, 1, 1);
        dialog.setMListener(new DeviceUpgradeDialogFragment.ClickListener() {
            public void reconnectDevice() { chosen.add("reconnect"); }
            public void exitUpgradeCompleteReconnect() { chosen.add("exit"); }
            public void upgradeComplete() { chosen.add("complete"); }
            public void stopUpgrade() { chosen.add("stop"); }
            public void retryUpgrade() { chosen.add("retry"); }
        });
        dialog.show(host().getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = laidOut(dialog.requireView());

        // The download fills the first half of the bar, the upgrade the second.
        dialog.setProgress(1, 60);
        // The first half is counted as full, and 60 % of the second half adds 30, so 50 + 30 = 80.
        assertEquals(80, ((android.widget.ProgressBar) root.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(View.GONE, root.findViewById(R.id.lay_retry).getVisibility());
        root.findViewById(R.id.tv_retry).performClick();
        // Retry is hidden while the upgrade runs, so a tap on it gives no callback.
        assertTrue(chosen.isEmpty());

        dialog.setUpgradeResult(1, false);
        assertEquals("key_926", ((TextView) root.findViewById(R.id.tv_retry)).getText().toString());
        root.findViewById(R.id.tv_retry).performClick();
        root.findViewById(R.id.tv_close).performClick();
        // After the failed result, retry and close hand back retry and stop in that order.
        assertEquals(List.of("retry", "stop"), chosen);
        // The dialog's animation is stopped at the end of the test.
        dialog.stopAnimation();
    }
}
