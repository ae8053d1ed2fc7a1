package com.vallelia.life.data.listener;

/**
 * Notified when an operation reports a user-related error.
 */
public interface OnUserErrorListener {
    void onUserError();
}
