package com.vallelia.alexa.callbacks;

/**
 * Returns a refresh token, or the error that stopped it.
 */
public interface TokenCallback {
    void onSuccess(String refreshToken);

    void onFailure(Throwable error);
}
