package com.vallelia.ble.protocol.model;

/**
 * description: 蓝牙租计-固件版本信息实体
 */

public class DeviceSummarySoftVersionInfo {
    //SDK版本信息
    public int sdkVersion;
    //心率算法版本信息
    public int hrAlgorithmVersion;
    //睡眠算法版本信息
    public int sleepAlgorithmVersion;
    //计步算法版本信息
    public int stepAlgorithmVersion;
    //手势算法版本信息
    public int gestureRecognitionVersion;
    //PCB版本,即外设IC的版本信息
    public int pcbVersion;
    //血氧算版本信息
    public int spo2Version;
    //是否佩戴算法版本信息
    public int wearVersion;
    //压力算法版本信息
    public int stressVersion;
    //kcal算法版本信息
    public int kcalVersion;
    //距离算法版本信息
    public int disVersion;
    //游泳三轴算法版本信息
    public int axle3SwimVersion;
    //游泳六轴算法版本信息
    public int axle6SwimVersion;
    //运动模式全域算法版本信息
    public int actMode_typeVersion;
    //全域心率算法版本信息
    public int allDayHrVersion;
    //gps算法版本信息
    public int gpsVersion;
    //外设版本信息
    public int peripheralsVersion;

    /**
     * Lists every version field in declaration order, so a new field must be added here too or it
     * will be missing from logs.
     */
    @Override
    public String toString() {
        return "DeviceSummarySoftVersionInfo{" +
                "sdkVersion=" + sdkVersion +
                ", hrAlgorithmVersion=" + hrAlgorithmVersion +
                ", sleepAlgorithmVersion=" + sleepAlgorithmVersion +
                ", stepAlgorithmVersion=" + stepAlgorithmVersion +
                ", gestureRecognitionVersion=" + gestureRecognitionVersion +
                ", pcbVersion=" + pcbVersion +
                ", spo2Version=" + spo2Version +
                ", wearVersion=" + wearVersion +
                ", stressVersion=" + stressVersion +
                ", kcalVersion=" + kcalVersion +
                ", disVersion=" + disVersion +
                ", axle3SwimVersion=" + axle3SwimVersion +
                ", axle6SwimVersion=" + axle6SwimVersion +
                ", actMode_typeVersion=" + actMode_typeVersion +
                ", allDayHrVersion=" + allDayHrVersion +
                ", gpsVersion=" + gpsVersion +
                ", peripheralsVersion=" + peripheralsVersion +
                '}';
    }
}
