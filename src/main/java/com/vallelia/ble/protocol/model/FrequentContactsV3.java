package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 常用联系人信息;
 */
public class FrequentContactsV3 implements Serializable {

    /**
     * Without toString redaction, name and phone appear in plain text in any log that prints this
     * object.
     */
    private static final long serialVersionUID = 1;
    public String name;

    public String phone;

    @Override
    public String toString() {
        return "FrequentContactsV3{" +
            "name='" + name + '\'' +
            ", phone='" + phone + '\'' +
            '}';
    }
}
