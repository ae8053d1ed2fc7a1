package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.WashHandReminder;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.module.device.view.IWashHandView;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.eventbus.EventBusHelper;

public class WashHandPresenter extends BaseMonitoringPresenter<IWashHandView> {

    private WashHandReminder washHandReminder;

    /**
     * The key of the stored reminder, under the MAC address bound now.
     */
    public static String getWashHandKey() {
        return LocalDataManager.getBindMacAddress() + "WashHandReminder";
    }

    public WashHandReminder getWashHandReminderState() {
        // An empty or unparsable stored value yields null from fromJson, which triggers the
        // defaults below.
        String json = (String) SPUtils.get(getWashHandKey(), "");
        WashHandReminder reminder = GsonUtil.fromJson(json, WashHandReminder.class);
        if (reminder == null) {
            reminder = new WashHandReminder();
            reminder.onOff = 0;
            reminder.startHour = 9;
            reminder.startMinute = 0;
            reminder.endHour = 18;
            reminder.endMinute = 0;
            reminder.interval = 30;
            // 62 is 0b0111110: bits 1 to 5 set, which toByte produces from an array whose first
            // five entries are true.
            reminder.repeat = 62;
        }
        CommonLogUtil.printAndSave("获取洗手提醒状态-------" + reminder.toString());
        return reminder;
    }

    public void sendWashHand2Device(WashHandReminder model){
        // Kept so that onSetCmdSuccess can store exactly what was sent; a later call before the
        // reply replaces it.
        washHandReminder = model;
        CommonLogUtil.printAndSave("发送洗手提醒到设备-------" + washHandReminder.toString());
        BLEManager.setWashHandReminder(model);
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType settingType) {
        super.onSetCmdFailed(settingType);
        if(!isAttachView()){
            return;
        }
        if(settingType == SettingCallBack.SettingType.WASH_HAND_REMINDER) {
            getView().onSetWashHandFailed();
        }
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType settingType, Object o) {
        super.onSetCmdSuccess(settingType, o);
        if(settingType == SettingCallBack.SettingType.WASH_HAND_REMINDER) {
            // Saved and posted before the attach check, so the setting is stored even when no view
            // is attached.
            String value = GsonUtil.toJson(washHandReminder);
            SPUtils.put(getWashHandKey(), value);
            EventBusHelper.post(897);
            if(!isAttachView()){
                return;
            }
            getView().onSetWashHandSuccess();
        }
    }

    /**
     * Entry i maps to bit i+1 and bit 0 stays clear, e.g. {true, false, true} gives 2|8 = 10.
     */
    public int toByte(boolean[] array) {
        int n = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == true) {
                n = n | (1 << (i+1));
            }
        }
        return n;
    }

    public boolean[] int2BooleanArray(int value) {
        // Halving drops bit 0 to match toByte, so result[j] is bit j+1, e.g. 62 gives five leading
        // true entries.
        String values = int2Binary(value / 2);
        char[] ts = values.toCharArray();
        boolean[] result = new boolean[7];
        if (ts.length > 0) {
            for (int i = ts.length - 1, j = 0; i >= 0; i--, j++) {
                System.out.println(j);
                result[j] = ts[i] == '1' ? true : false;
            }
        }
        return result;
    }

    /**
     * Returns most significant bit first, without leading zeros; zero gives an empty string.
     */
    public String int2Binary(int value) {
        boolean isNegative = false;
        if (value < 0) {
            isNegative = true;
        }

        String values = "";
        if (isNegative) {
            value = -value;
        }

        int i = 0;
        while (value > 0) {
            if (value % 2 != 0) {
                values = "1" + values;
            } else {
                values = "0" + values;
            }
            value = value / 2;
            i++;
        }
        if (isNegative) {
            for (int j = 0; j < (8 - i); j++) {
                values = "1" + values;
            }
        }
        return values;
    }

    /**
     * 按一周的起始日 dNo 调整星期数组的顺序
     */
    public boolean[] getNormalWeek(boolean[] days, int dNo) {
        boolean[] dayResults = new boolean[days.length];
        // With dNo 1, entries rotate left by one; with 7, by two; with 2, they are copied
        // unchanged. Any other dNo returns an all-false array.
        switch (dNo) {
            case 1:
                for (int i = 0; i < days.length; i++) {
                    if (i + 1 == days.length) {
                        dayResults[i] = days[0];
                    } else {
                        dayResults[i] = days[i + 1];
                    }
                }
                break;
            case 2:
                for (int i = 0; i < days.length; i++) {
                    dayResults[i] = days[i];
                }
                break;
            case 7:
                for (int i = 0; i < days.length; i++) {
                    if (i < (days.length - 2)) {
                        dayResults[i] = days[i + 2];
                    } else {
                        dayResults[i] = days[i + 2 - days.length];
                    }
                }
                break;
        }
        return dayResults;
    }

    /**
     * 按一周的起始日 dNo 将星期数组还原，是 getNormalWeek 的逆操作
     */
    public boolean[] getTempReminder(boolean[] days, int dNo) {
        boolean[] dayResults = new boolean[days.length];

        // Rotates right by the same amount getNormalWeek rotates left, so applying both with the
        // same dNo returns the original order.
        switch (dNo) {
            case 1:
                for (int i = 0; i < days.length; i++) {

                    if ((days.length - i) > 1) {
                        dayResults[i + 1] = days[i];
                    } else {
                        dayResults[i + 1 - days.length] = days[i];
                    }
                }
                break;
            case 2:

                for (int i = 0; i < days.length; i++) {

                    dayResults[i] = days[i];

                }
                break;
            case 7:
                for (int i = 0; i < days.length; i++) {
                    if ((days.length - i) > 2) {
                        dayResults[i + 2] = days[i];
                    } else {
                        dayResults[i + 2 - days.length] = days[i];
                    }

                }

                break;

        }

        return dayResults;

    }


}
