package com.vallelia.life.bean;

import com.google.gson.annotations.SerializedName;
import com.vallelia.life.database.model.SportDistanceBean;

import java.util.List;

public class DistenceDetailUploadBean {


    /**
     * The list is serialised under the key "datas"; a null list passed in stays null.
     */
    @SerializedName(value = "datas")
    private List<SportDistanceBean> mList;

    public DistenceDetailUploadBean(List<SportDistanceBean> list) {
        this.mList = list;
    }
}
