package com.vallelia.life.data.listener;

import com.vallelia.common.net.http.Result;

/**
 * Outcome callback in which a failure carries only a message.
 */
public interface OnResultCallback {
    void onSuccess(Result result);
    void onFailed(String errorMessage);
}
