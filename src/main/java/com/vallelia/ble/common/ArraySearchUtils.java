package com.vallelia.ble.common;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ArraySearchUtils {

    /**
     * Substring match, so any entry containing "Rego" anywhere counts; a null list or null element
     * throws.
     */
    public static boolean containsRego(CopyOnWriteArrayList<String> list) {
        for (int i = 0; i< list.size(); i++) {
            if (list.get(i).contains("Rego")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan; an empty array returns false, a null array throws.
     */
    public static boolean containsByte(byte[] bytes, byte target) {
        for (int i = 0; i< bytes.length; i++) {
            if (bytes[i] == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsInt(int[] ints, int target) {
        for (int i=0;i<ints.length;i++) {
            if (ints[i] == target) {
                return true;
            }
        }
        return false;
    }

}
