package com.vallelia.life.module.user.set.privacyandsecurity;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.bean.SavePrivateSafeSettingBean;
import com.vallelia.life.data.health.remote.HealthDataManager;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrivacyAndSecurityPresenter extends BasePresenter<IPrivacyAndSecurityView> {

    /**
     * 获取设置项
     */
    public void getConfig() {
        // The local copy is used as is and takes precedence; the server is asked only when no row
        // exists for the current user.
        PrivateSafeSetting privateSafeSetting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        if (privateSafeSetting != null) {
            getView().getConfigSuccess(privateSafeSetting);
        } else {
            getView().showLoading();
            AccountManager.getPrivateSafeSetting(new AccountManager.OnCommCallback<BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>>() {
                @Override
                public void onSuccess(BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>> ben) {
                    // The view may have been detached while the request was in flight, so every
                    // callback checks it before use.
                    if (getView() == null) {
                        return;
                    }
                    getView().dismissLoading();
                    // A null, missing or empty result list is reported as a failure rather than
                    // creating a default setting.
                    if (ben != null && ben.getResult() != null && ben.getResult().size() > 0) {
                        List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem> result = ben.getResult();
                        PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
                        if (setting != null) {
                            // Only the three known attribute names are applied; any other name is
                            // ignored, and any value other than "ON" means off.
                            for (SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem item : result) {
                                if (TextUtils.equals("UPLOAD_USER_INFO", item.getAttrName())) {
                                    setting.setSavePrivateData(TextUtils.equals("ON", item.getAttrValue()));
                                } else if (TextUtils.equals("UPLOAD_HEALTH_DATA", item.getAttrName())) {
                                    setting.setSaveHealthData(TextUtils.equals("ON", item.getAttrValue()));
                                } else if (TextUtils.equals("UPLOAD_SPORT_DATA", item.getAttrName())) {
                                    setting.setSaveSportData(TextUtils.equals("ON", item.getAttrValue()));
                                }
                            }
                            setting.update();
                        } else {
                            // This new row gets the current user id, like the row created
                            // after clearing server data.
                            setting = new PrivateSafeSetting();
                            setting.setUserId(RunTimeUtil.getInstance().getUserId());
                            for (SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem item : result) {
                                if (TextUtils.equals("UPLOAD_USER_INFO", item.getAttrName())) {
                                    setting.setSavePrivateData(TextUtils.equals("ON", item.getAttrValue()));
                                } else if (TextUtils.equals("UPLOAD_HEALTH_DATA", item.getAttrName())) {
                                    setting.setSaveHealthData(TextUtils.equals("ON", item.getAttrValue()));
                                } else if (TextUtils.equals("UPLOAD_SPORT_DATA", item.getAttrName())) {
                                    setting.setSaveSportData(TextUtils.equals("ON", item.getAttrValue()));
                                }
                            }
                            GreenDaoUtil.addPrivateSafeSetting(setting);
                        }
                        getView().getConfigSuccess(setting);
                    } else {
                        getView().getConfigFailed();
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (getView() == null) {
                        return;
                    }
                    getView().dismissLoading();
                    getView().getConfigFailed();
                }
            });
        }
    }

    /**
     * 保存设置项
     */
    public void saveConfig(boolean savePrivateData, boolean saveHealthData, boolean saveSportData) {
        // The local row is written first, so the upload that follows reads the new values for this
        // user id.
        GreenDaoUtil.saveConfig(RunTimeUtil.getInstance().getUserId(), savePrivateData, saveHealthData, saveSportData);
        AccountManager.savePrivateSafeConfig(RunTimeUtil.getInstance().getUserId());
    }

    /**
     * 清空服务器数据
     */
    public void clearServerData() {
        JsonObject ditObject = new JsonObject();
        // The range starts at a fixed date and ends one month past today, so every record up to
        // now falls inside it.
        ditObject.addProperty("start", "2019-01-01");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.add(Calendar.MONTH, 1);
        // Example: run on 2024-05-10, the range sent is 2019-01-01 to 2024-06-10.
        ditObject.addProperty("end", DateUtil.format(cal.getTime(), "yyyy-MM-dd"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), ditObject.toString());
        getView().showLoading();
        HealthDataManager.clearHealthData(body, new HealthDataManager.OnHealthDataCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The local setting is updated even if the view is gone, so health and sport
                // upload stay off after a successful clear.
                PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
                if (setting != null) {
                    setting.setSaveSportData(false);
                    setting.setSaveHealthData(false);
                    setting.update();
                } else {
                    setting = new PrivateSafeSetting();
                    // When no row exists, private data upload stays on and only health and sport
                    // upload are turned off.
                    setting.setSavePrivateData(true);
                    setting.setSaveHealthData(false);
                    setting.setSaveSportData(false);
                    setting.setUserId(RunTimeUtil.getInstance().getUserId());
                    GreenDaoUtil.addPrivateSafeSetting(setting);
                }
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().deleteServerDataSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().deleteServerDataFailed();
                }
            }
        });
    }
}
