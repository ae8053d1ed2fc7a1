package com.vallelia.life.module.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallelia.ble.protocol.model.Units;
import com.vallelia.common.utils.StatusBarUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.dialog.ChooseDialogUniversalFragment;
import com.vallelia.life.module.user.PreferencesHelper;
import com.vallelia.life.util.SPUtils;

public class PreferencesSettingActivity extends BaseActivity<PreferencesSettingPresenter>
        implements PreferencesSettingView, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = PreferencesSettingActivity.class.getName();

    public static final String COME_FROM_QUICKLY_SETTING_DIALOG = "come_from_quickly_setting_dialog";

    @BindView(R.id.layout_height)
    LinearLayout mLayoutHeight;
    @BindView(R.id.layout_heat)
    LinearLayout mLayoutHeat;
    @BindView(R.id.layout_temperature)
    LinearLayout mLayoutTemperature;
    @BindView(R.id.layout_pool_length)
    LinearLayout mLayoutPoolLength;
    @BindView(R.id.layout_distance)
    LinearLayout mLayoutDistance;

    @BindView(R.id.line_pool_length)
    View lineLength;

    @BindView(R.id.line_walk)
    View lineWalk;

    @BindView(R.id.line_riding)
    View lineRiding;

    @BindView(com.watch.life.R.id.line_distance)
    View linePoolDistance;
    @BindView(com.watch.life.R.id.line_weight)
    View lineWeight;
    @BindView(R.id.line_heat)
    View lineHeat;
    @BindView(R.id.line_temp)
    View lineTemp;

    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(com.watch.life.R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_movement_distance)
    TextView tvMovementDistance;
    @BindView(R.id.tv_pool_length)
    TextView tvPoolLength;

    @BindView(R.id.rb_sunday)
    AppCompatRadioButton mRbSunday;
    @BindView(R.id.rb_monday)
    AppCompatRadioButton mRbMonday;
    @BindView(R.id.rb_saturday)
    AppCompatRadioButton mRbSaturday;

    @BindView(R.id.rb_time_format_12)
    AppCompatRadioButton mRbTimeFormat12;
    @BindView(R.id.rb_time_format_24)
    AppCompatRadioButton mRbTimeFormat24;
    @BindView(R.id.rb_follow_system)
    AppCompatRadioButton mRbFollowSystem;

    @BindView(R.id.rg_week_start)
    RadioGroup mRgWeekStart;
    @BindView(R.id.rg_time_format)
    RadioGroup mRgTimeFormat;


    @BindView(com.watch.life.R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(com.watch.life.R.id.comm_loading_view)
    CommLoadingView mCommLoadingView;
    @BindView(R.id.layout_walk_or_run)
    LinearLayout mLayoutWalkOrRun;
    @BindView(R.id.tv_running)
    TextView tvRunning;
    @BindView(R.id.tv_biking)
    TextView tvBiking;
    @BindView(R.id.layout_riding)
    LinearLayout mLayoutRiding;
    @BindView(com.watch.life.R.id.tv_tip)
    RegularTextView mTvTip;

    @BindView(R.id.tv_height_title)
    RegularTextView mTvHeightTitle;
    @BindView(R.id.tv_weight_title)
    RegularTextView mTvWeightTitle;
    @BindView(R.id.tv_heat_title)
    RegularTextView mTvHeatTitle;
    @BindView(R.id.tv_temp_title)
    RegularTextView mTvTempTitle;
    @BindView(R.id.tv_pool_length_title)
    RegularTextView mTvPoolLengthTitle;
    @BindView(R.id.tv_walk_or_run_title)
    RegularTextView mTvWalkOrRunTitle;
    @BindView(R.id.tv_riding_title)
    RegularTextView mTvRidingTitle;
    @BindView(R.id.tv_distance_title)
    RegularTextView mTvDistanceTitle;

    /**
     * Working copies of the settings. The chooser dialogs and radio groups edit these fields
     * directly, and nothing is sent until back is pressed.
     */
    private Units mLocalUnits;
    private int mLocalHeightUnit;

    @Override
    public void initViews() {
        super.initViews();
        mLayoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A global layout can fire before the content has been measured. Keep listening
                // until the height is positive, then detach so this runs only once.
                if (mLayoutContent.getHeight() <= 0) {
                    return;
                }
                mLayoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        StatusBarUtil.StatusBarLightMode(this);
        mTitleBar.setBarBackground(R.color.translate);
    }

    /**
     * Both values must be loaded here, before initEvent, because every init method reads them to
     * fill the rows and radio buttons.
     */
    @Override
    protected void initData() {
        super.initData();
        mLocalHeightUnit = mPresenter.getLocalHeightUnit();
        mLocalUnits = mPresenter.getLocalUnits();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitleBar.setTitle(R.string.key_1820)
                .setLeftOnClick(view -> onBackPressed());
        initItemTitle();
        initUnitEventAndData();
        initWeekStartEventAndData();
        initTimeFormatEventAndData();
    }

    private void initItemTitle() {
        mTvHeightTitle.setText(getString(R.string.key_590));
        mTvWeightTitle.setText(getString(R.string.key_680));
        mTvHeatTitle.setText(getString(R.string.key_1771));
        mTvTempTitle.setText(getString(R.string.key_1503));
        mTvPoolLengthTitle.setText(getString(R.string.key_844));
        mTvDistanceTitle.setText(getString(R.string.key_295));
        mTvRidingTitle.setText(getString(R.string.key_1875));
        mTvWalkOrRunTitle.setText(getString(R.string.key_1906));
    }

    /**
     * Each row shows the stored unit code's label. For optional units, a row and its divider are
     * hidden when the presenter reports no support. Unexpected codes fall to the last branch's
     * label.
     */
    private void initUnitEventAndData() {
        if (mLocalHeightUnit == 1) {
            tvHeight.setText(getLanguageText(R.string.key_5138));
        } else {
            tvHeight.setText(getLanguageText(R.string.key_5141));
        }
        if (mLocalUnits.weight == 1) {
            tvWeight.setText(getLanguageText(R.string.key_5143));
        } else if (mLocalUnits.weight == 2) {
            tvWeight.setText(getLanguageText(R.string.key_1010));
        } else {
            tvWeight.setText(getLanguageText(R.string.key_5145));
        }
        if (mPresenter.isSupportHeatUnitSetting()) {
            if (mLocalUnits.calorieUnit == 3) {
                tvHeat.setText(getLanguageText(R.string.key_5127));
            } else if (mLocalUnits.calorieUnit == 2) {
                tvHeat.setText(getLanguageText(R.string.key_146));
            } else {
                tvHeat.setText(getLanguageText(R.string.key_5125));
            }
        } else {
            lineHeat.setVisibility(View.GONE);
            mLayoutHeat.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportTempUnitSetting()) {
            if (mLocalUnits.temp == 1) {
                tvTemperature.setText(getLanguageText(R.string.key_5162));
            } else {
                tvTemperature.setText(getLanguageText(R.string.key_5161));
            }
        } else {
            lineTemp.setVisibility(View.GONE);
            mLayoutTemperature.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportPoolUnitSetting()) {
            if (mLocalUnits.swimPoolUnit == 1) {
                tvPoolLength.setText(getLanguageText(R.string.key_5137));
            } else {
                tvPoolLength.setText(getLanguageText(R.string.key_5140));
            }
        } else {
            linePoolDistance.setVisibility(View.GONE);
            mLayoutPoolLength.setVisibility(View.GONE);
        }

        boolean supportRidingUnitSetting = mPresenter.isSupportRidingUnitSetting();
        if (supportRidingUnitSetting) {
            mLayoutRiding.setVisibility(View.VISIBLE);
            if (mLocalUnits.cyclingUnit == 2) {
                tvBiking.setText(getLanguageText(R.string.key_5129));
            } else {
                tvBiking.setText(getLanguageText(R.string.key_5128));
            }
        } else {
            lineRiding.setVisibility(View.GONE);
            mLayoutRiding.setVisibility(View.GONE);
        }

        boolean supportWalkingRunningUnitSetting = mPresenter.isSupportWalkingRunningUnitSetting();
        if (supportWalkingRunningUnitSetting) {
            mLayoutWalkOrRun.setVisibility(View.VISIBLE);
            if (mLocalUnits.walkingRunningUnit == 2) {
                tvRunning.setText(getLanguageText(R.string.key_5129));
            } else {
                tvRunning.setText(getLanguageText(R.string.key_5128));
            }
        } else {
            lineWalk.setVisibility(View.GONE);
            mLayoutWalkOrRun.setVisibility(View.GONE);
        }


        // Riding and walk/run units replace the single distance row. If either is supported, the
        // distance row is hidden, and so is the riding divider even when riding is shown. The
        // distance row is shown only when neither is supported.
        if (supportRidingUnitSetting || supportWalkingRunningUnitSetting) {
            lineRiding.setVisibility(View.GONE);
            mLayoutDistance.setVisibility(View.GONE);
        } else {
            mLayoutDistance.setVisibility(View.VISIBLE);
            if (mLocalUnits.dist == 2) {
                tvMovementDistance.setText(getLanguageText(R.string.key_5129));
            } else {
                tvMovementDistance.setText(getLanguageText(R.string.key_5128));
            }
        }
    }

    /**
     * The listener is attached before the initial check, so the setChecked call below also goes
     * through onCheckedChanged. It writes the same code back into mLocalUnits, except that any
     * code other than 1 or 3 becomes 0 (Monday).
     */
    private void initWeekStartEventAndData() {
        mRgWeekStart.setOnCheckedChangeListener(this);
        if (mLocalUnits.weekStartDate == 1) {
            mRbSunday.setChecked(true);
        } else if (mLocalUnits.weekStartDate == 3) {
            mRbSaturday.setChecked(true);
        } else {
            mRbMonday.setChecked(true);
        }
    }

    /**
     * As with the week start, the initial check runs through onCheckedChanged. Any time mode other
     * than 1 or 2 is stored back as 0 (follow system).
     */
    private void initTimeFormatEventAndData() {
        mRgTimeFormat.setOnCheckedChangeListener(this);
        if (mLocalUnits.timeMode == 2) {
            mRbTimeFormat12.setChecked(true);
        } else if (mLocalUnits.timeMode == 1) {
            mRbTimeFormat24.setChecked(true);
        } else {
            mRbFollowSystem.setChecked(true);
        }
    }

    /**
     * Every branch builds the same chooser. It gets the option list, the title, the current code
     * and the current label, and its callback stores the chosen code and shows the chosen name. At
     * most one dialog is shown per click.
     */
    @OnClick({R.id.layout_height, R.id.layout_riding, R.id.layout_temperature, R.id.layout_pool_length,
            R.id.layout_heat, R.id.layout_walk_or_run, R.id.layout_weight, R.id.layout_distance})
    public void onViewClick(View view) {
        ChooseDialogUniversalFragment chooseHeightDialog = null;
        switch (view.getId()) {
            case R.id.layout_height://身高

                // Height is kept apart from Units, in mLocalHeightUnit, and is saved alongside it.
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalHeightUnit = type;
                            tvHeight.setText(name);
                        }, PreferencesHelper.Companion.getHeightList(),
                        getLanguageText(R.string.key_590),
                        mLocalHeightUnit,
                        tvHeight.getText().toString().trim());
                break;
            case R.id.layout_riding://骑行
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.cyclingUnit = type;
                            tvBiking.setText(name);
                            mPresenter.saveLog("--------------骑行--------------" + type);
                        }, PreferencesHelper.Companion.getRidingList(),
                        getLanguageText(R.string.key_1875),
                        mLocalUnits.cyclingUnit,
                        tvBiking.getText().toString().trim());
                break;
            case R.id.layout_temperature://温度
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.temp = type;
                            tvTemperature.setText(name);
                        }, PreferencesHelper.Companion.getTemperatureList(),
                        getLanguageText(R.string.key_1503),
                        mLocalUnits.temp,
                        tvTemperature.getText().toString().trim());
                break;
            case R.id.layout_pool_length://泳池长度
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.swimPoolUnit = type;
                            tvPoolLength.setText(name);
                            mPresenter.saveLog("--------------泳池长度--------------" + type);
                        }, PreferencesHelper.Companion.getPoolLengthList(),
                        getLanguageText(R.string.key_844),
                        mLocalUnits.swimPoolUnit,
                        tvPoolLength.getText().toString().trim());
                break;
            case R.id.layout_heat://热量
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.calorieUnit = type;
                            tvHeat.setText(name);
                        }, PreferencesHelper.Companion.getHeatList(),
                        getLanguageText(R.string.key_1771),
                        mLocalUnits.calorieUnit,
                        tvHeat.getText().toString().trim());
                break;
            case R.id.layout_walk_or_run://行走或跑步
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.walkingRunningUnit = type;
                            tvRunning.setText(name);
                            mPresenter.saveLog("--------------步行或跑步--------------" + type);
                        }, PreferencesHelper.Companion.getWalkOrRunList(),
                        getLanguageText(R.string.key_1906),
                        mLocalUnits.walkingRunningUnit,
                        tvRunning.getText().toString().trim());
                break;
            case R.id.layout_weight://体重
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.weight = type;
                            tvWeight.setText(name);
                        }, PreferencesHelper.Companion.getWeightList(),
                        getLanguageText(R.string.key_680),
                        mLocalUnits.weight,
                        tvWeight.getText().toString().trim());
                break;
            case R.id.layout_distance://运动距离
                // Besides updating the working copy, this writes IS_KM to SPUtils at once, before
                // any save; code 1 gives true. If the user later backs out and the save fails, the
                // flag still reflects this choice.
                chooseHeightDialog = ChooseDialogUniversalFragment.newInstance((type, name) -> {
                            mLocalUnits.dist = type;
                            tvMovementDistance.setText(name);
                            boolean isKM = (type == 1);
                            SPUtils.put("IS_KM", isKM);
                            mPresenter.saveLog("--------------运动距离--------------" + type);
                        }, PreferencesHelper.Companion.getDistanceList(),
                        getLanguageText(R.string.key_295),
                        mLocalUnits.dist,
                        tvMovementDistance.getText().toString().trim());
                break;
        }
        if (null != chooseHeightDialog) {
            chooseHeightDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 星期起始日，时间格式
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.rb_monday:
                mLocalUnits.weekStartDate = 0;
                break;
            case R.id.rb_saturday:
                mLocalUnits.weekStartDate = 3;
                break;
            case R.id.rb_sunday:
                mLocalUnits.weekStartDate = 1;
                break;
            case R.id.rb_time_format_12:
                mLocalUnits.timeMode = 2;
                break;
            case R.id.rb_time_format_24:
                mLocalUnits.timeMode = 1;
                break;
            case R.id.rb_follow_system:
                mLocalUnits.timeMode = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Result code 4 reports a successful save to the caller, which must check for that same value.
     */
    @Override
    public void onSetPreferencesSuccess() {
        mCommLoadingView.setVisibility(View.GONE);
        setResult(4);
        mPresenter.saveLog("--------------单位设置成功--------------");
        finishAfterTransition();
    }

    @Override
    public void onSetPreferencesFailed() {
        // On failure a toast is shown and the screen still closes, so the edits are discarded
        // rather than kept for another try.
        mCommLoadingView.setVisibility(View.GONE);
        showCmdResultToast(false);
        finishAfterTransition();
    }

    /**
     * Back is the only save path: unchanged values just close the screen, changed ones show the
     * loading view and hand the edited copies to the presenter, which answers through
     * onSetPreferencesSuccess or onSetPreferencesFailed. While the presenter reports a save in
     * progress, back presses are ignored so a second save cannot start.
     */
    @Override
    public void onBackPressed() {
        if (mPresenter.isSetting) return;
        boolean dataChanged = mPresenter.isDataChanged(mLocalUnits, mLocalHeightUnit);
        if (dataChanged) {
            mCommLoadingView.setVisibility(View.VISIBLE);
            mPresenter.saveData(mLocalUnits, mLocalHeightUnit);
        } else {
            finishAfterTransition();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preferences_setting;
    }

}
