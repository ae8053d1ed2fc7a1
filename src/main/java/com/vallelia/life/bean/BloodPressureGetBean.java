/*
 * Carries the server's last blood pressure calibration as three strings, read through getters
 * only, so a caller has to parse ts before using it as a time.
 */
package com.vallelia.life.bean;

/**
 * 服务器保存的血压校准：校准时上传的参考血压(收缩压/舒张压)、校准时间(毫秒)和校准文件的地址
 */
public class BloodPressureGetBean {

    private String bloodPressure;
    private String ts;
    private String calibrationFile;

    public String getBloodPressure() {
        return bloodPressure;
    }

    public String getTs() {
        return ts;
    }

    public String getCalibrationFile() {
        return calibrationFile;
    }
}
