package com.vallelia.life.bean;

import com.google.gson.annotations.SerializedName;

/**
 * JSON keys are "hr_value" and "offset"; a change to the field names alone keeps the mapping
 * intact.
 */
public class HeartItemBean {
    @SerializedName(value = "hr_value")
    private int mHrValue;
    @SerializedName(value = "offset")
    private int mOffset;

    /**
     * With no no-arg constructor, Gson builds instances without calling this constructor.
     */
    public HeartItemBean(int hr, int offset) {
        mHrValue = hr;
        mOffset = offset;
    }

    public int getHrValue() {
        return mHrValue;
    }

    public void setHrValue(int mHrValue) {
        this.mHrValue = mHrValue;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

}
