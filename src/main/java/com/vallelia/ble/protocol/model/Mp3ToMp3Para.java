package com.vallelia.ble.protocol.model;

/**
 * Input path, output path and a size for an MP3-to-MP3 conversion. The class does not check any of
 * them.
 */
public class Mp3ToMp3Para {

    public String mp3in;
    public String mp3out;
    public int size;

    @Override
    public String toString() {
        return "Mp3ToMp3Para{" +
                "mp3in='" + mp3in + '\'' +
                ", mp3out='" + mp3out + '\'' +
                ", size=" + size +
                '}';
    }
}
