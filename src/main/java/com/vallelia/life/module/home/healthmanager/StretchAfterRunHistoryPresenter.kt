package com.vallelia.life.module.home.healthmanager

import com.vallelia.ble.data.manage.database.HealthActivityV3
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.RunTimeUtil

/**
 * Presenter that fills an IRunHistoryView from one SportHealth record of a stretch-after-run
 * session.
 */
class StretchAfterRunHistoryPresenter : BasePresenter<IRunHistoryView>() {

    fun updateData(sportHealth: SportHealth) {
        var totalSeconds = 0

        var actual_time: Int

        // runningPullUp is a JSON array of ActionTemp; only actual_time is used, summed into
        // totalSeconds for the run-time field.
        val actionTempList = GsonUtil.analysisJsonArrayToList(
            sportHealth.runningPullUp,
            Array<HealthActivityV3.ActionTemp>::class.java
        )
        for (temp in actionTempList) {
            actual_time = temp.actual_time
            // Sums seconds across every action, so an empty list yields 0 and shows "00:00:00".
            totalSeconds += actual_time
        }

        when {
            // Types 64 to 69 share one action name; 64, 65 and 66 fill the same format string with
            // "6", "15" and "10".
            sportHealth.actType in 64..69 -> {
                getView().setRunPlanActionName(LanguageUtil.getLanguageText(R.string.key_4510))
                when (sportHealth.actType) {
                    65 -> {
                        getView().setRunPlanName(
                            String.format(
                                LanguageUtil.getLanguageText(R.string.key_4440),
                                "10"
                            )
                        )
                    }
                    66 -> {
                        getView().setRunPlanName(
                            String.format(
                                LanguageUtil.getLanguageText(R.string.key_4440),
                                "15"
                            )
                        )
                    }
                    64 -> {
                        getView().setRunPlanName(
                            String.format(
                                LanguageUtil.getLanguageText(R.string.key_4440),
                                "6"
                            )
                        )
                    }
                    69 -> {
                        getView().setRunPlanName(
                            LanguageUtil.getLanguageText(R.string.plan_run_target11)
                        )
                    }
                    68 -> {
                        getView().setRunPlanName(
                            LanguageUtil.getLanguageText(R.string.plan_run_target10)
                        )
                    }
                    67 -> {
                        getView().setRunPlanName(
                            LanguageUtil.getLanguageText(R.string.plan_run_target9)
                        )
                    }
                }
            }
            // Type 128 drives the boolean flag passed to completion, heart-rate rate, time and
            // calorie setters below.
            sportHealth.actType == 128 -> {
                getView().setRunPlanName(LanguageUtil.getLanguageText(R.string.key_4570))
                getView().setRunPlanActionName(LanguageUtil.getLanguageText(R.string.key_4510))
            }
            // Type 129 is the only type that sets the flag on setWalkName.
            sportHealth.actType == 129 -> {
                getView().setRunPlanName(LanguageUtil.getLanguageText(R.string.key_5025))
                getView().setRunPlanActionName(LanguageUtil.getLanguageText(R.string.key_4510))
            }
            else -> {
                getView().setRunPlanActionName(LanguageUtil.getLanguageText(R.string.key_4510))
                getView().setRunPlanName(LanguageUtil.getLanguageText(R.string.key_4850))
            }
        }

        // Shows "start-end" where the start uses the user's year-month-day style plus HH:mm and
        // the end shows only HH:mm.
        view?.setRunPlanTime("${getShowDateDesc(sportHealth.dateTime, "yyyy-MM-dd HH:mm:ss", RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm")}-${getShowDateDesc(sportHealth.endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")}")

        getView().setCompletion(
            "${sportHealth.completionRate}%",
            sportHealth.actType == 128
        )
        getView().setRunRate(
            "${sportHealth.hrCompletionRate}%",
            sportHealth.actType == 128
        )
        getView().setWalkName(
            sportHealth.warmUpPerformance.toString(), LanguageUtil.getLanguageText(R.string.key_5017),
            sportHealth.actType == 129
        )
        getView().setRunTime(
            timeConversion(totalSeconds),
            sportHealth.actType == 128
        )
        getView().setRunCalorie(
            sportHealth.inClassCalories.toString(),
            sportHealth.actType == 128
        )
    }

    /**
     * Formats seconds as HH:mm:ss, each part zero-padded to two digits, e.g. 3725 gives "01:02:05"
     * and 59 gives "00:00:59".
     */
    private fun timeConversion(totalSecond: Int): String {
        var hour = 0
        var minute = 0
        var second = 0
        val temp: Int = totalSecond % 3600
        // Below one hour the hour stays 0 and minutes come straight from totalSecond, e.g. 125
        // gives 2 minutes 5 seconds.
        if (totalSecond >= 3600) {
            hour = totalSecond / 3600
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60
                    if (temp % 60 != 0) {
                        second = temp % 60
                    }
                } else {
                    second = temp
                }
            }
        } else {
            minute = totalSecond / 60
            if (totalSecond % 60 != 0) {
                second = totalSecond % 60
            }
        }
        var strMin = ""
        var strSec = ""
        var strHour = ""
        // Hours are not capped, so 100 hours or more prints three digits.
        strHour = if (hour < 10) {
            "0$hour"
        } else {
            hour.toString()
        }
        strMin = if (minute < 10) {
            ":0$minute"
        } else {
            ":$minute"
        }
        strSec = if (second < 10) {
            ":0$second"
        } else {
            ":$second"
        }
        return strHour + strMin + strSec
    }

}
