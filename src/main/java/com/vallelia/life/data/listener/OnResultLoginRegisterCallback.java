package com.vallelia.life.data.listener;

import com.vallelia.common.net.http.Result;

/**
 * Login/register outcome; a failure carries both a numeric code and a message.
 */
public interface OnResultLoginRegisterCallback {
    void onSuccess(Result result);
    void onFailed(int errorCode,String errorMsg);
}
