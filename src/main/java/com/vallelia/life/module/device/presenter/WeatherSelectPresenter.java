package com.vallelia.life.module.device.presenter;

import android.content.Intent;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.module.device.view.IWeatherSelectView;
import com.vallelia.life.receiver.AlarmBroadReceiver;

public class WeatherSelectPresenter extends BaseCmdPresenter<IWeatherSelectView> {

    private static final String TAG = "WeatherSelectPresenter";

    public void setWeatherSwitch(boolean isOpen){
        BLEManager.setWeatherSwitch(isOpen);
    }

    public boolean isWeatherSwitchOn(){
        return LocalDataManager.getWeatherSwitch();
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object obj) {
        super.onSetCmdSuccess(type, obj);
        if (type == SettingCallBack.SettingType.WEATHER_SWITCH) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getWeatherLogPath(),TAG, "天气开关开关设置成功！");
            // Both the view callback and the weather refresh broadcast are skipped when no view is
            // attached; only the log line always runs.
            if(!isAttachView()){
                return;
            }
            getView().onSetCmdSuccess(type);

            // Asks the receiver to refresh weather right away rather than waiting for the next
            // scheduled refresh, now that the switch has been accepted.
            Intent intent = new Intent(AlarmBroadReceiver.getREFRESH_WEATHER_IMMEDIATELY_ACTION());
            IdoApp.getAppContext().sendBroadcast(intent);

        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        // Other setting types are left to the base class alone, and this presenter reports nothing
        // for them.
        if (type == SettingCallBack.SettingType.WEATHER_SWITCH) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getWeatherLogPath(),TAG, "天气开关设置失败！");
            if(!isAttachView()){
                return;
            }
            getView().onSetCmdFailed(type);
        }
    }
}
