package com.vallelia.life.data.listener;

/**
 * Result of a network request; exactly one method is expected per call.
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    /**
     * ex is null for server-reported errors, with code holding the server status.
     */
    void onError(Throwable ex, int code, String errorMessage);
}
