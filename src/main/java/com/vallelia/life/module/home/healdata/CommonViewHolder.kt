package com.vallelia.life.module.home.healdata

import android.graphics.PointF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.customview.AmbientVolumeProgressView
import com.vallelia.life.customview.HomeMenstrualProgressView
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.customview.charter.BarChartBar
import com.vallelia.life.customview.charter.FloatBarChartBar
import com.vallelia.life.customview.charter.HomeSportRecordChat
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.home.IHomeDataCallback
import com.vallelia.life.module.home.bodyelectricity.BodyElectricityMulColorCubicRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicRender
import kotlin.math.roundToInt

class CommonViewHolder(val pageType: Int, itemView: View, callBack: IHomeDataCallback) :
    BaseViewHolder(itemView, callBack) {

    private val mLayChart = itemView.findViewById<LinearLayout>(com.watch.life.R.id.lay_chart)
    private val mImgIcon = itemView.findViewById<ImageView>(R.id.img_icon)
    private val mTvTitle = itemView.findViewById<TextView>(com.watch.life.R.id.tv_title)
    private val mTvTimeDesc = itemView.findViewById<TextView>(R.id.tv_time_desc)
    private val mTvNoData = itemView.findViewById<TextView>(R.id.tv_no_data)

    //用于数值显示
    private val mLayValue = itemView.findViewById<LinearLayout>(com.watch.life.R.id.lay_value)
    private val mTvFirstValue = itemView.findViewById<TextView>(R.id.tv_first_value)
    private val mTvFirstUnit = itemView.findViewById<TextView>(R.id.tv_first_unit)
    private val mTvSecondValue = itemView.findViewById<TextView>(R.id.tv_second_value)
    private val mTvSecondUnit = itemView.findViewById<TextView>(R.id.tv_second_unit)
    private val mTvValueDesc = itemView.findViewById<TextView>(com.watch.life.R.id.tv_value_desc)

    val mSpace: Space = itemView.findViewById(com.watch.life.R.id.space)

    /**
     * Each stub is inflated at most once. After inflation the holder finds its chart by id and,
     * except for the sport record stub, sets the stub field to null. The chart field being
     * non-null is what marks a section as already built.
     */
    private var mStubSportRecord: ViewStub? = itemView.findViewById(R.id.stub_sport_record)
    private var mStubStep: ViewStub? = itemView.findViewById(R.id.stub_step)
    private var mStubSleep: ViewStub? = itemView.findViewById(R.id.stub_sleep)
    private var mStubHeartRate: ViewStub? = itemView.findViewById(R.id.stub_heart_rate)
    private var mStubHRV: ViewStub? = itemView.findViewById(R.id.stub_hrv)
    private var mStubCalorie: ViewStub? = itemView.findViewById(R.id.stub_calorie)
    private var mStubBloodOxy: ViewStub? = itemView.findViewById(R.id.stub_blood_oxy)
    private var mStubPressure: ViewStub? = itemView.findViewById(R.id.stub_pressure)
    private var mStubBreatheRate: ViewStub? = itemView.findViewById(R.id.stub_breathe_rate)
    private var mStubBodyTemp: ViewStub? = itemView.findViewById(R.id.stub_body_temp)
    private var mStubVolume: ViewStub? = itemView.findViewById(R.id.stub_ambient_volume)
    private var mStubOxygenUptake: ViewStub? = itemView.findViewById(R.id.stub_oxygen_uptake)
    private var mStubMenstrual: ViewStub? = itemView.findViewById(R.id.stub_menstrual)
    private var mStubDistance: ViewStub? = itemView.findViewById(R.id.stub_distance)
    private var mStubBodyPower: ViewStub? = itemView.findViewById(R.id.stub_body_power)
    private var mStubBloodPressure: ViewStub? = itemView.findViewById(R.id.stub_blood_pressure)

    //图表控件
    private var mPressureChart: BarChartBar<BarChartPoint>? = null
    private var mCalorieChart: BarChartBar<BarChartPoint>? = null
    private var mDistanceChart: BarChartBar<BarChartPoint>? = null
    private var mStepChart: BarChartBar<BarChartPoint>? = null
    private var mSleepChart: RadiusProgressBar? = null
    private var mBloodOxyChart: RadiusProgressBar? = null
    private var mBodyTempChart: RadiusProgressBar? = null
    private var mBloodPressureChart: RadiusProgressBar? = null
    private var mOxygenUptakeChart: RadiusProgressBar? = null
    private var mHomeMenstrualChart: HomeMenstrualProgressView? = null
    private var mRateChart: CustomStyleChartBar<*>? = null
    private var mBodyPowerChart: CustomStyleChartBar<*>? = null
    private var mHrvChart: CustomStyleChartBar<*>? = null
    private var mBreatheRateChart: FloatBarChartBar<FloatBarPoint>? = null

    //运动记录
    private var mChartSport: HomeSportRecordChat? = null
    private var mImgSportRecord: ImageView? = null
    private var mTotalDistance = 0
    private var mTotalSecond = 0
    private var mSportType = 0
    private val mPointList = mutableListOf<PointF>()
    private val CALUTE_DURATION = 1000L
    private val mLatLngBeanList: MutableList<LatLngBean> = mutableListOf()

    //环境音量
    private var mVolumeChart: AmbientVolumeProgressView? = null

    /**
     * Built lazily because it dereferences mRateChart with !!. It must first be read only after
     * refreshHeartRate has inflated and found the chart, which happens in the addRender call right
     * after the lookup.
     */
    private val mCubicChartRender: RateMulColorCubicRender by lazy {
        RateMulColorCubicRender(
            mRateChart!!,
            itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat()
        )
    }

    /**
     * Same rule as mCubicChartRender: it must not be touched before refreshHrv has assigned
     * mHrvChart, or the !! throws.
     */
    private val mCubicHrvChartRender: RateMulColorBarRender by lazy {
        RateMulColorBarRender(
            mHrvChart!!,
            itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_4).toFloat()
        )
    }

    /**
     * Same rule: it is first touched only after refreshBodyPower has assigned mBodyPowerChart.
     */
    private val mBodyPowerCubicChartRender: BodyElectricityMulColorCubicRender by lazy {
        BodyElectricityMulColorCubicRender(
            mBodyPowerChart!!,
            itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat()
        )
    }

    /**
     * Dispatches on the pageType fixed at construction, so a holder only ever fills one card kind.
     * A type that matches no branch leaves the views untouched.
     */
    override fun refreshPage() {
        if (pageType == HomeCardEnum.SPORT_RECORD.type) {
            refreshSportRecord()
        } else if (pageType == HomeCardEnum.STEP.type) {
            refreshStep()
        } else if (pageType == HomeCardEnum.SLEEP.type) {
            refreshSleep()
        } else if (pageType == HomeCardEnum.HEART_RATE.type) {
            refreshHeartRate()
        } else if (pageType == HomeCardEnum.HEART_RATE_VARIABILITY.type) {
            refreshHrv()
        } else if (pageType == HomeCardEnum.CALORIE_CONSUMPTION.type) {
            refreshCalorie()
        } else if (pageType == HomeCardEnum.BLOOD_OXY.type) {
            refreshBloodOxy()
        } else if (pageType == HomeCardEnum.BLOOD_PRESSURE.type) {
            refreshBloodPressure()
        } else if (pageType == HomeCardEnum.PRESSURE.type) {
            refreshPressure()
        } else if (pageType == HomeCardEnum.BREATHE_RATE.type) {
            refreshBreatheRate()
        } else if (pageType == HomeCardEnum.BODY_TEMPERATURE.type) {
            refreshBodyTemp()
        } else if (pageType == HomeCardEnum.AMBIENT_VOLUME.type) {
            refreshVolume()
        } else if (pageType == HomeCardEnum.OXYGEN_UPDATE.type) {
            refreshOxygenUptake()
        } else if (pageType == HomeCardEnum.WEIGHT.type) {
            refreshWeight()
        } else if (pageType == HomeCardEnum.MENSTRUAL.type) {
            refreshMenstrual()
        } else if (pageType == HomeCardEnum.DISTANCE.type) {
            refreshDistance()
        } else if (pageType == HomeCardEnum.BODY_ELECTRICITY.type) {
            refreshBodyPower();
        }
    }

    private fun refreshSportRecord() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        // Each refresh sets its own numeric tag on itemView. The same numbers appear across all
        // refresh methods and must stay distinct per card.
        itemView.tag = 6
        mImgIcon.setImageResource(R.mipmap.health_data_sport_icon)
        var txtTitle: String? = LanguageUtil.getLanguageText(R.string.key_862)
        // The title is swapped for a second string when the first is longer than 4 characters.
        // This throws if getLanguageText returns null.
        if (txtTitle!!.length > 4) {
            txtTitle = LanguageUtil.getLanguageText(R.string.key_2971)
        }
        mTvTitle.text = txtTitle
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_00BB47))
        // Cancels any projection still pending from an earlier bind before the list it reads is
        // cleared and reloaded. This call does nothing on the first bind, because mChartSport is
        // still null until the stub is inflated.
        mChartSport?.removeCallbacks(mCaludeScreenPositionRunnable)
        if (mChartSport == null) {
            // Unlike the other stubs, this field is not set to null after inflation. It is
            // mChartSport being non-null that stops a second inflate.
            mStubSportRecord?.inflate()
            mChartSport = itemView.findViewById(R.id.chat_sport)
            mImgSportRecord = itemView.findViewById(com.watch.life.R.id.img_sport_record)
        }
        mChartSport?.visibility = View.GONE
        mImgSportRecord?.visibility = View.GONE
        // Cleared on every bind so that points from an earlier record never mix with the new one.
        // That includes binds with no record or no track.
        mLatLngBeanList.clear()
        val model = mCallBack.getRecentSportRecord()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.resources.getDimensionPixelSize(R.dimen.size24sp).toFloat()
            )
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc

            mTotalDistance = model.totalDistance
            mTotalSecond = model.totalSeconds


            if (model.latList.isNotEmpty()) {
                mImgSportRecord?.visibility = View.GONE
                mChartSport?.visibility = View.VISIBLE
                mLatLngBeanList.addAll(model.latList)
                // The map receives the holder's own list, not model.latList. The runnable later
                // reads the same list back to project it.
                mCallBack.getMap().setLatLngBeanList(mLatLngBeanList)
                mCallBack.getMap().ajustMapView()
                // Uses !! even though the lines around it use ?.; it throws if the chart_sport
                // lookup returned null.
                mChartSport!!.postDelayed(mCaludeScreenPositionRunnable, CALUTE_DURATION)
            } else {
                mImgSportRecord?.visibility = View.VISIBLE
                mChartSport?.visibility = View.GONE
                mImgSportRecord?.setImageResource(model.sportImg)
            }
        }

    }

    /**
     * Runs after refreshSportRecord has reloaded the map track and waited CALUTE_DURATION, so the
     * map has had time to adjust before its coordinates are projected to screen points. The whole
     * body is wrapped in a try block, so a failure here is printed and leaves the chart as it was.
     */
    private val mCaludeScreenPositionRunnable = Runnable {
        try {
            mPointList.clear()
            val points = mCallBack.getMap().toScreenLocation(mLatLngBeanList)
            // The result from toScreenLocation may be null. In that case mPointList stays empty,
            // and the chart is still given the empty list.
            points?.forEach {
                mPointList.add(PointF(it.x.toFloat(), it.y.toFloat()))
            }
            mChartSport?.setList(
                mPointList,
                mLatLngBeanList,
                mTotalSecond, mTotalDistance, mSportType
            )
            mChartSport?.invalideWithAnimator(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshStep() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        itemView.tag = 0
        mImgIcon.setImageResource(R.mipmap.health_data_steps)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_132)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_2AC318))
        if (mStepChart == null) {
            mStubStep?.inflate()
            mStepChart = itemView.findViewById(R.id.step_chart)
            mStubStep = null
        }
        val model = mCallBack.getTodayStep()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvValueDesc.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvTimeDesc.text = ""
            mStepChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.resources.getDimensionPixelSize(R.dimen.size24sp).toFloat()
            )
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvValueDesc.text = model.targetProgress
            mTvTimeDesc.text = model.timeDesc
            mStepChart?.visibility = View.VISIBLE
            // X axis from 1 to 24, one bar per hour of the day. The Y maximum comes from the model
            // so that bars scale to the day's data.
            mStepChart?.setXMinValue(1)
            mStepChart?.setXMaxValue(24)
            mStepChart?.setYMaxValue(model.yMax.toFloat())
            mStepChart?.setList(model.chartList)
            mStepChart?.refreshChart(true)
        }
    }

    private fun refreshSleep() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 7
        mImgIcon.setImageResource(R.mipmap.health_data_sleep)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_653)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_6752E3))
        if (mSleepChart == null) {
            mStubSleep?.inflate()
            mSleepChart = itemView.findViewById(R.id.sleep_progress)
            mStubSleep = null
        }
        val model = mCallBack.getRecentSleep()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvValueDesc.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvTimeDesc.text = ""
            // This only hides the chart. The non-null branch sets it back to VISIBLE for later
            // binds with data.
            mSleepChart?.visibility = View.GONE
        } else {
            mSleepChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvFirstValue.text = ""
            mTvFirstUnit.text = ""
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.resources.getDimensionPixelSize(R.dimen.size24sp).toFloat()
            )
            // When both hour and minute are 0 or less, only the minute slot is filled, so "0" plus
            // the minute unit is shown instead of a blank value. For example, hour=0 and minute=0
            // shows "0 min". hour=7 and minute=0 shows only "7 h".
            if (model.hour <= 0 && model.minute <= 0) {
                mTvSecondValue.text = model.minute.toString()
                mTvSecondUnit.text = model.minuteUnit
            } else {
                if (model.hour > 0) {
                    mTvFirstValue.text = model.hour.toString()
                    mTvFirstUnit.text = model.hourUnit
                } else {
                    mTvFirstValue.text = ""
                    mTvFirstUnit.text = ""
                }
                if (model.minute > 0) {
                    mTvSecondValue.text = model.minute.toString()
                    mTvSecondUnit.text = model.minuteUnit
                } else {
                    mTvSecondValue.text = ""
                    mTvSecondUnit.text = ""
                }
            }
            mTvTimeDesc.text = model.timeDesc
            mSleepChart?.setMDividerPropertyList(model.propertyList)
            mSleepChart?.invalidate()
        }
    }

    private fun refreshHeartRate() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        itemView.tag = 8
        mImgIcon.setImageResource(R.mipmap.health_data_heart_rate)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_779)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_EE2A2A))
        if (mRateChart == null) {
            mStubHeartRate?.inflate()
            mRateChart = itemView.findViewById(com.watch.life.R.id.rate_chart)
            mStubHeartRate = null

            //加载到图表中显示
            mRateChart?.addRender(mCubicChartRender)
        }
        val model = mCallBack.getRecentHeartRate()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvValueDesc.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvTimeDesc.text = ""
            // The non-null branch sets mRateChart back to VISIBLE. The same holds for
            // mHrvChart.
            mRateChart?.visibility = View.GONE
        } else {
            mRateChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            //设置图表参数，并且刷新图表
            mRateChart?.setXMaxValue(288)
            mRateChart?.setXMinValue(1)
            mRateChart?.setYMinValue(20f)
            mRateChart?.setYMaxValue(220f)
            // The render's list is emptied before each bind, so data from an earlier bind never
            // carries over. An empty chartList draws an empty chart.
            mCubicChartRender.clearData()
            if (model.chartList.isNotEmpty()) {
                mCubicChartRender.mDataList.addAll(model.chartList)
            }
            mRateChart?.refreshChart(true)
        }
    }

    private fun refreshHrv() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        itemView.tag = 26
        mImgIcon.setImageResource(R.mipmap.health_data_hrv_icon)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_6413)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_EE2A2A))
        if (mHrvChart == null) {
            mStubHRV?.inflate()
            mHrvChart = itemView.findViewById(com.watch.life.R.id.hrv_chart)
            mStubHRV = null

            //加载到图表中显示
            mHrvChart?.addRender(mCubicHrvChartRender)
        }
        val model = mCallBack.getRecentHrvData()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvValueDesc.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvTimeDesc.text = ""
            mHrvChart?.visibility = View.GONE
        } else {
            mHrvChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            //设置图表参数，并且刷新图表
            mHrvChart?.setXMaxValue(24)
            mHrvChart?.setXMinValue(1)
            mHrvChart?.setYMinValue(1f)
            mHrvChart?.setYMaxValue(200f)
            mCubicHrvChartRender.clearData()
            if (model.chartList.isNotEmpty()) {
                mCubicHrvChartRender.mDataList.addAll(model.chartList)
            }
            mHrvChart?.refreshChart(true)
        }
    }

    private fun refreshBodyPower() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        itemView.tag = 23
        mImgIcon.setImageResource(R.mipmap.icon_health_body_power)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_4656)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_1ACE5E))
        if (mBodyPowerChart == null) {
            mStubBodyPower?.inflate()
            mBodyPowerChart = itemView.findViewById(R.id.body_power_chart)
            mStubBodyPower = null

            //加载到图表中显示
            mBodyPowerChart?.addRender(mBodyPowerCubicChartRender)
        }
        val model = mCallBack.getRecentBodyPower()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvValueDesc.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvTimeDesc.text = ""
            mBodyPowerChart?.visibility = View.GONE
        } else {
            mBodyPowerChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            //设置图表参数，并且刷新图表
            mBodyPowerChart?.setXMaxValue(86400)
            mBodyPowerChart?.setXMinValue(1)
            mBodyPowerChart?.setYMinValue(0f)
            mBodyPowerChart?.setYMaxValue(100f)
            mBodyPowerCubicChartRender.clearData()
            if (model.chartList.isNotEmpty()) {
                mBodyPowerCubicChartRender.mDataList.addAll(model.chartList)
            }
            mBodyPowerChart?.refreshChart(true)
        }
    }

    private fun refreshCalorie() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 2
        mImgIcon.setImageResource(R.mipmap.health_data_calorie_consumption)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_526)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_EF2C11))
        if (mCalorieChart == null) {
            mStubCalorie?.inflate()
            mCalorieChart = itemView.findViewById(R.id.calorie_chart)
            mStubCalorie = null
        }
        val model = mCallBack.getTodayCalorie()

        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mCalorieChart?.visibility = View.GONE
            mTvTimeDesc.text = ""
        } else {
            mCalorieChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            mTvValueDesc.text = model.targetDesc
            mCalorieChart?.setXMaxValue(model.xMax)
            mCalorieChart?.setXMinValue(model.xMin)
            mCalorieChart?.setYMinValue(model.yMin)
            mCalorieChart?.setYMaxValue(model.yMax)
            mCalorieChart?.setList(model.chartList)
            // Unlike the step and distance charts, this is refreshed with false, and all four axis
            // bounds come from the model.
            mCalorieChart?.refreshChart(false)
        }
    }

    private fun refreshBloodOxy() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 10
        mImgIcon.setImageResource(R.mipmap.health_data_blood_oxy)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_797)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_0EC0D6))
        if (mBloodOxyChart == null) {
            mStubBloodOxy?.inflate()
            mBloodOxyChart = itemView.findViewById(R.id.oxy_progress)
            mStubBloodOxy = null
        }
        val model = mCallBack.getRecentBloodOxy()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mBloodOxyChart?.visibility = View.GONE
        } else {
            mBloodOxyChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value.toString()
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            // The divider list is cleared and then refilled in place, rather than being replaced
            // as in refreshSleep and refreshBodyTemp.
            mBloodOxyChart?.getMDividerPropertyList()?.clear()
            mBloodOxyChart?.getMDividerPropertyList()?.addAll(model.propertyList)

            if (model.propertyList.isNotEmpty()) {
                // The maximum progress is the end value of the last divider, rounded. For example,
                // 99.6 becomes 100. With no dividers, the previous maximum is kept.
                mBloodOxyChart?.setMMaxProgress(model.propertyList.last().endValue.roundToInt())
            }
            mBloodOxyChart?.setMCurrentProgress(model.value)
            mBloodOxyChart?.invalidate()
        }
    }

    private fun refreshPressure() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 9
        mImgIcon.setImageResource(R.mipmap.health_data_stress)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_800)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_28D7D7))
        if (mPressureChart == null) {
            mStubPressure?.inflate()
            mPressureChart = itemView.findViewById(R.id.pressure_chart)
            mStubPressure = null
        }
        val model = mCallBack.getRecentPressure()

        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mPressureChart?.visibility = View.GONE
        } else {
            mPressureChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            // The second slot shows the stress state text, not a unit.
            mTvFirstUnit.text = model.state
            mTvTimeDesc.text = model.timeDesc
            // X runs 0–16, which gives 17 slots. Y is fixed at 0–99.
            mPressureChart?.setXMaxValue(16)
            mPressureChart?.setXMinValue(0)
            mPressureChart?.setYMinValue(0f)
            mPressureChart?.setYMaxValue(99f)
            mPressureChart?.setList(model.chartList)
            mPressureChart?.refreshChart(false)
        }
    }

    private fun refreshBreatheRate() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 21
        mImgIcon.setImageResource(R.mipmap.health_data_breathe_rate)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_4226)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_4EA978))
        if (mBreatheRateChart == null) {
            mStubBreatheRate?.inflate()
            mBreatheRateChart = itemView.findViewById(R.id.breathe_rate_chart)
            mStubBreatheRate = null
        }
        val model = mCallBack.getRecentBreatheRate()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mBreatheRateChart?.visibility = View.GONE
        } else {
            mBreatheRateChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            // The model's float X bounds are rounded to Int. For example, 23.5 becomes 24.
            mBreatheRateChart?.setXMaxValue(model.xMax.roundToInt())
            mBreatheRateChart?.setXMinValue(model.xMin.roundToInt())
            mBreatheRateChart?.setYMinValue(model.yMin)
            mBreatheRateChart?.setYMaxValue(model.yMax)
            mBreatheRateChart?.setList(model.chartList)
            mBreatheRateChart?.refreshChart(false)
        }
    }

    private fun refreshBodyTemp() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 18
        mImgIcon.setImageResource(R.mipmap.health_data_tempreture)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_2684)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_36A0E1))
        if (mBodyTempChart == null) {
            mStubBodyTemp?.inflate()
            mBodyTempChart = itemView.findViewById(R.id.temp_progress)
            mStubBodyTemp = null
        }
        val model = mCallBack.getRecentBodyTemp()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mBodyTempChart?.visibility = View.GONE
        } else {
            mBodyTempChart?.visibility = View.VISIBLE
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            mBodyTempChart?.setMDividerPropertyList(model.propertyList)

            if (model.propertyList.isNotEmpty()) {
                mBodyTempChart?.setMMaxProgress(model.propertyList.last().endValue.roundToInt())
            }
            mBodyTempChart?.setMCurrentProgress(model.progress)
            mBodyTempChart?.invalidate()
        }
    }

    private fun refreshVolume() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 17
        mImgIcon.setImageResource(R.mipmap.health_data_ambient_volume)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_2213)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_0CC88A))
        if (mVolumeChart == null) {
            mStubVolume?.inflate()
            mVolumeChart = itemView.findViewById(R.id.ambient_volume_progress)
            mStubVolume = null
        }
        val model = mCallBack.getRecentAmbientVolume()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mVolumeChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value.toString()
            mTvFirstUnit.text = model.unit
            mTvTimeDesc.text = model.timeDesc
            // Maps the volume value to a step index: (value − 30) / 5 with integer division. For
            // example, 30 gives 0, 62 gives 6, and 84 gives 10. Values below 30 give negative
            // steps.
            mVolumeChart?.setCurrProgress((model.value - 30) / 5)
            mVolumeChart?.visibility = View.VISIBLE
            mVolumeChart?.invalidateWithAnimator(true)
        }
    }

    private fun refreshOxygenUptake() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 19

        mImgIcon.setImageResource(R.mipmap.health_data_oxygen)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_2587)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_EB3562))
        if (mOxygenUptakeChart == null) {
            mStubOxygenUptake?.inflate()
            mOxygenUptakeChart = itemView.findViewById(R.id.oxy_uptake_progress)
            mStubOxygenUptake = null
        }
        val model = mCallBack.getRecentOxyUptake()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mOxygenUptakeChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvValueDesc.text = model.state
            mTvTimeDesc.text = model.timeDesc
            mOxygenUptakeChart?.getMDividerPropertyList()?.clear()
            // Int truncation drops the fraction. For example, 45.8 becomes 45.
            mOxygenUptakeChart?.setMCurrentProgress(model.value.toInt())
            mOxygenUptakeChart?.visibility = View.VISIBLE
            if (model.propertyList.isNotEmpty()) {
                mOxygenUptakeChart?.setMMaxProgress(model.propertyList.last().endValue.roundToInt())
            }
            mOxygenUptakeChart?.getMDividerPropertyList()?.addAll(model.propertyList)
            mOxygenUptakeChart?.invalidate()
        }
    }

    private fun refreshBloodPressure() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 20

        mImgIcon.setImageResource(R.mipmap.health_data_blood_pressure)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_3718)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_CF2835))
        if (mBloodPressureChart == null) {
            mStubBloodPressure?.inflate()
            mBloodPressureChart = itemView.findViewById(R.id.blood_pressure_progress)
            mStubBloodPressure = null
        }
        val model = mCallBack.getRecentBloodPressure()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mBloodPressureChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            // Shows "systolic/diastolic" only when both values are above 0. Otherwise it shows
            // whichever is positive, or the stretch value, which may be 0, when neither is.
            if (model.shrinkValue > 0 && model.stretchValue > 0) {
                mTvFirstValue.text = "${model.shrinkValue}/${model.stretchValue}"
            } else {
                mTvFirstValue.text =
                    if (model.shrinkValue > 0) model.shrinkValue.toString() else model.stretchValue.toString()
            }
            mTvFirstUnit.text = LanguageUtil.getLanguageText(R.string.key_3721)
            mTvValueDesc.text = model.state
            mTvTimeDesc.text = model.timeDesc
            mBloodPressureChart?.getMDividerPropertyList()?.clear()
            // Progress follows shrinkValue only, even when only stretchValue is positive.
            mBloodPressureChart?.setMCurrentProgress(model.shrinkValue)
            mBloodPressureChart?.visibility = View.VISIBLE
            if (model.propertyList.isNotEmpty()) {
                mBloodPressureChart?.setMMaxProgress(model.propertyList.last().endValue.roundToInt())
            }
            mBloodPressureChart?.getMDividerPropertyList()?.addAll(model.propertyList)
            mBloodPressureChart?.invalidate()
        }
    }

    /**
     * This card has no chart and never sets mLayChart.gravity, so it keeps whatever gravity an
     * earlier bind left.
     */
    private fun refreshWeight() {
        itemView.tag = 11
        mImgIcon.setImageResource(R.mipmap.health_data_weight)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_680)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_2A84D8))
        val model = mCallBack.getRecentWeight()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvValueDesc.text = model.desc
            mTvTimeDesc.text = model.timeDesc
        }
    }

    private fun refreshMenstrual() {
        mLayChart.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        itemView.tag = 12

        mImgIcon.setImageResource(R.mipmap.health_data_menstrual)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_2665)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_FE6F75))
        if (mHomeMenstrualChart == null) {
            mStubMenstrual?.inflate()
            mHomeMenstrualChart = itemView.findViewById(R.id.menstrual_progress)
            mStubMenstrual = null
        }
        val model = mCallBack.getRecentMenstrual()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mHomeMenstrualChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            // The value slot is blanked and the model text goes in the unit slot.
            mTvFirstValue.text = ""
            mTvFirstUnit.text = model.value
            mTvTimeDesc.text = model.timeDesc
            mHomeMenstrualChart?.setProgress(model.distance)
            mHomeMenstrualChart?.setCycleLength(model.cycleLength)
            mHomeMenstrualChart?.setMenstrualLength(model.menstrualLength)
            mHomeMenstrualChart?.setFertileLength(model.fertileLength)
            mHomeMenstrualChart?.visibility = View.VISIBLE
            mHomeMenstrualChart?.invalidate()
        }
    }

    private fun refreshDistance() {
        mLayChart.gravity = Gravity.END or Gravity.BOTTOM
        itemView.tag = 1
        mImgIcon.setImageResource(R.mipmap.health_data_distance)
        mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_295)
        mTvTitle.setTextColor(itemView.resources.getColor(R.color.color_8E9AB9))
        if (mDistanceChart == null) {
            mStubDistance?.inflate()
            mDistanceChart = itemView.findViewById(R.id.distance_chart)
            mStubDistance = null
        }
        val model = mCallBack.getTodayDistance()
        if (model == null) {
            mLayValue.visibility = View.GONE
            mTvNoData.visibility = View.VISIBLE
            mTvValueDesc.visibility = View.GONE
            mTvTimeDesc.text = ""
            mDistanceChart?.visibility = View.GONE
        } else {
            mLayValue.visibility = View.VISIBLE
            mTvNoData.visibility = View.GONE
            mTvValueDesc.visibility = View.VISIBLE
            mTvFirstValue.text = model.value
            mTvFirstUnit.text = model.unit
            mTvSecondValue.text = ""
            mTvSecondUnit.text = ""
            mTvTimeDesc.text = model.timeDesc
            mDistanceChart?.visibility = View.VISIBLE
            mDistanceChart?.setXMinValue(1)
            mDistanceChart?.setXMaxValue(24)
            mDistanceChart?.setYMaxValue(model.yMax)
            mDistanceChart?.setList(model.chartList)
            mDistanceChart?.refreshChart(true)
        }
    }
}
