package com.vallelia.life.module.home.sleep.manager

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.CirclePercentView
import com.vallelia.life.customview.WeeklyCalendarView
import com.vallelia.life.database.model.SleepDevelopmentData
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.module.home.HomeFragmentPresenter
import com.vallelia.life.module.home.getDayCount
import com.vallelia.life.module.home.getHealthManagerUrl
import com.vallelia.life.module.home.getSleepHabitUrl
import com.vallelia.life.module.home.healthmanager.HealthManagerActivity
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.sendBroadcastUpgradeHomeRed
import com.vallelia.life.module.sport.util.BigDecimalUtil
import com.vallelia.life.util.AsyncTaskUtil
import com.vallelia.life.util.DataManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.family.FamilyRouter
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt

class SleepManagerFragment :BaseFragment<SleepManagerPresenter>(), ISleepManagerView, View.OnClickListener {

    private var mAutoEnterSleepManager:Boolean = false

    private val TAG = "SleepManagerFragment"

    override fun initView() {
        super.initView()
        view!!.findViewById<LinearLayout>(R.id.lay_sleep_manager).setOnClickListener(this)

    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // Falls back to the current runtime user when no id was passed, then makes that id the
            // runtime user for this session.
            val userId = arguments!!.getLong("intent_userId", RunTimeUtil.getInstance().userId)
            RunTimeUtil.getInstance().userId = userId
        }
        mPresenter.initData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sleep_manager_layout
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        if (RunTimeUtil.getInstance().hasLogin()){
            if (mAutoEnterSleepManager){
                HealthManagerActivity.startActivity(
                    mActivity!!,
                    getHealthManagerUrl(),
                    "intent_form_health"
                )
            }
        }
        // Cleared on every start so the auto-open happens at most once, and not at all if login
        // was abandoned.
        mAutoEnterSleepManager = false
    }


    override fun updateSleepManagerVisibility(showSleepManager: Boolean, showUnread: Boolean) {
        if (showSleepManager) {
            // Without a stored record nothing is updated and the home red-dot broadcast below is
            // skipped too.
            val healthManagerData = GreenDaoUtil.queryHeathManagerData(RunTimeUtil.getInstance().userId)?:return
            // Progress is counted against 21; process 7 shows 7*100/21 = 33.3, rounded to 33%.
            view!!.findViewById<RegularTextView>(R.id.tv_sleep_manager_info)?.text = LanguageUtil.getLanguageText(R.string.key_4513) +" "+BigDecimalUtil.div((healthManagerData.process * 100).toDouble(), 21.0, 0).roundToInt()+"%"
            view!!.findViewById<CirclePercentView>(R.id.sleep_circle_progress)?.text = healthManagerData.process.toString()+"/21"
            // Integer division here truncates, so process 7 gives percentage 33 and 20 gives 95.
            view!!.findViewById<CirclePercentView>(R.id.sleep_circle_progress)?.percentage = healthManagerData.process*100 / 21
            view!!.findViewById<CirclePercentView>(R.id.sleep_circle_progress)?.visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.image_sleep_plan)?.visibility = View.GONE
            if (showUnread){
               view!!.findViewById<ImageView>(R.id.iv_sleep_manager_new_data)?.visibility = View.VISIBLE
            }else{
                view!!.findViewById<ImageView>(R.id.iv_sleep_manager_new_data)?.visibility = View.GONE
            }
        }
        else{
            view!!.findViewById<RegularTextView>(R.id.tv_sleep_manager_info)?.text = getLanguageText(R.string.key_4744)
            view!!.findViewById<ImageView>(R.id.iv_sleep_manager_new_data)?.visibility = View.GONE
            view!!.findViewById<CirclePercentView>(R.id.sleep_circle_progress)?.visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.image_sleep_plan)?.visibility = View.VISIBLE
            view!!.findViewById<WeeklyCalendarView>(R.id.wcv_sleep_manager)?.visibility = View.GONE

            // The irregular-sleep prompt is offered only when the sleep manager is not shown, at
            // most once per 7 days per user.
            var show = true

            //上次弹框不足7天则不再提示
            val timeMillis = SPUtils.get("sleepManagerDialog" + RunTimeUtil.getInstance().userId,0L) as Long
            // A stored time of 0 means the dialog was never dismissed for this user, so the check
            // runs.
            if (timeMillis > 0L){
                val dayCount = Calendar.getInstance()
                dayCount.timeInMillis = timeMillis
                val currentDayCount = Calendar.getInstance()
                // Compares calendar dates, not elapsed hours, so a dismissal late on day 1 allows
                // a prompt from day 8.
                if (getDayCount(DateUtil.format(dayCount,"yyyy-MM-dd"),DateUtil.format(currentDayCount,"yyyy-MM-dd")) >= 7){
                    show = true
                }else{
                    show = false
                }
            }

            if (show){
                val calendar = Calendar.getInstance()
                // The window is the 7 full days ending yesterday; today is excluded because its
                // sleep may be incomplete.
                calendar.add(Calendar.DATE, -1)
                val endDate = DateUtil.format(calendar, "yyyy-MM-dd") //截止到昨天
                calendar.add(Calendar.DATE, -6)
                val startDate = DateUtil.format(calendar, "yyyy-MM-dd")
                printAndSave("用户计算睡眠计划过去7天的开始和结束时间startDate=$startDate，endDate=$endDate", TAG)

                //获取过去7天的睡眠数据
                val sleepDailyDataList = GreenDaoUtil.getSleepDailyDataList(
                    RunTimeUtil.getInstance().userId,
                    startDate,
                    endDate
                )
                // Needs at least 5 daily records in the 7-day window before any regularity check
                // is attempted.
                if (!sleepDailyDataList.isNullOrEmpty() && sleepDailyDataList.size > 4){
                    if (sleepDailyDataList.size > 1){
                        // Sorting by date is required because the run detection below only accepts
                        // each next calendar day.
                        sleepDailyDataList.sortBy { it.date }
                    }
                    val size = sleepDailyDataList.size
                    // This calendar tracks the date of the last accepted day so each next day can
                    // be checked as exactly one day later.
                    val calendar = Calendar.getInstance()
                    val startMinuteOffsetList = ArrayList<Int>()
                    val lengthList = ArrayList<Int>()
                    val endMinuteOffsetList = ArrayList<Int>()
                    var lastDate: String? = null
                    //只统计连续日期且睡眠超过4小时的数据
                    for (i in 0 until size) {
                        val daysBean = sleepDailyDataList[i]
                        // 14400 seconds is 4 hours; shorter nights are ignored entirely and do not
                        // break the run.
                        if (daysBean.totalSeconds > 14400){
                            val date = daysBean.date
                            // Duplicate dates are skipped so one night cannot be counted twice.
                            if ((!date.isNullOrEmpty() && date != lastDate)) {
                                try {
                                    if (lastDate.isNullOrEmpty()) {
                                        calendar.setTime(DateUtil.string2Date(daysBean.date, "yyyy-MM-dd"))
                                        lastDate = daysBean.date
                                        startMinuteOffsetList.add(daysBean.startTimeMinuteOffset)
                                        endMinuteOffsetList.add(daysBean.endTimeMinuteOffset)
                                        lengthList.add(daysBean.totalSeconds)
                                    } else {
                                        calendar.add(Calendar.DATE, 1)
                                        if (DateUtil.format(calendar, "yyyy-MM-dd") == daysBean.date) {
                                            lastDate = daysBean.date
                                            startMinuteOffsetList.add(daysBean.startTimeMinuteOffset)
                                            endMinuteOffsetList.add(daysBean.endTimeMinuteOffset)
                                            lengthList.add(daysBean.totalSeconds)
                                        } else {
                                            // A gap resets the run; the breaking day itself starts
                                            // a new run.
                                            calendar.setTime(DateUtil.string2Date(daysBean.date, "yyyy-MM-dd"))
                                            lastDate = daysBean.date
                                            startMinuteOffsetList.clear()
                                            endMinuteOffsetList.clear()
                                            lengthList.clear()
                                            startMinuteOffsetList.add(daysBean.startTimeMinuteOffset)
                                            endMinuteOffsetList.add(daysBean.endTimeMinuteOffset)
                                            lengthList.add(daysBean.totalSeconds)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // Only a run of at least 5 consecutive qualifying days is judged.
                    if (startMinuteOffsetList.size > 4) {
                        var isChoice = false

                        //计算开始时间是否不规律
                        var sum = 0
                        var count = 0
                        var tmp = startMinuteOffsetList.first()
                        for (i in 1 until startMinuteOffsetList.size) {
                            // Mean absolute day-to-day change; offsets 0, 90, 0, 90, 0 give sum
                            // 360 over 4 steps = 90, so irregular.
                            sum += Math.abs(tmp - startMinuteOffsetList[i].toInt())
                            count += 1
                            tmp = startMinuteOffsetList[i]
                        }
                        if (count > 0){
                            // Integer division: an average of 59.9 minutes truncates to 59 and
                            // does not trigger.
                            if (sum / count >= 60){
                                isChoice = true
                            }
                        }

                        //计算结束时间是否不规律
                        if (!isChoice) {
                            sum = 0
                            count = 0
                            tmp = endMinuteOffsetList.first()
                            for (i in 1 until endMinuteOffsetList.size) {
                                sum += Math.abs(tmp - endMinuteOffsetList[i].toInt())
                                count += 1
                                tmp = endMinuteOffsetList[i]
                            }
                            if (count > 0){
                                if (sum / count >= 60){
                                    isChoice = true
                                }
                            }
                        }

                        //计算睡眠时长是否不规律
                        if (!isChoice) {
                            sum = 0
                            count = 0
                            tmp = lengthList.first()
                            for (i in 1 until lengthList.size) {
                                sum += Math.abs(tmp - lengthList[i].toInt())
                                count += 1
                                tmp = lengthList[i]
                            }
                            if (count > 0){
                                // Lengths are seconds, so dividing by 60 gives minutes; a mean
                                // change of 3600 seconds or more triggers.
                                if (sum / 60 / count >= 60){
                                    isChoice = true
                                }
                            }
                        }
                        // Any one of start, end or length varying by an hour on average is enough
                        // to prompt.
                        if (isChoice) {
                            //不规律，提醒入睡管理
                            sleepDialog(System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        // Sent on every completed call, so the home red dot clears whenever the manager is hidden
        // or nothing is unread.
        sendBroadcastUpgradeHomeRed(HomeFragmentPresenter.KEY_SLEEP_RED,showSleepManager&&showUnread)
    }

    override fun updateSleepManagerCalendarData(showCalendar: Boolean, dataResultList: List<SleepDevelopmentData.SleepDataResultListDTO>) {
        if (showCalendar){
            view!!.findViewById<WeeklyCalendarView>(R.id.wcv_sleep_manager)?.visibility = View.VISIBLE
            view!!.findViewById<WeeklyCalendarView>(R.id.wcv_sleep_manager)?.updateWeekSleepData(dataResultList)
        }
        else{
            view!!.findViewById<WeeklyCalendarView>(R.id.wcv_sleep_manager)?.visibility = View.GONE
        }

    }

    override fun updateRunPlanReportAndTrainDayVisibility(showReport: Boolean, showTrainDay: Boolean) {

    }

    var dialog: Dialog? = null
    private fun sleepDialog(timeMillis: Long) {
        // The dialog is kept in a field so onDestroy can dismiss it with the fragment.
        dialog = DialogHelper.showOpenSleepManagerDialog(activity) ?:return
        val tvCancel = dialog!!.findViewById<TextView>(com.watch.life.R.id.tv_cancel)
        val tvConfirm = dialog!!.findViewById<TextView>(com.watch.life.R.id.tv_confirm)
        tvCancel?.setOnClickListener {
            dialog!!.dismiss()
            // The time saved is when the prompt was raised, not when it was dismissed; either
            // button starts the 7-day quiet period.
            SPUtils.put("sleepManagerDialog" + RunTimeUtil.getInstance().userId,timeMillis)
        }
        tvConfirm?.setOnClickListener {
            dialog!!.dismiss()
            HealthManagerActivity.startActivity(
                mActivity!!, getSleepHabitUrl(), "intent_form_sleep"
            )
            SPUtils.put("sleepManagerDialog" + RunTimeUtil.getInstance().userId,timeMillis)
        }
    }

    companion object {
        fun getInstance(userId: Long): SleepManagerFragment {
            val args = bundleOf("intent_userId" to userId)
            val fragment = SleepManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.lay_sleep_manager -> {
                if (!RunTimeUtil.getInstance().hasLogin()){
                    heathManagerBootRegistrationDialog()
                } else {
                    mPresenter.readUserHeathManager()
                    HealthManagerActivity.startActivity(
                        mActivity!!,
                        mPresenter.getSleepManagerUrl(),
                        "intent_form_sleep"
                    )
                }
            }
        }
    }

    //未登录时弹框引导注册
    private fun heathManagerBootRegistrationDialog() {
        val dialog = DialogHelper.showHeathManagerRegisterDialog(activity) ?:return
        val tvCancel = dialog.findViewById<TextView>(com.watch.life.R.id.tv_cancel)
        val tvConfirm = dialog.findViewById<TextView>(com.watch.life.R.id.tv_confirm)
        tvCancel?.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm?.setOnClickListener {
            // Set before leaving so onStart, after a successful login, opens the health manager
            // automatically.
            mAutoEnterSleepManager = true
            gotoPreLoginPage()
            dialog.dismiss()
        }
    }

    private fun gotoPreLoginPage() {
        //跳转登录页面，并在后台清除退出登录时的数据
        FamilyRouter.jumpToLoginActivity(activity, LoginEnum.START_USE_OR_LOGIN.fromWhere)
        AsyncTaskUtil(object : AsyncTaskUtil.AsyncTaskCallBackAdapter() {
            override fun doInBackground(vararg arg0: String?): Any? {
                // Runs off the main thread while the login page opens, clearing data from the
                // previous session.
                DataManager.clearDataWhenExitLogin()
                return -1
            }

            override fun onPostExecute(result: Any) {
                super.onPostExecute(result)
            }
        }).execute()
    }


    override fun handleMessage(message: BaseMessage<*>) {
        super.handleMessage(message)
        mPresenter.processEvent(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null){
            dialog!!.dismiss()
            dialog = null
        }
    }
}
