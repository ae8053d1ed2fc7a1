/*
 * Copies the whole audio stream into a byte array at construction, so later reads of the stream
 * don't change it.
 */
package com.vallelia.alexa.data;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Speech of the voice service: the audio part named by the directive's content id (cid).
 */
public class AvsSpeakItem extends AvsItem {
    private final String cid;
    private final byte[] audio;

    public AvsSpeakItem(String token, String cid, ByteArrayInputStream audio) throws IOException {
        super(token);
        this.cid = cid;
        // A null stream gives null audio, not an empty array; a read failure propagates as
        // IOException.
        this.audio = audio == null ? null : IOUtils.toByteArray(audio);
    }

    public String getCid() {
        return cid;
    }

    public byte[] getAudio() {
        return audio;
    }
}
