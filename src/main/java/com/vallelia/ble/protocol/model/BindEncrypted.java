package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Holds the verification data returned during binding; auth_length is kept apart from the array
 * and is not checked against autu_data.length.
 */
public class BindEncrypted implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * 验证码长度;
     */
    public int auth_length;
    /**
     * 加密包版本;
     */
    public int encrypted_version;
    /**
     * 验证数据;
     */
    public int[] autu_data;

    @Override
    public String toString() {
        return "BindEncrypted{" +
                "auth_length=" + auth_length +
                ", encrypted_version=" + encrypted_version +
                ", autu_data=" + Arrays.toString(autu_data) +
                '}';
    }
}
