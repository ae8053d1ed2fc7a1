package com.vallelia.life.module.familyaccount.target

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Bottom dialog for picking one goal value with a seek bar. The value is always mMinValue +
 * mStepValue * progress, so the bar's progress counts steps above the minimum. Weight goals may
 * use a Float config (opened through newInstance2); every other type uses the Int config.
 */
class FamilyAccountTargetDialogFragment : BaseDialogFragment(),
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private var mIsStUnit = false
    var mCallBack: ConfirmCallback? = null
    private var mFloatTargetConfig: TargetConfig<Float>? = null
    private var mIntegerTargetConfig: TargetConfig<Int>? = null
    private var mTargetType = 0

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun initUI(view: View) {
        // The window exists only once the dialog has been created. Without it, the default
        // placement is kept.
        if (dialog != null && dialog!!.window != null) {
            val window: Window = dialog!!.window!!
            val decorView = window.decorView //获取DecorView
            // Adds 10dp of padding at the sides and bottom, so the full-width bottom dialog does
            // not touch the screen edges.
            decorView.setPadding(
                DipPixelUtil.dip2px(10f), 0,
                DipPixelUtil.dip2px(10f), DipPixelUtil.dip2px(10f)
            ) //设置dialog与屏幕的边距
            // 设置 Dialog 在底部显示
            val layoutParams = window.attributes
            // Anchors the dialog to the bottom of the screen at full width. The window must be
            // given the changed attributes again for this to apply.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    override fun initListener(view: View) {
        super.initListener(view)
        // Registering here keeps the value text in step with the bar. This covers both drags and
        // the progress set by the add and minus buttons.
        this.view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
            .setOnSeekBarChangeListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_family_account_setting_target_dialog
    }

    override fun initData() {
        // With no arguments there is no config to show, so the dialog closes right away.
        if (arguments == null) {
            dismissAllowingStateLoss()
            return
        }
        mTargetType = arguments!!.getInt(TARGET_TYPE)
        val value = arguments!!.getSerializable(TARGET_VALUE)
        mIsStUnit = arguments!!.getBoolean(IS_ST_UNIT, false)
        if (mIsStUnit) {
            // These unchecked casts rely on IS_ST_UNIT, which only newInstance2 sets, and
            // newInstance2 only accepts a TargetConfig<Float>. newInstance leaves the flag unset,
            // so it reads as false and the Int config is used.
            mFloatTargetConfig = value as TargetConfig<Float>
        } else {
            mIntegerTargetConfig = value as TargetConfig<Int>
        }
        view!!.findViewById<TextView>(R.id.tv_sure_target).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        // An unknown type sets up no view, but the close and confirm listeners are already
        // registered.
        when (mTargetType) {
            TYPE_STEP -> {
                initStepView()
            }
            TYPE_WALK -> {
                initWalkDurationView()
            }
            TYPE_SPORT -> {
                initSportDurationView()
            }
            TYPE_WEIGHT -> {
                initWeightView()
            }
            TYPE_CALORY -> {
                initCaloryView()
            }
        }
    }

    private fun initStepView() {
        // Add and minus buttons appear only for weight goals. Every other type is adjusted with
        // the bar alone.
        view!!.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.iv_minus).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.img_target).setImageResource(R.mipmap.member_target_set_step)
        view!!.findViewById<TextView>(R.id.tv_taget_title).text = LanguageUtil.getLanguageText(R.string.key_134)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progressTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_46D335
                )
            )
        initComView()
    }

    private fun initWeightView() {
        view!!.findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.iv_minus).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.iv_add).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_minus).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_target).setImageResource(R.mipmap.member_target_set_weight)
        view!!.findViewById<TextView>(R.id.tv_taget_title).text = LanguageUtil.getLanguageText(R.string.key_681)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progressTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_3A89F8
                )
            )
        // Re-reads the same arguments as initData. This leaves the config fields holding the same
        // objects.
        mIsStUnit = arguments!!.getBoolean(IS_ST_UNIT)
        if (mIsStUnit) {
            mFloatTargetConfig = arguments!!.getSerializable(TARGET_VALUE) as TargetConfig<Float>?
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
                .max =
                ((mFloatTargetConfig!!.mMaxValue - mFloatTargetConfig!!.mMinValue) /
                    mFloatTargetConfig!!.mStepValue).roundToInt()
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
                .progress =
                ((mFloatTargetConfig!!.mCurrentValue - mFloatTargetConfig!!.mMinValue) /
                    mFloatTargetConfig!!.mStepValue).roundToInt()
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                mFloatTargetConfig!!.mCurrentValue.toString()
            view!!.findViewById<TextView>(R.id.tv_target_unit).text =
                mFloatTargetConfig!!.mUnitStr
        } else {
            mIntegerTargetConfig = arguments!!.getSerializable(TARGET_VALUE) as TargetConfig<Int>?
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
                .max =
                ((mIntegerTargetConfig!!.mMaxValue - mIntegerTargetConfig!!.mMinValue) /
                    mIntegerTargetConfig!!.mStepValue).toFloat().roundToInt()
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
                .progress =
                ((mIntegerTargetConfig!!.mCurrentValue - mIntegerTargetConfig!!.mMinValue) /
                    mIntegerTargetConfig!!.mStepValue).toFloat().roundToInt()
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                mIntegerTargetConfig!!.mCurrentValue.toString()
            view!!.findViewById<TextView>(R.id.tv_target_unit).text =
                mIntegerTargetConfig!!.mUnitStr
        }
    }


    private fun initCaloryView() {
        view!!.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.iv_minus).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.img_target).setImageResource(R.mipmap.member_target_set_calorie)
        view!!.findViewById<TextView>(R.id.tv_taget_title).text =
            LanguageUtil.getLanguageText(R.string.key_2402)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progressTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_FF4826
                )
            )
        initComView()
    }

    private fun initSportDurationView() {
        view!!.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.iv_minus).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.img_target).setImageResource(R.mipmap.member_target_set_exercise)
        view!!.findViewById<TextView>(R.id.tv_taget_title).text = LanguageUtil.getLanguageText(R.string.key_2403)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progressTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_1ACE5E
                )
            )
        initComView()
    }

    private fun initWalkDurationView() {
        view!!.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.iv_minus).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.img_target).setImageResource(R.mipmap.member_target_set_walk)
        view!!.findViewById<TextView>(R.id.tv_taget_title).text = LanguageUtil.getLanguageText(R.string.key_2404)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progressTintList =
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_1AA5F0
                )
            )
        initComView()
    }

    private fun initComView() {
        // Integer division, so the bar has one position per whole step. Example: min 1000, max
        // 30000, step 500 gives max (30000 - 1000) / 500 = 58.
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
            .max = ((mIntegerTargetConfig!!.mMaxValue - mIntegerTargetConfig!!.mMinValue) /
            mIntegerTargetConfig!!.mStepValue)
        // An out-of-range current value falls back to the minimum
        val currentProgress =
            if (mIntegerTargetConfig!!.mCurrentValue < mIntegerTargetConfig!!.mMinValue ||
                mIntegerTargetConfig!!.mCurrentValue > mIntegerTargetConfig!!.mMaxValue
            ) {
                mIntegerTargetConfig!!.mMinValue
            } else {
                mIntegerTargetConfig!!.mCurrentValue
            }

        // A current value between grid points truncates down to the step below. Example: current
        // 8000 with min 1000 and step 500 gives progress 14. The text below still shows the
        // unrounded current value until the bar moves.
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target)
            .progress = ((currentProgress - mIntegerTargetConfig!!.mMinValue) /
            mIntegerTargetConfig!!.mStepValue)
        view!!.findViewById<TextView>(R.id.tv_target_value).text =
            currentProgress.toString()
        // The unit text is shown as "<unit>/<key_5122 text>".
        view!!.findViewById<TextView>(R.id.tv_target_unit).text = String.format(
            "%s/%s",
            mIntegerTargetConfig!!.mUnitStr,
            ResourceUtil.getString(R.string.key_5122)
        )
    }

    /**
     * Add and minus clicks can only arrive for weight goals, since those buttons get listeners
     * only in initWeightView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_close -> {
                dismissAllowingStateLoss()
            }
            R.id.iv_minus -> {
                minusWeightGoal()
            }
            R.id.iv_add -> {
                addWeightGoal()
            }
            R.id.tv_sure_target -> {
                sure()
            }
        }
    }

    private fun sure() {
        when (mTargetType) {
            TYPE_STEP -> {
                // Progress 14 with min 1000 and step 500 confirms 1000 + 500 * 14 = 8000.0.
                mCallBack?.confirmValue((mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue *
                    view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress).toFloat())
            }
            TYPE_WALK -> {
                mCallBack?.confirmValue((mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue *
                    view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress).toFloat())
            }
            TYPE_SPORT -> {
                mCallBack?.confirmValue((mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue *
                    view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress).toFloat())
            }
            TYPE_WEIGHT -> {
                if (mIsStUnit) {
                    val finalVaule =
                        if (view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress
                            == view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).max
                        ) {
                            mFloatTargetConfig!!.mMaxValue
                        } else {
                            mFloatTargetConfig!!.mMinValue + mFloatTargetConfig!!.mStepValue *
                                view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress
                        }
                    mCallBack?.confirmValue(finalVaule)
                } else {
                    mCallBack?.confirmValue((mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue *
                        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress).toFloat())
                }
            }
            TYPE_CALORY -> {
                mCallBack?.confirmValue((mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue *
                    view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress).toFloat())
            }
        }
        // Dismisses even when no callback is set, so confirming always closes the dialog.
        dismiss()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (mTargetType == TYPE_WEIGHT && mIsStUnit) {
            // The "#.00" pattern always shows two decimals and drops a leading zero for values
            // under 1.
            val decimalFormat = DecimalFormat("#.00")
            if (progress == seekBar.max) {
                view!!.findViewById<TextView>(R.id.tv_target_value).text =
                    decimalFormat.format(mFloatTargetConfig!!.mMaxValue)
            } else {
                view!!.findViewById<TextView>(R.id.tv_target_value).text =
                    decimalFormat.format(
                        mFloatTargetConfig!!.mMinValue + mFloatTargetConfig!!.mStepValue * progress
                    )
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                "" + (mIntegerTargetConfig!!.mMinValue + mIntegerTargetConfig!!.mStepValue * progress)
        }
    }

    private fun minusWeightGoal() {
        // The current value comes from the text shown in tv_target_value, so that text must stay a
        // parseable number.
        val currentTargetValue = parseTargetValue(
            view!!.findViewById<TextView>(R.id.tv_target_value).text.toString()
        )
        val progress = view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress
        var finalTargetValue = currentTargetValue
        var finalProgress = progress
        // At progress 0 nothing changes. The value and bar position are written back unchanged.
        if (progress > 0) {
            finalProgress -= 1
            finalTargetValue = if (mIsStUnit) {
                mFloatTargetConfig!!.mMinValue + mFloatTargetConfig!!.mStepValue * finalProgress
            } else {
                // The integer path subtracts one step from the displayed value. It does not
                // recompute the value from progress.
                currentTargetValue - mIntegerTargetConfig!!.mStepValue
            }
        }
        if (mIsStUnit) {
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress =
                (finalProgress)
            val decimalFormat = DecimalFormat("#.00")
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                decimalFormat.format(finalTargetValue)
        } else {
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress =
                (finalProgress)
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                finalTargetValue.roundToInt().toString()
        }
    }

    private fun parseTargetValue(text: String): Float =
        text.toFloatOrNull() ?: DecimalFormat("#.00").parse(text).toFloat()

    private fun addWeightGoal() {
        val currentTargetValue = parseTargetValue(
            view!!.findViewById<TextView>(R.id.tv_target_value).text.toString()
        )
        val progress = view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress
        var finalTargetValue = currentTargetValue
        var finalProgress = progress
        // Only steps up while below the bar max. At the max, the same value is written back.
        if (progress < view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).max) {
            finalProgress += 1
            when {
                mIsStUnit -> {
                    finalTargetValue =
                        if (finalProgress == view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).max) {
                            mFloatTargetConfig!!.mMaxValue
                        } else {
                            mFloatTargetConfig!!.mMinValue + mFloatTargetConfig!!.mStepValue * finalProgress
                        }
                }
                // The integer path also snaps to mMaxValue on the last position, even when the
                // range is not a whole multiple of the step.
                finalProgress == view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).max -> {
                    finalTargetValue = mIntegerTargetConfig!!.mMaxValue.toFloat()
                }
                else -> {
                    // Below the last position, the integer path adds one step to the displayed
                    // value. It does not recompute the value from progress.
                    finalTargetValue = currentTargetValue + mIntegerTargetConfig!!.mStepValue
                }
            }
        }
        if (mIsStUnit) {
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress =
                (finalProgress)
            val decimalFormat = DecimalFormat("#.00")
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                decimalFormat.format(finalTargetValue)
        } else {
            view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar_target).progress =
                (finalProgress)
            view!!.findViewById<TextView>(R.id.tv_target_value).text =
                finalTargetValue.roundToInt().toString()
        }
    }

    companion object {
        const val TYPE_STEP = 1
        const val TYPE_WEIGHT = 2
        const val TYPE_CALORY = 3
        const val TYPE_SPORT = 4
        const val TYPE_WALK = 5
        private const val TARGET_TYPE = "targetType"
        private const val TARGET_VALUE = "targetValue"
        private const val IS_ST_UNIT = "isStUnit"
        /**
         * Builds a dialog for an integer goal. IS_ST_UNIT stays unset, so the Int config is used.
         */
        fun newInstance(sportType: Int, targetConfig: TargetConfig<Int>): FamilyAccountTargetDialogFragment {
            val args = Bundle()
            args.putInt(TARGET_TYPE, sportType)
            args.putSerializable(TARGET_VALUE, targetConfig)
            val fragment = FamilyAccountTargetDialogFragment()
            fragment.arguments = args
            fragment.setStyle(
                STYLE_NO_TITLE,
                R.style.AlertDialog_Dark
            )
            return fragment
        }

        /**
         * Builds a dialog for a decimal goal and marks it with IS_ST_UNIT = true. In the shown
         * code only the weight type reads the Float config.
         */
        fun newInstance2(
            sportType: Int,
            targetConfig: TargetConfig<Float>
        ): FamilyAccountTargetDialogFragment {
            val args = Bundle()
            args.putInt(TARGET_TYPE, sportType)
            args.putSerializable(TARGET_VALUE, targetConfig)
            args.putBoolean(IS_ST_UNIT, true)
            val fragment = FamilyAccountTargetDialogFragment()
            fragment.arguments = args
            fragment.setStyle(
                STYLE_NO_TITLE,
                R.style.AlertDialog_Dark
            )
            return fragment
        }
    }

    /**
     * Receives the chosen goal as a Float, whether the config was Int or Float.
     */
    interface ConfirmCallback {
        fun confirmValue(value: Float)
    }
}
