package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.ble.DeviceConfigHelper;
import com.vallelia.life.module.device.view.IDeviceHelpDetailView;

import java.util.ArrayList;

public class DeviceHelpDetailPresenter extends BaseCmdPresenter<IDeviceHelpDetailView> {


    private ArrayList<GuideBean> guideBeans;
    public com.vallelia.life.bean.DeviceHelpFunctionBean deviceHelpFunctionBean;

    public void loadFunction() {
        boolean isConnected = isBindAndConnected();

        if (isConnected) {
            // A new bean is built on each call, so flags from an earlier device never carry over.
            // A flag is only ever set to true here, never cleared.
            deviceHelpFunctionBean = new com.vallelia.life.bean.DeviceHelpFunctionBean();

            SupportFunctionInfo supportFunctionInfo = DeviceConfigHelper.getSupportFunctionInfo();

            // Each guide item is turned on when either the older or the V3 capability flag is
            // present, so a device reporting either protocol gets it.
            if (supportFunctionInfo.multiDial || supportFunctionInfo.V3_get_watch_list_new) {
                deviceHelpFunctionBean.setCloudDial(true);
            }

            if (supportFunctionInfo.alarmClock || supportFunctionInfo.ex_table_main8_v3_sync_alarm) {
                deviceHelpFunctionBean.setAlarm(true);
            }

            if (supportFunctionInfo.calling) {
                deviceHelpFunctionBean.setInCalReminder(true);
            }

            if (supportFunctionInfo.ex_table_main7_voice_transmission) {
                deviceHelpFunctionBean.setAlexa(true);
            }

            if (supportFunctionInfo.V3_alexa_set_jump_ui) {
                deviceHelpFunctionBean.setAlexa2(true);
            }

            if (supportFunctionInfo.bleControlMusic) {

                deviceHelpFunctionBean.setMusic(true);
            }

            if (supportFunctionInfo.weather || supportFunctionInfo.V3_support_set_v3_weather) {
                deviceHelpFunctionBean.setWeather(true);
            }

            if (supportFunctionInfo.ex_main7_menu_list || supportFunctionInfo.V3_get_menu_list) {
                deviceHelpFunctionBean.setQuickApp(true);
            }

            if (supportFunctionInfo.ex_main4_v3_hr_data) {
                deviceHelpFunctionBean.setHr(true);
            }

            if (supportFunctionInfo.V3_support_set_spo2_all_day_on_off) {
                deviceHelpFunctionBean.setSpo2(true);
            }

            if (supportFunctionInfo.V3_support_set_scientific_sleep_switch) {
                deviceHelpFunctionBean.setSleep(true);
            }

            if (supportFunctionInfo.ex_main3_v3_pressure) {
                deviceHelpFunctionBean.setPressure(true);
            }

            if (supportFunctionInfo.V3_sync_v3_activity_add_param) {
                deviceHelpFunctionBean.setMaxOxygen(true);
            }

            if (supportFunctionInfo.V3_health_sync_noise) {
                deviceHelpFunctionBean.setNoise(true);
            }

            if (supportFunctionInfo.V3_health_sync_temperature) {
                deviceHelpFunctionBean.setBodyTemperature(true);
            }

        } else {
            // While not bound and connected, the boolean constructor builds the bean. Which flags
            // it sets is decided in DeviceHelpFunctionBean, not here.
            deviceHelpFunctionBean = new com.vallelia.life.bean.DeviceHelpFunctionBean(true);
        }

        // Runs on both branches, so deviceHelpFunctionBean is never null once loadFunction()
        // returns.
        CommonLogUtil.printAndSave("isConnected=" + isConnected + ", deviceHelpFunctionBean=" + deviceHelpFunctionBean.toString());

    }


