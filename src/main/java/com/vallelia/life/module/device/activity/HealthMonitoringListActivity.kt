package com.vallelia.life.module.device.activity

import android.app.Activity
import android.content.Intent

import androidx.core.content.ContextCompat

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.adapter.HealthMonitoringListAdapter
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.bean.HealthMonitoringBean
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.customview.OnItemClickListener
import com.vallelia.life.data.cache.HealthMonitoringManager
import com.vallelia.life.module.device.presenter.HealthMonitoringListPresenter
import com.vallelia.life.module.device.view.IHealthMonitoringListView
import com.vallelia.life.module.home.menstrualcycle.guide.MenstrualCycleGuideActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.ListUtils

import kotlinx.android.synthetic.main.activity_health_monitoring_list.*

class HealthMonitoringListActivity : BaseActivity<HealthMonitoringListPresenter>(), IHealthMonitoringListView {

    companion object {
        const val SETTING_MENSTRUAL_REQUEST = 1
    }

    private var mList = mutableListOf<HealthMonitoringBean>()
    private var mAdapter: HealthMonitoringListAdapter? = null
    private var mHeartRateMode = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_health_monitoring_list
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(getLanguageText(R.string.key_2619))
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(getColor(R.color.color_F2F2F6), true)
        mTitleBar.setTitleColor(getColor(R.color.black))
        mTitleBar.setBarBackground(R.color.color_F2F2F6)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = HealthMonitoringListAdapter(this, mList)
        recyclerview.adapter = mAdapter
        val decoration =
            CustomItemDecoration(recyclerview).color(
                ContextCompat.getColor(
                    this,
                    R.color.color_F2F2F6
                )
            )
                .marginLeft(DipPixelUtil.dip2pxF(16f)).height(DipPixelUtil.dip2pxF(0.5f))

