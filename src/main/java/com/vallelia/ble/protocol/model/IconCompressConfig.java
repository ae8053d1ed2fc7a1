package com.vallelia.ble.protocol.model;

/**
 * Parameters for compressing an icon: file name, end name, format code and picture count. Nothing
 * here checks them.
 */
public class IconCompressConfig {
    public String fileName;
    public String endName;
    public int format;
    public int pic_num;


    /**
     * The log line quotes both strings, so an empty string shows as '' and a missing one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "IconCompressConfig{" +
                "fileName='" + fileName + '\'' +
                ", endName='" + endName + '\'' +
                ", format=" + format +
                ", pic_num=" + pic_num +
                '}';
    }
}
