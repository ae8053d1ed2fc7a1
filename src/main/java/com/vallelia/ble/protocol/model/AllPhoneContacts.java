/*
 * Wraps a list of contact strings; toString prints the list's own text, or "null" if items was
 * never assigned.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 手机联系人
 */
public class AllPhoneContacts implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<String> items;

    @Override
    public String toString() {
        return "AllPhoneContacts{" +
                "items=" + items +
                '}';
    }
}
