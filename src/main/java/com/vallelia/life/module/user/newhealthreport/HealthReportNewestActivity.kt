package com.vallelia.life.module.user.newhealthreport

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.HealthReportBreakthroughBean
import com.vallelia.life.bean.HealthReportExceptionBean
import com.vallelia.life.bean.HealthReportSportBean
import com.vallelia.life.bean.StringBean
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.RecyclerViewHolder
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.getWeekLabel
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.share.OverallSituationShareActivity
import com.vallelia.life.module.share.OverallSituationSharePresenter
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.StringColorUtil
import com.vallelia.life.util.eventbus.IHandlerEventBus
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthReportNewestActivity : BaseActivity<HealthReportNewestPresenter>(), View.OnClickListener,
    HealthReportNewestView, IHandlerEventBus {

    private var mIsShare = false
    private var mModelAdapter: CommonRecyclerViewAdapter<UserModelEnum>? = null


    var mScreenWidth = 0

    private var mFristSportAdapter: CommonRecyclerViewAdapter<HealthReportSportBean.FirstSport>? = null
    private val mCubicRender by lazy {
        ReportStepMulColorCubicRender(
            findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart),
            resources.getDimensionPixelSize(R.dimen.sw_dp_1_dot5).toFloat()
        )
    }
    //本周天步均达标情况
    private val mCubicMulRender by lazy {
        ReportStepMulColorBarRender(
            findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart),
            resources.getDimensionPixelSize(R.dimen.sw_dp_8).toFloat()
        )
    }
    private var mMemberdapter: CommonRecyclerViewAdapter<FamilyAccountInfo>? = null

    private var mModelList: List<UserModelEnum> = ArrayList()

    private var mDisableColor = "#55000000"

    override fun getLayoutResId(): Int {
        return R.layout.activity_health_report_newest_layout
    }


    override fun initViews() {
        super.initViews()
        setStatusBarColor(resources.getColor(R.color.color_2368DD))

        findViewById<LinearLayout>(R.id.layout_parent).setBackgroundColor(Color.TRANSPARENT)
        mTitleBar.initLayout(1)
        //set right share button resource
        mTitleBar.setRightImg(R.mipmap.share_report)
        mTitleBar.setTitleColor(Color.WHITE)
        mTitleBar.setBarBackground(R.color.color_345CBB)
        mTitleBar.setLeftImgTint(ColorStateList.valueOf(Color.WHITE))

        val layoutParams = findViewById<ImageView>(R.id.img_top_bg).layoutParams
        layoutParams.width = resources.displayMetrics.widthPixels
        // The top background is kept square, with its height equal to the screen width.
        layoutParams.height = layoutParams.width * 1

        findViewById<ImageView>(R.id.img_top_bg).layoutParams = layoutParams

        Glide.with(this).load(R.mipmap.health_report_newest_bg).asBitmap()
            .into(findViewById<ImageView>(R.id.img_top_bg))

        setListener()
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.lay_date_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_date_right).setOnClickListener(this)
        mTitleBar.setRightOnClick { showShareDialog() }
    }

    override fun initData() {
        super.initData()
        mScreenWidth =
            resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.sw_dp_48)
        // A missing date extra is passed as an empty string, and how that is handled is left to
        // the presenter.
        mPresenter.setWeekStartDate(intent.getStringExtra(DATE) ?: "")
        mPresenter.startLoadData()

        // The right arrow starts disabled and dimmed when there is no next week. onClick
        // re-enables it after stepping back and disables it again on reaching the latest week.
        if (!mPresenter.hasNextWeek()) {
            findViewById<LinearLayout>(R.id.lay_date_right).isEnabled = false
            findViewById<ImageView>(R.id.img_date_right).imageTintList =
                ColorStateList.valueOf(Color.parseColor(mDisableColor))
        }
    }

    companion object {
        @JvmStatic
        val DATE = "date"
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(R.string.key_932)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.lay_date_left -> {
                mPresenter.switchToPreviousWeek()

                // Going to an earlier week always makes a later week available, so the right arrow
                // is restored whenever it was disabled.
                if (!findViewById<LinearLayout>(R.id.lay_date_right).isEnabled) {
                    findViewById<LinearLayout>(R.id.lay_date_right).isEnabled = true
                    findViewById<ImageView>(R.id.img_date_right).imageTintList =
                        ColorStateList.valueOf(Color.WHITE)
                }
            }
            com.watch.life.R.id.lay_date_right -> {
                // This checks again before switching, because the view may be enabled before the
                // presenter's state allows a next week.
                if (mPresenter.hasNextWeek()) {
                    mPresenter.switchToNextWeek()
                    if (!mPresenter.hasNextWeek()) {
                        findViewById<LinearLayout>(R.id.lay_date_right).isEnabled = false
                        findViewById<ImageView>(R.id.img_date_right).imageTintList =
                            ColorStateList.valueOf(Color.parseColor(mDisableColor))
                    }
                }
            }
        }
    }


    override fun updateWeekDateArea(dateArea: String) {
        findViewById<TextView>(R.id.tv_date_area).text = dateArea
    }

    override fun updateWeekDateAreaTwo(dateArea: String) {
        findViewById<TextView>(R.id.tv_report_date).text = dateArea
    }

    override fun updateUserAvatar(avatar: String?) {
        if (!avatar.isNullOrEmpty()) {
            ImageLoaderUtil.loadCircleImage(
                findViewById<ImageView>(R.id.img_user_avata),
                avatar,
                R.mipmap.ic_avatar_default
            )
        }
    }

    override fun updateUserNickName(nickName: String?) {
        if (!nickName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_nick_name).text = nickName
        }
    }


    override fun setThreeLoopDataView(calorie: String, exerciseTime: String, walkTime: String) {
        findViewById<NumberTextView>(R.id.tv_calorie).text = calorie
        findViewById<NumberTextView>(R.id.tv_exercise).text = exerciseTime
        findViewById<NumberTextView>(R.id.tv_walk).text = walkTime
    }

    override fun setStepDataNoView() {
        findViewById<LinearLayout>(R.id.lay_health_report_new_week_step).visibility = View.VISIBLE
        findViewById<TextView>(R.id.current_week_step_standards).text =
            LanguageUtil.getLanguageText(R.string.key_143) + ":" + String.format(
                LanguageUtil.getLanguageText(R.string.key_3708),
                "0"
            )
        findViewById<TextView>(R.id.tv_health_report_result).text =
            LanguageUtil.getLanguageText(R.string.key_6379)
        findViewById<TextView>(R.id.current_week_step).text = "0"
        findViewById<TextView>(R.id.current_week_step_com).text = "0"

        // With no data, the chart spans 0..7 on the x axis, while the data chart spans 0..6. Only
        // the cubic render gets placeholder points. The bar render is cleared and left empty.
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setXMaxValue(7)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setXMinValue(0)

        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setYMinValue(0f)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setYMaxValue(mPresenter.maxY.toFloat())
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setLabelYLeftList(mPresenter.getYLabelList())
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart).setLabelXList(
            RunTimeUtil.getInstance().weekStart.getWeekLabel()
        )

        // The line thickness is reset to 1 dp on each draw, replacing the 1.5 dp set when the
        // renderer was created.
        mCubicRender.mLineHeight = resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat()

        mCubicRender.clearData()
        mCubicMulRender.clearData()
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.clearRender()

        mCubicRender.mDataList.addAll(mPresenter.getNoStepChartInfoList())

        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.addRender(mCubicMulRender)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.addRender(mCubicRender)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart).invalidate()
    }

    override fun setStepDataView(
        currentStep: Int,
        stepResult: Int,
        ranking: Int,
        standardDays: String,
        weekAvg: String,
        compareWeekAvg: Int
    ) {
        findViewById<LinearLayout>(R.id.lay_health_report_new_week_step).visibility = View.VISIBLE
        val util = StringColorUtil(this)
        val colorMap = HashMap<String, Int>()
        val dataList = ArrayList<StringBean>()
        val data = StringBean()
        data.text = currentStep.toString()
        data.color = R.color.color_2AC318
        dataList.add(data)
        colorMap[currentStep.toString()] = R.color.color_2AC318

        // stepResult is a signed change. A negative value uses key_6376 with its absolute value,
        // zero uses key_6378 with only the step count, and a positive value uses key_6377. The
        // fragment list always starts with currentStep in green.
        val resultString = if (stepResult < 0) {

            // The text is split into spans by matching substrings. When the percentage digits also
            // appear inside the step count, the second fragment gets a literal "%s" suffix. That
            // suffix marks it apart from the step digits, so the colouring can find the right
            // occurrence. Example: 1234 steps and -23 % gives fragments "1234" and "23%s".
            if (currentStep.toString()
                    .contains(Math.abs(stepResult).toString()) || stepResult.toString()
                    .contains(Math.abs(stepResult).toString())
            ) {
                val data2 = StringBean()
                data2.text = Math.abs(stepResult).toString() + "%s"
                data2.color = R.color.color_2AC318
                dataList.add(data2)
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_6376),
                    currentStep.toString(),
                    Math.abs(stepResult).toString()
                )
            } else {

                val data2 = StringBean()
                data2.text = Math.abs(stepResult).toString()
                data2.color = R.color.color_2AC318
                dataList.add(data2)
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_6376),
                    currentStep.toString(),
                    Math.abs(stepResult)
                )
            }
        } else if (stepResult == 0) {
            val data2 = StringBean()
            data2.text = stepResult.toString()
            data2.color = R.color.color_2AC318
            dataList.add(data2)
            String.format(
                LanguageUtil.getLanguageText(R.string.key_6378),
                currentStep.toString()
            )
        } else {

            // This is the same overlap rule as the negative branch, applied to the positive case.
            // It checks both directions, because "12" inside "1200" or "1200" inside "12" would
            // both confuse substring colouring.
            if (currentStep.toString()
                    .contains(stepResult.toString()) || stepResult.toString()
                    .contains(currentStep.toString())
            ) {
                val data2 = StringBean()
                data2.text = stepResult.toString() + "%s"
                data2.color = R.color.color_2AC318
                dataList.add(data2)
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_6377),
                    currentStep.toString(),
                    stepResult.toString()
                )
            } else {
                val data2 = StringBean()
                data2.text = stepResult.toString()
                data2.color = R.color.color_2AC318
                dataList.add(data2)
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_6377),
                    currentStep.toString(),
                    stepResult.toString()
                )
            }
        }
        // A ranking of 0 means no ranking sentence. Otherwise key_6380 is appended to the result
        // text and formatted with the ranking, and a "%d"-suffixed fragment is added for
        // colouring.
        val res = if (ranking != 0) {
            val data2 = StringBean()
            data2.text = ranking.toString() + "%d"
            data2.color = R.color.color_2AC318
            dataList.add(data2)
            String.format(
                resultString + LanguageUtil.getLanguageText(R.string.key_6380),
                ranking.toString()
            )
        } else {
            resultString
        }

        val s = util.fillColorByStrList(res, dataList)
        findViewById<TextView>(R.id.tv_health_report_result).text = s

        findViewById<TextView>(R.id.current_week_step).text = weekAvg
        // A negative change already carries its own minus sign from toString. Zero and positive
        // values get an explicit "+", so a zero shows as "+0".
        if (compareWeekAvg < 0)
            findViewById<TextView>(R.id.current_week_step_com).text =
                compareWeekAvg.toString()
        else
            findViewById<TextView>(R.id.current_week_step_com).text =
                "+$compareWeekAvg"
        findViewById<TextView>(R.id.current_week_step_standards).text =
            LanguageUtil.getLanguageText(R.string.key_143) + ":" + String.format(
                LanguageUtil.getLanguageText(R.string.key_3708), standardDays
            )
    }

    override fun setStepDataViewChart(
        calorie: List<ReportStepMulColorCubicData>,
        standardDays: List<ReportStepMulColorBarData>
    ) {
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setXMaxValue(6)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setXMinValue(0)

        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setYMinValue(0f)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setYMaxValue(mPresenter.maxY.toFloat())
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.setLabelYLeftList(mPresenter.getYLabelList())
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart).setLabelXList(
            RunTimeUtil.getInstance().weekStart.getWeekLabel()
        )

        mCubicRender.mLineHeight = resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat()

        mCubicRender.clearData()
        mCubicMulRender.clearData()

        mCubicRender.mDataList.addAll(calorie)
        mCubicMulRender.mDataList.addAll(standardDays)

        // Data is loaded before clearing and re-adding renders. The bar render is added first so
        // the curve draws on top of the bars.
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.clearRender()

        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.addRender(mCubicMulRender)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart)?.addRender(mCubicRender)
        findViewById<CustomStyleChartBar<*>>(R.id.report_step_chart).invalidate()

    }

    override fun setSportDataView(healthReportSportBean: HealthReportSportBean) {
        findViewById<LinearLayout>(R.id.lay_report_sport).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.report_like_sport_cl).visibility = View.VISIBLE
        val util = StringColorUtil(this)
        val colorMap = HashMap<String, Int>()
        val sportResultString = String.format(
            LanguageUtil.getLanguageText(R.string.key_6383),
            healthReportSportBean.sportCounnt.toString(),
            (healthReportSportBean.sportTime / 60).toString()
        )
        colorMap[healthReportSportBean.sportCounnt.toString()] = R.color.color_2AC318
        colorMap[(healthReportSportBean.sportTime / 60).toString()] = R.color.color_2AC318
        val string = util.fillColorByStr(sportResultString, colorMap, 1.5f)
        findViewById<TextView>(R.id.tv_health_report_sport_result).text = string
        findViewById<TextView>(R.id.current_week_sport_consume).text =
            healthReportSportBean.sportCalorie.toString()
        // Only strictly positive values get "+". Zero or negative values show the raw number,
        // which already carries its own sign.
        if (healthReportSportBean.kcalComparativeResult > 0)
            findViewById<TextView>(R.id.current_week_sport_kcal).text =
                "+${healthReportSportBean.kcalComparativeResult}"
        else
            findViewById<TextView>(R.id.current_week_sport_kcal).text =
                "${healthReportSportBean.kcalComparativeResult}"

        if (healthReportSportBean.maxOxy != 0) {
            findViewById<ConstraintLayout>(R.id.report_cl_oxy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.current_week_sport_oxy).text =
                healthReportSportBean.maxOxy.toString()
        } else {
            findViewById<ConstraintLayout>(R.id.report_cl_oxy).visibility = View.GONE
        }

        if (healthReportSportBean.likeSports.size>0) {
            //次数多的优先
            healthReportSportBean.likeSports.sortWith(Comparator<HealthReportSportBean.LikeSport>{ left: HealthReportSportBean.LikeSport, right: HealthReportSportBean.LikeSport ->
                val compareByDescending = (right.counnt - left.counnt)
                if (compareByDescending == 0) {
                    (right.counnt - left.counnt)

                } else {
                    compareByDescending
                }
            })

            findViewById<ConstraintLayout>(R.id.report_like_sport_cl).visibility = View.VISIBLE
            // One to three favourite sports are shown. Slot 1 is always filled below from index 0.
            // Slots 2 and 3 are hidden or filled depending on size, and a list longer than 3 only
            // shows the first three.
            if (healthReportSportBean.likeSports.size == 1) {
                findViewById<TextView>(R.id.tv_health_report_week_like_sport2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_health_report_week_like_sport3).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_health_report_week_like_sport2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_health_report_week_like_sport3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_health_report_week_like_sport2_count).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tv_health_report_week_like_sport3_count).visibility =
                    View.GONE
            } else {
                if (healthReportSportBean.likeSports.size == 2) {

                    val sportTypeIcon =
                        MotionTypeManager.getSportTypeIcon(healthReportSportBean.likeSports[1].type, 1)

                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport2).setImageResource(
                        sportTypeIcon
                    )
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport3).visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport3).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport3_count).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2_count).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport2).visibility =
                        View.VISIBLE

                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2_count).text =
                        healthReportSportBean.likeSports[1].counnt.toString() + LanguageUtil.getLanguageText(
                            R.string.key_5157
                        )
                } else {
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport3).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport2).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport3).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2_count).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport3_count).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport2_count).text =
                        healthReportSportBean.likeSports[1].counnt.toString() + LanguageUtil.getLanguageText(
                            R.string.key_5157
                        )
                    findViewById<TextView>(R.id.tv_health_report_week_like_sport3_count).text =
                        healthReportSportBean.likeSports[2].counnt.toString() + LanguageUtil.getLanguageText(
                            R.string.key_5157
                        )

                    val sportTypeIcon2 =
                        MotionTypeManager.getSportTypeIcon(healthReportSportBean.likeSports[1].type, 1)

                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport2).setImageResource(
                        sportTypeIcon2
                    )
                    val sportTypeIcon3 =
                        MotionTypeManager.getSportTypeIcon(healthReportSportBean.likeSports[2].type, 1)

                    findViewById<ImageView>(R.id.iv_health_report_week_like_sport3).setImageResource(
                        sportTypeIcon3
                    )
                }

            }
            findViewById<TextView>(R.id.tv_health_report_week_like_sport1_count).text =
                healthReportSportBean.likeSports[0].counnt.toString() + LanguageUtil.getLanguageText(
                    R.string.key_5157
                )
            val sportTypeIcon1 =
                MotionTypeManager.getSportTypeIcon(healthReportSportBean.likeSports[0].type, 1)
            findViewById<ImageView>(R.id.iv_health_report_week_like_sport1).setImageResource(
                sportTypeIcon1
            )

            val colorMap1 = HashMap<String, Int>()
            // Type codes above 299 are named through the presenter. Lower codes use the built-in
            // MotionTypeManager table. The same split appears in the first-sport rows.
            if (healthReportSportBean.likeSports[0].type > 299) {
                colorMap1[mPresenter.getMotionTypeName(healthReportSportBean.likeSports[0].type)] =
                    R.color.color_2AC318
                val string = util.fillColorByStr(
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6603),
                        mPresenter.getMotionTypeName(healthReportSportBean.likeSports[0].type)
                    ), colorMap1, 1f
                )
                findViewById<TextView>(R.id.tv_health_report_week_like_sport).text = string
            } else {
                colorMap1[MotionTypeManager.getMotionTypeName(healthReportSportBean.likeSports[0].type)] =
                    R.color.color_2AC318
                val string = util.fillColorByStr(
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6603),
                        MotionTypeManager.getMotionTypeName(healthReportSportBean.likeSports[0].type)
                    ), colorMap1, 1f
                )
                findViewById<TextView>(R.id.tv_health_report_week_like_sport).text = string
            }


        } else {
            findViewById<ConstraintLayout>(R.id.report_like_sport_cl).visibility = View.GONE
        }

        if (healthReportSportBean.firstSports.size > 0) {
            findViewById<RecyclerView>(R.id.first_sport_lists).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.first_sport_lists).layoutManager =
                LinearLayoutManager(
                    this
                )
            // A new adapter is built on every call, bound to this report's firstSports list. That
            // is why notifyDataSetChanged follows straight after it is attached.
            mFristSportAdapter = object :
                CommonRecyclerViewAdapter<HealthReportSportBean.FirstSport>(
                    this,
                    R.layout.item_health_sport_first,
                    healthReportSportBean.firstSports
                ) {
                @SuppressLint("SetTextI18n", "StringFormatInvalid")
                override fun convert(
                    holder: RecyclerViewHolder?,
                    t: HealthReportSportBean.FirstSport,
                    adapterPosition: Int
                ) {
                    if (t.type > 299) {
                        holder?.setImageResource(
                            R.id.iv_item_health_sport_first_img,
                            mPresenter.getSportTypeIcon(t.type)
                        )
                        holder?.setText(
                            R.id.iv_item_health_sport_first_title,
                            mPresenter.getMotionTypeName(t.type)
                        )
                    }
                    else {
                        holder?.setImageResource(
                            R.id.iv_item_health_sport_first_img,
                            MotionTypeManager.getSportTypeIcon(t.type, 1)
                        )
                        holder?.setText(
                            R.id.iv_item_health_sport_first_title,
                            MotionTypeManager.getMotionTypeName(t.type)
                        )
                    }


                    val colorMap1 = HashMap<String, Int>()
                    colorMap1[t.day.toString()] = R.color.color_2AC318
                    colorMap1[t.counnt.toString()] = R.color.color_2AC318
                    val string = util.fillColorByStr(
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_6521),
                            t.day.toString(),
                            t.counnt.toString()
                        ), colorMap1, 1f
                    )
                    holder?.setText(
                        R.id.iv_item_health_sport_first_message,
                        string
                    )

                }

            }
            findViewById<RecyclerView>(R.id.first_sport_lists).adapter = mFristSportAdapter
            mFristSportAdapter?.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.first_sport_lists).visibility = View.GONE
        }

    }

    /**
     * This maps a sport type code to whether the device shows it. Specific codes and ranges return
     * false, and every unlisted code falls through to true. The order matters only for the two
     * presenter-supplied codes, which are checked after all the fixed codes.
     */
    fun showSportByDevice(sportType: Int): Boolean {
        return if (sportType == 48 || sportType == 52 || sportType == 4) {
            true
        } else if (sportType == 5 || sportType == 55 || sportType == 178) {
            false
        } else if (sportType == 1 || sportType == 2) {
            true
        } else if (sportType == 3) {
            true
        } else if (sportType == 12 ||
            sportType == 16 ||
            sportType == 18 ||
            sportType == 23 ||
            sportType == 38 ||
            sportType == 51 ||
            sportType == 28 ||
            sportType == 29 ||
            sportType == 57 ||
            sportType == 58 ||
            sportType == 193 ||
            sportType == 194 ||
            sportType in 8..10 ||
            sportType in 33..35 ||
            sportType in 101..104
        ) {
            false
        } else if (sportType == 75 || sportType == 56) {
            false
        } else if (sportType == 6) {
            true
        } else if (sportType == 50) {
            true
        } else if (sportType == 49 || sportType == 53) {
            true
        } else if (sportType == 7 ||
            sportType == 17 ||
            sportType == 32 ||
            sportType == 110 ||
            sportType == 112 ||
            sportType == 36 ||
            sportType == 37 ||
            sportType in 13..15 ||
            sportType in 19..22 ||
            sportType in 24..27 ||
            sportType in 114..141 ||
            sportType in 152..169
        ) {
            false
        } else if (sportType in 170..177 || sportType in 179..184) {
            false
        } else if (sportType == mPresenter.afterRunning || sportType == mPresenter.runningToWarmUp) {
            false
        } else if (sportType == mPresenter.runningCourse || sportType == mPresenter.runningProgram) {
            true
        } else {
            true
        }
    }

    override fun setSportNoDataView() {
        findViewById<ConstraintLayout>(R.id.report_like_sport_cl).visibility = View.GONE
        findViewById<TextView>(R.id.current_week_sport_consume).text =
            "0"
        findViewById<TextView>(R.id.current_week_sport_kcal).text =
            "0"
        findViewById<ConstraintLayout>(R.id.report_cl_oxy).visibility = View.GONE
        findViewById<TextView>(R.id.tv_health_report_sport_result).text =
            LanguageUtil.getLanguageText(R.string.key_6384)
        findViewById<RecyclerView>(R.id.first_sport_lists).visibility = View.GONE
    }

    override fun setBreakThroughView(healthReportBreakthroughBean: HealthReportBreakthroughBean) {
        findViewById<LinearLayout>(R.id.lay_health_report_sport).visibility = View.VISIBLE
        // The divider starts hidden and is shown as soon as any breakthrough metric is present.
        findViewById<View>(R.id.line1_health).visibility = View.GONE
        if (healthReportBreakthroughBean.stepData != null) {
            findViewById<View>(R.id.line1_health).visibility = View.VISIBLE
            // The step row passes the summary view as tv1, while the other rows pass it as tv3.
            // Since breakViewResult sets all four views to the same visibility, the order does not
            // change the result.
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_step),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_step_summary),
                findViewById<TextView>(R.id.current_week_healthdata_step),
                findViewById<TextView>(R.id.current_week_healthdata_step_unit)
                ,
                View.VISIBLE
            )

            findViewById<TextView>(R.id.current_week_healthdata_step).text =
                healthReportBreakthroughBean.step.toString()
            // The first report week has no previous value, so it uses the single-argument
            // template. Later weeks also show last week's figure.
            if (!healthReportBreakthroughBean.isFirstWeek) {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_step_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6387),
                        healthReportBreakthroughBean.stepData,
                        healthReportBreakthroughBean.lastStep.toString()
                    )
            } else {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_step_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6392),
                        healthReportBreakthroughBean.stepData
                    )
            }
        } else {
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_step),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_step_summary),
                findViewById<TextView>(R.id.current_week_healthdata_step),
                findViewById<TextView>(R.id.current_week_healthdata_step_unit)
                , View.GONE
            )
        }

        if (healthReportBreakthroughBean.durationData != null) {
            findViewById<View>(R.id.line1_health).visibility = View.VISIBLE
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_time),
                findViewById<TextView>(R.id.current_week_healthdata_sport_time),
                findViewById<TextView>(R.id.current_week_healthdata_sport_time_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_time_summary),
                View.VISIBLE
            )


            findViewById<TextView>(R.id.current_week_healthdata_sport_time).text =
                healthReportBreakthroughBean.duration.toString()
            if (!healthReportBreakthroughBean.isFirstWeek) {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_time_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6388),
                        healthReportBreakthroughBean.durationData,
                        healthReportBreakthroughBean.lastDuration.toString()
                    )
            } else {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_time_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6393),
                        healthReportBreakthroughBean.durationData
                    )
            }
        } else {
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_time),
                findViewById<TextView>(R.id.current_week_healthdata_sport_time),
                findViewById<TextView>(R.id.current_week_healthdata_sport_time_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_time_summary),
                View.GONE
            )
        }
        if (healthReportBreakthroughBean.distanceData != null) {
            findViewById<View>(R.id.line1_health).visibility = View.VISIBLE
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_distance),
                findViewById<TextView>(R.id.current_week_healthdata_sport_distance),
                findViewById<TextView>(R.id.current_week_healthdata_sport_distance_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_distance_summary),
                View.VISIBLE
            )

            // Distance is stored as an integer scaled by 1000 in total. It is divided by 10 here
            // and by 100 in formatTwo. Example: 12345 gives 12.35 (up to 2 decimals, with trailing
            // zeros dropped).
            findViewById<TextView>(R.id.current_week_healthdata_sport_distance).text =
                healthReportBreakthroughBean.distance.toFloat().div(10).formatTwo()
            if (!healthReportBreakthroughBean.isFirstWeek) {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_distance_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6389),
                        healthReportBreakthroughBean.distanceData,
                        (healthReportBreakthroughBean.lastDistance.toFloat().div(10)
                            .formatTwo())
                    )
            } else {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_distance_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6604),
                        healthReportBreakthroughBean.distanceData
                    )
            }
        } else {
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_distance),
                findViewById<TextView>(R.id.current_week_healthdata_sport_distance),
                findViewById<TextView>(R.id.current_week_healthdata_sport_distance_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_distance_summary),
                View.GONE
            )
        }

        if (healthReportBreakthroughBean.calorieData != null) {
            findViewById<View>(R.id.line1_health).visibility = View.VISIBLE
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_kcal),
                findViewById<TextView>(R.id.current_week_healthdata_sport_kcal),
                findViewById<TextView>(R.id.current_week_healthdata_sport_kcal_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_kcal_summary),
                View.VISIBLE
            )

            findViewById<TextView>(R.id.current_week_healthdata_sport_kcal).text =
                healthReportBreakthroughBean.calorie.toString()
            if (!healthReportBreakthroughBean.isFirstWeek) {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_kcal_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6390),
                        healthReportBreakthroughBean.calorieData,
                        healthReportBreakthroughBean.lastCalorie.toString()
                    )
            } else {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_kcal_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.health_report_new__week_health_data_first_kcal),
                        healthReportBreakthroughBean.calorieData
                    )
            }
        } else {
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_kcal),
                findViewById<TextView>(R.id.current_week_healthdata_sport_kcal),
                findViewById<TextView>(R.id.current_week_healthdata_sport_kcal_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_kcal_summary),
                View.GONE
            )
        }

        if (healthReportBreakthroughBean.v02Data != null) {
            findViewById<View>(R.id.line1_health).visibility = View.VISIBLE
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_oxy),
                findViewById<TextView>(R.id.current_week_healthdata_sport_oxy),
                findViewById<TextView>(R.id.current_week_healthdata_sport_oxy_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_oxy_summary),
                View.VISIBLE
            )

            findViewById<TextView>(R.id.current_week_healthdata_sport_oxy).text =
                healthReportBreakthroughBean.v02.toString()
            if (!healthReportBreakthroughBean.isFirstWeek) {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_oxy_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6391),
                        healthReportBreakthroughBean.v02Data,
                        healthReportBreakthroughBean.lastV02.toString()
                    )
            } else {
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_oxy_summary).text =
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_6394),
                        healthReportBreakthroughBean.v02Data
                    )
            }
        } else {
            breakViewResult(
                findViewById<ImageView>(R.id.iv_health_report_week_healthdata_sport_oxy),
                findViewById<TextView>(R.id.current_week_healthdata_sport_oxy),
                findViewById<TextView>(R.id.current_week_healthdata_sport_oxy_unit),
                findViewById<TextView>(R.id.iv_health_report_week_healthdata_sport_oxy_summary),
                View.GONE
            )
        }

        // Medals are laid out in a grid of 6 columns. Nested scrolling is off so the outer page
        // scroll handles the gesture.
        if (healthReportBreakthroughBean.medal.size > 0) {
            findViewById<TextView>(R.id.tv_won_medals).text =
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_6395),
                    healthReportBreakthroughBean.medal.size.toString()
                )
            findViewById<TextView>(R.id.tv_won_medals).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.health_report_sport_recycler_medal).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.health_report_sport_recycler_medal).layoutManager =
                GridLayoutManager(this, 6)
            findViewById<RecyclerView>(R.id.health_report_sport_recycler_medal).isNestedScrollingEnabled =
                false
            mModelAdapter = BreakThroughMedalAdapter(this, healthReportBreakthroughBean.medal)
            findViewById<RecyclerView>(R.id.health_report_sport_recycler_medal).adapter =
                mModelAdapter
            mModelAdapter?.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.health_report_sport_recycler_medal).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_won_medals).visibility = View.GONE
        }

    }

    /**
     * This formats with at most two fraction digits, after dividing by 100. Callers must pass a
     * value already divided by 10.
     */
    fun Float.formatTwo(): String {
        val df = DecimalFormat("#.##")
        val c = this/100
        return df.format(c)
    }

    override fun setBreakThroughNoView() {
        findViewById<LinearLayout>(R.id.lay_health_report_sport).visibility = View.GONE

    }

    override fun setReportSleepView(sleepComment: String, currentSleep: String) {
        findViewById<TextView>(R.id.tv_health_report_new__week_sleep_summary)
            .visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lay_health_report_newest_sleep).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.tv_health_report_new__week_sleep_summary_title).text =
            sleepComment
        findViewById<TextView>(R.id.tv_health_report_new__week_sleep_summary).text =
            currentSleep
    }

    override fun setReportSleepNoDataView() {
        findViewById<LinearLayout>(R.id.lay_health_report_newest_sleep).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_health_report_new__week_sleep_summary_title).text =
            LanguageUtil.getLanguageText(R.string.key_6606)
        findViewById<TextView>(R.id.tv_health_report_new__week_sleep_summary).visibility =
            View.GONE
    }

    override fun setReportExceptionView(healthReportExceptionBean: HealthReportExceptionBean) {
        findViewById<LinearLayout>(R.id.lay_health_report_exception).visibility = View.VISIBLE
        // The heart-rate and blood-pressure groups start hidden. Each becomes visible if either of
        // its two sub-items has data. Each sub-line is still hidden on its own when its value
        // string is empty.
        findViewById<ConstraintLayout>(R.id.cl_rate).visibility = View.GONE

        if (healthReportExceptionBean.quietHeartRateFastExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_rate).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6404)
            breakExceptionResult(
                healthReportExceptionBean.quietHeartRateFastExceptionData,
                String.format(summary, healthReportExceptionBean.quietHeartRateFastExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_rate1)
            )
        } else {
            findViewById<TextView>(R.id.tv_week_exception_summary_rate1).visibility = View.GONE
        }

        if (healthReportExceptionBean.quietHeartRateSlowExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_rate).visibility = View.VISIBLE

            val summary =
                LanguageUtil.getLanguageText(R.string.key_6405)
            breakExceptionResult(
                healthReportExceptionBean.quietHeartRateSlowExceptionData,
                String.format(summary, healthReportExceptionBean.quietHeartRateSlowExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_rate2)
            )
        } else {
            findViewById<TextView>(R.id.tv_week_exception_summary_rate2).visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.cl_blood_pressure).visibility = View.GONE

        if (healthReportExceptionBean.bloodPressureLowExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_blood_pressure).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6406)
            breakExceptionResult(
                healthReportExceptionBean.bloodPressureLowExceptionData,
                String.format(summary, healthReportExceptionBean.bloodPressureLowExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_blood_pressure1)
            )
        } else {
            findViewById<TextView>(R.id.tv_week_exception_summary_blood_pressure1).visibility =
                View.GONE
        }

        if (healthReportExceptionBean.bloodPressureHightExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_blood_pressure).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6407)
            breakExceptionResult(
                healthReportExceptionBean.bloodPressureHightExceptionData,
                String.format(summary, healthReportExceptionBean.bloodPressureHightExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_blood_pressure2)
            )
        } else {
            findViewById<TextView>(R.id.tv_week_exception_summary_blood_pressure2).visibility =
                View.GONE
        }

        if (healthReportExceptionBean.oxygenExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_blood_oxygen).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6614)
            breakExceptionResult(
                healthReportExceptionBean.oxygenExceptionData,
                String.format(summary, healthReportExceptionBean.oxygenExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_blood_oxygen)
            )
        } else {
            findViewById<ConstraintLayout>(R.id.cl_blood_oxygen).visibility = View.GONE
        }

        if (healthReportExceptionBean.pressureExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_pressure).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6408)
            breakExceptionResult(
                healthReportExceptionBean.pressureExceptionData,
                String.format(summary, healthReportExceptionBean.pressureExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_pressure)
            )
        } else {
            findViewById<ConstraintLayout>(R.id.cl_pressure).visibility = View.GONE
        }

        if (healthReportExceptionBean.respiratoryRateExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_breathing_rate).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6409)
            breakExceptionResult(
                healthReportExceptionBean.respiratoryRateExceptionData,
                String.format(summary, healthReportExceptionBean.respiratoryRateExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_breathing_rate)
            )
        } else {
            findViewById<ConstraintLayout>(R.id.cl_breathing_rate).visibility = View.GONE
        }


        if (healthReportExceptionBean.environmentVolumeExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_volume).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6410)
            breakExceptionResult(
                healthReportExceptionBean.environmentVolumeExceptionData,
                String.format(summary, healthReportExceptionBean.environmentVolumeExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_volume)
            )
        } else {
            findViewById<ConstraintLayout>(R.id.cl_volume).visibility = View.GONE
        }



        if (healthReportExceptionBean.vo2ExceptionData != null) {
            findViewById<ConstraintLayout>(R.id.cl_oxy).visibility = View.VISIBLE
            val summary =
                LanguageUtil.getLanguageText(R.string.key_6594)
            breakExceptionResult(
                healthReportExceptionBean.vo2ExceptionData,
                String.format(summary, healthReportExceptionBean.vo2ExceptionData),
                findViewById<TextView>(R.id.tv_week_exception_summary_oxy)
            )
        } else {
            findViewById<ConstraintLayout>(R.id.cl_oxy).visibility = View.GONE
        }


    }


    /**
     * A non-null but empty value still hides the line. Only a non-empty value shows the
     * preformatted text.
     */
    private fun breakExceptionResult(value: String, text: String, tv: TextView) {
        if (value.isNotEmpty()) {
            tv.visibility = View.VISIBLE
            tv.text = text
        } else {
            tv.visibility = View.GONE
        }
    }

    override fun setReportExceptionNoView() {
        findViewById<LinearLayout>(R.id.lay_health_report_exception).visibility = View.GONE
    }

    override fun setReportFamilyView(list: List<FamilyAccountInfo>) {
        findViewById<LinearLayout>(R.id.lay_health_report_newest_member).visibility = View.VISIBLE
        // The member count is always written from list.size, including "0" for an empty list. The
        // grid is left as it was when the list is empty.
        findViewById<TextView>(R.id.tv_health_report_member_result).text = String.format(
            LanguageUtil.getLanguageText(R.string.key_6412),
            list.size.toString()
        )
        if (list.isNotEmpty()) {

            findViewById<RecyclerView>(R.id.health_report_member_rc).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.health_report_member_rc).isNestedScrollingEnabled =
                false
            // The adapter is created once, with the first list passed in. Later calls only notify
            // it, so they redraw from that original list, not from the new list argument.
            if (mMemberdapter == null) {
                findViewById<RecyclerView>(R.id.health_report_member_rc).layoutManager =
                    GridLayoutManager(this, 5)
                mMemberdapter = FamilyMemberReportAdapter(this, list)
                findViewById<RecyclerView>(R.id.health_report_member_rc).adapter = mMemberdapter
            } else {
                mMemberdapter?.notifyDataSetChanged()
            }
        }

    }

    override fun setReportFamilyNoView() {
        findViewById<LinearLayout>(R.id.lay_health_report_newest_member).visibility = View.GONE
    }


    override fun onGetUserMealSuccess(mealList: List<UserModelEnum>?) {
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * A share flag set by message type 935 is consumed once when the activity comes back to the
     * front.
     */
    override fun onRestart() {
        super.onRestart()
        if (mIsShare) {
            mIsShare = false
            GlobalScope.launch { HealthReportRestartTask().run() }
        }
    }

    override fun screenShotSuccess() {

    }

    override fun screenShotFailed() {
        dismissLoading()
    }

    private fun showShareDialog() {
        OverallSituationShareActivity.startActivity(this, true)
        // The QR row shows and the date controls hide for the capture; ShareLongPicTask or
        // ShareNoPicTask puts them back after it.
        findViewById<LinearLayout>(R.id.rv_qr_code_new).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_date_area).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lay_date_left).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lay_date_right).visibility = View.GONE

        // The capture is posted to the lifecycle scope so it runs after the share screen starts.
        // The 500 ms delay gives the layout time to redraw with the QR code shown and the date
        // controls hidden, so the bitmap holds the share layout rather than the navigation
        // controls. If the activity is destroyed first, the scope cancels the capture.
        lifecycle.coroutineScope.launch {
            try {
                delay(500)
                // The cache directory is created before saving, because the bitmap is written to a
                // path the share presenter reads. Saving into a directory that does not exist
                // would throw and send control to screenShotFailed.
                val logFile = File(LogPathImpl.getInstance().cachePath)
                if (!logFile.exists() || !logFile.isDirectory) {
                    logFile.mkdirs()
                }
                BitmapUtil.saveBitmap(
                    BitmapUtil.getBitmapFromView(findViewById<ConstraintLayout>(R.id.lay_outer)),
                    OverallSituationSharePresenter.mScreenLongPicturePath
                )

                // The success and failure callbacks switch to Main so they may touch views. Any
                // exception during capture or save, including an IO error, reaches
                // screenShotFailed and sends the share screen no picture.
                withContext(Dispatchers.Main) {
                    this@HealthReportNewestActivity.screenShotSuccess()
                    ShareLongPicTask(this@HealthReportNewestActivity).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    this@HealthReportNewestActivity.screenShotFailed()
                    ShareNoPicTask(this@HealthReportNewestActivity).run()
                }
            }
        }
    }

    private fun breakViewResult(
        iv: ImageView,
        tv1: TextView,
        tv2: TextView,
        tv3: TextView,
        value: Int
    ) {
        iv.visibility = value
        tv1.visibility = value
        tv2.visibility = value
        tv3.visibility = value
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        message ?: return
        // A null message is dropped before the base class sees it.
        super.handleMessage(message)
        if (message.type == 935) {
            mIsShare = true
        }
    }

    override fun photoProcessingCompleted() {
    }


    private fun isSwim(sportType: Int): Boolean {
        // This returns false only for codes 54, 55 and 178, and true for all others.
        return !((sportType == 54)
                || (sportType == 55)
                || (sportType == 178)
                )
    }
}
