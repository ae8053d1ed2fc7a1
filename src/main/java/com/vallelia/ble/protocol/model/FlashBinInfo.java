package com.vallelia.ble.protocol.model;

/**
 * Description：flash bin data info.
 */
public class FlashBinInfo {
    /**
     * status takes one of these three values; STATE_OK is 0, so a freshly built instance reads as
     * OK by default.
     */
    public static final int STATE_OK = 0;
    public static final int STATE_INVALID = 1;
    public static final int STATE_NOMATCH = 2;
    public int status;
    public int version;
    public int matchVersion;
    /**
     * checkCode is a long so that an unsigned 32-bit value keeps its full range.
     */
    public long checkCode;

    @Override
    public String toString() {
        return "FlashBinInfo{" +
                "status=" + status +
                ", version=" + version +
                ", matchVersion=" + matchVersion +
                ", checkCode=" + checkCode +
                '}';
    }
}
