package com.vallelia.life.module.home.fitness.targetset.calorie

import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.module.home.fitness.calculateRecommendActiveList
import com.vallelia.life.module.home.fitness.calculateWalkDuration
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.fitness.targetset.BaseTargetFragment
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.android.synthetic.main.fragment_fitness_detail_calorie_target_layout.view.*
import kotlin.math.roundToInt

class CalorieTargetSettingFragment : BaseTargetFragment<ICalorieTargetSettingView, CalorieTargetSettingPresenter>(),
        ICalorieTargetSettingView, TargetNewSeekBar.TouchListenter {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_fitness_detail_calorie_target_layout
    }

    override fun getIconResId(): Int {
        return R.mipmap.target_calorie
    }

    override fun initView() {
        super.initView()
        // The seek bar's side margins are set here, so it must be laid out inside a LinearLayout
        // or this cast fails.
        val layoutParams: LinearLayout.LayoutParams = view!!.target_seekbar?.layoutParams as LinearLayout.LayoutParams
        // Arguments come from getInstance; without them, the current user's target for today is
        // used as the starting value.
        if (arguments != null) {
            val userId = arguments!!.getLong("intent_userId")
            val targetValue = arguments!!.getInt("intent_key")
            mPresenter = CalorieTargetSettingPresenter(userId,targetValue)
        } else {
            var userId = RunTimeUtil.getInstance().userId
            var calories = getUserTarget(RunTimeUtil.getInstance().userId, getToday()).calories
            mPresenter = CalorieTargetSettingPresenter(userId, calories)
        }
        view!!.target_seekbar?.setThumbIcon(R.mipmap.setting_target_progress)
        view!!.target_seekbar?.setRadius(resources.getDimensionPixelSize(R.dimen.sw_dp_4))
        val maxLabelWidth = mPresenter.calculateMaxLabelWidth(view!!.tv_seek_bar_indicator.textSize)
        val minEdgeOffset = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
        // labelView和progressView不能重叠，所以应该设置margin
        layoutParams.leftMargin = maxOf((maxLabelWidth / 2).roundToInt(), minEdgeOffset)
        layoutParams.rightMargin = maxOf((maxLabelWidth / 2).roundToInt(), minEdgeOffset)
        view!!.target_seekbar?.layoutParams  = layoutParams
        // initDefaultValue must run after the presenter exists and before the listener is
        // attached, so no progress callback reaches an unset presenter.
        initDefaultValue()
        view!!.target_seekbar?.setMListener(this)
    }

    private fun initDefaultValue() {
        // Min and max must be computed before the property list or the progress are read, since
        // both depend on them.
        mPresenter.initData()
        // value 单位处理
        when (mPresenter.getCalorieUnit()) {
            2 -> {
                // 大卡
                view!!.tv_value?.setText(UnitUtil.kCalTolCal(mPresenter.mTargetValue)
                        .roundToInt()
                        .toString())
                view!!.tv_unit?.text = LanguageUtil.getLanguageText(R.string.key_146)
            }
            3 -> {
                // 千焦
                view!!.tv_value?.setText(UnitUtil.kCalToKj(mPresenter.mTargetValue)
                        .roundToInt()
                        .toString())
                view!!.tv_unit?.text = LanguageUtil.getLanguageText(R.string.key_5127)
            }
            else -> {
                // 千卡
                view!!.tv_value?.setText(mPresenter.mTargetValue.toString())
                view!!.tv_unit?.text = LanguageUtil.getLanguageText(R.string.key_5125)
            }
        }
        // 进度条
        view!!.target_seekbar?.propertyList = mPresenter.getPropertyList()
        view!!.lay_recommend?.removeAllViews()
        val recommendActiveList = calculateRecommendActiveList(mPresenter.userId, mPresenter.mTargetValue)
        for (i in recommendActiveList.indices) {
            view!!.lay_recommend?.addView(addView(recommendActiveList[i], i == recommendActiveList.size - 1))
        }
        view!!.tv_value_desc?.text = String.format(LanguageUtil.getLanguageText(R.string.key_6712),
                calculateWalkDuration(mPresenter.userId, mPresenter.mTargetValue))
        // Progress counts 10 kcal steps above the minimum, so it is set last, after min, max and
        // the bar's segments are known.
        view!!.target_seekbar?.setProgress(mPresenter.calculateProgress())
    }

    override fun getTargetValue(): IntArray {
        return intArrayOf(mPresenter.mTargetValue)
    }

    override fun onProgressChanged(progress: Int, centerX: Float, touching: Boolean) {
        // This also updates the presenter's target, so getDescLabel and getTargetValue read the
        // dragged value.
        val calculateTargetValue = mPresenter.calculateTargetValue(progress)
        view!!.tv_seek_bar_indicator?.text = mPresenter.getDescLabel()
        // Measuring with unspecified size gives the label's natural width for centring it over the
        // thumb.
        view!!.lay_seek_bar?.measure(0, 0)
        val targetSeekbarLayoutParams = view!!.target_seekbar
                ?.layoutParams as LinearLayout.LayoutParams
        val layoutParams = view!!.lay_seek_bar?.layoutParams as LinearLayout.LayoutParams

        // The thumb's x is relative to the bar, so the bar's left margin is added; minus half the
        // label width centres it, e.g. margin 20 plus centre 100 minus 30 gives 90.
        layoutParams.leftMargin = (targetSeekbarLayoutParams.leftMargin + centerX - view!!.lay_seek_bar.measuredWidth / 2.toFloat()).roundToInt()
        view!!.lay_seek_bar.layoutParams = layoutParams

        // value 单位处理
        when (mPresenter.getCalorieUnit()) {
            2 -> {
                // 大卡
                view!!.tv_value.setText(UnitUtil.kCalTolCal(calculateTargetValue)
                        .roundToInt()
                        .toString())
            }
            3 -> {
                // 千焦
                view!!.tv_value.setText(UnitUtil.kCalToKj(calculateTargetValue)
                        .roundToInt()
                        .toString())
            }
            else -> {
                // 千卡
                view!!.tv_value.setText(calculateTargetValue.toString())
            }
        }
        mCallBack?.updateCalorie(calculateTargetValue)
        var walkDuration = ""
        val calculateWalkDuration = calculateWalkDuration(mPresenter.userId, calculateTargetValue)
        // Minutes are split into hours and remainder, e.g. 135 gives 2 hours and 15 minutes; a
        // zero part is left out, so 0 gives an empty string.
        val hour: Int = calculateWalkDuration / 60
        val min: Int = calculateWalkDuration % 60
        if (hour > 0) {
            walkDuration += "" + if (hour > 1) {
                "$hour" + getHourUnit(hour)
            } else {
                "$hour" + getHourUnit(hour)
            }
        }
        if (min > 0) {
            walkDuration += "" + min + LanguageUtil.getLanguageText(R.string.key_5149)
        }
        view!!.tv_value_desc?.text = String.format(LanguageUtil.getLanguageText(R.string.key_6712),
                walkDuration)
        // The recommendation list is rebuilt only once the finger lifts, not on every drag step.
        if (!touching) {
            view!!.lay_recommend?.removeAllViews()
            val recommendActiveList = calculateRecommendActiveList(mPresenter.userId, calculateTargetValue)
            for (i in recommendActiveList.indices) {
                view!!.lay_recommend?.addView(addView(recommendActiveList[i], i == recommendActiveList.size - 1))
            }
        }
    }

    companion object {
        /**
         * Keys must match those read in initView.
         */
        fun getInstance(userId: Long, targetValue: Int): CalorieTargetSettingFragment {
            val fragment = CalorieTargetSettingFragment()
            fragment.arguments = bundleOf(
                    "intent_key" to targetValue,
                    "intent_userId" to userId
            )
            return fragment
        }

    }

}
