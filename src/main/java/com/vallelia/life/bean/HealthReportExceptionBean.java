package com.vallelia.life.bean;

import com.vallelia.common.net.BaseEntity;

/**
 * Each field is a raw string of exception data for one health measure; all are null until set.
 */
public class HealthReportExceptionBean extends BaseEntity {
    String quietHeartRateFastExceptionData;

    public String getQuietHeartRateFastExceptionData() {
        return quietHeartRateFastExceptionData;
    }

    public void setQuietHeartRateFastExceptionData(String quietHeartRateFastExceptionData) {
        this.quietHeartRateFastExceptionData = quietHeartRateFastExceptionData;
    }

    /**
     * The matching field is declared further down with the other exception strings.
     */
    public String getQuietHeartRateSlowExceptionData() {
        return quietHeartRateSlowExceptionData;
    }


    public void setQuietHeartRateSlowExceptionData(String quietHeartRateSlowExceptionData) {
        this.quietHeartRateSlowExceptionData = quietHeartRateSlowExceptionData;
    }

    /**
     * "Hight" is spelled this way in both the field and its accessors, so any name-based mapping
     * must use that spelling.
     */
    public String getBloodPressureHightExceptionData() {
        return bloodPressureHightExceptionData;
    }

    public void setBloodPressureHightExceptionData(String bloodPressureHightExceptionData) {
        this.bloodPressureHightExceptionData = bloodPressureHightExceptionData;
    }

    public String getBloodPressureLowExceptionData() {
        return bloodPressureLowExceptionData;
    }

    public void setBloodPressureLowExceptionData(String bloodPressureLowExceptionData) {
        this.bloodPressureLowExceptionData = bloodPressureLowExceptionData;
    }

    public String getOxygenExceptionData() {
        return oxygenExceptionData;
    }

    public void setOxygenExceptionData(String oxygenExceptionData) {
        this.oxygenExceptionData = oxygenExceptionData;
    }

    public String getPressureExceptionData() {
        return pressureExceptionData;
    }

    public void setPressureExceptionData(String pressureExceptionData) {
        this.pressureExceptionData = pressureExceptionData;
    }

    public String getRespiratoryRateExceptionData() {
        return respiratoryRateExceptionData;
    }

    public void setRespiratoryRateExceptionData(String respiratoryRateExceptionData) {
        this.respiratoryRateExceptionData = respiratoryRateExceptionData;
    }

    public String getVo2ExceptionData() {
        return vo2ExceptionData;
    }

    public void setVo2ExceptionData(String vo2ExceptionData) {
        this.vo2ExceptionData = vo2ExceptionData;
    }

    /**
     * Field names are kept as they are, since accessor names are built from them.
     */
    String quietHeartRateSlowExceptionData;
    String bloodPressureHightExceptionData;
    String bloodPressureLowExceptionData;
    String oxygenExceptionData;
    String pressureExceptionData;
    String respiratoryRateExceptionData;
    String vo2ExceptionData;
    String environmentVolumeExceptionData;

    public String getEnvironmentVolumeExceptionData() {
        return environmentVolumeExceptionData;
    }

    public void setEnvironmentVolumeExceptionData(String environmentVolumeExceptionData) {
        this.environmentVolumeExceptionData = environmentVolumeExceptionData;
    }
}
