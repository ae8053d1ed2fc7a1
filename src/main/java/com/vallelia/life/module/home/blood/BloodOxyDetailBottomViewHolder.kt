package com.vallelia.life.module.home.blood

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.BloodOxy14DaysChartBar
import com.vallelia.life.customview.BloodOxyProgressBarView
import com.vallelia.life.customview.BloodOxyWeekChartBar
import com.vallelia.life.customview.BloodoxyLevelView
import com.vallelia.life.customview.cardview.CustomCardView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder

class BloodOxyDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView){
    lateinit var mTodayLayout:View
    lateinit var mTvBloodOxyCurrentValue:TextView
    lateinit var mLevelView:BloodoxyLevelView
    lateinit var mTvBloodOxyStatus:TextView
    lateinit var mImgBloodMore:ImageView
    lateinit var sleepBloodOxyLayout:LinearLayout
    lateinit var mTvSleepBloodOxyLabel: TextView
    lateinit var mTvSleepBloodOxy: TextView
    lateinit var mTvRecentLable:TextView
    lateinit var mBloodOxyEvaluationLayout:CustomCardView
    lateinit var mBloodOxyEvaluation:TextView
    lateinit var mDay1Status:TextView
    lateinit var mDay1Level:TextView
    lateinit var mDay2Status:TextView
    lateinit var mDay2Level:TextView
    lateinit var mDay1barView:BloodOxyProgressBarView
    lateinit var mDay2barView:BloodOxyProgressBarView
    lateinit var mDataTracking:TextView
    val mTvShowAllData: TextView
    var layPassedSeven:ConstraintLayout? = null
    var tvPassedSevenDaysComment:TextView? = null
    var bloodOxyWeekChartBar: BloodOxyWeekChartBar? = null

    var mLayPast7ValueHolder: SleepDetailBottomViewHolder.ChartValueInfoViewHolder? = null
    var layPassedFourteen:ConstraintLayout? = null
    var tvPassedFourteenDaysComment:TextView? = null
    var bloodOxy14DaysChartBar: BloodOxy14DaysChartBar? = null

    var mTvPast14Title: TextView? = null
    var mLayPast14Holder: SleepDetailBottomViewHolder.ChartValueInfoViewHolder? = null
    var mLinePast14: View? = null

    init {
        mTodayLayout = itemView.findViewById(R.id.statusLayout)
        mTvBloodOxyCurrentValue = itemView.findViewById(R.id.tv_current_bloodoxyValue)
        mLevelView = itemView.findViewById(R.id.mLevelView)
        mTvBloodOxyStatus = itemView.findViewById(R.id.tv_blood_oxy_status)
        mImgBloodMore = itemView.findViewById(R.id.img_about_blood_more)
        sleepBloodOxyLayout = itemView.findViewById(R.id.sleepBloodOxyLayout)
        mTvSleepBloodOxyLabel = itemView.findViewById(R.id.sleepBloodOxyLabelTv)
        mTvSleepBloodOxy = itemView.findViewById(R.id.sleepBloodOxyTv)
        mTvRecentLable = itemView.findViewById(R.id.TvRecentLable)
        mBloodOxyEvaluationLayout = itemView.findViewById(R.id.bloodOxyEvaluationLayout)
        mBloodOxyEvaluation = itemView.findViewById(R.id.bloodOxyEvaluation)
        mDay1Status = itemView.findViewById(R.id.day1Tv)
        mDay1Level = itemView.findViewById(R.id.day1LevelTv)
        mDay2Status = itemView.findViewById(R.id.day2Tv)
        mDay2Level = itemView.findViewById(R.id.day2LevelTv)
        mDay1barView = itemView.findViewById(R.id.day1Bar)
        mDay2barView = itemView.findViewById(R.id.day2Bar)
        mDataTracking = itemView.findViewById(com.watch.life.R.id.rtv_data_tracking)
        mTvShowAllData = itemView.findViewById(R.id.tv_show_all_data)
        // Seeds the sleep value with the no-data placeholder so the field is styled before real
        // data arrives.
        refreshSleepBloodOxy(0)
        mDataTracking.text = String.format(
            LanguageUtil.getLanguageText(R.string.key_4735),
            LanguageUtil.getLanguageText(R.string.key_797)
        )
    }

    /**
     * Lazily inflates the seven-day stub once; the non-null layout acts as the guard, since a
     * ViewStub can be inflated only once and is gone from the hierarchy afterwards.
     */
    fun inflateSevenChart() {
        if (layPassedSeven != null) {
            return
        }
        // Lookups below must follow inflate(), as these views do not exist until the stub is
        // replaced.
        itemView.findViewById<ViewStub>(R.id.vs_passed_seven).inflate()

        layPassedSeven = itemView.findViewById(R.id.lay_passed_seven)
        tvPassedSevenDaysComment = itemView.findViewById(R.id.tv_seven_days_comment)
        bloodOxyWeekChartBar = itemView.findViewById(R.id.bloodOxyWeekChartBar)
        mLayPast7ValueHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(
            itemView.findViewById(R.id.lay_past_7_chart_value_info)
        )

    }

