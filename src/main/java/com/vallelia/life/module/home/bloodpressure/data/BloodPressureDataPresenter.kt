package com.vallelia.life.module.home.bloodpressure.data

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.rate.activity.RateNoticeActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

class BloodPressureDataPresenter : BasePresenter<IBloodPressureDataView>() {

    var mUserId = RunTimeUtil.getInstance().userId

    fun getData() {
        val list = GreenDaoUtil.queryAllBloodPressure(mUserId)
        val groupDataList = ArrayList<MutableMap<String, String>>()
        val childDataList = ArrayList<MutableList<MutableMap<String, String>>>()
        if (!list.isNullOrEmpty()) {
            var listItem: ArrayList<MutableMap<String, String>>? = null
            var preYear = 0
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            for (item in list) {
                if (!item.itemList.isNullOrEmpty()) {
                    // Assumes item.date starts with a four-digit year, as in "yyyy-MM-dd".
                    var year = item.date.substring(0, 4).toInt()
                    if (preYear != year) {
                        //首次进入或者年份已变化
                        if (!listItem.isNullOrEmpty()) {
                            childDataList.add(listItem)
                        } else if (groupDataList.isNotEmpty()) {
                            groupDataList.removeAt(groupDataList.size - 1)
                        }
                        val dataMap = mutableMapOf<String, String>()
                        dataMap[BloodPressureDataActivity.KEY_TITLE] = year.toString()
                        groupDataList.add(dataMap)
                        preYear = year
                        listItem = ArrayList<MutableMap<String, String>>()
                    }
                    val dateTime = getShowDateDesc(item.date, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay)
                    // Walks each day's readings from last to first, so later times appear first.
                    for (i in item.itemList.count() - 1 downTo 0) {
                        val ratePo = item.itemList[i]
                        // A reading is [seconds of day, systolic, diastolic]; only entries with a
                        // positive systolic value are shown. E.g. 30600 gives 08:30.
                        if (ratePo.size == 3) {
                            if (ratePo[1] > 0) {
                                if (ratePo[1] > 0) {
                                    val hour = ratePo[0] / 3600
                                    val minute = ratePo[0] % 3600 / 60
                                    listItem?.apply {
                                        try {
                                            add(mutableMapOf(RateNoticeActivity.KEY_VALUE to "${ratePo[1]} / ${ratePo[2]}",
                                                RateNoticeActivity.KEY_DATE to "$dateTime ${String.format("%02d:%02d", hour, minute)}"))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!listItem.isNullOrEmpty()) {
                childDataList.add(listItem)
            } else if (groupDataList.size != childDataList.size) {
                groupDataList.removeAt(groupDataList.size - 1)
            }
            view?.onDataLoadSuccess(groupDataList, childDataList)
            // Opens the only group automatically when all data falls in the current year.
            if (groupDataList.size == 1 && currentYear == preYear) {
                view?.expandGroup(0)
            }
        } else {
            view?.onDataLoadSuccess(groupDataList, childDataList)
        }
    }
}
