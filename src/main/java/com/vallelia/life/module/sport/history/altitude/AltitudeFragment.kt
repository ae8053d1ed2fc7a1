package com.vallelia.life.module.sport.history.altitude

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CubicChartBar
import com.vallelia.life.customview.viewgroup.BottomSportView
import com.vallelia.life.database.model.SportHealth

class AltitudeFragment : BaseFragment<AltitudeFragmentPresenter>(), IAltitudeView {

    companion object{

        private const val EXTRA_SPORT = "extra_sport"

        private const val EXTRA_SPORT_ALTITUDE = "extra_sport_altitude"

        /**
         * Both arguments may be null, but onViewCreated force-unwraps the date string, so a null
         * dataTime throws once the view is created.
         */
        fun newInstance(dataTime: String?, sportHealth: SportHealth?): AltitudeFragment {
            val fragment = AltitudeFragment()
            val bundle = Bundle().apply {
                putSerializable(EXTRA_SPORT, sportHealth)
                putString(EXTRA_SPORT_ALTITUDE, dataTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_altitude

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chart is styled before the presenter pushes data, so labels and ranges set by
        // showAltitude are not overwritten by this setup.
        initChartData()
        arguments?.run {
            val dateTime = getString(EXTRA_SPORT_ALTITUDE)
            // The SportHealth may be null here; the presenter's data path force-unwraps it, so a
            // null value throws there.
            val sportHealth = getSerializable(EXTRA_SPORT) as SportHealth?
            mPresenter?.showAltitude(dateTime!!, sportHealth)
        }
    }

    /**
     * 分析图表
     */
    protected fun initChartData() {

        // Each block looks the chart up again; findViewById returns null if the layout lacks the
        // id, and the ?. skips that step.
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setBottomLabelCenter(false)
        }


        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setRateLineColor(resources.getColor(R.color.color_E90B28))
        }

        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setGradientStartColor(resources.getColor(R.color.color_10E90B28))
        }

        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setGradientEndColor(resources.getColor(R.color.white))
        }

        // Goal lines are cleared so the altitude chart draws no target line.
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            goalLineList?.clear()
        }

        // Redraws once with the colours and label alignment set above.
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.invalidate()
    }

    override fun showSportItemAltitude(isVisible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.ll_sport_detail_altitude_item)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun setXlabelUnit(xLabelUnit: String?) {
        xLabelUnit?.let {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setBottomUnit(xLabelUnit)
            }
        }
    }

    override fun setYLabelList(yLabelList: List<String>?) {
        // Empty and null lists both become null, so the chart gets no empty list.
        if (yLabelList.isNullOrEmpty()) {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setLabelYLeftList(null)
            }
        } else {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setLabelYLeftList(yLabelList)
            }
        }
    }

    override fun setXLabelList(xLabelList: List<String>?) {
        if (xLabelList.isNullOrEmpty()) {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setLabelXList(null)
            }
        } else {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
                setLabelXList(xLabelList)
            }
        }
    }

    /**
     * Unlike the other setters, these lookups are not null-safe: a missing chart view throws here.
     */
    override fun setAltitudeList(baseCharBeans: List<BaseCharBean>?) {
        if (baseCharBeans.isNullOrEmpty()) {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart).setList(null)
        } else {
            requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart).setList(baseCharBeans)
        }
    }

    override fun setAltitudeXMinValue(altitudeXMinValue: Int) {
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setXMinValue(altitudeXMinValue)
        }
    }

    override fun setAltitudeXMaxValue(xMaxValue: Int) {
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setXMaxValue(xMaxValue)
        }
    }

    override fun setAltitudeYMaxValue(altitudeYMaxValue: Int) {
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setYMaxValue(altitudeYMaxValue)
        }
    }

    override fun setAltitudeYMinValue(altitudeYMinValue: Int) {
        requireView().findViewById<CubicChartBar>(R.id.altitude_cubic_chart)?.apply {
            setYMinValue(altitudeYMinValue)
        }
    }

    /**
     * The text is shown as given; the presenter sends either the raw double or "--".
     */
    override fun setAltitudeMaxValue(MaxValue: String) {
        requireView().findViewById<BottomSportView>(R.id.bv_chart_sport_altitude_max).setDataText(MaxValue)
    }

    override fun setAltitudeMinValue(MinValue: String) {
        requireView().findViewById<BottomSportView>(R.id.bv_chart_sport_altitude_min).setDataText(MinValue)
    }
}
