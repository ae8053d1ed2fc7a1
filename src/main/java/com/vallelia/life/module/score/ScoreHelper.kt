package com.vallelia.life.module.score

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.ShareOrScoreBean
import com.vallelia.life.dialog.score.GuideFeedbackTipsDialog
import com.vallelia.life.dialog.score.LowRatingFeedbackDialog
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

class ScoreHelper {
    companion object {
        /**
         * 1-表盘安装失败，2-表盘安装成功，3-数据同步失败，4-一天之内累计升级失败，
         * 5-点击佩戴天数，6-分享运动报告或者周报至少一次，7-一个月发起运动10次及以上
         */
        const val DIAL_INSTALL_FAIL = 1

        const val DIAL_INSTALL = 2

        const val DATA_SYNC_FAIL = 3

        const val UPGRADE_ABOUT = 4

        const val KEY_WEAR_DAYS = 5

        const val KEY_SHARE_SPORT_OR_WEEK = 6

        const val KEY_ONE_MONTH_TEN_OR_MORE = 7

        /**
         *     12 睡眠反馈
         *     13 消息通知是否及时
         *     14 alexa登录
         *     15 步数反馈
         */
        const val KEY_FEEDBACK_SLEEP = 12

        const val KEY_FEEDBACK_MESSAGE = 13

        const val KEY_FEEDBACK_ALEXA = 14

        const val KEY_FEEDBACK_STEP = 15

        /**
         * 引导好评弹窗触发时机判断
         */
        @JvmStatic
        fun showTipsScenes(type: Int) {
            // Without a login token (guest mode) no rating prompt is considered.
            val token = AccountRepository.getToken(IdoApp.getAppContext())
            if (TextUtils.isEmpty(token)) {
                saveLog("-------评分弹窗（游客模式不触发）------------")
                return
            }
            val shareOrScoreBean = SPHelper.getShareOrScoreData()
            saveLog("-------引导好评分享状态isShareOrNot=" + shareOrScoreBean.isShareOrNot + "--------")
            // Once isShareOrNot is true, no trigger type shows anything here.
            if (!shareOrScoreBean.isShareOrNot) {
                val wearDaysData = SPHelper.getWearDaysData()
                val dialogPopUpDate = shareOrScoreBean.lastTime
                //当前时间
                val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
                //当前时间与弹窗时间差值
                val tweenDate =
                    DateUtil.getTweenDateDifferenceDay(dialogPopUpDate, currentDate)
                //时间间隔控制条件为30天或者60天
                val intervalCondition: Boolean = if (shareOrScoreBean.isScoreOrNot) {
                    tweenDate >= 60
                } else {
                    tweenDate >= 30
                }
                saveLog("-------评分初始化数据------------type:$type--------wearDayBean:$wearDaysData---------shareOrScoreBean:$shareOrScoreBean-------------tweenDate:$tweenDate------------intervalCondition:$intervalCondition")
                when (type) {
                    DIAL_INSTALL_FAIL -> {
                        //表盘安装失败
                        SPHelper.setDialInstallFailNum(true)
                        val num: Int = SPHelper.getDialInstallFailNum()
                        // With no prompt date stored, only the counter threshold applies; once a
                        // date exists the 30 or 60 day gap must also be met. The counter is
                        // cleared only when the prompt is raised, so failures keep adding up
                        // across blocked attempts.
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            if (num >= 3) {
                                DialogHelper.showGuidePraiseDialog()
                                SPHelper.setDialInstallFailNum(false)
                                saveLog("-------表盘安装失败弹窗提示（弹窗日期为空）--------")
                            }
                        } else {
                            if (num >= 3 && intervalCondition) {
                                DialogHelper.showGuidePraiseDialog()
                                SPHelper.setDialInstallFailNum(false)
                                saveLog("-------表盘安装失败弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------表盘安装失败--------num:$num")
                    }
                    DIAL_INSTALL -> {
                        //表盘安装成功
                        SPHelper.setDialInstallSuccessNum(true)
                        val num: Int = SPHelper.getDialInstallSuccessNum()
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            if (num >= 3) {
                                // Unlike the failure cases this does not open the dialog; it sets
                                // a flag on the home presenter, which decides when to show it.
                                BaseHomeFragmentPresenter.mIsNeedScoreDialog = true
                                SPHelper.setDialInstallSuccessNum(false)
                                saveLog("-------表盘安装成功弹窗提示（弹窗日期为空）--------")
                            }
                        } else {
                            if (num >= 3 && intervalCondition) {
                                BaseHomeFragmentPresenter.mIsNeedScoreDialog = true
                                SPHelper.setDialInstallSuccessNum(false)
                                saveLog("-------表盘安装成功弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------表盘安装成功--------num:$num")
                    }
                    DATA_SYNC_FAIL -> {
                        //数据同步失败
                        SPHelper.setDataSyncFailNum(true)
                        val num: Int = SPHelper.getDataSyncFailNum()
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            if (num >= 3) {
                                DialogHelper.showGuidePraiseDialog()
                                SPHelper.setDataSyncFailNum(false)
                                saveLog("-------数据同步失败弹窗提示（弹窗日期为空）--------")
                            }
                        } else {
                            if (num >= 3 && intervalCondition) {
                                DialogHelper.showGuidePraiseDialog()
                                SPHelper.setDataSyncFailNum(false)
                                saveLog("-------数据同步失败弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------数据同步失败--------num:$num")
                    }
                    UPGRADE_ABOUT -> {
                        //一天之内累计升级失败次数达到3次
                        val dateByShared = SPHelper.getUpgradeFailDate()
                        val currentMonthAndDay = DateUtil.getCurrentMonthAndDay()
                        // Failures count within one calendar day: on a new day the counter is
                        // cleared, the date stored and this failure counted as the first. The
                        // counter is not cleared after a prompt, so the 4th and later failures
                        // that day prompt again if the gap rules allow.
                        if (currentMonthAndDay == dateByShared) {
                            SPHelper.setUpgradeFailNum(true)
                            saveLog("-------一天内累计升级失败（当天累加）--------")
                        } else {
                            saveLog("-------一天内累计升级失败（重置）--------")
                            SPHelper.setUpgradeFailNum(false)
                            SPHelper.setUpgradeFailDate()
                            SPHelper.setUpgradeFailNum(true)
                        }
                        val num: Int = SPHelper.getUpgradeFailNum()
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            if (num >= 3) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------一天内累计升级失败弹窗提示（弹窗日期为空）--------")
                            }
                        } else {
                            if (num >= 3 && intervalCondition) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------一天内累计升级失败弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------一天内累计升级失败--------num:$num")
                    }
                    KEY_WEAR_DAYS -> {
                        val num: Int = wearDaysData.days
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            // With no prompt date, each wear-day band prompts once, tracked by its
                            // own stored flag; days 3 to 6 prompt on every call while any of the
                            // three phone features is on. A negative day count falls into the else
                            // branch, as 240 or more does.
                            when (num) {
                                0, 1, 2 -> {
                                    // 佩戴不足3天不提示
                                }
                                3, 4, 5, 6 -> {
                                    if (getAppMsgNoticeState() ||
                                        getCallReminderSwitch() ||
                                        getIsSetContact()
                                    ) {
                                        // 933 is posted as the event for the prompt; it is
                                        // received elsewhere.
                                        EventBusHelper.post(933)
                                        saveLog("-------任一功能开启弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                                in 7..59 -> {
                                    if (!SPHelper.getWearDays7()) {
                                        SPHelper.saveWearDays7(true)
                                        EventBusHelper.post(933)
                                        saveLog("-------用户累计佩戴7天时提示第一次弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                                in 60..119 -> {
                                    if (!SPHelper.getWearDays60()) {
                                        SPHelper.saveWearDays60(true)
                                        EventBusHelper.post(933)
                                        saveLog("-------累计佩戴60+天弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                                in 120..179 -> {
                                    if (!SPHelper.getWearDays120()) {
                                        SPHelper.saveWearDays120(true)
                                        EventBusHelper.post(933)
                                        saveLog("-------累计佩戴120+天弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                                in 180..239 -> {
                                    if (!SPHelper.getWearDays180()) {
                                        SPHelper.saveWearDays180(true)
                                        EventBusHelper.post(933)
                                        saveLog("-------累计佩戴180+天弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                                else -> {
                                    if (!SPHelper.getWearDays240()) {
                                        SPHelper.saveWearDays240(true)
                                        EventBusHelper.post(933)
                                        saveLog("-------累计佩戴240+天弹窗提示（弹窗日期为空）--------")
                                    }
                                }
                            }
                        } else {
                            // Once any prompt date exists, wear days no longer matter and only the
                            // interval decides.
                            if (intervalCondition) {
                                EventBusHelper.post(933)
                                saveLog("-------符合30天或者60天时间间隔--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------佩戴天数--------num:$num-------tweenDate：$tweenDate----------dialogPopUpDate：$dialogPopUpDate")
                    }
                    KEY_ONE_MONTH_TEN_OR_MORE -> {
                        val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
                        // The sport count covers the month before today through today, inclusive
                        // of both ends as passed to the query.
                        val anyMonthBefore = DateUtil.getAnyMonthBefore(currentDate, 1)
                        val sportNumber = GreenDaoUtil.querySpecifyMonthSportNum(
                            RunTimeUtil.getInstance().userId,
                            anyMonthBefore,
                            currentDate
                        )
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            if (sportNumber >= 10) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------一个月发起运动10次及以上弹窗提示--------")
                            }
                        } else {
                            if (sportNumber >= 10 && intervalCondition) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------一个月发起运动10次及以上弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        // This line is logged on every call, also right after a prompt was shown.
                        saveLog("-------进入运动记录界面(不符合条件)--------num:$sportNumber")
                    }
                    KEY_SHARE_SPORT_OR_WEEK -> {
                        if (dialogPopUpDate.isNullOrEmpty()) {
                            // Prompts only while the user has not shared a sport report or weekly
                            // report.
                            if (!shareOrScoreBean.isShareSportsOrNot) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------分享运动报告或者周报弹窗提示（弹窗日期为空）--------")
                            }
                        } else {
                            if (!shareOrScoreBean.isShareSportsOrNot && intervalCondition) {
                                DialogHelper.showGuidePraiseDialog()
                                saveLog("-------分享运动报告或者周报弹窗提示--------tweenDate：$tweenDate")
                            }
                        }
                        saveLog("-------分享运动报告或者周报界面触发--------")
                    }
                }
            }
        }

        fun getAppMsgNoticeState(): Boolean {
            val alarmPresenter = SPHelper.getNotificationStatus()
            //主开关
            return alarmPresenter.masterSwitched
        }

        fun getCallReminderSwitch(): Boolean {
            val data = SPHelper.getSwitchStatus()
            //来电提醒开关
            return data.callReminderSwitched
        }

        fun getIsSetContact(): Boolean {
            val contactsForDevice = SPHelper.getContactsForDevice()
            // True when at least one contact has been set for the device.
            return contactsForDevice.size > 0
        }

        /**
         * 引导评分反馈弹窗触发时机判断
         */
        @JvmStatic
        fun showFeedbackScenes(type: Int, supportFragmentManager: FragmentManager) {
            val token = AccountRepository.getToken(IdoApp.getAppContext())
            if (TextUtils.isEmpty(token)) {
                saveLog("-------评分弹窗（游客模式不触发）------------")
                return
            }
            val wearDaysData = SPHelper.getWearDaysData()
            val shareOrScoreBean: ShareOrScoreBean = SPHelper.getShareOrScoreData()
            //当前次数
            var sleepBean = ShareOrScoreBean.TypeResultsBean()
            var messageBean = ShareOrScoreBean.TypeResultsBean()
            var alexaBean = ShareOrScoreBean.TypeResultsBean()
            var stepBean = ShareOrScoreBean.TypeResultsBean()
            // typeResults is read by position: 0 sleep, 1 message, 2 alexa, 3 step. With fewer
            // than four entries the empty defaults are used, but the writes below still index
            // typeResults directly and then throw, which the per-case catch swallows.
            if (shareOrScoreBean != null && shareOrScoreBean.typeResults != null && shareOrScoreBean.typeResults.size >= 4) {
                sleepBean = shareOrScoreBean.typeResults[0]
                messageBean = shareOrScoreBean.typeResults[1]
                alexaBean = shareOrScoreBean.typeResults[2]
                stepBean = shareOrScoreBean.typeResults[3]
            }
            val messageNotionWearDays = wearDaysData.twoMonthDays
            val alexaLoginFailFeedBackDate = alexaBean.typeLastTime
            val stepFeedBackDate = stepBean.typeLastTime
            saveLog("-------反馈初始化数据------------type:$type--------sleepNeedTips:" + sleepBean.isPopUpsOrNot + "---------alexaLoginFailFeedBackDate:" + alexaLoginFailFeedBackDate + "-------------stepFeedBackDate:" + stepFeedBackDate + "------------stepNeedTips:" + stepBean.isPopUpsOrNot)
            when (type) {
                //        12 睡眠反馈 条件：未弹过
                KEY_FEEDBACK_SLEEP -> {
                    try {
                        if (!sleepBean.isPopUpsOrNot) {
                            val cancel = getText(R.string.key_6372)
                            val ok = getText(R.string.key_6533)
                            val confirm = getText(R.string.key_6534)
                            // The flag is saved before the dialog is shown, so the sleep prompt is
                            // shown at most once even if the dialog fails to appear.
                            shareOrScoreBean.typeResults[0].isPopUpsOrNot = true
                            SPHelper.saveShareOrScoreData(shareOrScoreBean)
                            showFeedBackDialog(cancel, confirm, ok, type, supportFragmentManager)
                        }
                        saveLog("-------睡眠触发反馈--------")
                    } catch (ignored: Exception) {
                        saveLog("-------引导反馈数据异常------------")
                    }
                }
                //     13 消息通知是否及时 60天 条件：消息通知
                KEY_FEEDBACK_MESSAGE -> {
                    try {
                        //手机推送
                        val areNotificationsEnabled =
                            AppUtil.notificationEnabled(IdoApp.getAppContext())
                        val messagePopDate = SPHelper.getMessagePopDate()
                        // Needs at least 10 wear days in the two-month window and phone
                        // notifications enabled for the app.
                        if (messageNotionWearDays >= 10 && areNotificationsEnabled) {
                            // messageBean.isPopUpsOrNot is only read here and never set true in
                            // this class, so repeats are governed by the stored message pop date
                            // alone.
                            if (!messageBean.isPopUpsOrNot) {
                                val deviceName = LocalDataManager.getCurrentDeviceInfo().mDeviceName
                                val DeviceMessageTips = getText(R.string.key_6373)
                                val cancel =
                                    String.format(DeviceMessageTips, deviceName)
                                val ok = getText(R.string.key_6535)
                                val confirm = getText(R.string.key_6536)
                                if (messagePopDate.isNullOrEmpty()) {
                                    showFeedBackDialog(cancel, confirm, ok, type, supportFragmentManager)
                                } else {
                                    //当前时间
                                    val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
                                    //当前时间与弹窗时间差值是不是差60天
                                    val messagePopTweenDate =
                                        DateUtil.getTweenDateDifferenceDay(
                                            messagePopDate,
                                            currentDate
                                        )
                                    if (messagePopTweenDate >= 60) {
                                        showFeedBackDialog(cancel, confirm, ok, type, supportFragmentManager)
                                    }
                                }
                                // The message pop date is stored whenever the message conditions
                                // pass, also when the 60 day gap blocked the dialog, so each
                                // trigger inside the gap restarts the 60 day wait.
                                SPHelper.saveMessagePopDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"))
                            }
                        }
                        saveLog("-------消息通知触发反馈--------messageNotionWearDays=$messageNotionWearDays")
                    } catch (ignored: Exception) {
                        saveLog("-------引导反馈数据异常------------")
                    }
                }
                //     14 alexa 条件：alexa登录失败次数（记录当天）
                KEY_FEEDBACK_ALEXA -> {
                    try {
                        val currentMonthAndDay = DateUtil.getCurrentMonthAndDay()
                        val alexaLoginFailCount = SPHelper.getAlexaLoginFailCount()
                        val string = alexaLoginFailCount[1]
                        // count holds yesterday's or today's stored figure; it is only replaced by
                        // the incremented value when the stored day is today, so on a new day the
                        // check below still sees the old day's count while storage is reset to 1.
                        var count = Integer.parseInt(string)
                        //当前时间
                        val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
                        //当前时间与弹窗时间差值
                        val alexaLoginFailFeedBackDate_tweenDate =
                            DateUtil.getTweenDateDifferenceDay(
                                alexaLoginFailFeedBackDate,
                                currentDate
                            )
                        // The stored value is read as "monthDay-count": index 0 must match today's
                        // month-day for the count to carry on, otherwise the count restarts at 1
                        // for today. A stored value without a dash or with a non-numeric count
                        // throws here and lands in the catch below, so nothing is shown that time.
                        if (currentMonthAndDay == alexaLoginFailCount[0]) {
                            val newCount = count + 1
                            SPHelper.saveAlexaLoginFailCount(currentMonthAndDay.toString() + "-" + newCount)
                            count = newCount
                        } else {
                            SPHelper.saveAlexaLoginFailCount(currentMonthAndDay.toString() + "-1")
                        }
                        val cancel = getText(R.string.key_6374)
                        val ok = getText(R.string.key_194)
                        val confirm = getText(R.string.key_621)
                        if (count >= 2) { //一天内alexa登录累计失败2次
                            // After showing, the counter is stored as zero for today and the alexa
                            // entry gets a new typeLastTime, so a further prompt needs two more
                            // failures and a 30 day gap since this one.
                            if (alexaLoginFailFeedBackDate.isEmpty() || alexaLoginFailFeedBackDate_tweenDate >= 30) {
                                shareOrScoreBean.typeResults[2].typeLastTime =
                                    DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                                SPHelper.saveShareOrScoreData(shareOrScoreBean)
                                SPHelper.saveAlexaLoginFailCount("${currentMonthAndDay}-0")
                                showFeedBackDialog(cancel, confirm, ok, type, supportFragmentManager)
                                saveLog("-------一天内alexa登录累计失败2次弹窗提示--------tweenDate：$alexaLoginFailFeedBackDate_tweenDate----------alexaLoginFailFeedBackDate:$alexaLoginFailFeedBackDate")
                            }
                        }
                        saveLog("-------alexa登录失败触发--------count=$count---------tweenDate=$alexaLoginFailFeedBackDate_tweenDate")
                    } catch (ignored: Exception) {
                        saveLog("-------引导反馈数据异常------------")
                    }
                }
                //     15 步数反馈 条件：两个月内超过15天有3000步
                KEY_FEEDBACK_STEP -> {
                    try {
                        val userId = RunTimeUtil.getInstance().userId
                        //当前时间
                        val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
                        //当前的日期往前推2个月
                        val currentDateBefore = DateUtil.getAnyMonthBefore(currentDate, 2)
                        //当前时间与弹窗时间差值
                        val stepFeedBackDate_tweenDate =
                            DateUtil.getTweenDateDifferenceDay(
                                stepFeedBackDate,
                                DateUtil.getCurrentDate("yyyy-MM-dd")
                            )

                        // The query is built by string interpolation; userId and the two dates go
                        // into the SQL text directly, with no bound arguments. The count of
                        // returned rows is the number of days in the window with at least 3000
                        // steps.
                        val sql =
                            "SELECT NUM_STEPS FROM STEP_DAY_DATA WHERE USER_ID=$userId AND NUM_STEPS>=3000 AND DATE>='$currentDateBefore' AND DATE<='$currentDate'"
                        val query = GreenDaoUtil.execSql(sql, null)
                        val count = query.count
                        val cancel = getText(R.string.key_6375)
                        val ok = getText(R.string.key_6533)
                        val confirm = getText(R.string.key_6534)
                        if (count >= 15) {
                            if (!stepBean.isPopUpsOrNot) {
                                // Step prompt needs at least 15 qualifying days in the last two
                                // months, no earlier one-time flag, and either no previous date or
                                // at least 45 days since it.
                                if (stepFeedBackDate.isEmpty() || stepFeedBackDate_tweenDate >= 45) {
                                    shareOrScoreBean.typeResults[3].typeLastTime =
                                        DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                                    SPHelper.saveShareOrScoreData(shareOrScoreBean)
                                    showFeedBackDialog(cancel, confirm, ok, type, supportFragmentManager)
                                    saveLog("-------步数触发引导反馈弹窗提示--------tweenDate：$stepFeedBackDate_tweenDate----------stepFeedBackDate:$stepFeedBackDate")
                                }
                            }
                        }
                        saveLog("-------步数触发引导反馈--------count=$count------tweenDate=$stepFeedBackDate_tweenDate")
                    } catch (ignored: Exception) {
                        saveLog("-------引导反馈数据异常------------")
                    }
                }
            }
        }

        fun getText(resourceId: Int): String {
            return LanguageUtil.getLanguageText(resourceId)
        }

        fun showFeedBackDialog(title: String, confirm: String, cancel: String, type: Int, supportFragmentManager: FragmentManager) {
            // The listener roles are swapped against the parameter names: close logs state 0, the
            // cancel listener logs state 1 and opens the low-rating feedback dialog, confirm logs
            // state 2 and shows a thank-you toast. Callers pass their "ok" text into the cancel
            // slot.
            GuideFeedbackTipsDialog.getInstance(title, confirm, cancel, GuideFeedbackTipsDialog.OnCloseClickListener {
                guideScoreUploadLog(type, 0)
            }, GuideFeedbackTipsDialog.OnCancelClickListener {
                guideScoreUploadLog(type, 1)
                LowRatingFeedbackDialog.getInstant(type).show(supportFragmentManager)
            }, GuideFeedbackTipsDialog.OnConfirmClickListener {
                NormalToast.showToast(getText(R.string.key_6532))
                guideScoreUploadLog(type, 2)
            }).show(supportFragmentManager)
        }

        //引导评分反馈埋点
        fun guideScoreUploadLog(type: Int, state: Int) {
            var logInfo: AppLogUploadManager.LogInfo? = null
            when (type) {
                KEY_FEEDBACK_SLEEP -> {//12 睡眠
                    logInfo = when (state) {
                        0 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_SLEEP_EXIT
                        }
                        1 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_SLEEP_INACCURATE
                        }
                        2 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_SLEEP_ACCURACY
                        }
                        else -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_SLEEP_EXIT
                        }
                    }
                }
                KEY_FEEDBACK_MESSAGE -> {//13 日常通知
                    logInfo = when (state) {
                        0 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_MESSAGE_EXIT
                        }
                        1 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_MESSAGE_UNTIMELY
                        }
                        2 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_MESSAGE_TIMELY
                        }
                        else -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_MESSAGE_EXIT
                        }
                    }
                }
                KEY_FEEDBACK_ALEXA -> {//14 语音助手
                    logInfo = when (state) {
                        0 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_ALEXA_EXIT
                        }
                        1 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_ALEXA_FAILURE
                        }
                        2 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_ALEXA_SUCCESS
                        }
                        else -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_ALEXA_EXIT
                        }
                    }
                }
                KEY_FEEDBACK_STEP -> {//15 步数
                    logInfo = when (state) {
                        0 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_STEP_EXIT
                        }
                        1 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_STEP_INACCURATE
                        }
                        2 -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_STEP_ACCURACY
                        }
                        else -> {
                            AppLogUploadManager.LogInfo.GUIDE_SCORE_STEP_EXIT
                        }
                    }
                }
                }
            if (logInfo != null) {
                AppLogUploadManager.uploadLog(logInfo, "", object : AppLogUploadManager.LogUploadCallback<Boolean?> {
                    override fun onSuccess(state: Boolean?) {
                        saveLog("----引导评价埋点状态state:$state----type:$type")
                    }

                    override fun onFailed(erroCode: Int, msg: String?) {
                        saveLog("----引导评价埋点失败:$msg----type:$type-----logInfo:$logInfo")
                    }
                })
            }
        }

        fun saveLog(msg: String) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().guideScoreLogPath,
                    "ScoreHelper", msg)
        }
    }
}