    /**
     * Rebuilds the basic guide list in display order. Health data and sport are always added. The
     * other items depend on flags in deviceHelpFunctionBean.
     */
    public void loadBasicGudie() {
        guideBeans = new ArrayList<>();

        // Needs loadFunction() to have run first: deviceHelpFunctionBean starts null, so calling
        // this earlier throws NullPointerException.
        if (deviceHelpFunctionBean.isCloudDial()) {
            GuideBean guideBean = new GuideBean(R.mipmap.device_guide_dial, R.string.key_2562,
                    R.string.key_2563, R.string.key_2564,
                    "com.vallelia.life.module.device.activity.DialMarketActivity");
            // The imgName values form one numbering across all guide lists: 1–9 here and 10–16 in
            // loadHealthTest(). Keep them unique when adding items.
            guideBean.setImgName(1);
            guideBeans.add(guideBean);
        }

        // loadFunction() never sets the message notification flag on a connected device, so this
        // item depends only on how DeviceHelpFunctionBean sets it.
        if (deviceHelpFunctionBean.isMessageNotification()) {
            GuideBean guideBean = new GuideBean(R.mipmap.device_guide_msg, R.string.key_777,
                    R.string.key_2565, R.string.key_2566,
                    "com.vallelia.life.module.device.activity.NotificationActivity");
            guideBean.setImgName(2);
            guideBeans.add(guideBean);
        }

        GuideBean guideBean2 = new GuideBean(R.mipmap.device_guide_healthdata, R.string.key_2567,
                R.string.key_2568);
        guideBean2.setImgName(3);
        guideBeans.add(guideBean2);


        GuideBean guideBean3 = new GuideBean(R.mipmap.device_guide_sport, R.string.key_2971,
                R.string.key_2569);
        guideBean3.setImgName(4);
        guideBeans.add(guideBean3);

        if (deviceHelpFunctionBean.isInCalReminder()) {
            GuideBean guideBean4 = new GuideBean(R.mipmap.device_guide_incall, R.string.key_318,
                    R.string.key_2570,
                    R.string.key_2571, "com.vallelia.life.module.device.activity.CallReminderActivity");
            guideBean4.setImgName(5);
            guideBeans.add(guideBean4);
        }

        if (deviceHelpFunctionBean.isAlarm()) {
            // The capability info is read again here, not kept from loadFunction(), to pick the
            // alarm screen. A device with the V3 alarm sync flag opens AlarmClockV3Activity,
            // otherwise AlarmClockActivity.
            SupportFunctionInfo supportFunctionInfo = DeviceConfigHelper.getSupportFunctionInfo();
            String clazz = supportFunctionInfo.ex_table_main8_v3_sync_alarm ?
                    "com.vallelia.life.module.device.activity.AlarmClockV3Activity" :
                    "com.vallelia.life.module.device.activity.AlarmClockActivity";
            GuideBean guideBean5 = new GuideBean(R.mipmap.device_guide_alarm, R.string.key_386,
                    R.string.key_2572,
                    R.string.key_2573, clazz);
            guideBean5.setImgName(6);
            guideBeans.add(guideBean5);
        }

        if (deviceHelpFunctionBean.isWeather()) {
            GuideBean guideBean6 = new GuideBean(R.mipmap.device_guide_weather, R.string.key_684,
                    R.string.key_2574,
                    R.string.key_2575,
                    "com.vallelia.life.module.device.activity.DeviceSettingActivity");
            guideBean6.setImgName(7);
            guideBeans.add(guideBean6);
        }

        if (deviceHelpFunctionBean.isMusic()) {
            GuideBean guideBean7 = new GuideBean(R.mipmap.device_guide_music, R.string.key_834,
                    R.string.key_2576,
                    R.string.key_2577, "com.vallelia.life.module.device.activity.MusicControlActivity");
            guideBean7.setImgName(8);
            guideBeans.add(guideBean7);
        }

        if (deviceHelpFunctionBean.isQuickApp()) {
            GuideBean guideBean8 = new GuideBean(R.mipmap.device_guide_quick_app, R.string.key_314,
                    R.string.key_2578,
                    R.string.key_2579, "com.vallelia.life.module.device.activity.QuickAppActivity");
            guideBean8.setImgName(9);
            guideBeans.add(guideBean8);
        }

        // The list is only delivered while a view is attached. If none is attached, the result is
        // dropped, but guideBeans still holds it.
        if (isAttachView()) {
            getView().getGuideList(guideBeans);
        }
    }


