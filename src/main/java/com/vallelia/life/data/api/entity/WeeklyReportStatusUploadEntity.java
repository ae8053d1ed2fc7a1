package com.vallelia.life.data.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Upload body for weekly report statuses; SerializedName sends mList under the JSON key "datas".
 */
public class WeeklyReportStatusUploadEntity {

    @SerializedName("datas")
    private List<WeeklyReportStatusEntity> mList;

    public WeeklyReportStatusUploadEntity(List<WeeklyReportStatusEntity> list) {
        this.mList = list;
    }

    public List<WeeklyReportStatusEntity> getList() {
        return mList;
    }

    public void setList(List<WeeklyReportStatusEntity> list) {
        this.mList = list;
    }
}
