package com.vallelia.life.module.home.bloodpressure.adjust;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.NumUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.utils.StringUtil;
import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.WeightItemBean;
import com.vallelia.life.enums.WeightBmiEnum;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.UnitUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Locale;

/**
 * Presenter for the blood pressure user-info screen; it loads the stored UserInfo, renders gender,
 * birthday, height and weight in the display units, and writes user edits back to the database.
 */
public class BloodPressureUserInfoPresenter extends BasePresenter<IBloodPressureUserInfoView> {

    private static final String TAG = "UserInfoPresenter";
    private UserInfo mUserInfo;
    private float mOrignalWeight = 0;
    private String mNickName;

    /**
     * Does nothing when no UserInfo exists for the current user id, so every later method that
     * needs mUserInfo silently skips its database write.
     */
    public void initUserData() {
        mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        if (null == mUserInfo) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "initUserData: 我的信息界面数据库拿到的userInfo --" + mUserInfo.toString());
        getView().setGender(mUserInfo.getGender());
        // Nickname priority is display name, then an account without "@", then email, then mobile;
        // if all are empty mNickName keeps its previous value.
        if (!TextUtils.isEmpty(mUserInfo.getDisplayName())) {
            mNickName = mUserInfo.getDisplayName();
        } else if (!TextUtils.isEmpty(mUserInfo.getAccount()) && !mUserInfo.getAccount().contains("@")) {
            mNickName = mUserInfo.getAccount();
        } else if (!TextUtils.isEmpty(mUserInfo.getEmail())) {
            mNickName = mUserInfo.getEmail();
        } else if (!TextUtils.isEmpty(mUserInfo.getMobile())) {
            mNickName = mUserInfo.getMobile();
        }
        if (!TextUtils.isEmpty(mUserInfo.getBirthday())) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "initUserData: 我的信息界面userInfo 的生日 -- " + mUserInfo.getBirthday());
            // A birthday without "-" is never shown. With three parts only the first two are
            // shown, so "1990-05-12" displays as "1990/05".
            if (mUserInfo.getBirthday().contains("-")) {
                String[] split = mUserInfo.getBirthday().split("-");
                if (split.length == 3) {
                    getView().setBirthday(split[0] + "/" + split[1]);
                } else {
                    getView().setBirthday(mUserInfo.getBirthday().replaceAll("-","/"));
                }
            }
        }
        UnitSetting unitSet = RunTimeUtil.getInstance().getShowUnitSet();
        // Display height unit 1 shows a whole number with the key_5138 suffix and unit 2 shows
        // feet and inches; any other unit leaves the height view unchanged.
        switch (unitSet.getHeightUnit()) {
            case 1:
                if (mUserInfo.getHeightUnit() != 1) {
                    if (mUserInfo.getHeightInt() > 0) {
                        int heightCm = 0;
                        heightCm = UnitUtil.inch2Cm(mUserInfo.getHeight());
                        // A stored height in the other unit is converted and then capped at 300
                        // for display only; the stored value is not changed.
                        heightCm = Math.min(heightCm, 300);
                        getView().setHeight(heightCm + LanguageUtil.getLanguageText(R.string.key_5138));
                    } else {
                        getView().setHeight("0" + LanguageUtil.getLanguageText(R.string.key_5138));
                    }
                } else {
                    if (mUserInfo.getHeightInt() > 0) {
                        getView().setHeight(mUserInfo.getHeightInt() + LanguageUtil.getLanguageText(R.string.key_5138));
                    } else {
                        getView().setHeight("0" + LanguageUtil.getLanguageText(R.string.key_5138));
                    }
                }
                break;
            case 2:
                if (mUserInfo.getHeightUnit() != 2) {
                    if (mUserInfo.getHeightInt() > 0) {
                        float heightInch = UnitUtil.cm2Inch(mUserInfo.getHeightInt());
                        // Caps the converted value at 9.84252 before getFtIn treats it as feet,
                        // which shows as 9'10.11".
                        heightInch = Math.min(heightInch, 9.84252f);
                        getView().setHeight(getFtIn(heightInch));
                    } else {
                        getView().setHeight("0'0\"");
                    }
                } else {
                    if (mUserInfo.getHeight() > 0) {
                        getView().setHeight(getFtIn(mUserInfo.getHeight()));
                    } else {
                        getView().setHeight("0'0\"");
                    }
                }
                break;
            default:
                break;
        }
        switch (unitSet.getWeightUnit()) {
            case 1:
                // mOrignalWeight holds the weight as shown, in the display unit. saveUserInfo
                // compares it with the stored weight, so a unit conversion alone can make them
                // differ and add a weight record.
                mOrignalWeight = mUserInfo.getWeight();
                mOrignalWeight = Math.min(mOrignalWeight, 250);
                // A stored weight unit other than 1, 2 or 3 leaves the view text unset, while
                // mOrignalWeight keeps the value from the lines before this switch.
                switch (mUserInfo.getWeightUnit()) {
                    case 1:
                        mOrignalWeight = mUserInfo.getWeight();
                        if (mUserInfo.getWeight() > 0) {
                            // Kilograms and pounds show one decimal place, while stones below show
                            // two.
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5143)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5143)));
                        }
                        break;
                    case 2:
                        mOrignalWeight = UnitUtil.getPound2Kg(mUserInfo.getWeight());
                        mOrignalWeight = Math.min(mOrignalWeight, 250);
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5143)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5143)));
                        }
                        break;
                    case 3:
                        mOrignalWeight = UnitUtil.getSt2Kg(mUserInfo.getWeight());
                        mOrignalWeight = Math.min(mOrignalWeight, 551);
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5143)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5143)));
                        }
                        break;
                }
                break;
            case 2:
                mOrignalWeight = UnitUtil.getKg2Pound(mUserInfo.getWeight());
                mOrignalWeight = Math.min(mOrignalWeight, 551);
                switch (mUserInfo.getWeightUnit()) {
                    case 1:
                        // This branch tests getWeightInt, unlike the branches around it, so the
                        // result can differ from a getWeight test for weights below 1.
                        if (mUserInfo.getWeightInt() > 0) {
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_1010)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_1010)));
                        }
                        break;
                    case 2:
                        mOrignalWeight = mUserInfo.getWeight();
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_1010)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_1010)));
                        }
                        break;
                    case 3:
                        mOrignalWeight = UnitUtil.getSt2Lb(mUserInfo.getWeight());
                        mOrignalWeight = Math.min(mOrignalWeight, 551);
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.1f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_1010)));
                        } else {
                            getView().setWeight(String.format("%.1f%s", 0f, LanguageUtil.getLanguageText(R.string.key_1010)));
                        }
                        break;
                }
                break;
            case 3:
                mOrignalWeight = UnitUtil.getKg2St(mUserInfo.getWeight());
                mOrignalWeight = Math.min(mOrignalWeight, 39.37f);
                switch (mUserInfo.getWeightUnit()) {
                    case 1:
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.2f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5145)));
                        } else {
                            getView().setWeight(String.format("%.2f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5145)));
                        }
                        break;
                    case 2:
                        mOrignalWeight = UnitUtil.getPound2St(mUserInfo.getWeight());
                        mOrignalWeight = Math.min(mOrignalWeight, 39.37f);
                        if (mUserInfo.getWeightInt() > 0) {
                            getView().setWeight(String.format("%.2f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5145)));
                        } else {
                            getView().setWeight(String.format("%.2f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5145)));
                        }
                        break;
                    case 3:
                        mOrignalWeight = mUserInfo.getWeight();
                        if (mUserInfo.getWeight() > 0) {
                            getView().setWeight(String.format("%.2f%s", mOrignalWeight, LanguageUtil.getLanguageText(R.string.key_5145)));
                        } else {
                            getView().setWeight(String.format("%.2f%s", 0f, LanguageUtil.getLanguageText(R.string.key_5145)));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Splits a decimal feet value into feet and inches. For example 5.5 gives 5 ft and 6.0 in,
     * shown as 5'6". A fractional inch value is rounded half-up to two places, so 5.1 shows as
     * 5'1.20".
     */
    private String getFtIn(float feetValue) {
        // 英尺
        int ft = (int) feetValue;
        float decimal = feetValue * 12 - ft * 12;
        int integer = (int) (decimal);
        String in = decimal == integer ? integer + "" : new BigDecimal(decimal).setScale(2, RoundingMode.HALF_UP).toString();
        return ft + "'" + in + "\"";
    }

    public void setDisplayName(String displayName) {
        mNickName = displayName;
        // The name is stored while logged out even when it is empty, but only a non-empty name is
        // stored while logged in. mNickName is updated in every case.
        if (!RunTimeUtil.getInstance().hasLogin() || !TextUtils.isEmpty(displayName)) {
            if (mUserInfo != null) {
                mUserInfo.setDisplayName(displayName);
                // Clearing the upload flag and bumping the update time marks the record for a
                // later sync. Every write in this class does the same before update().
                mUserInfo.setUploadSuccess(false);
                mUserInfo.setUpdateTime(System.currentTimeMillis());
                mUserInfo.update();
            }
        }
    }

    public void doChooseSex(int genderFlag) {
        updateGender(genderFlag);
    }

    public void setBirthday(String selectedDate) {
        if (TextUtils.isEmpty(selectedDate)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "setBirthday: 拿到的生日 +++ " + selectedDate);
        // The birthday is stored with "-" separators and shown with "/" separators, and only year
        // and month are shown.
        String formatDate = selectedDate.replaceAll("/", "-");
        if (TextUtils.isEmpty(formatDate)){
            return;
        }
        if (null != mUserInfo) {
            mUserInfo.setBirthday(formatDate);
            mUserInfo.setUploadSuccess(false);
            mUserInfo.setIndexUpdateTimestamp(System.currentTimeMillis());
            mUserInfo.setUpdateTime(System.currentTimeMillis());
            mUserInfo.update();
        }
        String birthdaySlash = formatDate.replaceAll("-", "/");//转换成带斜杠的生日格式
        String[] split = birthdaySlash.split("/");
        if (split.length == 3){
            getView().setBirthday(split[0] + "/" + split[1]);
        }else {
            getView().setBirthday(birthdaySlash);//设置生日文本显示
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "setBirthday: 拿到的生日 +++ " + birthdaySlash);
    }

    public void showCurrentBirthday(String birthday){
        //日志
        CommonLogUtil.d(TAG,"showCurrentBirthday: " + birthday);
        //日历
        int[] rangeMin = new int[2];
        int[] rangeMax = new int[2];
        int[] selectedVlaue = new int[2];
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String rangeMaxStr[] = null;
        // For countries that hasLowIntervalCountry accepts, the newest allowed birthday is 16
        // years ago and the oldest is 100 years ago. Otherwise the range runs from 100 years ago
        // up to the current month.
        String choose_country_code = (String)SPUtils.get("choose_country_code", "");
        boolean isHighCountry = LanguageUtil.hasLowIntervalCountry(choose_country_code);
        if (isHighCountry){
            calendar.add(Calendar.YEAR,-16);//减去16年
            rangeMaxStr = TimeUtil.splitDate(calendar);//获取16年前的日期并按照年和月分割成数组
            // The calendar has already moved back 16 years, so it moves back another 84 here to
            // reach 100 years ago in total.
            calendar.add(Calendar.YEAR,- 16 - 68);//再减去84年，最小日期为100年前
        }else {
            rangeMaxStr = TimeUtil.splitDate(calendar);//获取当前日期并按照年和月分割成数组
            calendar.add(Calendar.YEAR,-100);//在当前日期基础上减去100年
        }
        rangeMax[0] = Integer.parseInt(rangeMaxStr[0]);//最大日期的年份
        rangeMax[1] = Integer.parseInt(rangeMaxStr[1]);//最大日期的月份
        String rangeMinStr[] = TimeUtil.splitDate(calendar);//获取最小日期，并按照年和月分割成数组
        rangeMin[0] = Integer.parseInt(rangeMinStr[0]);//最小日期的年份
        rangeMin[1] = Integer.parseInt(rangeMinStr[1]);//最小日期的月份
        //展示
        int year = 0,month = 0;
        int[] yearAndMonth = resolveYearAndMonth(birthday);
        // When the birthday cannot be parsed, the picker preselects the newest allowed year and
        // month.
        if(null != yearAndMonth && yearAndMonth.length == 2) {
            year = yearAndMonth[0];
            month = yearAndMonth[1];
            selectedVlaue[0] = year;
            selectedVlaue[1] = month;
        } else {//birthday获取不到的情况下，根据当前国家决定
            selectedVlaue[0] = rangeMax[0];
            selectedVlaue[1] = rangeMax[1];
        }
        getView().setBirthday(rangeMin,rangeMax,selectedVlaue);
    }

    /**
     * Expects "year/month[/...]" and returns null for an empty string, fewer than two parts, or a
     * non-numeric part. The result is not checked against the picker range.
     */
    private int[] resolveYearAndMonth(String birthday) {
        int[] date = null;
        CommonLogUtil.printAndSave("需要转换的出生日期是" + "birthday=" + birthday);
        if (TextUtils.isEmpty(birthday)) {
            return date;
        }
        String[] split = birthday.split("/");
        if(null != split && split.length >= 2) {
            try {
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                date = new int[]{year, month};
            } catch (Exception e) {
                CommonLogUtil.printAndSave("出生日期转换失败" + "birthday=" + birthday);
            }
        }
        return date;
    }

    private void updateGender(int gender){
        if (null != mUserInfo){
            mUserInfo.setGender(gender);
            mUserInfo.setUploadSuccess(false);
            mUserInfo.setIndexUpdateTimestamp(System.currentTimeMillis());
            mUserInfo.setUpdateTime(System.currentTimeMillis());
            mUserInfo.update();
        }
        getView().setGender(gender);
    }

    /**
     * Turns the displayed height text into a picker value. "170" plus the key_5138 suffix gives
     * unit 1 with "170"; 5'6" gives unit 2 with "5.5". Text matching neither leaves unit 1 with an
     * empty value.
     */
    public void setHeight(String heightStr) {
        heightStr = StringUtil.getStringNoEmpty(heightStr);
        String heightValue = "";
        int height_unit = 1;
        if (heightStr.contains(ResourceUtil.getString(R.string.key_5138))) {
            heightValue = heightStr.substring(0, heightStr.indexOf(ResourceUtil.getString(R.string.key_5138)));
            height_unit = 1;
        } else if (heightStr.contains("'")) {
            int feet = NumUtil.parseInt(heightStr.substring(0, heightStr.indexOf("'"))).intValue();
            float inch = 0.0f;
            if (heightStr.contains("\"")) {
                inch = NumUtil.parseFloat(heightStr.substring(heightStr.indexOf("'") + 1, heightStr.indexOf("\"")));
            }
            // 英尺加英寸换算成英尺
            heightValue = "" + (feet + inch * 1.0f / 12.0f);
            height_unit = 2;
        }
        getView().showPickDialog(height_unit, heightValue);
    }

    public void setWeight(String weightStr) {
        weightStr = StringUtil.getStringNoEmpty(weightStr);
        String unitStr;
        int weight_unit;
        if (weightStr.contains(LanguageUtil.getLanguageText(R.string.key_1010))) {
            unitStr = LanguageUtil.getLanguageText(R.string.key_1010);
            weight_unit = 2;
        } else if (weightStr.contains(LanguageUtil.getLanguageText(R.string.key_5145))) {
            unitStr = LanguageUtil.getLanguageText(R.string.key_5145);
            weight_unit = 3;
        } else {
            unitStr = LanguageUtil.getLanguageText(R.string.key_5143);
            weight_unit = 1;
        }
        // Any text that does not match the pound or stone label is treated as kilograms. If the
        // kilogram label is also absent, indexOf returns -1 and substring throws.
        String value = weightStr.substring(0, weightStr.indexOf(unitStr));
        if (!TextUtils.isEmpty(value)) {
            // Replaces a comma decimal separator so that "70,5" parses as 70.5.
            value = value.replaceAll(",", ".");
        }
        float weightValue = NumUtil.parseFloat(value);
        getView().showWeightDialog(weight_unit, weightValue);
    }

    /**
     * For a unit other than 1 the string is decimal feet; for unit 1 it must be a whole number, so
     * a decimal throws and nothing is saved. The value is stored only when it parsed and is -1 or
     * greater.
     */
    public void updateHeight(String heightStr, int height_unit) {
        if (null != mUserInfo && !TextUtils.isEmpty(heightStr)) {
            float realHeight = -1;
            if (height_unit != 1) {
                try {
                    realHeight = Float.parseFloat(heightStr);
                    int ft = (int) realHeight;
                    float decimal = realHeight * 12 - ft * 12;
                    int inInt = (int) (decimal);
                    String in = decimal == inInt ? inInt + "" : new BigDecimal(decimal).setScale(2, RoundingMode.HALF_UP).toString();
                    if (realHeight > -1) {
                        getView().setHeight(ft + "'" + in + "\"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    realHeight = Integer.parseInt(heightStr);
                    String cmStr = LanguageUtil.getLanguageText(R.string.key_5138);
                    if (realHeight > -1) {
                        getView().setHeight(heightStr + cmStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (realHeight > -1) {
                mUserInfo.setHeight(realHeight);
                mUserInfo.setHeightUnit(height_unit);
                mUserInfo.setUploadSuccess(false);
                mUserInfo.setIndexUpdateTimestamp(System.currentTimeMillis());
                mUserInfo.setUpdateTime(System.currentTimeMillis());
                mUserInfo.update();
            }
        }
    }

    public void updateWeight(float weight, int weight_unit) {
        try {
            if (null == mUserInfo) {
                return;
            }
            mUserInfo.setWeight(weight);
            mUserInfo.setWeightUnit(weight_unit);
            mUserInfo.setUploadSuccess(false);
            mUserInfo.setIndexUpdateTimestamp(System.currentTimeMillis());
            mUserInfo.setUpdateTime(System.currentTimeMillis());
            mUserInfo.update();

            String unitStr;
            if (weight_unit == 1) {
                unitStr = LanguageUtil.getLanguageText(R.string.key_5143);
            } else if (weight_unit == 2) {
                unitStr = LanguageUtil.getLanguageText(R.string.key_1010);
            } else {
                unitStr = LanguageUtil.getLanguageText(R.string.key_5145);
            }
            // The raw float is shown without formatting, unlike the fixed decimal places used in
            // initUserData.
            getView().setWeight(weight + unitStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveUserInfo() {
        if (null == mUserInfo) {
            return;
        }
        // A weight record is added only when the stored weight differs from the value initUserData
        // displayed, and it is always recorded in kilograms.
        if (mOrignalWeight != mUserInfo.getWeight()) {
            //修改了体重 添加一条数据
            WeightItemBean weightItemBean = new WeightItemBean();
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            weightItemBean.setDate(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
            switch (mUserInfo.getWeightUnit()) {
                default:
                    weightItemBean.setTotalWeight(mUserInfo.getWeight());
                    CommonLogUtil.d(TAG, "saveUserInfo：new WeightItemBean  WEIGHT_UNIT_KG = " + mUserInfo.getWeight());
                    break;
                case 3:
                    weightItemBean.setTotalWeight(UnitUtil.getSt2Kg(mUserInfo.getWeight()));
                    CommonLogUtil.d(TAG, "saveUserInfo：new WeightItemBean  WEIGHT_UNIT_ST = "
                            + UnitUtil.getSt2Kg(mUserInfo.getWeight()));
                    break;
                case 2:
                    weightItemBean.setTotalWeight(UnitUtil.getPound2Kg(mUserInfo.getWeight()));
                    CommonLogUtil.d(TAG, "saveUserInfo：new WeightItemBean  WEIGHT_UNIT_LB = "
                            + UnitUtil.getPound2Kg(mUserInfo.getWeight()));
                    break;
            }
            weightItemBean.setUploadSuccess(false);
            weightItemBean.setTimeStamp(calendar.getTimeInMillis());
            // The BMI uses the converted kilogram weight and the stored height in centimetres.
            weightItemBean.setBmi(WeightBmiEnum.caluteBmi(weightItemBean.getTotalWeight(), mUserInfo.getHeightCm()));
            weightItemBean.setUserId(RunTimeUtil.getInstance().getUserId());
            GreenDaoUtil.addWeight(weightItemBean);
        }

        // Event 810 is posted before the checks below, so it is sent even for a user id of -1 or a
        // user with no privacy settings.
        EventBusHelper.post(810);
        if (RunTimeUtil.getInstance().getUserId() == RunTimeUtil.TOURIST_USER_ID){
            return;
        }
        PrivateSafeSetting privateSetting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        if (null == privateSetting){
            return;
        }
        boolean savePrivateData = privateSetting.getSavePrivateData();
        // Event 809 is posted only when online, the user id is valid, the image URL is a server
        // one, and saving private data is enabled.
        if (NetworkUtil.isConnected(IdoApp.getAppContext()) && mUserInfo.getUserId() != -1 && mUserInfo.isServerImageUrl() && savePrivateData) {
            EventBusHelper.post(809);
        }
    }

}
