/*
 * Holds a sport_type and an operate code as ints, 0 until set, printed together by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 运动开关通知
 */
public class NoticeSportActionToggle implements Serializable {

    private static final long serialVersionUID = 1L;

    public int sport_type;
    public int operate;

    @Override
    public String toString() {
        return "NoticeSportActionToggle{" +
                "sport_type=" + sport_type +
                ", operate=" + operate +
                '}';
    }
}
