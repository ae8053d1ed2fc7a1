package com.vallelia.alexa.callbacks;

import com.vallelia.alexa.data.TokenResponse;

/**
 * Returns a parsed TokenResponse, or the exception that stopped it.
 */
public interface TokenResponseCallback {
    void onSuccess(TokenResponse response);

    void onFailure(Exception e);
}
