package com.vallelia.life.bean;

/**
 * Either a name with an int code, or a name with a region and a checked flag, depending on the
 * constructor used.
 */
public class Language {

    private String mName;
    private int mCode;
    private String mRegion;
    private boolean mChecked;

    public Language() {
    }

    /**
     * Region stays null and checked stays false with this constructor.
     */
    public Language(String name, int code) {
        mName = name;
        mCode = code;
    }

    /**
     * Code stays 0 with this constructor, so 0 cannot tell an unset code apart.
     */
    public Language(String name, String region, boolean checked) {
        mName = name;
        mRegion = region;
        mChecked = checked;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
