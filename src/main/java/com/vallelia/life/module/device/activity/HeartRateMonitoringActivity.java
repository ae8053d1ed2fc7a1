/*
 * Shows the all-day heart rate switch and the heart rate zones worked out from the user's age. The
 * switch sends a HeartRateSmartMode to the watch through the presenter; the presenter's setting
 * callbacks save the mode and call onSetHeartRate, which closes the loading dialog and turns the
 * switch back after a failure. The zones are fixed percentages of the maximum from
 * getMaxHeartRate, worked out once in initViews. onViewClick shows or hides the high and low
 * reminder value rows from their switches.
 */
package com.vallelia.life.module.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseHealthMonitoringActivity;
import com.vallelia.life.customview.ReminderSelectView;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.device.presenter.BaseMonitoringPresenter;
import com.vallelia.life.module.device.view.IBaseMonitoringView;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.SPHelper;

import java.util.Calendar;

/**
 * 心率监测: the watch's all-day heart rate monitoring switch, and the user's heart rate zones
 * (warm-up, fat burning, aerobic, anaerobic, limit) from the maximum heart rate of his age.
 */
public class HeartRateMonitoringActivity extends BaseHealthMonitoringActivity<HeartRateMonitoringActivity.HeartRatePresenter>
        implements IBaseMonitoringView {

    CustomItemLabelView mItemHeartRateSwitch;
    RegularTextView mRtvRemindTip;
    TextView mTipsTv;
    MediumTextView mTvMeasuringFrequency;
    RecyclerView mRecyclerView;
    CommLoadingView mCommLoadingView;
    NestedScrollView mLayoutContent;
    LinearLayout mLayoutLoadFailed;
    CustomItemLabelView mItemHeartRateHighValue;
    CustomItemLabelView mHeartRateUpperToggle;
    CustomItemLabelView mItemHeartRateHighRemind;
    ConstraintLayout mClHeartRateHeightValue;
    RegularTextView mRtvHeartRateHeight;
    RegularTextView mRtvHeartRateHeightValue;
    CustomItemLabelView mItemHeartRateLowRemind;
    ConstraintLayout mClHeartRateLowValue;
    RegularTextView mRtvHeartRateLowValue;
    RegularTextView mRtvHeartRateLow;
    TextView tvLimitValue;
    TextView tvAnaerobicValue;
    TextView tvAerobicValue;
    TextView tvFatBurningValue;
    TextView tvWarnUpValue;
    TextView tvMaxHeartRateValue;
    TextView tvTip1;
    TextView rtvTips;
    LinearLayout llHeartModel;
    LinearLayout llRemindLayout;
    ReminderSelectView vReminder;

    /**
     * The smart heart rate mode: 0xAA measures all day, 0x55 does not.
     */
    public static class HeartRatePresenter extends BaseMonitoringPresenter<IBaseMonitoringView> {

        /**
         * The state last sent, kept so that a success saves that same state.
         */
        private boolean mSwitchOn;

        public boolean isHeartRateOn() {
            HeartRateSmartMode mode = SPHelper.getSmartHeartRateMode();
            // With no saved mode the switch shows on.
            return mode == null || mode.mode == SWITCH_ON;
        }

        public void setHeartRateOn(boolean on) {
            mSwitchOn = on;
            HeartRateSmartMode mode = new HeartRateSmartMode();
            // Nothing is saved here; the mode is stored only once the watch accepts it, in
            // onSetCmdSuccess.
            mode.mode = on ? SWITCH_ON : 0x55;
            BLEManager.setHeartRateSmart(mode);
        }

        @Override
        protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
            // Only the heart rate setting is handled, and only while the screen is attached.
            if (type == SettingCallBack.SettingType.HEART_RATE_SMART && isAttachView()) {
                HeartRateSmartMode mode = new HeartRateSmartMode();
                mode.mode = mSwitchOn ? SWITCH_ON : 0x55;
                // The saved mode is what isHeartRateOn reads the next time the screen opens.
                SPHelper.saveSmartHeartRateMode(mode);
                ((HeartRateMonitoringActivity) getView()).onSetHeartRate(true);
            }
        }

        @Override
        protected void onSetCmdFailed(SettingCallBack.SettingType type) {
            if (type == SettingCallBack.SettingType.HEART_RATE_SMART && isAttachView()) {
                ((HeartRateMonitoringActivity) getView()).onSetHeartRate(false);
            }
        }

        /**
         * 220 less the user's age, from his birthday ("yyyy-MM-dd"); 190 (age 30) while unknown.
         */
        public int getMaxHeartRate(long userId) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(userId);
            int age = 30;
            // Only the first four characters, the year, are used, so month and day are ignored;
            // e.g. a birth year 35 below the current year gives age 35 and a maximum of 185.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getBirthday()) && userInfo.getBirthday().length() >= 4) {
                try {
                    age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(userInfo.getBirthday().substring(0, 4));
                } catch (NumberFormatException e) {
                    // A year that is not a number falls back to age 30.
                    age = 30;
                }
            }
            return 220 - age;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_heart_rate_monitoring;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCommLoadingView.setVisibility(View.GONE);
        mLayoutLoadFailed.setVisibility(View.GONE);
        mItemHeartRateSwitch.setSwitchStatus(mPresenter.isHeartRateOn());
        mItemHeartRateSwitch.setOnSwitchListener((view, isSwitchOn) -> {
            // Without a connection the switch is flipped back at once and nothing is sent.
            if (!mPresenter.isConnectState()) {
                mItemHeartRateSwitch.setSwitchStatus(!isSwitchOn);
                showToast(R.string.key_476);
                return;
            }
            // The loading dialog stays until onSetHeartRate closes it.
            showSettingLoading(false);
            mPresenter.setHeartRateOn(isSwitchOn);
        });
        // The user id comes from the intent's intent_userId extra, -1 when absent.
        int max = mPresenter.getMaxHeartRate(getIntent().getLongExtra("intent_userId", -1));
        tvMaxHeartRateValue.setText(String.valueOf(max));
        // e.g. a maximum of 190 gives 171-190 limit, 152-171 anaerobic, 133-152 aerobic, 114-133
        // fat burning and 95-114 warm-up.
        tvLimitValue.setText(zone(max, 90, 100));
        tvAnaerobicValue.setText(zone(max, 80, 90));
        tvAerobicValue.setText(zone(max, 70, 80));
        tvFatBurningValue.setText(zone(max, 60, 70));
        tvWarnUpValue.setText(zone(max, 50, 60));
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.health_heart_rate));
        mItemHeartRateSwitch.setTitle(getLanguageText(R.string.health_heart_rate));
    }

    private static String zone(int max, int fromPercent, int toPercent) {
        // Integer division rounds each end down; e.g. 185 at 90 to 100 gives 166-185.
        return max * fromPercent / 100 + "-" + max * toPercent / 100;
    }

    void onSetHeartRate(boolean success) {
        dismissLoadingDialog();
        if (!success) {
            // A failure puts the switch back to where it was before the tap.
            mItemHeartRateSwitch.setSwitchStatus(!mItemHeartRateSwitch.getSwitchStatus());
        }
        showCmdResultToast(success);
    }

    /**
     * The rows of the high and low heart rate reminders show their values while switched on.
     */
    public void onViewClick(View view) {
        // Each row follows its switch's state as read at the click.
        if (view.getId() == R.id.item_heart_rate_high_remind_switch) {
            mClHeartRateHeightValue.setVisibility(mItemHeartRateHighRemind.getSwitchStatus() ? View.VISIBLE : View.GONE);
        } else if (view.getId() == R.id.item_heart_rate_low_remind_switch) {
            mClHeartRateLowValue.setVisibility(mItemHeartRateLowRemind.getSwitchStatus() ? View.VISIBLE : View.GONE);
        }
    }
}
