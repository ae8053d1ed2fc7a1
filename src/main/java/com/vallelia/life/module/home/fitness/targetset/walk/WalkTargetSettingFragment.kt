package com.vallelia.life.module.home.fitness.targetset.walk

import android.view.View.MeasureSpec
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.fitness.targetset.BaseTargetFragment
import com.vallelia.life.module.home.fitness.targetset.step.WalkStepSetDialogFragment
import com.vallelia.life.util.RunTimeUtil
import kotlinx.android.synthetic.main.fragment_fitness_detail_walk_target_layout.*
import kotlin.math.roundToInt

class WalkTargetSettingFragment: BaseTargetFragment<IWalkTargetSettingView,WalkTargetSettingPresenter>(), IWalkTargetSettingView,
        TargetNewSeekBar.TouchListenter {

    companion object {
        /**
         * walkValue is in seconds and stepValue is the step length; both are read back in initView
         * under the same keys.
         */
        fun getInstance(walkValue:Int,stepValue:Int): WalkTargetSettingFragment {
            val walkTargetSettingFragment = WalkTargetSettingFragment()
            val arguments = bundleOf("intent_key" to walkValue, "DESC" to stepValue)
            walkTargetSettingFragment.arguments = arguments
            return walkTargetSettingFragment
        }
    }

    override fun initView() {
        super.initView()
        // Without arguments the presenter is seeded from today's stored user target instead.
        if(arguments != null){
            val walkValue = requireArguments().getInt("intent_key")
            val stepValue = requireArguments().getInt("DESC")
            mPresenter = WalkTargetSettingPresenter(walkValue,stepValue)
        }else{
            val today = getToday()
            val userTarget = getUserTarget(RunTimeUtil.getInstance().userId, today)
            mPresenter = WalkTargetSettingPresenter(userTarget.walk, userTarget.sportStep)
        }
        target_seekbar?.setThumbIcon(R.mipmap.setting_target_progress)
        target_seekbar?.setRadius(resources.getDimensionPixelSize(R.dimen.sw_dp_4))

        val layoutParams = target_seekbar?.layoutParams as LinearLayout.LayoutParams
        val calculateMaxLabelWidth = mPresenter.calculateMaxLabelWidth(tv_seek_bar_indicator.textSize)
        val minLeftMargin = resources.getDimensionPixelSize(R.dimen.sw_dp_24)
        // Half the widest label keeps a centred indicator from being clipped at either end of the
        // bar, but never less than the 24dp minimum.
        val maxOf = maxOf((calculateMaxLabelWidth / 2).roundToInt(), minLeftMargin)
        layoutParams.leftMargin = maxOf
        layoutParams.rightMargin = maxOf
        target_seekbar?.layoutParams = layoutParams

        initDefaultValue();
        lay_step?.setOnClickListener {
            // 步长选项从75开始，每档间隔25
            val selectIndex = (mPresenter.mStep - 75) / 25
            val walkStepSetDialogFragment = WalkStepSetDialogFragment.getInstance(selectIndex)
            walkStepSetDialogFragment.setMListener(WalkTargetConfirmListener(this))
            walkStepSetDialogFragment.show(fragmentManager)
        }
    }

    private fun initDefaultValue() {
        tv_value?.text = mPresenter.mWalkTargetValue.toString()
        target_seekbar?.setPropertyList(mPresenter.getPropertyList())
        tv_step_value?.text = getLanguageText(R.string.key_1886)+":"+mPresenter.mStep
        target_seekbar?.setProgress(mPresenter.calculateProgress())
        target_seekbar?.setMListener(this)
    }

    /**
     * 选好的每小时步数
     */
    fun updateStep(step: Int) {
        mPresenter.mStep = step
        tv_step_value?.text = getLanguageText(R.string.key_1886) + ":" + step
        mCallBack?.updateWalk(mPresenter.mWalkTargetValue * 3600, step)
    }

    override fun getIconResId(): Int {
        return R.mipmap.target_walk
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_fitness_detail_walk_target_layout
    }

    override fun getTargetValue(): IntArray {
        return intArrayOf(mPresenter.mWalkTargetValue, mPresenter.mStep)
    }

    /**
     * The seek bar reports progress in hours above the minimum; its callback drives both the label
     * and the value text.
     */
    override fun onProgressChanged(progress: Int, centerX: Float, touching: Boolean) {
        val labelLayoutLp = lay_seek_bar?.layoutParams as LinearLayout.LayoutParams
        val seekBarLp = target_seekbar?.layoutParams as LinearLayout.LayoutParams
        val targetRunDistance = mPresenter.calculateTargetValue(progress)
        // The presenter works in hours, so the callback gets seconds back: progress 2 gives 8
        // hours, sent as 28800.
        mCallBack?.updateWalk(targetRunDistance*3600,mPresenter.mStep)
        val descLabel = mPresenter.getDescLabel()
        tv_seek_bar_indicator?.text = descLabel

        // 让指示标签居中对齐到滑块位置
        lay_seek_bar?.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        // centerX is relative to the seek bar, so the bar's left margin is added before
        // subtracting half the label width to centre it.
        val leftOffset = centerX + seekBarLp.leftMargin - (lay_seek_bar.measuredWidth / 2.0f)
        labelLayoutLp.leftMargin = leftOffset.roundToInt()
        lay_seek_bar.layoutParams = labelLayoutLp

        tv_value?.text = targetRunDistance.toString()
    }
}