    /**
     * Fitness items are fixed and need no device flags, so this list is always four items long.
     * imgName is left at its default of 0.
     */
    public void loadFitness() {
        guideBeans = new ArrayList<>();
        GuideBean guideBean = new GuideBean(R.mipmap.device_guide_fitness, R.string.key_1821,
                R.string.fitness_detail_total_desc);
        guideBeans.add(guideBean);

        GuideBean guideBean2 = new GuideBean(R.mipmap.device_guide_activity, R.string.key_1822,
                R.string.key_2580);
        guideBeans.add(guideBean2);

        GuideBean guideBean3 = new GuideBean(R.mipmap.device_guide_exercise, R.string.key_1550,
                R.string.key_2581);
        guideBeans.add(guideBean3);

        GuideBean guideBean4 = new GuideBean(R.mipmap.device_guide_walk, R.string.key_1824,
                R.string.key_3361);
        guideBeans.add(guideBean4);

        if (isAttachView()) {
            getView().getGuideList(guideBeans);
        }

    }

    /**
     * Like loadBasicGudie(), this needs deviceHelpFunctionBean set by loadFunction(). If no flag
     * is set, an empty list is sent to the view.
     */
    public void loadHealthTest() {
        guideBeans = new ArrayList<>();

        if (deviceHelpFunctionBean.isHr()) {

            GuideBean guideBean = new GuideBean(R.mipmap.device_guide_hr, R.string.key_779,
                    R.string.key_2582);
            guideBean.setImgName(10);
            guideBeans.add(guideBean);
        }

        if (deviceHelpFunctionBean.isSpo2()) {
            GuideBean guideBean2 = new GuideBean(R.mipmap.device_guide_spo2, R.string.key_797,
                    R.string.key_2583);
            guideBean2.setImgName(11);
            guideBeans.add(guideBean2);
        }

        if (deviceHelpFunctionBean.isSleep()) {
            GuideBean guideBean3 = new GuideBean(R.mipmap.device_guide_sleep, R.string.key_653,
                    R.string.key_2584);
            guideBean3.setImgName(12);
            guideBeans.add(guideBean3);
        }

        if (deviceHelpFunctionBean.isPressure()) {
            GuideBean guideBean4 = new GuideBean(R.mipmap.device_guide_pressure, R.string.key_800,
                    R.string.key_2585);
            guideBean4.setImgName(13);
            guideBeans.add(guideBean4);
        }

        if (deviceHelpFunctionBean.isMaxOxygen()) {
            GuideBean guideBean5 = new GuideBean(R.mipmap.device_guide_maxvo2, R.string.key_2587,
                    R.string.key_2586);
            guideBean5.setImgName(14);
            guideBeans.add(guideBean5);
        }

        if (deviceHelpFunctionBean.isNoise()) {
            GuideBean guideBean6 = new GuideBean(R.mipmap.device_guide_noise, R.string.key_2213,
                    R.string.key_2646);
            guideBean6.setImgName(15);
            guideBeans.add(guideBean6);
        }

        if (deviceHelpFunctionBean.isBodyTemperature()) {
            GuideBean guideBean7 = new GuideBean(R.mipmap.device_guide_temp, R.string.key_2684,
                    R.string.key_2773);
            guideBean7.setImgName(16);
            guideBeans.add(guideBean7);
        }

        if (isAttachView()) {
            getView().getGuideList(guideBeans);
        }

    }

    /**
     * Inner, non-static class, so each instance keeps a reference to its enclosing presenter. The
     * int fields hold Android resource IDs, and mClass holds a fully qualified activity class
     * name.
     */
    public class GuideBean {

        public int mImgRes;
        public int mTitle;
        public int mDes;
        public int mBtnText;
        public String mClass;

        private int imgName;

        public int getImgName() {
            return imgName;
        }

        public void setImgName(int imgName) {
            this.imgName = imgName;
        }

        /**
         * Use for items with no button: mBtnText stays 0 and mClass stays null.
         */
        public GuideBean(int mImgRes, int mTitle, int mDes) {
            this.mImgRes = mImgRes;
            this.mTitle = mTitle;
            this.mDes = mDes;

        }

        /**
         * Use for items with a button; mClass names the activity the button targets.
         */
        public GuideBean(int mImgRes, int mTitle, int mDes, int mBtnText, String mClass) {
            this.mImgRes = mImgRes;
            this.mTitle = mTitle;
            this.mDes = mDes;
            this.mBtnText = mBtnText;
            this.mClass = mClass;
        }
    }
}
