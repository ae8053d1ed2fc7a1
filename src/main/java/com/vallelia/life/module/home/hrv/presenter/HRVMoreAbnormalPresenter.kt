package com.vallelia.life.module.home.hrv.presenter

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.getTimeLabel
import com.vallelia.life.module.home.hrv.view.IHRVMoreAbnormalView
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HRVMoreAbnormalPresenter : BasePresenter<IHRVMoreAbnormalView>() {

    fun queryHRVAbnormalData(userId: Long) {
        view?.onShowLoading()
        GlobalScope.launch {
            val abnormalList: MutableList<HRVAbnormalBean> = arrayListOf()
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val calendar: Calendar = Calendar.getInstance()
            val endDate = DateUtil.getCurrentDate("yyyy-MM-dd")
            // Covers the last 30 days up to today; the dates compare as text, which orders
            // correctly for the yyyy-MM-dd format.
            val startDate = DateUtil.getAssignDayBefore(endDate, 30)
            val sql =
                "select ITEMS, DATE from HEALTH_HRVBEAN where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate' order by DATE desc"
            val cursor = GreenDaoUtil.execSql(sql, null)
            while (cursor.moveToNext()) {
                val item = cursor.getString(0)
                val date = cursor.getString(1)
                val hrvList: List<IntArray?>? = GsonUtil.analysisJsonArrayToList(
                    item,
                    Array<IntArray>::class.java
                )
                // Rows whose ITEMS are unparseable or empty add nothing.
                if (hrvList == null || hrvList.isEmpty()) {
                    continue
                }

                val itemDate = df.parse(date)!!
                val nowMills: Long = System.currentTimeMillis()
                hrvList.let { list ->
                    var lastDetailMinutes = 0
                    for (index in list.indices) {
                        calendar.clear()
                        calendar.time = itemDate
                        // each entry is [minutes after the previous entry, HRV value]
                        list[index]?.let { hrvPerMinute ->
                            val value = hrvPerMinute[1]
                            val timing = hrvPerMinute[0]
                            // Offsets accumulate: entries [30,40] and [15,20] land at minutes 30
                            // and 45.
                            val totalTiming = lastDetailMinutes + timing
                            // Offsets at or past 1440 fall beyond the day of the row, so that
                            // entry is skipped, and the running offset is left unchanged.
                            if (totalTiming >= 1440) {
                                return@let
                            }
                            // Only readings from 1 to 25 count as abnormal; zero or negative
                            // values are treated as no reading.
                            if (value > 0 && value <= 25) {
                                // Minutes past 59 roll over into hours, e.g. 605 gives 10:05 on
                                // the row's date.
                                calendar.set(Calendar.MINUTE, totalTiming)
                                val hour = totalTiming / 60
                                val minute = totalTiming % 60
                                val timeFormat =
                                    DateUtil.timeFormatAddUnit(
                                        df.format(calendar.time),
                                        getTimeLabel(
                                            hour,
                                            minute
                                        ).first
                                    )
                                // Readings later than now, possible on today's row, are left out.
                                if (calendar.timeInMillis <= nowMills) {
                                    abnormalList.add(
                                        HRVAbnormalBean(
                                            value,
                                            timeFormat,
                                            calendar.timeInMillis
                                        )
                                    )
                                }
                            }

                            lastDetailMinutes = totalTiming
                        }
                    }
                }
            }
            try {
                cursor.close()
            } catch (e: Exception) {
                // A failed close only hides the dialog; the results gathered so far are still
                // delivered below.
                withContext(Dispatchers.Main) {
                    view?.onLoadingFail()
                }
                e.printStackTrace()
            }
            // Rows arrive newest day first, but entries within a day run oldest first, so a full
            // sort by timestamp gives newest-first order throughout.
            if (abnormalList.size > 1) {
                abnormalList.sortByDescending {
                    it.timeInMillis
                }
            }
            withContext(Dispatchers.Main) {
                view?.onHRVAbnormalResult(abnormalList)
            }
        }
    }

}
