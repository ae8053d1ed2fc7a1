/*
 * Reads one geocoding result and keeps only its formatted address.
 */
package com.vallelia.life.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 谷歌地址信息: one result of the geocoding answer, the address in one line.
 */
public class GoogleGeoCodeBean {

    /**
     * Gson maps the JSON key formatted_address to this field, whose own name differs.
     */
    @SerializedName("formatted_address")
    private String mFormattedAddress;

    public String getFormattedAddress() {
        return mFormattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        mFormattedAddress = formattedAddress;
    }
}
