package com.vallelia.alexa.callbacks;

/**
 * Reports a successful result, a cancellation, or an error.
 */
public interface AuthorizationCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(final Exception ae);
}
