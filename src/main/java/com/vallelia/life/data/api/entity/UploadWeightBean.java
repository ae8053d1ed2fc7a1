package com.vallelia.life.data.api.entity;

import com.google.gson.annotations.SerializedName;
import com.vallelia.life.database.model.WeightItemBean;

import java.util.List;

/**
 * Upload body for weight items; SerializedName makes mList appear as "datas" in JSON.
 */
public class UploadWeightBean {
    @SerializedName("datas")
    private List<WeightItemBean> mList;

    /**
     * The list is kept by reference, so later changes to it show in the serialized body.
     */
    public UploadWeightBean(List<WeightItemBean> list) {
        mList = list;
    }
}
