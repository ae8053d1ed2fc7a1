/*
 * Carries one unread message count as an int, with no range check; toString prints it.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 未读消息
 */
public class UnreadMessageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int count;

    @Override
    public String toString() {
        return "UnreadMessageInfo{" +
                "count=" + count +
                '}';
    }
}
