package com.vallelia.life.module.home.bloodpressure.data

import com.vallelia.life.base.IBaseView

interface IBloodPressureDataView : IBaseView {

    /**
     * Both lists are index-aligned: childDataList[i] holds the rows for groupDataList[i].
     */
    fun onDataLoadSuccess(groupDataList: List<MutableMap<String, String>>,
                          childDataList: List<MutableList<MutableMap<String, String>>>)
    fun expandGroup(groupPosition: Int)
}
