package com.vallelia.ble.protocol.model;

/**
 * @Description: 音量公共类
 * @Note 如：{获取音量信息}
 */
public class PhoneVoice {
    /**
     * 设备支持的最大音量
     * 最大音量最小是1，最大是30
     */
    public int total_voice;

    /**
     * 设备当前音量
     * 当前音量最小是1，最大是30
     */
    public int now_voice;

    /**
     * Both fields default to 0, which is below the documented range of 1 to 30. A printed 0
     * therefore means the value was never filled.
     */
    @Override
    public String toString() {
        return "PhoneVoice{" +
                "total_voice=" + total_voice +
                ", now_voice=" + now_voice +
                '}';
    }
}
