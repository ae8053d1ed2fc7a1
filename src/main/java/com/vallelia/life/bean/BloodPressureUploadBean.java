package com.vallelia.life.bean;

/**
 * Response of a blood pressure upload; the field comment shows the expected error code and string
 * keys.
 */
public class BloodPressureUploadBean {

    /**
     * resultErrorCode : 0
     * resultErrorString : string
     */

    private String calibrationFile;
    private int resultErrorCode;
    private String resultErrorString;

    public String getCalibrationFile() {
        return calibrationFile;
    }

    public void setCalibrationFile(String calibrationFile) {
        this.calibrationFile = calibrationFile;
    }

    public int getResultErrorCode() {
        return resultErrorCode;
    }

    public void setResultErrorCode(int resultErrorCode) {
        this.resultErrorCode = resultErrorCode;
    }

    public String getResultErrorString() {
        return resultErrorString;
    }

    public void setResultErrorString(String resultErrorString) {
        this.resultErrorString = resultErrorString;
    }

    /**
     * Prints every field, including the calibration file content, so the output can be long.
     */
    @Override
    public String toString() {
        return "BloodPressureUploadBean{" +
                "calibrationFile='" + calibrationFile + '\'' +
                ", resultErrorCode=" + resultErrorCode +
                ", resultErrorString='" + resultErrorString + '\'' +
                '}';
    }
}
