package com.vallelia.alexa.callbacks;

import com.vallelia.alexa.bean.AvsException;

/**
 * Returns a string result on success, or an AvsException on failure.
 */
public interface IAlexaCallBack {
    void success(String result);

    void failure(AvsException error);
}
