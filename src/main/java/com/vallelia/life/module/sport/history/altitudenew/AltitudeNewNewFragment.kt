package com.vallelia.life.module.sport.history.altitudenew

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.common.widget.textview.MediumTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CubicChartBar

/**
 * Shows one workout's altitude curve, min and max altitude, and total climb and descent, with
 * every value pushed in by the presenter.
 */
class AltitudeNewNewFragment : BaseFragment<AltitudeNewPresenter>(), IAltitudeNewView {


    companion object {
        private const val EXTRA_SPORT_ID = "extra_sport_id"
        /**
         * The sport record id travels in the arguments bundle so it is kept when the fragment is
         * recreated.
         */
        fun newInstance(sportId: Long): AltitudeNewNewFragment {
            val fragment = AltitudeNewNewFragment()
            fragment.arguments = bundleOf(
                EXTRA_SPORT_ID to sportId
            )
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Chart styling is applied before the data request, so the presenter's labels and points
        // land on a chart that is already styled.
        initChartData()
        arguments?.let {
            // A missing id becomes -1 and is still sent to the presenter; without arguments no
            // refresh happens at all.
            mPresenter?.refreshData(it.getLong(EXTRA_SPORT_ID, -1))
        }
    }

    private fun initChartData() {
        // Each setter looks the chart up again, so calls made while the view is gone are silently
        // ignored.
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
           setBottomLabelCenter(false)
        }
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setRateLineColor(resources.getColor(R.color.color_04A6F0))
        }
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            // The gradient starts from the line colour at low alpha and fades to the translucent
            // end colour.
            setGradientStartColor(Color.parseColor("#0D04A6F0"))
        }
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setGradientEndColor(resources.getColor(R.color.translate))
        }
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            // Goal lines are cleared because an altitude chart has no target value to mark.
            goalLineList?.clear()
        }
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.invalidate()
    }

    override fun setXlabelUnit(xLabelUnit: String?) {
        // A null or empty unit keeps whatever bottom unit the chart already shows.
        if (!xLabelUnit.isNullOrEmpty()) {
            view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setBottomUnit(xLabelUnit)
            }
        }
    }

    override fun setYLabelList(yLabelList: List<String>) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.setLabelYLeftList(yLabelList)
    }

    override fun setXLabelList(xLabelList: List<String>) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setLabelXList(xLabelList)
        }
    }

    override fun setAltitudeList(baseCharBeans: List<BaseCharBean>) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.setList(baseCharBeans)
        // The point list is set before the refresh so the redraw uses the new data.
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.refreshChart(false)
    }

    override fun setXMinValue(xMinValue: Int) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setXMinValue(xMinValue)
        }
    }

    override fun setXMaxValue(xMaxValue: Int) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setXMaxValue(xMaxValue)
        }
    }

    override fun setYMaxValue(altitudeYMaxValue: Int) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setYMaxValue(altitudeYMaxValue)
        }
    }

    override fun setYMinValue(altitudeYMinValue: Int) {
        view?.findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setYMinValue(altitudeYMinValue)
        }
    }

    override fun setAltitudeMaxValue(maxValue: String) {
        view?.findViewById<MediumTextView>(R.id.tv_altitude_max)?.apply {
            text = maxValue
        }
    }

    override fun setAltitudeMinValue(minValue: String) {
        view?.findViewById<MediumTextView>(R.id.tv_altitude_min)?.apply {
            text = minValue
        }
    }

    override fun setUp(value: Int) {
        view?.findViewById<MediumTextView>(R.id.tv_up)?.apply {
            text = value.toString()
        }
    }

    override fun setDown(value: Int) {
        view?.findViewById<MediumTextView>(R.id.tv_down)?.apply {
            text = value.toString()
        }
    }

    override fun setTitleUnit(unit: String) {
        view?.findViewById<TextView>(R.id.tv_heart_altitude_unit)?.apply {
            text = unit
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_altitude_new
    }
}
