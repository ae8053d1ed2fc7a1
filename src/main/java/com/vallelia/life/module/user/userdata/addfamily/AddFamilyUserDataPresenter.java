package com.vallelia.life.module.user.userdata.addfamily;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.api.entity.UploadWeightBean;
import com.vallelia.life.data.health.remote.HealthDataManager;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.WeightItemBean;
import com.vallelia.life.enums.WeightBmiEnum;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.UnitUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Holds the unit choices made on the screen and writes them back into the logged-in user's unit
 * setting when the family account is saved.
 */
public class AddFamilyUserDataPresenter extends BasePresenter<AddFamilyUserDataInputView> {

    private static final String TAG = "AddFamilyUserDataPresenter";

    private int weightUnit;
    private int heightUnit;
    private int[] mStartDate = new int[2];
    private int[] mSelectedDate = new int[2];

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getWeightUnit() {
        return weightUnit;
    }


    @Override
    public void init() {
        super.init();
        // Units come from the logged-in (main) account; a missing row falls back to generated
        // defaults so the getters never read an unset unit.
        long userId = RunTimeUtil.getInstance().getUserId();
        UnitSetting unitSetting = GreenDaoUtil.queryUnitSetting(userId);
        if (null == unitSetting) {
            unitSetting = RunTimeUtil.generateDefaultUnitSetting(userId);
        }

        setHeightUnit(unitSetting.getHeightUnit());
        setWeightUnit(unitSetting.getWeightUnit());
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "init 获取主账号的单位："+unitSetting.toString());
    }

    public void showInitBirthDialog(FamilyAccountInfo familyAccountInfo) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Adding one to the 0-based Calendar.MONTH gives a 1-based month, e.g. a 0-based
        // month of 4 becomes 5.
        int CURRENT_MONTH = calendar.get(Calendar.MONTH) + 1;
        int CURRENT_YEAR = calendar.get(Calendar.YEAR);

        // The picker spans 100 years back from the current year, starting at month 1.
        mStartDate[0] = CURRENT_YEAR - 100;
        mStartDate[1] = 1;
        String birthDay = "";
        if (familyAccountInfo != null) {
            birthDay = familyAccountInfo.getBirthDay();
        }
        if (!TextUtils.isEmpty(birthDay)) {
            // Expects "yyyy-MM..." text; a value without a dash or with non-numeric parts throws
            // here.
            String[] split = birthDay.split("-");
            mSelectedDate[0] = Integer.parseInt(split[0]);
            mSelectedDate[1] = Integer.parseInt(split[1]);
        } else {
            // With no stored birthday the picker opens twenty years back at the current month.
            mSelectedDate[0] = CURRENT_YEAR - 20;
            mSelectedDate[1] = CURRENT_MONTH;
        }
        // Dates are computed even when detached so the fields stay current for a later call.
        if (getView() == null) {
            return;
        }
        getView().showBirthDialog(mStartDate, mSelectedDate);
    }


    public void updateProfile(long mAccountID, String absolutePath) {
        // The avatar is shown and stored as a local default first, so the picture survives both
        // the guest path and an offline or failed upload.
        getView().setAvatar(absolutePath);
        getView().saveAvatarPath(absolutePath, true);

        long userId = RunTimeUtil.getInstance().getUserId();
        // A user id of -1 means a guest; nothing is sent to the server.
        if (userId == -1L) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "游客模式注册，头像不用上传到服务器。");
            getView().hideLoading();
            getView().showMessage(LanguageUtil.getLanguageText(R.string.key_701));
            return;
        }
        boolean connected = NetworkUtil.isConnected(IdoApp.getAppContext());
        if (connected) {
            getView().showLoading();
            AccoutDeviceManager.uploadFamilyAccountHead(mAccountID, absolutePath, new EditAccountManager.AcconutMessageListener() {
                @Override
                public void onSuccess(int code, String avatarPath) {
                    if (isAttachView()) {
                        getView().hideLoading();
                        // Only a successful upload replaces the local path with the server path and
                        // clears the default flag.
                        getView().saveAvatarPath(avatarPath, false);
                        getView().showMessage(LanguageUtil.getLanguageText(R.string.key_701));
                    }
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "子账号上传头像,onSuccess: " + avatarPath);
                }

                @Override
                public void onFailed(int code, String message) {
                    if (isAttachView()) {
                        getView().hideLoading();
                        getView().showMessage(LanguageUtil.getLanguageText(R.string.key_701));
                    }
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "子账号上传头像,onFailed: " + message);
                }
            });
        } else {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "登录用户上传头像，但是此时没有网络，就将头像保存到本地");
            getView().hideLoading();
            getView().showMessage(LanguageUtil.getLanguageText(R.string.key_701));
        }
    }

    /**
     * 保存昵称，为空时依次使用账号名、安全邮箱
     * @param familyAccountInfo
     */
    public void saveFamilyNickname(String nickName, FamilyAccountInfo familyAccountInfo) {
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(familyAccountInfo.getAccountName())) {
                nickName = familyAccountInfo.getAccountName();
            } else if (!TextUtils.isEmpty(familyAccountInfo.getSecureEmail())) {
                nickName = familyAccountInfo.getSecureEmail();
            } else {
                nickName = "";
            }
        }
        familyAccountInfo.setDisplayName(nickName);
    }

    public void saveAccountInfo(FamilyAccountInfo familyAccountInfo) {
        long userId = RunTimeUtil.getInstance().getUserId();

        UnitSetting unitSetting = GreenDaoUtil.queryUnitSetting(userId);
        if (null == unitSetting) {
            unitSetting = RunTimeUtil.generateDefaultUnitSetting(userId);
        }

        // If update throws, the setting is assumed to have no stored row yet and is inserted
        // instead.
        try {
            unitSetting.setWeightUnit(weightUnit);
            unitSetting.setHeightUnit(heightUnit);
            unitSetting.update();
        } catch (Exception e) {
            GreenDaoUtil.addUnitSetting(unitSetting);
        }

        //磅和英石都换成千克上传服务器。
        if (weightUnit == 2 || weightUnit == 3) {
            familyAccountInfo.setWeight(familyAccountInfo.getWeightKg());
            familyAccountInfo.setWeightUnit(1);
        }

        // Height unit 2 is sent as centimetres with unit 1.
        if (heightUnit == 2) {
            familyAccountInfo.setHeight(familyAccountInfo.getHeightCm());
            familyAccountInfo.setHeightUnit(1);
        }

        AccoutDeviceManager.updateFamilyAccount(familyAccountInfo, false, new EditAccountManager.RegisterAcconutListener() {
            @Override
            public void onSuccess(long accountId) {
                if (familyAccountInfo != null) {
                    CommonLogUtil.d(TAG, "saveAccountInfo onSuccess :familyAccountInfo = " + familyAccountInfo.toString());
                }
                // The weight record is written only after the account update succeeds; on failure
                // no weight is stored and the screen stays open.
                saveUserWeight(familyAccountInfo);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (isAttachView()) {
                    getView().hideLoading();
                    getView().showMessage(message);
                }
            }
        });
    }

    /**
     * Converts pounds (2) or stones (3) to kilograms, then stores locally or also uploads
     * depending on network and the private-data upload setting.
     */
    public void saveUserWeight(FamilyAccountInfo mFamilyAccountInfo) {
        if (null != mFamilyAccountInfo) {
            float weight = mFamilyAccountInfo.getWeight();
            int weightUnit = mFamilyAccountInfo.getWeightUnit();
            if (weightUnit == 2) {//如果用户选择体磅为单位，则将体磅转成千克
                weight = UnitUtil.getPound2Kg(mFamilyAccountInfo.getWeight());
            } else if (weightUnit == 3) {
                weight = UnitUtil.getSt2Kg(mFamilyAccountInfo.getWeight());
            }
            boolean connected = NetworkUtil.isConnected(IdoApp.getAppContext());
            if (!connected) {
                //没有网络，只记录体重到本地
                saveWeightItemAndNext(mFamilyAccountInfo.getHeight(), weight);
            } else {
                boolean isEnable = RunTimeUtil.getInstance().enableUploadPrivateData();
                if (isEnable) {
                    //有网络并且允许上传隐私数据
                    updateUserWeightRecordFirstLogin(mFamilyAccountInfo.getHeight(), weight, mFamilyAccountInfo.getUserId());

                } else {
                    //不允许上传，本地保存体重
                    saveWeightItemAndNext(mFamilyAccountInfo.getHeight(), weight);
                }
            }
        } else {
            //不正常的数据，
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "**********发生异常,传递过来的本地用户信息为空");
        }
    }

    /**
     * Both parameters arrive already in kilograms and the stored height; navigates to the main
     * screen once the record is saved.
     */
    private void saveWeightItemAndNext(float heightCmOrIn, float cmOrInWeightKgOrLb) {
        WeightItemBean weightItemBean = new WeightItemBean();
        weightItemBean.setTotalWeight(cmOrInWeightKgOrLb);
        CommonLogUtil.d(TAG, "saveWeightItemAndNext: new WeightItemBean = " + cmOrInWeightKgOrLb);
        // Stored under the logged-in user's id, not the family member's id.
        weightItemBean.setUserId(RunTimeUtil.getInstance().getUserId());
        // Weight is truncated to an int before the BMI calculation, e.g. 70.9 becomes 70.
        weightItemBean.setBmi(WeightBmiEnum.caluteBmi((int) cmOrInWeightKgOrLb, heightCmOrIn));

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        weightItemBean.setDate(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
        weightItemBean.setTimeStamp(calendar.getTimeInMillis());

        GreenDaoUtil.addWeight(weightItemBean);

        if (isAttachView()) {
            goDifferentActivity();
        }
    }

    private void updateUserWeightRecordFirstLogin(float heightCmOrIn, float cmOrInWeightKgOrLb, long userId) {
        WeightItemBean weightItemBean = new WeightItemBean();
        weightItemBean.setTotalWeight(cmOrInWeightKgOrLb);
        CommonLogUtil.d(TAG, "updateUserWeightRecordFirstLogin: new WeightItemBean = " + cmOrInWeightKgOrLb);
        weightItemBean.setUserId(userId);
        weightItemBean.setBmi(WeightBmiEnum.caluteBmi((int) cmOrInWeightKgOrLb, heightCmOrIn));

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        weightItemBean.setDate(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
        weightItemBean.setTimeStamp(calendar.getTimeInMillis());

        // The local record is written before upload, so a failed upload still leaves it in the
        // database with its upload flag unset.
        GreenDaoUtil.addWeight(weightItemBean);

        boolean isEnablePrivateData = RunTimeUtil.getInstance().enableUploadPrivateData();
        if (isEnablePrivateData) {
            List<WeightItemBean> weightItemList = new ArrayList<>();
            weightItemList.add(weightItemBean);
            HealthDataManager.uploadWeight(null, new UploadWeightBean(weightItemList), new HealthDataManager.OnHealthDataCallback<BaseEntity>() {

                @Override
                public void onSuccess(BaseEntity data) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "uploadWeight 上传体重修改记录到服务器成功");
                    //进入更新本地数据库
                    WeightItemBean bean = GreenDaoUtil.queryWeightByDate(userId, weightItemBean.getDate());
                    if (null != bean) {
                        bean.setUploadSuccess(true);
                        bean.update();
                    }
                    if (isAttachView()) {
                        goDifferentActivity();
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    if (isAttachView()) {
                        getView().dismissLoading();
                        getView().showMessage(msg);
                    }
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "uploadWeight 上传体重修改纪录到服务器失败");
                }
            });
        }
    }

    /**
     * Attachment is checked again because callers reach this from asynchronous callbacks.
     */
    private void goDifferentActivity() {
        if (!isAttachView()) {
            return;
        }
        getView().goMainActivity();
    }
}
