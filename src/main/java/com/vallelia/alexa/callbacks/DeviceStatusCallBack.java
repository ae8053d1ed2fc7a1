package com.vallelia.alexa.callbacks;

/**
 * Receives connection state, reboot, speaker volume changes and firmware version.
 */
public interface DeviceStatusCallBack {

    //连接成功
    public void onConnectSuccess(String address);
    //连接失败
    public void onConnectFailed();
    //断开连接
    public void onConnectBreak();

    /**
     * Called when the device reboots.
     */
    public void reboot();

    // 喇叭音量变化
    void onHornVoiceChanged(int headerVoiceValue);

    /**
     * Passes the firmware version as a long.
     */
    void onSetDevicefirmwareVersion(long mCodeStart);
}
