package com.vallelia.life.module.home.rate.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

import java.util.Calendar

class RateNoticePresenter : BasePresenter<IRateNoticeView>() {
    var mUserId = RunTimeUtil.getInstance().userId

    fun getData() {
        val rateNoticeList = GreenDaoUtil.getAllRateNoticeList(mUserId)
        val groupDataList = mutableListOf<Map<String, String>>()
        val childDataList = mutableListOf<MutableList<Map<String, String>>>()
        if (!rateNoticeList.isNullOrEmpty()) {
            val unit = LanguageUtil.getLanguageText(R.string.device_heart_rate_unit)
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            var itemsList: MutableList<Map<String, String>>? = null
            var lastYear = 0
            for (rn in rateNoticeList) {
                val items = rn.items
                if (items.isNullOrEmpty()) {
                    continue
                }
                // Records are grouped by the first four characters of their date, read as the
                // year; a new year starts a new group.
                val year = rn.date.substring(0, 4).toInt()
                if (lastYear != year) {
                    lastYear = year
                    // Closes the previous year's child list; a year that produced no usable rows
                    // has its group title removed so the two lists stay aligned by index.
                    if (!itemsList.isNullOrEmpty()) {
                        childDataList.add(itemsList)
                    } else if (groupDataList.isNotEmpty()) {
                        groupDataList.removeAt(groupDataList.size - 1)
                    }
                    groupDataList.add(mutableMapOf(Pair(RateNoticeActivity.KEY_TITLE, "$lastYear")))
                    itemsList = mutableListOf()
                }
                val type = object : TypeToken<List<List<String>>>() {}.type
                val itemList =
                    Gson().fromJson<List<List<String>>?>(rn.items, type)
                if (itemList.isNullOrEmpty()) {
                    continue
                }
                // Items are walked from last to first, so each year's rows come out in reverse of
                // their stored order.
                for (i in itemList.size - 1 downTo 0) {
                    val item = itemList[i]
                    // Each item must be exactly three strings; index 1 is the timestamp and index
                    // 2 the shown value.
                    if (item.size != 3) {
                        continue
                    }
                    try {
                        calendar.timeInMillis = item[1].toLong()
                        // 年份过小说明时间戳以秒为单位
                        if (calendar[Calendar.YEAR] < 2000) {
                            calendar.timeInMillis = item[1].toLong() * 1000
                        }
                        itemsList?.add(
                            mutableMapOf(
                                Pair(RateNoticeActivity.KEY_VALUE, item[2]),
                                Pair(RateNoticeActivity.KEY_UNIT, unit),
                                Pair(
                                    RateNoticeActivity.KEY_DATE,
                                    calendar.getShowDateDesc(
                                        RunTimeUtil.getInstance().dateStyle.mMonthDay + " HH:mm"
                                    )
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Closes the final year; if it has no rows and has no child list, its title is dropped
            // so the group and child counts match.
            if (!itemsList.isNullOrEmpty()) {
                childDataList.add(itemsList)
            } else if (childDataList.size != groupDataList.size) {
                groupDataList.removeAt(groupDataList.size - 1)
            }
            view?.onDataLoadSuccess(groupDataList, childDataList)
            // Opens the only group automatically when it is the current year.
            if (groupDataList.size == 1 && currentYear == lastYear) {
                view?.expandGroup(0)
            }
        } else {
            view?.onDataLoadSuccess(groupDataList, childDataList)
        }
    }
}
