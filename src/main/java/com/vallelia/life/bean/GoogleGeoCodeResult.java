package com.vallelia.life.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 谷歌的全球地址转码解析类
 */
public class GoogleGeoCodeResult {
    /**
     * 谷歌地址信息bean解析类
     */
    @SerializedName("results")
    private List<GoogleGeoCodeBean> mList;

    /**
     * 地址信息结构
     */
    public List<GoogleGeoCodeBean> getList() {
        // Returns null when the parsed response had no "results" field.
        return mList;
    }

    /**
     * 地址信息数据结构
     */
    public void setList(List<GoogleGeoCodeBean> list) {
        mList = list;
    }

}
