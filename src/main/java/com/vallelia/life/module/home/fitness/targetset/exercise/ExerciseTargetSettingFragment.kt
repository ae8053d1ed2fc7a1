package com.vallelia.life.module.home.fitness.targetset.exercise

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.module.home.fitness.getActiveTimeRecommendActiveList
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.fitness.targetset.BaseTargetFragment
import com.vallelia.life.util.RunTimeUtil
import kotlinx.android.synthetic.main.fragment_fitness_detail_exercise_target_layout.*
import kotlin.math.max
import kotlin.math.roundToInt

class ExerciseTargetSettingFragment : BaseTargetFragment<IExerciseTargetSettingView,ExerciseTargetSettingPresenter>()
    ,IExerciseTargetSettingView, TargetNewSeekBar.TouchListenter,View.OnClickListener{


    private val mSelectedColor: Int by lazy { resources.getColor(R.color.color_1ACE5E) }


    private val mNormalColor: Int by lazy { resources.getColor(R.color.color_c0c1c6) }

    private var mDayTarget: Boolean = true

    companion object {
        const val KEY_SHOW_WEEK_TARGET = "show_week_target"
        fun getInstance(
            targetValue: Int,
            showWeekTarget: Boolean
        ): ExerciseTargetSettingFragment {
            val fragment = ExerciseTargetSettingFragment()
            fragment.arguments = bundleOf(
                "intent_key" to targetValue,
                KEY_SHOW_WEEK_TARGET to showWeekTarget
            )
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        if (arguments != null) {
            // The "intent_key" value is in seconds; the presenter divides it by 60 and rounds down
            // to a multiple of 5 minutes.
            mPresenter = ExerciseTargetSettingPresenter(arguments!!.getInt("intent_key"))
            if (arguments!!.getBoolean(KEY_SHOW_WEEK_TARGET, false)) {
                lay_target_week.visibility = View.VISIBLE
            }
        } else {
            mPresenter = ExerciseTargetSettingPresenter(getUserTarget(RunTimeUtil.getInstance().userId,getToday()).activityTime)
        }
        target_seekbar?.setThumbIcon(R.mipmap.setting_target_progress)
        target_seekbar?.setRadius(resources.getDimensionPixelSize(R.dimen.sw_dp_4))
        val params = target_seekbar?.layoutParams as LinearLayout.LayoutParams
        val maxLabelWidth = mPresenter.calculateMaxLabelWidth(tv_seek_bar_indicator.textSize)
        val minContentPadding = resources.getDimensionPixelSize(R.dimen.sw_dp_24)
        //leftMargin用来保证最左边的数据显示完全, 说白了, 就是撑开SeekBar的左右margin
        val contentMargin = (maxLabelWidth / 2f).roundToInt()
        params.leftMargin = max(contentMargin, minContentPadding)
        params.rightMargin = max(contentMargin, minContentPadding)
        target_seekbar?.layoutParams = params
        initDefaultValue()
        target_seekbar?.setMListener(this)
        lay_target_day?.setOnClickListener(this)
        lay_target_week?.setOnClickListener(this)
        switchToDayUI()
    }

    private fun initDefaultValue() {
        // mTargetValue is already in whole minutes, so this "hour" figure holds the minutes as they
        // are; for 30 minutes it shows 30.
        val hour = mPresenter.mTargetValue
        tv_day_value?.text = "$hour"
        tv_week_value?.text = "${hour * 7}"
        target_seekbar?.setPropertyList(mPresenter.getPropertyList())
        val recommendActiveBeans = getActiveTimeRecommendActiveList()
        lay_recommend?.removeAllViews()
        for (i in recommendActiveBeans.indices) {
            val recommendActiveBean = recommendActiveBeans[i]
            // True only for the last item, so addView gets a different flag for that one item.
            val remove = recommendActiveBeans.size == i + 1
            val itemView = addView(recommendActiveBean, remove)
            val activeSpeedTv = itemView.findViewById<TextView>(R.id.sport_type_speed)
            val activeUnitTV = itemView.findViewById<TextView>(R.id.sport_type_unit)
            activeSpeedTv?.visibility = View.GONE
            activeUnitTV?.visibility = View.GONE
            lay_recommend?.addView(itemView)
        }

        // The progress is set after the property list so the bar already has its segments when it
        // places the thumb.
        target_seekbar?.setProgress(mPresenter.calculateProgress())
    }

    override fun getIconResId(): Int {
        return R.mipmap.target_exercise
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_fitness_detail_exercise_target_layout
    }


    override fun getTargetValue(): IntArray {
        return intArrayOf(mPresenter.mTargetValue)
    }


    override fun onProgressChanged(progress: Int, centerX: Float, touching: Boolean) {
        val params = lay_seek_bar?.layoutParams as LinearLayout.LayoutParams
        val seekBarParams = target_seekbar?.layoutParams as LinearLayout.LayoutParams

        val targetValue = mPresenter.calculateTargetValue(progress)
        // Minutes are sent back as seconds, matching the seconds passed in through "intent_key".
        mCallBack?.updateExercise(targetValue * 60,mPresenter.mTargetType)

        tv_seek_bar_indicator?.text = mPresenter.getDescLabel()
        // Measuring after the text changes gives the width of the new label, so the centring uses
        // the current label, not the previous one.
        lay_seek_bar?.measure(0, 0)
        // Centres the indicator over the thumb: centerX is measured inside the seek bar, so the
        // bar's left margin is added and half the indicator width removed. With centerX 100,
        // margin 24 and width 80, leftMargin becomes 84.
        params.leftMargin = (centerX + seekBarParams.leftMargin - lay_seek_bar.measuredWidth / 2f).roundToInt()
        lay_seek_bar.layoutParams = params

        // The day and week fields show the value in minutes, as initDefaultValue does.
        tv_day_value?.setText(targetValue.toString())
        tv_week_value?.setText("${targetValue * 7}")
    }

    private fun switchToDayUI() {
        tv_day_value?.setTextColor(mSelectedColor)
        tv_day_unit?.setTextColor(mSelectedColor)
        tv_day_title?.setTextColor(mSelectedColor)
        day_indicator?.setBackgroundColor(mSelectedColor)

        tv_week_value?.setTextColor(mNormalColor)
        tv_week_unit?.setTextColor(mNormalColor)
        tv_week_title?.setTextColor(mNormalColor)
        week_indicator?.setBackgroundColor(mNormalColor)

        // Day and week are sent as type 0 and 2, and the current target is pushed to the callback
        // at once so it follows the selected tab.
        mPresenter.mTargetType = 0
        mCallBack?.updateExercise(mPresenter.mTargetValue * 60,mPresenter.mTargetType)
    }

    private fun switchToWeekUI() {
        tv_day_value?.setTextColor(mNormalColor)
        tv_day_unit?.setTextColor(mNormalColor)
        tv_day_title?.setTextColor(mNormalColor)
        day_indicator?.setBackgroundColor(mNormalColor)

        tv_week_value?.setTextColor(mSelectedColor)
        tv_week_unit?.setTextColor(mSelectedColor)
        tv_week_title?.setTextColor(mSelectedColor)
        week_indicator?.setBackgroundColor(mSelectedColor)

        mPresenter.mTargetType = 2
        mCallBack?.updateExercise(mPresenter.mTargetValue * 60,mPresenter.mTargetType)
    }
    override fun onClick(v: View?) {
        when(v?.id){
            // These ids come from com.watch.life.R and not com.vallelia.life.R, so they only match if
            // both R classes give the same ids.
            com.watch.life.R.id.lay_target_day->{
                switchToDayUI()
            }
            com.watch.life.R.id.lay_target_week ->{
                switchToWeekUI()
            }
        }
    }
}
