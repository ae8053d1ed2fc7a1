/*
 * A serializable holder of one int count, zero until set; toString prints it as
 * ActivityDataCount{count=n}.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 活动数据条数
 */
public class ActivityDataCount implements Serializable {

    private static final long serialVersionUID = 1L;

    public int count;

    @Override
    public String toString() {
        return "ActivityDataCount{" +
                "count=" + count +
                '}';
    }
}
