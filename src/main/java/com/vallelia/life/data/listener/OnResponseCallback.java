package com.vallelia.life.data.listener;

/**
 * Outcome callback in which a failure carries its code as text.
 */
public interface OnResponseCallback {

    void onSuccess();

    void onFailed(String code);

}
