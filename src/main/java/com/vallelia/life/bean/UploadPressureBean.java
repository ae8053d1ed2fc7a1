package com.vallelia.life.bean;

import com.google.gson.annotations.SerializedName;
import com.vallelia.life.database.model.HealthPressure;

import java.util.List;

/**
 * Gson body for a pressure upload; the list goes out under the JSON key "datas".
 */
public class UploadPressureBean {

    @SerializedName("datas")
    private List<HealthPressure> mList;

    public UploadPressureBean(List<HealthPressure> list) {
        mList = list;
    }

}
