package com.vallelia.ble.protocol.model;

/**
 * @Description: 小喇叭公共类
 */
public class HornVoice {
    public int value;

    /**
     * The log output prints value as is; it stays 0 until something assigns it.
     */
    @Override
    public String toString() {
        return "HornVoice{" +
                "value=" + value +
                '}';
    }
}
