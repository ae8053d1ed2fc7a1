package com.vallelia.alexa.callbacks;

/**
 * Returns a single long value named stillTime.
 */
public interface QueryDataCallback {
    void callbackData(long stillTime);

}
