package com.vallelia.life.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.CustomWheelView
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import com.watch.life.wheelview.adapter.ArrayWheelAdapter
import kotlinx.android.synthetic.main.height_select_dialog_layout.*

class HeightSelectDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var mLeftValue = 0

    /**
     * true 单位inch，false 单位cm
     */
    var mIsEn  = false

    private var mRightValue = 0

    private val mLeftList: MutableList<String> = ArrayList()
    private val mRightList: MutableList<String> = ArrayList()

    private val mLeftWheelAdapter = ArrayWheelAdapter(mLeftList)
    private val mRightWheelAdapter = ArrayWheelAdapter(mRightList)
    var mOnItemSelectedListener: OnItemSelectedListener? = null

    override fun getLayoutResId(): Int {
       return R.layout.height_select_dialog_layout
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogAnimSlideInBottom
    }

    override fun initUI(view: View) {
        super.initUI(view)
        dialog?.apply {
            window?.let {
                // Horizontal padding on the decor view leaves a small gap at each side of the
                // full-width bottom sheet.
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
                it.decorView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0)
                val params = it.attributes
                params?.gravity = Gravity.BOTTOM
                params?.width = WindowManager.LayoutParams.MATCH_PARENT
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                it.attributes = params
            }
        }
        val color = ResourceUtil.getColor(R.color.color_131825)
        val out = ResourceUtil.getColor(R.color.color_CCCDD1)
        wheel_feet.setTextColorCenter(color)
        wheel_inch.setTextColorCenter(color)
        wheel_feet.setTextColorOut(out)
        wheel_inch.setTextColorOut(out)
        wheel_feet.setCyclic(false)
        wheel_inch.setCyclic(false)
        wheel_feet.setItemsVisibleCount(7)
        wheel_inch.setItemsVisibleCount(7)

        tv_cm.setOnClickListener(this)
        tv_inch.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Height unit 2 from the stored unit settings means inch. Arguments, when present,
        // override this.
        mIsEn = RunTimeUtil.getInstance().showUnitSet.getHeightUnit() == 2
        if (arguments != null) {
            // With no CHOOSE_VALUE entry the value defaults to 180. It is read as cm, since
            // switchInchUI converts it with cm2InchFeet.
            mLeftValue = requireArguments().getInt(CHOOSE_VALUE, 180)
            mIsEn = requireArguments().getBoolean(IS_EN)
        }

        if (mIsEn) {
            switchInchUI()
        } else {
            switchCmUI()
        }
    }

    private fun switchCmUI() {
        tv_cm.setTextColor(resources.getColor(R.color.color_131825))
        tv_cm.backgroundTintList = ColorStateList.valueOf(Color.WHITE)

        tv_inch.setTextColor(resources.getColor(R.color.color_82868F))
        tv_inch.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.color_F1F2F6))

        wheel_feet.visibility = View.VISIBLE
        wheel_inch.visibility = View.GONE
        wheel_feet.setMSelectUnit(LanguageUtil.getLanguageText(R.string.key_5138))
        mLeftList.clear()
        // The cm wheel lists 30 to 300 inclusive, 271 entries. 180 sits at index 150, and a value
        // outside the range falls back to 175 at index 145.
        val chooseValue = mLeftValue
        var indexFeet = -1
        // Despite the name, this holds the index of 175, not 170.
        var f170Index = -1
        run {
            var i = 30
            while (i < 301) {
                mLeftList.add(i.toString())
                if (i == chooseValue) {
                    indexFeet = mLeftList.size - 1
                }
                if (i == 175) f170Index = mLeftList.size - 1
                i++
            }
        }
        wheel_feet.adapter = mLeftWheelAdapter
        if (indexFeet != -1) {
            wheel_feet.currentItem = indexFeet
        } else {
            wheel_feet.currentItem = f170Index
        }

        // The old listener is cleared first because this method runs again on each unit switch.
        wheel_feet.setOnItemSelectedListener(null)
        wheel_feet.setOnItemSelectedListener { index ->
            mLeftValue = mLeftList[index].toInt()
            // In cm mode there is no inch part, so the right value is reset.
            mRightValue = 0
        }
    }

    private val feetMax: Int
        get() {
            return 9
        }

    private val feetMin: Int
        get() {
            return 0
        }

    private fun switchInchUI() {
        tv_cm.setTextColor(resources.getColor(R.color.color_82868F))
        tv_cm.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.color_F1F2F6))

        tv_inch.setTextColor(resources.getColor(R.color.color_131825))
        tv_inch.backgroundTintList = ColorStateList.valueOf(Color.WHITE)

        wheel_feet.visibility = View.VISIBLE
        wheel_inch.visibility = View.VISIBLE
        wheel_feet.setMSelectUnit(LanguageUtil.getLanguageText(R.string.key_5141))
        wheel_inch.setMSelectUnit(LanguageUtil.getLanguageText(R.string.key_5142))
        mLeftList.clear()
        mRightList.clear()
        var currentLeftIndex = -1
        var currentRightIndex = -1
        var tempMinInch = 0
        var tempMaxInch = 11

        val feetMax = this.feetMax
        var feet = this.feetMin
        // Index 0 of the result is whole feet and index 1 is remaining inches; both are compared
        // against the wheel lists below.
        val chooseFeet = UnitUtil.cm2InchFeet(mLeftValue)
        var defaultLeftIndex = -1
        var currentInchIndex = -1

        // Fallback when mLeftValue yields a foot value outside feetMin..feetMax: the wheels open
        // at 180 cm instead.
        val chooseFeet170 = UnitUtil.cm2InchFeet(180)
        while (feet <= feetMax) {
            val leftValue = feet
            mLeftList.add(leftValue.toString())
            if (leftValue == chooseFeet[0]) {
                currentLeftIndex = mLeftList.size - 1
            }
            if (leftValue == chooseFeet170[0]) {
                defaultLeftIndex = mLeftList.size - 1
            }
            feet++
        }
        // The inch range is narrowed only when the chosen foot value equals the foot part of 300
        // cm or 30 cm, so the wheels cannot show a height past either end.
        if (currentLeftIndex != -1) {
            // 表示可以找到 值
            if (chooseFeet[0] == UnitUtil.cm2InchFeet(300)[0]) {
                // 等于最大值，则inch 只能最大值
                tempMaxInch = UnitUtil.cm2InchFeet(300)[1]
            } else if (chooseFeet[0] == UnitUtil.cm2InchFeet(30)[0]) {
                // 最小值 英寸个位不能小于最小值的个位
                tempMinInch = UnitUtil.cm2InchFeet(30)[1]
            }
            currentRightIndex = chooseFeet[1]
        } else {
            // 找不到值，使用默认值 180cm
            if (chooseFeet170[0] == UnitUtil.cm2InchFeet(300)[0]) {
                // 等于最大值，则inch 只能最大值
                tempMaxInch = UnitUtil.cm2InchFeet(300)[1]
            } else if (chooseFeet170[0] == UnitUtil.cm2InchFeet(30)[0]) {
                // 最小值 英寸个位不能小于最小值的个位
                tempMinInch = UnitUtil.cm2InchFeet(30)[1]
            }
            currentLeftIndex = defaultLeftIndex
            currentRightIndex = chooseFeet170[1]
        }

        // Inch values are capped at 11 so the list never runs past one foot, even if the
        // conversion returns 12 after rounding.
        tempMinInch = tempMinInch.coerceAtMost(11)
        tempMaxInch = tempMaxInch.coerceAtMost(11)
        for (i in tempMinInch..tempMaxInch) {
            mRightList.add(i.toString())
            if (currentRightIndex == i) {
                currentInchIndex = mRightList.size - 1
            }
        }
        wheel_feet.adapter = mLeftWheelAdapter
        wheel_inch.adapter = mRightWheelAdapter
        wheel_feet.currentItem = currentLeftIndex
        // If currentRightIndex falls outside the narrowed range, currentInchIndex stays -1 and is
        // passed unchanged.
        wheel_inch.currentItem = currentInchIndex

        // Changing feet rebuilds the inch list for that foot: at feetMax only 0 up to the inch
        // part of 300 cm, at feetMin only from the inch part of 30 cm up to 11. The old inch value
        // is kept if it still fits, otherwise the nearest end is chosen.
        wheel_feet.setOnItemSelectedListener { index ->
            var inchIndex0: Int
            var inchLimit = 11
            val leftValue = mLeftList[index].toInt()
            var inchIndex = -1
            // Read before mRightList is cleared, because the current item indexes the old list.
            val oldChooseInch = mRightList[wheel_inch.currentItem].toInt()
            if (leftValue == feetMax) {
                inchIndex0 = 0
                inchLimit = UnitUtil.cm2InchFeet(300)[1].coerceAtMost(11)
            } else if (leftValue == feetMin) {
                inchIndex0 = UnitUtil.cm2InchFeet(30)[1].coerceAtMost(11)
            } else {
                inchIndex0 = 0
            }
            mRightList.clear()

            var i = inchIndex0
            while (i <= inchLimit) {
                mRightList.add(i.toString())
                if (oldChooseInch == i) {
                    inchIndex = mRightList.size - 1
                }
                i++
            }
            // 没找到值，超出范围时取最近的一端
            if (inchIndex == -1) {
                // If the old inch lies between the bounds it is always found, so only the two
                // out-of-range cases need handling here.
                if (oldChooseInch < inchIndex0) inchIndex = 0
                else if (oldChooseInch > inchLimit) inchIndex = mRightList.size - 1
            }
            wheel_inch.adapter = mRightWheelAdapter
            wheel_inch.currentItem = inchIndex
            // Only mLeftValue is updated here; it holds the chosen feet and inches converted
            // to centimetres, as in the cm mode.
            mLeftValue = Math.round((leftValue * 12 + mRightList[inchIndex].toInt()) * 2.54).toInt()
        }
        wheel_inch.setOnItemSelectedListener { index -> mRightValue = mRightList[index].toInt() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.watch.life.R.id.tv_cm -> {
                // 切换cm单位
                if (!mIsEn) {
                    return
                }
                mIsEn = false
                switchCmUI()
            }
            com.watch.life.R.id.tv_inch -> {
                // 切换inch 单位
                if (mIsEn) return
                mIsEn = true
                switchInchUI()
            }
            com.watch.life.R.id.tv_confirm -> {
                // In inch mode the listener gets feet and inches taken from the wheels. In cm mode
                // it gets centimetres and 0.
                if (mIsEn) {
                    if (mOnItemSelectedListener != null) mOnItemSelectedListener!!.onItemSelected(
                        true,
                        mLeftList[wheel_feet.currentItem].toInt(),
                        mRightList[wheel_inch.currentItem].toInt()
                    )
                } else {
                    if (mOnItemSelectedListener != null) mOnItemSelectedListener!!.onItemSelected(
                        false,
                        mLeftList[wheel_feet.currentItem].toInt(),
                        0
                    )
                }
                // State loss is allowed so the dialog can close even after the host has saved its
                // instance state.
                dismissAllowingStateLoss()
            }
        }
    }

    interface OnItemSelectedListener {
        /**
         * @param isEn       true inch，false cm
         * @param leftValue
         * @param rightValue 英寸0-11
         */
        fun onItemSelected(isEn: Boolean, leftValue: Int, rightValue: Int)
    }

    companion object {
        const val CHOOSE_VALUE: String = "choose_value"
        const val IS_EN: String = "is_en"        //单位 默认cm  en-inch

        /**
         * Pass chooseValue in cm. When the arguments are set, isEn replaces the unit taken from
         * the stored settings.
         */
        fun getInstance(chooseValue: Int, isEn: Boolean = false): HeightSelectDialogFragment {
            val dialogFragment = HeightSelectDialogFragment()
            val bundle = Bundle()
            bundle.putInt(CHOOSE_VALUE, chooseValue)
            bundle.putBoolean(IS_EN, isEn)
            dialogFragment.arguments = bundle
            dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialogFragment
        }
    }
}
