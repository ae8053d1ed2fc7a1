/*
 * Keeps the wait time exactly as given, in milliseconds; nothing here checks it, so 0 or a
 * negative value passes through.
 */
package com.vallelia.alexa.data;

/**
 * The voice service waits for the user to speak again within the timeout.
 */
public class AvsExpectSpeechItem extends AvsItem {
    private final long timeoutInMilliseconds;

    public AvsExpectSpeechItem(String token, long timeoutInMilliseconds) {
        super(token);
        this.timeoutInMilliseconds = timeoutInMilliseconds;
    }

    public long getTimeoutInMilliseconds() {
        return timeoutInMilliseconds;
    }
}
