// Stand-in for the Realtek DFU SDK's utilities (com.realsil.sdk.dfu.utils.DfuUtils), which no
// registry serves.
package com.realsil.sdk.dfu.utils;

public final class DfuUtils {
    private DfuUtils() {
    }

    /** The index of key in values, or -1 when absent or values is null; values need not be sorted. */
    public static int binarySearch(int[] values, int key) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == key) {
                    return i;
                }
            }
        }
        return -1;
    }
}
