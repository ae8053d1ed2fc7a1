/*
 * Holds a language code with used and total storage ints; its fields match CanDownLangInfo
 * exactly, and this class does not check that used stays within total.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 可下载语言V3
 */
public class CanDownLangInfoV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int lang;
    public int used_storage;
    public int total_storage;

    @Override
    public String toString() {
        return "CanDownLangInfoV3{" +
                "lang=" + lang +
                ", used_storage=" + used_storage +
                ", total_storage=" + total_storage +
                '}';
    }
}
