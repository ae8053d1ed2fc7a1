package com.vallelia.life.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.R
import com.vallelia.life.customview.RulerView
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

/**
 * Bottom-sheet style weight picker with a ruler and kg, lb and st toggles; the chosen value is
 * reported through mCallback on confirm.
 */
class WeightSelectDialogFragment : BaseDialogFragment(), View.OnClickListener,
    RulerView.OnDataSelectedListener {
    /**
     * Held in kilograms whenever mUnit is 1 or 2, and as the raw ruler value when mUnit is 3.
     */
    var mValue = 0f
    var mUnit = 1

    var mCallback: CallBack? = null

    companion object {
        const val CHOOSE_VALUE = "choose_value"
        const val UNIT = "unit"

        fun getInstance(
            chooseValue: Float,
            unit: Int
        ): WeightSelectDialogFragment {
            val weightSelectDialogFragment = WeightSelectDialogFragment()
            val args = Bundle().apply {
                putFloat(CHOOSE_VALUE, chooseValue)
                putInt(UNIT, unit)
            }
            weightSelectDialogFragment.arguments = args
            weightSelectDialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return weightSelectDialogFragment
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // The starting value is never below 10, the lower bound of the kilogram ruler; missing
            // arguments leave the defaults of 0 and unit 1.
            mValue = max(arguments!!.getFloat(CHOOSE_VALUE, mValue), 10f)
            mUnit = arguments!!.getInt(UNIT, mUnit)
        }
    }

    override fun initUI(view: View) {
        super.initUI(view)
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window!!
            window.decorView.setPadding(resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0, resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0)
            val windowParams = window.attributes
            windowParams?.gravity = Gravity.BOTTOM
            windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            window.attributes = windowParams
        }
        // Unit codes follow CallBack: 3 selects stone, 2 pounds, and any other value falls back to
        // kilograms.
        when (mUnit) {
            3 -> {
                switchStUI()
            }
            2 -> {
                switchPoundUI()
            }
            else -> {
                switchKgUI()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_kg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_lb).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_st).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(this)
    }


    private fun switchKgUI() {
        val customTextTertiary = resources.getColor(R.color.color_82868F)
        val customLabelPrimary = resources.getColor(R.color.color_131825)
        val customFillAccent = resources.getColor(R.color.color_F1F2F6)
        requireView().findViewById<TextView>(R.id.tv_kg)
            .setTextColor(customLabelPrimary)
        requireView().findViewById<TextView>(R.id.tv_lb)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_st)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_kg).backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        requireView().findViewById<TextView>(R.id.tv_lb).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        // The listener is detached while the ruler is reinitialised and repositioned so that
        // setData does not fire OnDataSelected and overwrite mValue with a value in the new unit.
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(null)
        requireView().findViewById<TextView>(R.id.tv_st).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        requireView().findViewById<RulerView>(R.id.ruler_weight)
            .initData(getString(R.string.key_5143), "", 250, 10, 1, 5, 1)
        requireView().findViewById<RulerView>(R.id.ruler_weight).setData(mValue)
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(this)
    }

    private fun switchPoundUI() {
        val customTextTertiary = resources.getColor(R.color.color_82868F)
        val customLabelPrimary = resources.getColor(R.color.color_131825)
        val customFillAccent = resources.getColor(R.color.color_F1F2F6)
        requireView().findViewById<TextView>(R.id.tv_kg)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_lb)
            .setTextColor(customLabelPrimary)
        requireView().findViewById<TextView>(R.id.tv_st)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_kg).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        requireView().findViewById<TextView>(R.id.tv_lb).backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        requireView().findViewById<TextView>(R.id.tv_st).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(null)
        requireView().findViewById<RulerView>(R.id.ruler_weight)
            .initData(getString(R.string.key_1010), "", 551, 22, 1, 5, 2)
        // mValue is in kilograms here, so the limits 250 and 10 are the kilogram ruler bounds and
        // map to the pound ruler ends 551 and 22; values in between are converted and rounded
        // half-up to one decimal, e.g. 70 kg becomes about 154.3 lb.
        if (mValue >= 250) requireView().findViewById<RulerView>(R.id.ruler_weight)
            .setData(551f) else if (mValue <= 10) requireView().findViewById<RulerView>(
            R.id.ruler_weight
        )
            .setData(22f) else requireView().findViewById<RulerView>(R.id.ruler_weight)
            .setData(
                BigDecimal(max(UnitUtil.getKg2Pound(mValue), 22f).toString())
                    .setScale(1, RoundingMode.HALF_UP)
                    .toString()
                    .toFloat()
            )
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(this)
    }

    private fun switchStUI() {
        val customTextTertiary = resources.getColor(R.color.color_82868F)
        val customLabelPrimary = resources.getColor(R.color.color_131825)
        val customFillAccent = resources.getColor(R.color.color_F1F2F6)
        requireView().findViewById<TextView>(R.id.tv_kg)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_lb)
            .setTextColor(customTextTertiary)
        requireView().findViewById<TextView>(R.id.tv_st)
            .setTextColor(customLabelPrimary)
        requireView().findViewById<TextView>(R.id.tv_kg).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        requireView().findViewById<TextView>(R.id.tv_lb).backgroundTintList =
            ColorStateList.valueOf(customFillAccent)
        requireView().findViewById<TextView>(R.id.tv_st).backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(null)
        requireView().findViewById<RulerView>(R.id.ruler_weight)
            .initData(getString(R.string.key_5145), "", 250, 10, 1, 5, 3)
        // Stone mode passes mValue straight through with no conversion, floored at 1.57 rather
        // than the ruler's own lower bound of 10.
        requireView().findViewById<RulerView>(R.id.ruler_weight)
            .setData(max(mValue, 1.57f))
        requireView().findViewById<RulerView>(R.id.ruler_weight).setListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                if (mCallback != null) when (mUnit) {
                    3 -> mCallback!!.onChooseValue(
                        3,
                        requireView().findViewById<RulerView>(R.id.ruler_weight).centerData
                    )
                    // Pound readings are converted back to kilograms before reaching the callback;
                    // kilogram and stone readings are passed through unchanged.
                    2 -> mCallback!!.onChooseValue(
                        2,
                        UnitUtil.getPound2Kg(requireView().findViewById<RulerView>(R.id.ruler_weight).centerData)
                    )
                    else -> mCallback!!.onChooseValue(
                        1,
                        requireView().findViewById<RulerView>(R.id.ruler_weight).centerData
                    )
                }
                // Dismissing while allowing state loss means a confirm after the host has saved
                // its state still closes the dialog.
                dismissAllowingStateLoss()
            }
            R.id.tv_kg -> {
                // Reselecting the current unit is ignored so the ruler is not reset and the chosen
                // value is kept.
                if (mUnit == 1) return
                mUnit = 1
                switchKgUI()
            }
            R.id.tv_lb -> {
                if (mUnit == 2) return
                mUnit = 2
                switchPoundUI()
            }
            R.id.tv_st -> {
                if (mUnit == 3) return
                mUnit = 3
                switchStUI()
            }
        }
    }

    override fun OnDataSelected(data: Float) {
        if (mUnit == 2) {
            // In pound mode the ruler shows pounds but mValue is always kept in kilograms, clamped
            // to 10..250 so it matches the kilogram ruler range; any pound reading at or above 551
            // collapses to 250 kg.
            mValue = if (data >= 551) 250f else max(10f, UnitUtil.getPound2Kg(data))
        } else {
            mValue = data
        }
        CommonLogUtil.d("AA", "data=" + data + ",mValue=" + mValue)
    }

    override fun getLayoutResId(): Int {
        return R.layout.weight_select_dialog_layout
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogAnimSlideInBottom
    }

    interface CallBack {
        /**
         * @param weightUnit 1公斤，2磅，3st
         */
        fun onChooseValue(weightUnit: Int, value: Float)
    }

}