        recyclerview.addItemDecoration(decoration)
    }

    override fun initEvent() {
        super.initEvent()
        mAdapter?.onItemClickListener = (object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Taps are ignored while the device is not connected, so no detail page opens
                // offline.
                if (!mPresenter.isConnectState()) return

                // A missing bean or type falls back to -1. That value is neither 7 nor a known
                // switch type, so it goes to the module lookup below.
                val type = mList?.get(position)?.type ?: -1
                // 7: menstrual cycle item, opens the guide first if no config exists yet
                if (type == 7) {
                    // A null config means the user has not been through the guide yet. The guide
                    // is started for a result, and the setting page opens only after it returns
                    // RESULT_OK.
                    GreenDaoUtil.queryMenstruationConfig(mPresenter.mUserId) ?: run {
                        SingleTopIntent(
                            this@HealthMonitoringListActivity,
                            MenstrualCycleGuideActivity::class.java
                        ).apply {
                            putExtra("intent_userId", mPresenter.mUserId)
                            putExtra("intent_key", false)
                            startActivityForResult(this, SETTING_MENSTRUAL_REQUEST)
                        }
                        // Returning here keeps the setting page from opening straight on top of
                        // the guide.
                        return
                    }
                    SingleTopIntent(
                        this@HealthMonitoringListActivity,
                        MenstrualCycleSettingActivity::class.java
                    ).apply {
                        putExtra("intent_userId", mPresenter.mUserId)
                        startActivity(this)
                    }
                    return
                }
                val clazz = HealthMonitoringManager.getHealthModuleClazz(type)
                startActivity(
                    SingleTopIntent(
                        this@HealthMonitoringListActivity,
                        clazz
                    ).putExtra("data", mList?.get(position))
                        .putExtra("intent_userId", mPresenter.mUserId)
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SETTING_MENSTRUAL_REQUEST -> {
                // A cancelled or failed guide leaves the user on this list.
                if (resultCode == Activity.RESULT_OK) {
                    SingleTopIntent(
                        this@HealthMonitoringListActivity,
                        MenstrualCycleSettingActivity::class.java
                    ).apply {
                        putExtra("intent_userId", mPresenter.mUserId)
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the page reloads the switch states, without the loading view that the
        // first load shows.
        mPresenter?.getData()
    }

    override fun initData() {
        // If the extra is absent, the presenter keeps the user id it already holds.
        mPresenter.mUserId = intent.getLongExtra(
            "intent_userId",
            mPresenter.mUserId
        )
        getData()
    }

    private fun getData() {
        // The loading view is shown before the request so that checkEmpty or the error state can
        // replace it when the result arrives.
        llContainer.showLoading()
        mPresenter?.getData()
    }

    fun checkEmpty() {
        // An empty result shows the empty view rather than an empty list.
        if (ListUtils.isNotEmpty(mList)) {
            llContainer.showContent()
        } else {
            llContainer.showEmpty()
        }
    }

    override fun onGetDataSuccess(list: MutableList<HealthMonitoringBean>) {
        // The list is cleared and refilled in place, not replaced. The adapter was built with this
        // same instance and would keep showing the old rows if it were swapped.
        mList?.run {
            clear()
            addAll(list)
            mAdapter?.notifyDataSetChanged()
        }
        checkEmpty()
    }

    override fun onGetDataFailed() {
        llContainer.run {
            showError()
            // Retry goes through getData again, so the loading view reappears before the next
            // request.
            setRetryListener {
                getData()
            }
        }
    }

    override fun onSetFitnessGuidanceSuccess() {
        CommonLogUtil.printAndSave("onSetFitnessGuidanceSuccess")
        notifyChanged(8, mPresenter.fitnessGuidanceSwitch)
    }

    override fun onSetSmartHeartRateModeSuccess() {
        CommonLogUtil.printAndSave("智能心率监测模式变化")
        notifyChanged(
            1,
            mPresenter.smartHeartMonitoringSwitch
        )
    }

    // The mode is kept for later use, and only the four listed modes count as on for item type 1.
    override fun onGetHeartRateModeSuccess(mode: Int) {
        CommonLogUtil.printAndSave("心率监测模式变化：$mode")
        mHeartRateMode = mode
        // these modes count as heart rate monitoring switched on
        notifyChanged(
            1,
            mode == 136 || mode == 153 ||
                mode == 204 || mode == 221
        )
    }

    override fun onGetHeartRateModeV3Success(mode: Int, measurementInterval: Int) {
        CommonLogUtil.printAndSave("v3心率监测模式变化：$mode, $measurementInterval")
        // The raw mode is copied so that mode 187 can be remapped before it is stored and tested.
        // Any other mode passes through unchanged.
        var nowMode = mode
        // mode 187 with a measurement interval is treated as mode 204
        if (mode == 187) {
            // Mode 187 becomes 204 only when the interval is positive, so 187 with interval 0
            // stays 187 and reports the switch as off.
            if (measurementInterval > 0) {
                nowMode = 204
            }
        }
        // The stored value is the remapped mode, so 187 with interval 30 is kept as 204.
        mHeartRateMode = nowMode
        notifyChanged(
            1,
            nowMode == 136 || nowMode == 153 ||
                nowMode == 204 || nowMode == 221
        )
    }

    override fun onSetHeartRateModeSuccess() {
        CommonLogUtil.printAndSave("心率监测模式变化")
        notifyChanged(
            1,
            mPresenter.smartHeartMonitoringSwitch
        )
    }

    override fun onSetPressureModeSuccess() {
        CommonLogUtil.printAndSave("压力监测模式变化")
        notifyChanged(
            2,
            mPresenter.pressureSwitch
        )
    }

    override fun onSetWaterClockSuccess() {
        CommonLogUtil.printAndSave("喝水提醒开关变化")
        notifyChanged(
            10,
            mPresenter.waterClockSwitch
        )
    }

    override fun onSetWashHandsReminderSuccess() {
        CommonLogUtil.printAndSave("压力监测模式变化")
        notifyChanged(
            10,
            mPresenter.waterClockSwitch
        )
    }

    override fun onSetBodyPowerReminderSuccess() {
        CommonLogUtil.printAndSave("身体电量模式变化")
        notifyChanged(
            14,
            mPresenter.bodyPowerSwitch
        )
    }

    override fun onSetWalkReminderSuccess() {
        CommonLogUtil.printAndSave("走动提醒开关变化")
        notifyChanged(
            12,
            mPresenter.walkReminderSwitch
        )
    }

    override fun onSetScienceSleepSuccess() {
        CommonLogUtil.printAndSave("科学睡眠开关变化")
        notifyChanged(
            4,
            mPresenter.sleepMonitoringSwitch
        )
    }

    override fun onSetBodyTemperatureSuccess() {
        CommonLogUtil.printAndSave("体温开关变化")
        notifyChanged(
            5,
            mPresenter.bodyTemperatureMonitoringSwitch
        )
    }

    override fun onSetNoiseSuccess() {
        CommonLogUtil.printAndSave("噪音开关变化")
        notifyChanged(
            6,
            mPresenter.noiseMonitoringSwitch
        )
    }

    override fun onSetMenstrualSuccess() {
        CommonLogUtil.printAndSave("生理周期开关变化")
        notifyChanged(
            7,
            mPresenter.menstrualCycleSwitch
        )
    }

    override fun onSetBloodOxygenSuccess() {
        CommonLogUtil.printAndSave("血氧自动检测开关变化")
        notifyChanged(
            3,
            mPresenter.bloodOxyDetectionSwitch
        )
    }

    private fun notifyChanged(type: Int, status: Boolean) {
        // Only the first bean with a matching type is updated. If no row has that type, nothing
        // changes, but the adapter is still refreshed.
        val item = mList.firstOrNull { bean -> bean.type == type }
        // The presenter turns the boolean into the bean's status value, so the row text follows
        // the presenter's own encoding.
        item?.setStatusValue(mPresenter.convertStatus(status))
        mAdapter?.notifyDataSetChanged()
    }

    override fun handleMessage(message: BaseMessage<*>) {
        super.handleMessage(message)
        // 897: wash hands reminder changed, 922: close this page
        if (message.type == 897) {
            CommonLogUtil.printAndSave("洗手提醒开关变化1")
            onSetWashHandsReminderSuccess()
        } else if (message.type == 922) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
