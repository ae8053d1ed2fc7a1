package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 解析训练状态呼吸灯部分的内容
 */
public class BreatheTrain implements Serializable {

    /**
     * With a fixed serialVersionUID, serialized instances stay readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1;

    /**
     * 训练过程当中，手表的心率上传频率;
     */
    public int frequency;

    @Override
    public String toString() {
        return "BreatheTrain{" +
                "frequency=" + frequency +
                '}';
    }
}
