/*
 * Collects speech audio into one growing buffer, starting with the constructor's stream and adding
 * each later appendAudio stream at the end.
 */
package com.vallelia.alexa.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The speech of all enqueued Speak directives of one answer: the first one's payload, whose
 * caption holds the joined text, and their audio one after the other.
 */
public class AvsEnqueuedItem extends AvsItem {
    private final Directive.Payload payload;
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    public AvsEnqueuedItem(String token, Directive.Payload payload, ByteArrayInputStream audio) {
        super(token);
        this.payload = payload;
        appendAudio(audio);
    }

    public Directive.Payload getPayLoad() {
        return payload;
    }

    public void appendAudio(ByteArrayInputStream stream) {
        if (stream != null) {
            // On a ByteArrayInputStream, available() is the count of unread bytes, so one read
            // takes the rest. An empty stream reads 0 bytes, and Math.max turns a -1 result into
            // zero.
            byte[] bytes = new byte[stream.available()];
            audio.write(bytes, 0, Math.max(0, stream.read(bytes, 0, bytes.length)));
        }
    }

    public byte[] getAudio() {
        return audio.toByteArray();
    }
}
