package com.vallelia.life.module.home.bloodpressure.adjust;

import com.vallelia.life.base.IBaseLoadingView;

/**
 * A view for the blood pressure user-info screen. The unit codes are 1, 2 and 3, matching the
 * presenter.
 */
public interface IBloodPressureUserInfoView extends IBaseLoadingView {
    void saveInfoSuccess();

    void saveInfoFailed(String errorMsg);

    void showPickDialog(int height_unit, String heightStr);

    void showWeightDialog(int weight_unit, float weight);

    void setHeight(String heightStr);

    void setWeight(String weightStr);

    void setWeightUnit(String unitStr);

    void setHeightUnit(String unitStr);

    void setGender(int gender);

    void setBirthday(String birthday);

    /**
     * Each array holds a year and a month, as built by showCurrentBirthday.
     */
    void setBirthday(int[] rangeMin, int[] rangeMax, int[] rangeDef);

    void showMessage(String message);
}
