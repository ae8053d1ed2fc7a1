package com.vallelia.ble.protocol.model;

public class FlashLogParam {
    /**
     * type defaults to 0, which equals TYPE_DEFAULT when no type is set.
     */
    public static final int TYPE_DEFAULT  = 0;
    public static final int TYPE_RESET    = 1;
    public static final int TYPE_CALC     = 2;
    public static final int TYPE_HARDWARE = 3;
    public static final int TYPE_REBOOT   = 4;

    public int type;
    public String filePath;
}