    /**
     * Same once-only stub inflation as the seven-day chart, guarded by the inflated layout.
     */
    fun inflateFourteenChart() {
        if (layPassedFourteen != null) {
            return
        }
        itemView.findViewById<ViewStub>(R.id.vs_passed_fourteen).inflate()

        layPassedFourteen = itemView.findViewById(R.id.lay_passed_fourteen)
        tvPassedFourteenDaysComment = itemView.findViewById(R.id.bloodOxyEvaluationFor14Days)
        bloodOxy14DaysChartBar = itemView.findViewById(R.id.bloodOxy14DaysChartBar)
        mTvPast14Title = itemView.findViewById(R.id.tv_past_14_title)

        mLayPast14Holder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(
            itemView.findViewById(R.id.lay_past_14_chart_value_info)
        )
        mLinePast14 = itemView.findViewById(R.id.line_past_14)
    }

    /**
     * One listener is shared by all three views, so it must tell them apart by view id; passing
     * null clears all three.
     */
    fun setClickListener(clickListener: View.OnClickListener?){
        mImgBloodMore.setOnClickListener(clickListener)
        sleepBloodOxyLayout.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
    }

    fun refreshCurrentDayView(value:Int){
        // Zero means no reading: show a placeholder and level 0 rather than classing 0 as below
        // 90.
        if(value==0){
            mTvBloodOxyCurrentValue.text = "--"
            mTvBloodOxyStatus.text = ResourceUtil.getString(R.string.key_2929)
            mLevelView.setLevel(0)
        } else{
            mTvBloodOxyCurrentValue.text = value.toString()

            val level = getBloodOxyLevel(value!!)

            mTvBloodOxyStatus.text = String.format(ResourceUtil.getString(R.string.key_3445),level)

            // Level is matched back by comparing localized strings, so each branch depends on
            // getBloodOxyLevel returning exactly these resources; anything below 90 falls to level
            // 1.
            when{
                TextUtils.equals(level,ResourceUtil.getString(R.string.key_4142))->{
                    mLevelView.setLevel(3)
                }
                TextUtils.equals(level,ResourceUtil.getString(R.string.key_11))->{
                    mLevelView.setLevel(2)
                }
                else->{
                    mLevelView.setLevel(1)
                }
            }

        }
    }

    fun refreshRecentView(bloodOxyEvaluationBeans: List<BloodOxyEvaluationBean>?){
        if(bloodOxyEvaluationBeans!=null){
            // Reads indices 0 and 1 without a size check, so a non-null list needs at least two
            // entries or this throws; a null list hides the whole evaluation card instead.
            val bloodOxyEvaluationBean1 = bloodOxyEvaluationBeans[0]
            val bloodOxyEvaluationBean2 = bloodOxyEvaluationBeans[1]

            //设置数值
            mDay1Status.text = bloodOxyEvaluationBean1.bloodoxyValue.toString()
            mDay1Level.text = bloodOxyEvaluationBean1.level
            mDay2Status.text = bloodOxyEvaluationBean2.bloodoxyValue.toString()
            mDay2Level.text = bloodOxyEvaluationBean2.level

            mDay1barView.setDate(bloodOxyEvaluationBean1.date)
            mDay2barView.setDate(bloodOxyEvaluationBean2.date)

            //设置评估内容
            val day1 = bloodOxyEvaluationBean1.bloodoxyValue
            val day2 = bloodOxyEvaluationBean2.bloodoxyValue
            val funcResId: Int

            // The higher day is drawn full at 100 and the other at its raw value, so bars show
            // absolute percentages rather than a ratio; when equal both take the raw value, e.g.
            // 95 and 95 both draw at 95.
            funcResId = if(day1 == day2){
                mDay1barView.setPercentage(day1.toFloat())
                mDay2barView.setPercentage(day1.toFloat())
                R.string.key_3339
            }else if(day1 > day2){
                mDay1barView.setPercentage(100f)
                mDay2barView.setPercentage(day2.toFloat())
                R.string.key_3337
            }else{
                mDay1barView.setPercentage(day1.toFloat())
                mDay2barView.setPercentage(100f)
                R.string.key_3338
            }

            // A difference of exactly one point uses the same text as equal values, overriding the
            // higher/lower choice made above; e.g. 97 vs 96 reads as "same".
            mBloodOxyEvaluation.setText(if(Math.abs(day1-day2)==1) R.string.key_3339 else funcResId)

            mBloodOxyEvaluationLayout.visibility = View.VISIBLE
        } else{
            mBloodOxyEvaluationLayout.visibility = View.GONE
        }
    }


    /**
     * Three bands: below 90, 90 to 94 inclusive, and 95 or above. The returned string also drives
     * the level bar in refreshCurrentDayView, so the bands and that mapping must stay in step.
     */
    private fun getBloodOxyLevel(bloodOxy: Int): String {
        when {
            bloodOxy < 90 -> {
                return ResourceUtil.getString(R.string.key_3333)
            }
            bloodOxy in 90..94 -> {
                return ResourceUtil.getString(R.string.key_11)
            }
            else -> {
                return ResourceUtil.getString(R.string.key_4142)
            }
        }
    }

    fun refreshSleepBloodOxy(sleepBloodOxy: Int) {
        val spannable: Spannable
        var bloodOxyValue = "--"
        // Zero is treated as no data and shown as the placeholder.
        if (sleepBloodOxy != 0) {
            bloodOxyValue = sleepBloodOxy.toString() + ""
        }
        // The percent sign is always appended, so the value spans [0, length) and the sign is the
        // single char after it; e.g. "96%" gets 20dp on "96" and 12dp on "%".
        spannable = SpannableString("$bloodOxyValue%")

        spannable.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                bloodOxyValue.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
                AbsoluteSizeSpan(12, true),
                bloodOxyValue.length,
                bloodOxyValue.length + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mTvSleepBloodOxy.text = spannable
    }
}
