/*
 * Works out brightness levels from whether the watch reports three-level support, fills in
 * defaults, maps a 0–100 value to a level, and formats the night hours for the phone's clock
 * style. A read from the watch is one-shot: getConfigFromDevice registers mParaCallBack, which
 * unregisters itself on the first answer and passes it to the view. detachView also unregisters
 * it, so no answer reaches a detached screen. Sends go through BLEManager, and the view hears only
 * SCREEN_BRIGHTNESS results.
 */
package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.bean.ScreenLuminance;
import com.vallelia.life.module.device.view.IScreenLuminanceView;
import com.vallelia.life.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 屏幕亮度: the watch's screen brightness (a level of 5, or of 3) and its automatic night
 * brightness with its hours, read from and sent to the watch.
 */
public class ScreenLuminancePresenter extends BaseCmdPresenter<IScreenLuminanceView> {

    /**
     * It is registered for one read only and removes itself when the brightness arrives; a null
     * answer reaches no view.
     */
    private final BaseDeviceParaCallBack mParaCallBack = new BaseDeviceParaCallBack() {
        @Override
        public void onGetScreenBrightness(ScreenBrightness screenBrightness) {
            BLEManager.unregisterGetDeviceParaCallBack(this);
            if (isAttachView() && screenBrightness != null) {
                getView().onGetScreenLuminanceLevel(screenBrightness);
            }
        }
    };

    /**
     * The step between levels is 100 / levelCount() in integer division: 33 for three levels and
     * 20 for five.
     */
    private int levelCount() {
        return getSupportFunctionInfo().ex_table_main8_screen_brightness_3_level ? 3 : 5;
    }

    /**
     * The levels the watch offers, each with the brightness value at its top.
     */
    public List<ScreenLuminance> getScreenLightConfigList() {
        int count = levelCount();
        List<ScreenLuminance> list = new ArrayList<>();
        for (int level = 1; level <= count; level++) {
            // Each level's value is the level times the step: 20, 40, 60, 80, 100 with five
            // levels, and 33, 66, 99 with three, so the top of three levels stays below 100.
            list.add(new ScreenLuminance(level, level * (100 / count)));
        }
        return list;
    }

    /**
     * The brightness the watch last accepted or told; the default while none.
     */
    public ScreenBrightness getBrightNessFromCache() {
        // A cached value wins over the default, which is used only when nothing is stored under
        // this key.
        ScreenBrightness brightness = LocalDataManager.get("SCREEN_BRIGHTNESS", ScreenBrightness.class);
        return brightness == null ? getDefaultBrightNess() : brightness;
    }

    /**
     * Level 3 of 5 (2 of 3), the night brightness off, from 22:00 to 7:00.
     */
    public ScreenBrightness getDefaultBrightNess() {
        ScreenBrightness brightness = new ScreenBrightness();
        // Five levels give 3 × 20 = 60. Three levels give 2 × 33 = 66, the same value as level 2
        // in getScreenLightConfigList.
        brightness.level = (levelCount() == 3 ? 2 : 3) * (100 / levelCount());
        brightness.autoAdjustNight = 1;
        brightness.startHour = 22;
        brightness.endHour = 7;
        return brightness;
    }

    /**
     * Asks a watch that tells its brightness for it (onGetScreenLuminanceLevel follows); false for a
     * watch that does not.
     */
    public boolean getConfigFromDevice() {
        SupportFunctionInfo info = getSupportFunctionInfo();
        // Both the feature bit and a live connection are needed; otherwise nothing is registered
        // or sent.
        if (!info.ex_table_main9_get_screen_brightness || !isConnected()) {
            return false;
        }
        // The callback is registered before the request, so an early answer is not missed.
        BLEManager.registerGetDeviceParaCallBack(mParaCallBack);
        BLEManager.getScreenBrightness();
        return true;
    }

    /**
     * 0~100 -> 1~5 (支持三级亮度时为 1~3), 按四舍五入取等级
     */
    public int formatValue2Level(int value) {
        // Values above 100 are clamped. Negative ones fall through to the floor of 1 below.
        int temp = value > 100 ? 100 : value;
        int step = 100 / levelCount();
        // Rounds to the nearest level. With step 20, 50 gives 2 remainder 10, and 10×2 >= 20, so
        // level 3; 49 gives remainder 9, so level 2. With step 33, both 99 and 100 give 3.
        temp = temp / step + (temp % step * 2 >= step ? 1 : 0);
        // Zero and small values round to 0, so level 1 is the floor; for example, 5 with step 20
        // gives 0, then 1.
        return temp < 1 ? 1 : temp;
    }

    public boolean isTimeFormat24() {
        return TimeUtil.is24Hour();
    }

    /**
     * "22:00", or "10:00 PM" on a 12-hour phone.
     */
    public String formatTimeByTimeMode(int hour, int minute) {
        if (isTimeFormat24()) {
            // Locale.US keeps ASCII digits whatever the phone's language.
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
        // Hours 0 and 12 both show as 12, with 0 as AM and 12 as PM; for example, 0 gives 12:00 AM
        // and 13 gives 1:00 PM.
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%d:%02d %s", h, minute, hour < 12 ? "AM" : "PM");
    }

    public void sendScreenLuminance2Device(ScreenBrightness brightness) {
        // Nothing is returned here. configSuccess and configFailed are called only from the
        // setting callbacks below.
        BLEManager.setScreenBrightness(brightness);
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
        // super is not called here. Only SCREEN_BRIGHTNESS results go to the view, and only while
        // it is attached.
        if (type == SettingCallBack.SettingType.SCREEN_BRIGHTNESS && isAttachView()) {
            getView().configSuccess();
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        if (type == SettingCallBack.SettingType.SCREEN_BRIGHTNESS && isAttachView()) {
            getView().configFailed();
        }
    }

    @Override
    public void detachView() {
        // Unregistering here covers a read whose answer never came; otherwise the callback would
        // stay registered after the screen is gone.
        super.detachView();
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
    }
}
