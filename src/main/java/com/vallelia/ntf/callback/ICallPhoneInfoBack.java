package com.vallelia.ntf.callback;

public interface ICallPhoneInfoBack {
    /**
     * Called with the caller name and number of a phone call.
     */
    void onCallNameAndPhoneNumber(String callName, String callPhoneNumber);
}
