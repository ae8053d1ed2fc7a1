package com.vallelia.life.module.device.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.common.IdoApp;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.dialog.CommCenterConfirmDialog;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.data.cache.MusicDataManager;
import com.vallelia.life.dialog.FindDeviceAnimationDialog;
import com.vallelia.life.module.device.presenter.DeviceSettingPresenter;
import com.vallelia.life.module.device.view.IDeviceSettingView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.sport.bean.LocationMessage;
import com.vallelia.life.service.DeviceAssistService;
import com.vallelia.life.service.GDLocationManager;
import com.vallelia.life.service.MusicControlService;
import com.vallelia.life.util.AppLogUploadManager;
import com.vallelia.life.util.DialogHelper;
import com.vallelia.life.util.FunctionHelper;
import com.vallelia.life.util.SPHelper;

/**
 * Settings screen for the connected device. Each row is shown or hidden from the device's
 * SupportFunctionInfo flags, and switch changes go through the presenter only while the device is
 * connected.
 */
public class DeviceSettingActivity extends BaseActivity<DeviceSettingPresenter>
        implements IDeviceSettingView, GDLocationManager.LocationStringListener {

    @BindView(R.id.item_dnd_mode)
    CustomItemLabelView mItemDndMode;
    @BindView(R.id.item_find_phone)
    CustomItemLabelView mItemFindPhone;
    @BindView(com.watch.life.R.id.item_music_control)
    CustomItemLabelView mItemMusicControl;
    @BindView(R.id.item_wrist_screen)
    CustomItemLabelView mItemWristScreen;
    @BindView(R.id.item_screen_luminance)
    CustomItemLabelView mItemScreenLuminance;
    @BindView(R.id.item_msg_reply)
    CustomItemLabelView mItemMsgReply;
    @BindView(R.id.item_quick_app)
    CustomItemLabelView mItemQuickApp;
    @BindView(R.id.item_mini_widget)
    CustomItemLabelView mItemMiniWidget;
    @BindView(R.id.item_world_time)
    CustomItemLabelView mItemWorldTime;
    @BindView(R.id.item_sports_data_view)
    CustomItemLabelView mItemSportsDataView;
    @BindView(R.id.item_multi_motion_mode)
    CustomItemLabelView mItemMultiMotionMode;
    @BindView(R.id.item_motion_type)
    CustomItemLabelView mItemMotionType;
    @BindView(R.id.item_intelligent_motion)
    CustomItemLabelView mItemIntelligentMotion;
    @BindView(R.id.item_device_language)
    CustomItemLabelView mItemDeviceLanguage;
    @BindView(R.id.item_weather_select)
    CustomItemLabelView mItemWeatherSelect;
    @BindView(R.id.tab1Tv)
    TextView tab1Tv;
    @BindView(R.id.tab2Tv)
    TextView tab2Tv;
    @BindView(R.id.rl_find_device)
    RelativeLayout rlFindDevice;

    private NotDisturbPara mDisturbPara;
    private ScreenBrightness mScreenBrightness;

    private boolean isVisible;

    private FindDeviceAnimationDialog findDeviceAnimationDialog;
    /**
     * 15 * 1000 ms gives a 15 second limit for a find-device search.
     */
    private final static long FIND_DEVICE_TIMEOUT = 15 * 1000L;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs when FIND_DEVICE_TIMEOUT passes with no found click. It closes the dialog and stops the
     * search, but only if the dialog is still showing, so a late run after a manual close does
     * nothing.
     */
    private final Runnable findDeviceRunnable = () -> {
        if (findDeviceAnimationDialog != null && findDeviceAnimationDialog.isDialogShowing()) {
            findDeviceAnimationDialog.dismissAllowingStateLoss();
            mPresenter.stopFindDevice();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setBarBackground(R.color.color_F2F2F6);
        setStatusBarColor(getColor(R.color.color_F2F2F6), true);
        rlFindDevice.setVisibility(mPresenter.isSupportFindDevice() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initFunctionItem();
        initSwitchListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume because these values can be changed on the screens this one
        // opens.
        mItemMsgReply.setValue(getLanguageText(SPHelper.isQuickMsgReplySwitchOpened() ? R.string.key_828 : R.string.key_826));
        mItemMotionType.setValue(MotionTypeManager.Companion.getInstance().getMotionTypeProportion());
        mItemWeatherSelect.setValue(getLanguageText(mPresenter.isWeatherSwitchOn() ? R.string.key_828 : R.string.key_826));
    }

    private void initFunctionItem() {
        final SupportFunctionInfo supportFunctionInfo = mPresenter.getSupportFunctionInfo();

        final boolean isChangeTitle;
        mItemDndMode.setVisibility(mPresenter.isSupportDndMode() ? View.VISIBLE : View.GONE);
        if (mPresenter.isSupportDndMode()) {
            mItemDndMode.setValue(getLanguageText(mPresenter.isDndModeSwitchOn() ? R.string.key_828 : R.string.key_826));
        }
        mItemFindPhone.setVisibility(supportFunctionInfo.findPhone ? View.VISIBLE : View.GONE);
        // Music control shows only when the device controls music over BLE and the music list
        // manager is not supported.
        mItemMusicControl.setVisibility(supportFunctionInfo.bleControlMusic && !MusicDataManager.isSupportMusicListManager() ? View.VISIBLE : View.GONE);
        mItemMusicControl.setValue(getLanguageText(mPresenter.isMusicControlSwitchOn() ? R.string.key_828 : R.string.key_826));
        mItemWristScreen.setVisibility(supportFunctionInfo.upHandGestrue ? View.VISIBLE : View.GONE);

        // 每天天气推送
        mItemWeatherSelect.setVisibility(supportFunctionInfo.weather || supportFunctionInfo.V3_support_set_v3_weather ? View.VISIBLE : View.GONE);

        boolean isFiveLevel = supportFunctionInfo.screen_brightness_5_level;
        boolean isThreeLevel = supportFunctionInfo.ex_table_main8_screen_brightness_3_level;

        // The brightness row shows for 5-level, 3-level or night-auto devices. When the device can
        // report its brightness the value is fetched. Otherwise a fixed default is shown: level 3
        // of 5, level 2 of 3, or key_828 for night-auto only.
        if (isFiveLevel || isThreeLevel || supportFunctionInfo.night_auto_brightness) {
            mItemScreenLuminance.setVisibility(View.VISIBLE);

            if (supportFunctionInfo.ex_table_main9_get_screen_brightness) {
                mPresenter.getScreenLuminance();
            } else {
                if (isFiveLevel || isThreeLevel) {
                    if (isFiveLevel) {
                        mItemScreenLuminance.setValue(String.format(getLanguageText(R.string.key_5168), 3));
                    } else {
                        // 3档的
                        mItemScreenLuminance.setValue(String.format(getLanguageText(R.string.key_5168), 2));
                    }
                } else {
                    mItemScreenLuminance.setValue(R.string.key_828);
                }
            }
        } else {
            mItemScreenLuminance.setVisibility(View.GONE);
        }

        // The motion type row also shows on older sort protocols, but only when the 100-sport sort
        // is not supported.
        isChangeTitle = !supportFunctionInfo.V3_set_100_sport_sort && (supportFunctionInfo.ex_table_main7_v3_sports_type
                || supportFunctionInfo.sport_mode_sort || FunctionHelper.isSupportSportMode());

        if (supportFunctionInfo.activity_switch) {
            mPresenter.getMotionRecognitionState();
            mItemIntelligentMotion.setVisibility(View.VISIBLE);
        } else {
            mItemIntelligentMotion.setVisibility(View.GONE);
        }
        mItemMiniWidget.setVisibility(supportFunctionInfo.V3_set_main_ui_sort ? View.VISIBLE : View.GONE);
        final boolean isQuickApp = supportFunctionInfo.ex_main7_menu_list || supportFunctionInfo.V3_get_menu_list;
        mItemQuickApp.setVisibility(isQuickApp ? View.VISIBLE : View.GONE);
        mItemWorldTime.setVisibility(supportFunctionInfo.V3_support_set_v3_world_time ? View.VISIBLE : View.GONE);
        mItemSportsDataView.setVisibility(supportFunctionInfo.V3_set_20_base_sport_param_sort ? View.VISIBLE : View.GONE);

        mItemMotionType.setVisibility((supportFunctionInfo.V3_set_100_sport_sort || isChangeTitle) ? View.VISIBLE : View.GONE);

        // The last visible row among motion type, sports data view and intelligent motion loses
        // its bottom divider. Sports data view is always last when it is visible, and then no
        // divider is changed here.
        if (mItemMotionType.getVisibility() == View.GONE && mItemSportsDataView.getVisibility() == View.GONE && mItemIntelligentMotion.getVisibility() == View.VISIBLE) {
            mItemIntelligentMotion.setHasBottomDividerTwo(false);
        } else if (mItemMotionType.getVisibility() == View.VISIBLE && mItemSportsDataView.getVisibility() == View.GONE && mItemIntelligentMotion.getVisibility() == View.VISIBLE) {
            mItemMotionType.setHasBottomDividerTwo(false);
        } else if (mItemMotionType.getVisibility() == View.VISIBLE && mItemSportsDataView.getVisibility() == View.GONE && mItemIntelligentMotion.getVisibility() == View.GONE) {
            mItemMotionType.setHasBottomDividerTwo(false);
        }

        mItemMsgReply.setVisibility(supportFunctionInfo.v3_fast_msg_data ? View.VISIBLE : View.GONE);
    }

    private void initSwitchListener() {
        mItemFindPhone.setOnSwitchListener((compoundButton, isChecked) -> {
            // Taps are ignored when not connected, and the switch is put back where it was.
            if (!mPresenter.isConnectState()) {
                mItemFindPhone.setSwitchStatus(!isChecked);
                return;
            }

            // Battery save mode blocks the change and shows a notice instead. The switch is put
            // back where it was.
            if (BaseHomeFragmentPresenter.mIsBatterySaveMode) {
                mItemFindPhone.setSwitchStatus(!isChecked);
                showSaveModeDialog();
                return;
            }
            setFindPhoneStatus(isChecked);
        });

        mItemWristScreen.setOnSwitchListener((compoundButton, isChecked) -> {
            if (!mPresenter.isConnectState()) {
                mItemWristScreen.setSwitchStatus(!isChecked);
                return;
            }

            if (BaseHomeFragmentPresenter.mIsBatterySaveMode) {
                mItemWristScreen.setSwitchStatus(!isChecked);
                showSaveModeDialog();
                return;
            }
            setWristScreenStatus(isChecked);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks whether the screen is showing, which decides whether the failure toasts appear.
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getString(R.string.key_581));
        mItemDndMode.setTitle(getLanguageText(R.string.key_752));
        mItemFindPhone.setTitle(getLanguageText(R.string.key_799));
        mItemMusicControl.setTitle(getLanguageText(R.string.key_834));
        mItemWristScreen.setTitle(getLanguageText(R.string.key_663));
        mItemWeatherSelect.setTitle(getLanguageText(R.string.key_684));
        mItemMsgReply.setTitle(getLanguageText(R.string.key_312));
        mItemQuickApp.setTitle(getLanguageText(R.string.key_314));
        mItemMiniWidget.setTitle(getLanguageText(R.string.key_3406));
        mItemMultiMotionMode.setTitle(getLanguageText(R.string.key_2482));
        mItemDeviceLanguage.setTitle(getLanguageText(R.string.key_573));
        mItemWorldTime.setTitle(getLanguageText(R.string.key_2633));
        mItemSportsDataView.setTitle(getLanguageText(R.string.key_2264));
        mItemMotionType.setTitle(getLanguageText(R.string.key_863));
        mItemFindPhone.setSwitchStatus(mPresenter.isFindPhoneSwitchOn());
        mItemWristScreen.setSwitchStatus(mPresenter.isWristScreenSwitchOn());

        tab1Tv.setText(getLanguageText(R.string.key_1148));
        tab2Tv.setText(getLanguageText(R.string.key_2609));
    }

    @Override
    public void onGetMotionRecognition(boolean isChecked) {
        mItemIntelligentMotion.setValue(isChecked ? R.string.key_828 : R.string.key_826);
    }

    @Override
    public void stopFindDevice() {
        // The presenter has ended the search, so the pending timeout is removed and the dialog is
        // closed.
        mHandler.removeCallbacks(findDeviceRunnable);
        if (findDeviceAnimationDialog != null) {
            findDeviceAnimationDialog.dismissAllowingStateLoss();
        }
    }

    private void setFindPhoneStatus(boolean checked) {
        if (mPresenter.isConnected()) {
            mPresenter.setFindPhoneSwitch(checked);
        } else {
            setSwitchWithDisconnected(mItemFindPhone, checked);
        }
    }

    private void setMusicControlStatus(boolean checked) {
        if (mPresenter.isConnected()) {
            mPresenter.setMusicSwitch(checked);
        } else {
            setSwitchWithDisconnected(mItemMusicControl, checked);
        }
    }

    private void setWristScreenStatus(boolean checked) {
        if (mPresenter.isConnected()) {
            mPresenter.setWristScreenSwitch(checked);
        } else {
            setSwitchWithDisconnected(mItemWristScreen, checked);
        }
    }

    private void setWeatherPushStatus(boolean checked) {
        // Turning the switch on needs location permission and GPS first. Permission is asked
        // first. When only GPS is off, checkGpsSwitch is called again, which shows the settings
        // dialog once more.
        if (checked && (!checkSelfPermission(PermissionUtil.getLocationPermission()) || !checkGpsSwitch())) {
            if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                requestPermissions(300, PermissionUtil.getLocationPermission());
            } else if (!checkGpsSwitch()) {
                checkGpsSwitch();
            }
        } else {
            if (checked) {
                // Location is started before the switch is sent, so weather has a position to use.
                // Turning the switch off only sends the command, and only when connected.
                GDLocationManager.getInstance().startLocation(this);
            }
            if (mPresenter.isConnected()) {
                mPresenter.setWeatherSwitch(checked);
            }
        }
    }

    private boolean checkGpsSwitch() {
        // Any GPS dialog already open is closed first, so calling this twice in a row leaves only
        // one on screen.
        DialogHelper.dismissDialogFragment(DialogHelper.TYPE_GPS_SETTING());
        if (!BleHelper.isOpenGPS(IdoApp.getAppContext())) {
            CommBottomConfirmDialog dialog = (CommBottomConfirmDialog) DialogHelper.showGpsSettingDialog(this);
            dialog.setOnConfirmListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            return false;
        }
        return true;
    }

    private void setSwitchWithDisconnected(CustomItemLabelView itemLabelView, boolean checked) {
        // The switch was already moved by the tap. Setting it to the opposite of checked puts it
        // back, because no command is sent while disconnected.
        itemLabelView.setSwitchStatus(!checked);
        showToast(getLanguageText(R.string.key_476));
    }

    @OnClick(value = {R.id.item_dnd_mode, com.watch.life.R.id.item_music_control, R.id.item_intelligent_motion,
            R.id.item_night_light, R.id.item_quick_app, R.id.item_multi_motion_mode,
            R.id.item_world_time, R.id.item_sports_data_view, R.id.item_msg_reply,
            R.id.item_motion_type, R.id.item_weather_select, R.id.item_screen_luminance
    })
    public void onViewClicked(View view) {
        // Every row in this handler is blocked in battery save mode. onClick below has no such
        // check.
        if (BaseHomeFragmentPresenter.mIsBatterySaveMode) {
            showSaveModeDialog();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.item_dnd_mode:
                intent = new SingleTopIntent(this, DNDModeActivity.class);
                intent.putExtra("dnd_mode", mDisturbPara);
                startActivity(intent);
                break;
            case com.watch.life.R.id.item_music_control:
                startActivity(new SingleTopIntent(this, MusicControlActivity.class));
                break;
            case R.id.item_night_light:
                intent = new SingleTopIntent(this, NightLightActivity.class);
                intent.putExtra("screen_brightness", mScreenBrightness);
                startActivity(intent);
                break;
            case R.id.item_screen_luminance:
                intent = new SingleTopIntent(this, ScreenLuminanceActivity.class);
                intent.putExtra("screen_brightness", mScreenBrightness);
                startActivity(intent);
                break;
            case R.id.item_quick_app:
                startActivity(new SingleTopIntent(this, QuickAppActivity.class));
                break;
            case R.id.item_intelligent_motion:
                startActivity(new SingleTopIntent(this, MotionRecognitionActivity.class));
                break;
            case R.id.item_multi_motion_mode:
                startActivity(new SingleTopIntent(this, MultiMotionModeActivity.class));
                break;
            case R.id.item_motion_type:
                // Devices with the 100-sport sort open MotionTypesActivity. Others use the older
                // multi-motion screen.
                boolean isNewMotionSort = mPresenter.getSupportFunctionInfo().V3_set_100_sport_sort;
                startActivity(new SingleTopIntent(this, isNewMotionSort ? MotionTypesActivity.class : MultiMotionModeActivity.class));
                break;
            case R.id.item_world_time:
                startActivity(new SingleTopIntent(this, WorldTimeListActivity.class));
                break;
            case R.id.item_sports_data_view:
                startActivity(new SingleTopIntent(this, SportsDataViewListActivity.class));
                break;
            case R.id.item_msg_reply: // 快捷消息回复
                startActivity(new SingleTopIntent(this, QuickReplyMsgActivity.class));
                break;
            case R.id.item_weather_select:
                // Same gate as the weather switch. The weather screen opens only when permission
                // is granted and GPS is on.
                if (!checkSelfPermission(PermissionUtil.getLocationPermission()) || !checkGpsSwitch()) {
                    if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                        requestPermissions(300, PermissionUtil.getLocationPermission());
                    } else if (!checkGpsSwitch()) {
                        checkGpsSwitch();
                    }
                } else {
                    startActivity(new SingleTopIntent(this, WeatherSelectActivity.class));
                }
                break;
        }

    }

    @OnClick(value = {R.id.item_device_language, R.id.item_mini_widget, R.id.tv_find_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_device_language:
                // Either language-library flag sends the user to the remote language list.
                // Otherwise the fixed list is used.
                if (mPresenter.getSupportFunctionInfo().downloadLanguage || mPresenter.getSupportFunctionInfo().ex_table_main10_v3_get_lang_library) {
                    startActivity(new SingleTopIntent(this, RemoteLanguageActivity.class));
                } else {
                    startActivity(new SingleTopIntent(this, DeviceLanguageActivity.class));
                }
                break;
            case R.id.item_mini_widget:
                startActivity(new SingleTopIntent(this, ShortcutEditActivity.class));
                break;
            case R.id.tv_find_device:
                // Clears any pending timeout before posting a new one, so a repeated tap restarts
                // the 15 second window instead of queuing a second one.
                mHandler.removeCallbacks(findDeviceRunnable);
                mHandler.postDelayed(findDeviceRunnable, FIND_DEVICE_TIMEOUT);
                findDeviceAnimationDialog = FindDeviceAnimationDialog.Companion.getInstant();
                // The found button cancels the timeout before stopping the search, so
                // findDeviceRunnable cannot also call stopFindDevice afterwards.
                findDeviceAnimationDialog.setOnClickFoundListener(() -> {
                    mHandler.removeCallbacks(findDeviceRunnable);
                    mPresenter.stopFindDevice();
                });
                findDeviceAnimationDialog.show(getSupportFragmentManager());
                break;
        }
    }

    private void showSaveModeDialog() {
        CommCenterConfirmDialog dialog = CommCenterConfirmDialog.newInstance(getLanguageText(R.string.key_4913), getLanguageText(R.string.key_1532), "", false);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onSetCmdFailed() {
        if (isVisible) {
            showCmdResultToast(false);
        }
    }

    @Override
    public void onSyncing() {
        showToast(getLanguageText(R.string.key_907));
    }

    @Override
    protected boolean needToastBleUnConnect() {
        return true;
    }

    @Override
    public void onGetDNDMode(NotDisturbPara mNotDisturbPara) {
        mDisturbPara = mNotDisturbPara;
        // Shows key_826 only when every checked flag is something other than 0xAA. The all-day and
        // intelligent flags count only when isDoNotDisturbAllDay() is true. Any one flag equal to
        // 0xAA shows key_828.
        mItemDndMode.setValue(getLanguageText(
                (mNotDisturbPara.onOFf != 0xAA
                        && mNotDisturbPara.noontimeRestOnOff != 0xAA
                        && (!mPresenter.isDoNotDisturbAllDay()
                        || (mNotDisturbPara.allDayOnOff != 0xAA && mNotDisturbPara.intelligentOnOff != 0xAA)))
                        ? R.string.key_826 : R.string.key_828));
    }

    @Override
    public void onGetUpHandGesture(UpHandGesture upHandGesture) {
        // The locally cached gesture is brought in line with the device's on/off value and queued
        // as pending, so the cache and the switch agree. Nothing changes when no cached gesture
        // exists.
        UpHandGesture gesture = LocalDataManager.getUpHandGesture();
        if (gesture != null) {
            if (gesture.onOff != upHandGesture.onOff) {
                gesture.onOff = upHandGesture.onOff;
                BLEManager.setUpHandGesturePending(gesture);
            }
        }
        // 0xAA is the value this code treats as on. Any other value leaves the switch off.
        mItemWristScreen.setSwitchStatus(upHandGesture.onOff == 0xAA);
    }

    @Override
    public void onGetScreenBrightness(ScreenBrightness screenBrightness) {
        // Stored even when null, and later passed on to the brightness screens as-is.
        mScreenBrightness = screenBrightness;
        // The reply is ignored while the row is hidden. Level devices show a formatted level, and
        // other devices show on or off from autoAdjustNight, where 3 means on.
        if (screenBrightness != null && mItemScreenLuminance.getVisibility() == View.VISIBLE) {
            SupportFunctionInfo functionInfo = mPresenter.getSupportFunctionInfo();
            boolean hasBrightnessLevel = functionInfo.screen_brightness_5_level || functionInfo.ex_table_main8_screen_brightness_3_level;
            if (hasBrightnessLevel) { // 支持亮度调节
                mItemScreenLuminance.setValue(String.format(getLanguageText(R.string.key_5168),
                        mPresenter.formatValue2Level(screenBrightness.level)));
            } else {
                mItemScreenLuminance.setValue(getLanguageText(screenBrightness.autoAdjustNight == 3 ? R.string.key_828 : R.string.key_826));
            }
        }
    }

    @Override
    public void onSetCmdSuccess(SettingCallBack.SettingType settingType) {
        switch (settingType) {
            case NOT_DISTURB:
                mItemDndMode.setValue(getLanguageText(mPresenter.isDndModeSwitchOn() ? R.string.key_828 : R.string.key_826));
                break;
            case FIND_PHONE_SWITCH:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_FIND_MOBILE_SUCCESS, "", null);
                // The helper service starts only when the switch ends up on. Turning it off does
                // not stop the service here.
                if (mPresenter.isFindPhoneSwitchOn()) {
                    startService(new Intent(this, DeviceAssistService.class));
                }
                break;
            case MUSIC_SWITCH:
                mItemMusicControl.setValue(getLanguageText(mPresenter.isMusicControlSwitchOn() ? R.string.key_828 : R.string.key_826));
                // The music control service starts only while music control is on.
                if (mPresenter.isMusicControlSwitchOn()) {
                    startService(new Intent(this, MusicControlService.class));
                }
                break;
        }
    }

    @Override
    public void onSetCmdFailed(SettingCallBack.SettingType settingType) {
        switch (settingType) {
            case FIND_PHONE_SWITCH:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_FIND_MOBILE_FAILURE, "", null);
                // The switch was already flipped by the user, so failure flips it back to the
                // state it had before.
                mItemFindPhone.setSwitchStatus(!mItemFindPhone.getSwitchStatus());
                break;
            case UP_HAND_GESTURE:
                // Same rollback as find phone. The wrist switch goes back to its prior state.
                mItemWristScreen.setSwitchStatus(!mItemWristScreen.getSwitchStatus());
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_BRIGHTEN_THE_SCREEN_FAILURE, "", null);
                break;
            case MUSIC_SWITCH:
                break;
        }
        // Toasts only between onStart and onStop, so a result that arrives while the screen is
        // hidden shows nothing.
        if (isVisible) {
            showCmdResultToast(false);
        }
    }

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        // Message 922 always closes this screen. Message 102 closes it only while the find-device
        // dialog is showing.
        if (message.getType() == 922) {
            finish();
        } else if (message.getType() == 102) {
            if (findDeviceAnimationDialog != null && findDeviceAnimationDialog.isDialogShowing()) {
                findDeviceAnimationDialog.dismissAllowingStateLoss();
                finish();
            }
        }
    }

    @Override
    public void onReceiveLocation(LocationMessage locationMessage) {
        if (locationMessage != null) {
            // A fix at exactly 0,0 is treated as no fix. Location keeps running until a non-zero
            // position comes with a country.
            if (locationMessage.latitude != 0 || locationMessage.longitude != 0) {
                if (!TextUtils.isEmpty(locationMessage.country)) {
                    GDLocationManager.getInstance().stopLocation(this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the timeout so the runnable cannot run after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(findDeviceRunnable);
        }
        GDLocationManager.getInstance().stopLocation(this);
    }
}
