package com.vallelia.ble.protocol.model;

/**
 * Source MP3 path and target PCM path for a conversion. Both are null until assigned.
 */
public class Mp3ToPcmPara {

    public String mp3Path;
    public String pcmPath;

    @Override
    public String toString() {
        return "Mp3ToPcmPara{" +
                "mp3Path='" + mp3Path + '\'' +
                ", pcmPath='" + pcmPath + '\'' +
                '}';
    }
}
