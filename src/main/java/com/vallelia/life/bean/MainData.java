package com.vallelia.life.bean;

import java.io.Serializable;

/**
 * 主页面所需要的数据
 */
public class MainData implements Serializable {

    /**
     * View-type constants run from 20 to 24; a new type needs a value that none of these already
     * uses.
     */
    public static final int TYPE_HEADER_DEVICE_STATE = 20;
    /**
     * 作为电子卡片的首页头部显示
     */
    public static final int TYPE_CARD_EDIT = 21;
    /**
     * 作为电子卡片的Self视图
     */
    public static final int TYPE_CARD_ACCOUNT_INFO = 22;
    /**
     * 电子卡片编辑页面的卡片头部
     */
    public static final int TYPE_CARD_TARGET = 23;
    /**
     * 我的家庭成员列表
     */
    public static final int TYPE_FAMILY_LIST = 24;

    /**
     * Stays 0 with the no-arg constructor, which matches none of the TYPE constants.
     */
    private int mViewType;

    public MainData() {
    }

    /**
     * The value is not checked against the TYPE constants.
     */
    public MainData(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
