package com.vallelia.life.module.device.presenter;

import android.text.TextUtils;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.bean.DeviceHelpBean;
import com.vallelia.life.bean.InstructionLanguageBean;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.device.view.IDeviceHelpView;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceHelpPresenter extends BaseCmdPresenter<IDeviceHelpView> {

    private Map<String, String> mDeviceImageMap;
    private List<DeviceListEntity.DeviceInfo> deviceList;

    public void loadHelpList() {
        setDeviceInfoCacheData();
        List<DeviceHelpBean> list = new ArrayList<>();

        deviceList = SPHelper.getDeviceList();
        //Link Device
        DeviceHelpBean deviceBean = new DeviceHelpBean();
        deviceBean.setIcon(R.mipmap.ic_device_help_link);
        deviceBean.setTitle(LanguageUtil.getLanguageText(R.string.key_4360));
        deviceBean.setDes(LanguageUtil.getLanguageText(R.string.key_4361));
        deviceBean.setType(DeviceHelpBean.TYPE_CONNECT);
        // The bound-device count is stored even when zero; the shape below is set only when
        // exactly one device is bound.
        deviceBean.setBindDeviceNums(deviceList.size());

        if (deviceList.size() == 1) {
            int deviceType = -1;
            int type;
            for (DeviceListEntity.DeviceInfo deviceInfo : deviceList) {
                if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())) {
                    continue;
                }

                type = deviceInfo.type;
                // Types 2 and 3 both map to shape 3; any type other than 2 to 5 maps to shape 4.
                // Because the loop keeps going, the last entry with a MAC that sets a value
                // decides the shape.
                if (type == 2 || type == 3) {
                    deviceType = 3;
                    continue;
                }

                // types 4 and 5 leave the shape undecided
                if (type != 4 && type != 5) {
                    deviceType = 4;
                }
            }
            // deviceType stays -1 when no entry has a MAC, or when every entry with a MAC has type
            // 4 or 5; only then is the shape read from getDeviceShape().
            int deviceShape = deviceType == -1 ? getDeviceShape() : deviceType;
            deviceBean.setDeviceType(deviceShape);
        }
        list.add(deviceBean);

        //Basics
        if (deviceList.size() > 0) {
            DeviceHelpBean basicsBean = new DeviceHelpBean();
            basicsBean.setIcon(R.mipmap.ic_device_help_basic);
            basicsBean.setTitle(LanguageUtil.getLanguageText(R.string.key_2486));
            basicsBean.setDes(LanguageUtil.getLanguageText(R.string.key_2517));
            basicsBean.setType(DeviceHelpBean.TYPE_BASIC);
            list.add(basicsBean);
        }


        //Activity
        DeviceHelpBean activityBean = new DeviceHelpBean();
        activityBean.setIcon(R.mipmap.ic_device_help_acitivity);
        activityBean.setTitle(LanguageUtil.getLanguageText(R.string.key_1821));
        activityBean.setDes(LanguageUtil.getLanguageText(R.string.key_4362));
        activityBean.setType(DeviceHelpBean.TYPE_FITNESS);
        list.add(activityBean);



        //Health
        if (deviceList.size() > 0) {
            DeviceHelpBean healthBean = new DeviceHelpBean();
            healthBean.setIcon(R.mipmap.ic_device_help_health);
            healthBean.setTitle(LanguageUtil.getLanguageText(R.string.key_2619));
            healthBean.setDes(LanguageUtil.getLanguageText(R.string.key_2521));
            healthBean.setType(DeviceHelpBean.TYPE_HEALTH);
            list.add(healthBean);
        }

        //BLE connection
        DeviceHelpBean connBean = new DeviceHelpBean();
        connBean.setIcon(R.mipmap.ic_device_connect);
        connBean.setTitle(LanguageUtil.getLanguageText(R.string.key_4265));
        connBean.setDes(LanguageUtil.getLanguageText(R.string.key_4363));
        connBean.setType(DeviceHelpBean.TYPE_DEVICE_CONNECT);
        list.add(connBean);


        //Incoming Calls
        if (isBind()) {
            DeviceHelpBean incomingCallBean = new DeviceHelpBean();
            incomingCallBean.setIcon(R.mipmap.ic_device_notice_incoming_call);
            incomingCallBean.setTitle(LanguageUtil.getLanguageText(R.string.key_2096));
            incomingCallBean.setDes(LanguageUtil.getLanguageText(R.string.key_4364));
            incomingCallBean.setType(DeviceHelpBean.TYPE_NOTICE);
            list.add(incomingCallBean);
        }

        //Call Settings
        if (getSupportFunctionInfo().v2_get_bt_addr) {
            DeviceHelpBean callSettingsBean = new DeviceHelpBean();
            callSettingsBean.setIcon(R.mipmap.ic_device_call_settings);
            callSettingsBean.setTitle(LanguageUtil.getLanguageText(R.string.key_4317));
            callSettingsBean.setDes(LanguageUtil.getLanguageText(R.string.key_4365));
            callSettingsBean.setType(DeviceHelpBean.TYPE_CALL_SET);
            list.add(callSettingsBean);
        }

        //Voice Transmission
        boolean hasVoiceTransmission = false;
        boolean hasV3AlexaSetJumpUI = false;
        // The loop stops early only when a device supports both voice transmission and the jump-UI
        // flag, since nothing further can change either result.
        for (DeviceListEntity.DeviceInfo deviceInfo : deviceList) {
            if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())) {
                continue;
            }

            SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo(deviceInfo.getMac());

            if (supportFunctionInfo == null) {
                continue;
            }

            if (supportFunctionInfo.ex_table_main7_voice_transmission) {
                hasVoiceTransmission = true;

                if (supportFunctionInfo.V3_alexa_set_jump_ui) {
                    hasV3AlexaSetJumpUI = true;
                    break;
                }
            }
        }


        if (hasVoiceTransmission) {
            DeviceHelpBean alexaBean = new DeviceHelpBean();
            alexaBean.setIcon(R.mipmap.ic_device_help_alexa);
            alexaBean.setTitle(LanguageUtil.getLanguageText(R.string.alexa_title));
            alexaBean.setDes(LanguageUtil.getLanguageText(R.string.key_4366));
            alexaBean.setType(DeviceHelpBean.TYPE_ALEXA);
            // Type 5 replaces type 4 when any voice-capable device also has the jump-UI flag.
            if (hasV3AlexaSetJumpUI) {
                alexaBean.setType(DeviceHelpBean.TYPE_ALEXA2);
            }
            list.add(alexaBean);
        }



        //Battery Life
        if (deviceList.size() > 0) {
            for (DeviceListEntity.DeviceInfo deviceInfo : deviceList) {
                if (deviceInfo == null) {
                    continue;
                }
                // A single supporting device is enough; the break keeps the battery entry from
                // appearing more than once.
                if (HomeHelperKt.deviceSupportBatteryLife(deviceInfo.getMac()) > 0) {
                    DeviceHelpBean batteryLifeBean = new DeviceHelpBean();
                    batteryLifeBean.setIcon(R.mipmap.ic_device_help_battery_life);
                    batteryLifeBean.setTitle(LanguageUtil.getLanguageText(R.string.key_4319));
                    batteryLifeBean.setDes(LanguageUtil.getLanguageText(R.string.key_4367));
                    batteryLifeBean.setType(DeviceHelpBean.TYPE_BATTERY_LIFE);
                    list.add(batteryLifeBean);
                    break;
                }
            }
        }

        // The main list is delivered before the manual requests start; manual entries arrive later
        // and one at a time through loadInstructionInfoUrl.
        if (isAttachView()) {
            getView().getDeviceHelpList(list);
        }


        //查询指南手册地址
        StringBuilder sbMac = new StringBuilder();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListEntity.DeviceInfo deviceInfo = deviceList.get(i);
            CommonLogUtil.printAndSave("loadHelpList--bindDevices=" + (deviceInfo == null ? "null" : deviceInfo.toString()));
            if (deviceInfo == null) {
                continue;
            }
            // The builder accumulates every requested device ID, so each distinct ID triggers one
            // instruction request even when several bound devices share it; the check is a
            // substring match on the concatenation, so an ID contained in an earlier one is also
            // skipped.
            if (!sbMac.toString().contains(deviceInfo.getDeviceId())) {
                requestInstructionInfo(deviceInfo.getDeviceId(), deviceInfo.type, deviceInfo.getDeviceName());
                sbMac.append(deviceInfo.getDeviceId());
            }
        }
    }


    private void requestInstructionInfo(final String deviceId, final int deviceType, final String deviceName) {
        DeviceManager.requestInstructionInfo(deviceId, new DeviceManager.OnDeviceCallback<String>() {
            @Override
            public void onSuccess(String url) {
                CommonLogUtil.printAndSave("requestInstructionInfo onSuccess，url = " + url + ", deviceId=" +
                        deviceId + ", deviceName=" + deviceName + ",deviceType="+deviceType);
                // An empty URL ends the chain silently; the URL itself is never used, only its
                // presence gates the language lookup.
                if (!TextUtils.isEmpty(url)) {
                    DeviceManager.requestInstructionLanguageList(deviceId, new DeviceManager.OnDeviceCallback<List<InstructionLanguageBean>>() {
                        @Override
                        public void onSuccess(List<InstructionLanguageBean> list) {
                            String language = getLanguageCode();
                            // A null list produces no manual entry at all, whereas onFailed still
                            // builds one with the local language code.
                            if (list != null) {
                                boolean isSupport = false;
                                String defaultLanguage = "en";
                                for (InstructionLanguageBean instructionLanguage : list) {

                                    // The default language is taken before the null check, so a
                                    // null entry is skipped for both purposes; if several entries
                                    // are flagged as default, the last one wins. With no flagged
                                    // entry, "en" remains.
                                    if (instructionLanguage != null && instructionLanguage.getDefaultLanguage()) {
                                        defaultLanguage = instructionLanguage.getLanguage();
                                    }

                                    if (instructionLanguage == null) {
                                        continue;
                                    }

                                    if (language.equalsIgnoreCase(instructionLanguage.getLanguage())) {
                                        isSupport = true;
                                    }
                                }

                                // Falls back to the server's default language whenever the
                                // device's language code is not in the list; for example, a locale
                                // of "fr" with a list of "en" and "de", where "de" is the default,
                                // produces a URL under /de/.
                                if (!isSupport) {
                                    language = defaultLanguage;
                                }
                                String mInstructionUrl = String.format("https://life-content.vendor-cloud" +
                                        ".example/page/help_explain/%s/" + deviceId + ".html", language);
                                CommonLogUtil.printAndSave("requestInstructionLanguageList onSuccess, mInstructionUrl=" + mInstructionUrl);
                                addDeviceInstructionInfo(deviceId,deviceType,deviceName,mInstructionUrl);
                            }
                        }

                        @Override
                        public void onFailed(int i, String s) {
                            // On failure the URL uses the device language code unchecked, so the
                            // page for that language may not exist.
                            String mInstructionUrl = String.format("https://life-content.vendor-cloud.example" +
                                    "/page/help_explain/%s/" + deviceId + ".html", getLanguageCode());
                            addDeviceInstructionInfo(deviceId,deviceType,deviceName,mInstructionUrl);
                            CommonLogUtil.printAndSave("requestInstructionLanguageList onFailed : " + s + " ,mInstructionUrl=" + mInstructionUrl);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int i, String s) {
                CommonLogUtil.printAndSave("requestInstructionInfo onFailed : " + s + ", deviceId=" + deviceId + ", deviceName=" + deviceName);
            }
        });
    }


    /**
     * Returns "en" when the default locale has no language or reading it throws.
     */
    private String getLanguageCode() {
        Locale locale;
        String language = "en";
        try {
            locale = Locale.getDefault();
            if (locale != null && !TextUtils.isEmpty(locale.getLanguage())) {
                language = locale.getLanguage().toLowerCase();
                // Chinese locales map to "cn", not the ISO code "zh", to match the path segment
                // the help pages use. Any other language code is passed through lowercased.
                if (language.contentEquals("zh") || language.contentEquals("cn")) {
                    language = "cn";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }


    /**
     * Runs from a network callback, so the view may have detached meanwhile; nothing is built in
     * that case. Each call delivers one manual entry separately from the main list.
     */
    private void addDeviceInstructionInfo(String deviceId,int deviceType,String deviceName,String mInstructionUrl){
        if(isAttachView()){
            DeviceHelpBean manualBean = new DeviceHelpBean();
            int mIcon = R.mipmap.icon_type_watch;
            // Device type 3 uses the bracelet icon and 5 the round watch icon; every other type,
            // including unknown ones, gets the default watch icon.
            if(deviceType ==3 ){
                mIcon = R.mipmap.icon_type_bracelet;
            }else if(deviceType == 5){
                mIcon = R.mipmap.icon_type_watch_circle;
            }
            manualBean.setIcon(mIcon);
            manualBean.setTitle(String.format(LanguageUtil.getLanguageText(R.string.key_2488), deviceName));
            manualBean.setDes(LanguageUtil.getLanguageText(R.string.key_2490));
            manualBean.setType(DeviceHelpBean.TYPE_USE_MANUAL);
            manualBean.setDeviceId(deviceId);
            manualBean.setLinkUrl(mInstructionUrl);
            // mDeviceImageMap is filled by setDeviceInfoCacheData at the start of loadHelpList,
            // before any request is sent, so it is non-null here.
            if(mDeviceImageMap.containsKey(deviceId)){
                manualBean.setDeviceIconUrl(mDeviceImageMap.get(deviceId));
            }
            getView().loadInstructionInfoUrl(manualBean);
        }
    }


    /**
     * The map is created once and never cleared, so entries from earlier loads persist across
     * calls.
     */
    private void setDeviceInfoCacheData(){
        if(mDeviceImageMap == null){
            mDeviceImageMap = new HashMap<>();
        }
        List<DeviceInfo> deviceInfoList = SPHelper.getDeviceInfoList();
        if(deviceInfoList == null ){
            return;
        }
        for (DeviceInfo deviceInfo:deviceInfoList) {
            if(deviceInfo == null){
                continue;
            }
            // Prefers the second image URL and falls back to the first only when the second is
            // empty; a later entry with the same device ID overwrites an earlier one.
            if(TextUtils.isEmpty(deviceInfo.getImageUrl2())){
                mDeviceImageMap.put(deviceInfo.getDeviceId(),deviceInfo.getImageUrl());
            }else{
                mDeviceImageMap.put(deviceInfo.getDeviceId(),deviceInfo.getImageUrl2());
            }
        }
    }
}
