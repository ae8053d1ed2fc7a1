package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Reply to the encryption code request; bind_ret_code carries the binding failure code, and
 * auth_length is not checked against the length of encrypted_data.
 */
public class EncryptedGetCode implements Serializable {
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
     * 绑定失败码;
     */
    public int bind_ret_code;

    /**
     * 加密数据;
     */
    public int[] encrypted_data;

    @Override
    public String toString() {
        return "EncryptedGetCode{" +
                "auth_length=" + auth_length +
                ", encrypted_version=" + encrypted_version +
                ", bind_ret_code=" + bind_ret_code +
                ", encrypted_data=" + Arrays.toString(encrypted_data) +
                '}';
    }
}
