package com.vallelia.life.module.home.rate.activity

import com.vallelia.life.base.IBaseView

/**
 * Each group row in the first list is paired by index with one list of child rows in the second;
 * expandGroup takes that same group index.
 */
interface IRateNoticeView : IBaseView {

    /**
     * 更改对应视图的数据源
     */
    fun onDataLoadSuccess(
        groupDataList: List<Map<String, String>>,
        childDataList: MutableList<MutableList<Map<String, String>>>
    )

    /**
     * 展开指定的项
     */
    fun expandGroup(groupPosition: Int)
}
