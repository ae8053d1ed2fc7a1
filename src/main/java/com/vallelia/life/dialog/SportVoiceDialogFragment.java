package com.vallelia.life.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.MediumRadioButton;
import com.vallelia.life.util.SportUnitUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;

/**
 * 运动播报对话框
 */
public class SportVoiceDialogFragment extends BaseDialogFragment{

    /**
     * Distance interval values; the confirmed one is posted as the event payload, and 0 means no
     * voice reminder.
     */
    private static final String TAG = "SportVoiceDialogFragment";
    public static final String EXTRA_DISTANCE_INTERVAL = "distance_interval";
    public static final String EXTRA_IS_RIDE = "is_ride";
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;

    /**
     * These values double as switch labels in refreshChecked, refreshRadioView and the listener,
     * so they must stay distinct.
     */
    public static final int REMIND_NO = 0;
    public static final int REMIND_ONE_KM = 1;
    public static final int REMIND_THREE_KM = 3;
    public static final int REMIND_FIVE_KM = 5;
    public static final int REMIND_TEN_KM = 10;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.mrb_no_remind)
    MediumRadioButton mRbNoRemind;
    @BindView(R.id.mrb_one_km)
    MediumRadioButton mRbOneKm;
    @BindView(R.id.mrb_three_km)
    MediumRadioButton mRbThreeKm;
    @BindView(R.id.mrb_five_km)
    MediumRadioButton mRbFiveKm;
    @BindView(R.id.mrb_ten_km)
    MediumRadioButton mRbTenKm;

    private int mDistanceInterval = 0;
    private boolean mIsRide;

    /**
     * The interval arrives as display text, such as a number with a unit suffix or the no-remind
     * label, and is parsed back in initData.
     */
    public static SportVoiceDialogFragment newInstance(String distanceInterval, boolean isRide) {
        SportVoiceDialogFragment fragment = new SportVoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DISTANCE_INTERVAL, distanceInterval);
        args.putBoolean(EXTRA_IS_RIDE, isRide);
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }
    @Override
    protected void initUI(View rootView) {
        super.initUI(rootView);
        // These labels are placeholders; initData replaces them with text chosen from the unit
        // setting.
        mRbOneKm.setText(getString(R.string.key_3616, "1"));
        mRbThreeKm.setText(getString(R.string.key_3616, "3"));
        mRbFiveKm.setText(getString(R.string.key_3616, "5"));
        mRbTenKm.setText(getString(R.string.key_3616, "10"));

        // Dialog and window may be absent when not shown as a dialog, so the bottom-sheet layout
        // is applied only when both exist.
        if(getDialog() != null && getDialog().getWindow() != null){
            Window window = getDialog().getWindow();
            // Side and bottom padding of 10dp keeps the full-width sheet off the screen edges.
            window.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(10));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        String distanceInterval = arguments.getString(EXTRA_DISTANCE_INTERVAL);
        mIsRide = arguments.getBoolean(EXTRA_IS_RIDE, false);

        // Empty or missing text leaves the interval at 0 and skips refreshChecked, so no button is
        // checked or highlighted at first.
        if(!TextUtils.isEmpty(distanceInterval)){
            if(LanguageUtil.getLanguageText(R.string.key_121).equals(distanceInterval)){
                // 不提醒
                mDistanceInterval = 0;
            }else{
                // Both unit suffixes are stripped and the number is read from what is left, so that,
                // for example, "5" plus the mile suffix or "3 km" parses whatever unit is active.
                String keyKm = LanguageUtil.getLanguageText(R.string.key_5128);
                String keyMile = LanguageUtil.getLanguageText(R.string.key_5129);
                try{
                    mDistanceInterval = Integer.parseInt(distanceInterval.replace(keyKm, "").replace(keyMile, "").replaceAll("\\D", ""));
                }catch (Exception e){
                    e.printStackTrace();
                    mDistanceInterval = 0;
                }
            }
            // A parsed value outside 0, 1, 3, 5 and 10 checks nothing and leaves every label grey.
            refreshChecked();
        }

        mRbNoRemind.setText(LanguageUtil.getLanguageText(R.string.key_121));
        // Rides and walks or runs keep separate unit settings, so each checks its own flag.
        if(mIsRide){
            if (SportUnitUtil.isRideKm()) {
                mRbOneKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 1));
                mRbThreeKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 3));
                mRbFiveKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 5));
                mRbTenKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 10));
            } else {
                mRbOneKm.setText("1"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbThreeKm.setText("3"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbFiveKm.setText("5"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbTenKm.setText("10"+LanguageUtil.getLanguageText(R.string.key_5129));
            }
        }else{
            if (SportUnitUtil.isWalkOrRunKm()) {
                mRbOneKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 1));
                mRbThreeKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 3));
                mRbFiveKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 5));
                mRbTenKm.setText(String.format(LanguageUtil.getLanguageText(R.string.key_3616), 10));
            }else{
                mRbOneKm.setText("1"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbThreeKm.setText("3"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbFiveKm.setText("5"+LanguageUtil.getLanguageText(R.string.key_5129));
                mRbTenKm.setText("10"+LanguageUtil.getLanguageText(R.string.key_5129));
            }
        }
        // The listener is attached only after the initial check, so restoring the saved value does
        // not run it.
        initEvent();
    }

    /**
     * Checks the button for mDistanceInterval and then recolors, because the listener is not yet
     * attached.
     */
    private void refreshChecked() {
        switch (mDistanceInterval){
            case REMIND_NO:
                mRadioGroup.check(mRbNoRemind.getId());
                break;
            case REMIND_ONE_KM:
                mRadioGroup.check(mRbOneKm.getId());
                break;
            case REMIND_THREE_KM:
                mRadioGroup.check(mRbThreeKm.getId());
                break;
            case REMIND_FIVE_KM:
                mRadioGroup.check(mRbFiveKm.getId());
                break;
            case REMIND_TEN_KM:
                mRadioGroup.check(mRbTenKm.getId());
                break;
        }
        refreshRadioView();
    }

    /**
     * Every label is greyed first so only the selected one is left dark.
     */
    private void refreshRadioView() {
        mRbNoRemind.setTextColor(ResourceUtil.getColor(R.color.color_82868F));
        mRbOneKm.setTextColor(ResourceUtil.getColor(R.color.color_82868F));
        mRbThreeKm.setTextColor(ResourceUtil.getColor(R.color.color_82868F));
        mRbFiveKm.setTextColor(ResourceUtil.getColor(R.color.color_82868F));
        mRbTenKm.setTextColor(ResourceUtil.getColor(R.color.color_82868F));
        switch (mDistanceInterval){
            case REMIND_NO:
                mRbNoRemind.setTextColor(ResourceUtil.getColor(R.color.color_131825));
                break;
            case REMIND_ONE_KM:
                mRbOneKm.setTextColor(ResourceUtil.getColor(R.color.color_131825));
                break;
            case REMIND_THREE_KM:
                mRbThreeKm.setTextColor(ResourceUtil.getColor(R.color.color_131825));
                break;
            case REMIND_FIVE_KM:
                mRbFiveKm.setTextColor(ResourceUtil.getColor(R.color.color_131825));
                break;
            case REMIND_TEN_KM:
                mRbTenKm.setTextColor(ResourceUtil.getColor(R.color.color_131825));
                break;
        }
    }

    private void initEvent() {
        // Only the five button ids change the interval; anything else keeps the previous value and
        // just recolors.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.mrb_no_remind:
                    mDistanceInterval = REMIND_NO;
                    break;
                case R.id.mrb_one_km:
                    mDistanceInterval = REMIND_ONE_KM;
                    break;
                case R.id.mrb_three_km:
                    mDistanceInterval = REMIND_THREE_KM;
                    break;
                case R.id.mrb_five_km:
                    mDistanceInterval = REMIND_FIVE_KM;
                    break;
                case R.id.mrb_ten_km:
                    mDistanceInterval = REMIND_TEN_KM;
                    break;
            }
            refreshRadioView();
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_voice;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

    @OnClick(com.watch.life.R.id.tv_cancel)
    public void toCancel(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Event 816 carries the chosen interval as a bare number, with no unit attached.
     */
    @OnClick(com.watch.life.R.id.tv_confirm)
    public void toConfirm(View view) {
        EventBusHelper.post(new BaseMessage(816, mDistanceInterval));
        dismissAllowingStateLoss();
    }
}
