package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.life.bean.BodyPowerActiveDada
import com.vallelia.life.bean.BodyPowerMonthData
import com.vallelia.life.bean.BodyPowerTypeDada
import com.vallelia.life.bean.BodyPowerTypeList
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Callbacks for the body power detail page; each isShow flag tells the view whether to show that
 * section.
 */
interface IBodyElectricityDetailView : IBaseDetailView<List<BodyElectricityMulColorCubicData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>> {
    fun onLoadAreaChartSuccess(dataList: List<BodyElectricityMulColorBarData>)

    fun onLoadAreaChartFailed(dataList: List<BodyElectricityMulColorBarData>)

    /**
     * The day chart gets the curve and the colored bars together, with a caption text.
     */
    fun onLoadDayChartSuccess(dataList: List<BodyElectricityMulColorCubicData>, dataMulList: List<BodyElectricityMulColorBarData>, text: String)

    fun onLoadDayChartFailed()


    /**
     * 体能 过去7天
     */
    fun onBodyPowerPast7(avgBodyPower: Float, chartList: MutableList<AmbientVolumePassedChartView.ChartBean>, bottomLabelList: MutableList<String>, isShow: Boolean)

    /**
     * 体能 过去7天 消耗 恢复
     */
    fun onBodyPowerPast7DepletionAndRecovery(text: String, recovery: Float, consume: Float, isShow: Boolean)

    /**
     * 体能 过去14天
     */
    fun onBodyPowerPastFourteenActive(
        text: String,
        bodyPowerCurrentActiveDada: BodyPowerActiveDada, bodyPowerLastActiveDada: BodyPowerActiveDada, isShow: Boolean
    )

    /**
     * 过去14天 消耗 恢复
     */
    fun onBodyPowerPastFourteenRecoverComsume(
        recoverText: String,
        consumeText: String,
        bodyPowerCurrentRecoverDada: BodyPowerActiveDada,
        bodyPowerLastRecoverDada: BodyPowerActiveDada,
        bodyPowerCurrentConsumeDada: BodyPowerActiveDada,
        bodyPowerLastConsumeDada: BodyPowerActiveDada,
        isShow: Boolean
    )

    /**
     * 类型
     */
    fun onBodyPowerPastSevenType(recoverText: String, consumeText: String, dataList: MutableList<BodyPowerTypeDada>, isShow: Boolean)

    /**
     * 过去14天 类型
     */
    fun onBodyPowerPastFourteenType(
        recoverText: String, consumeText: String,
        currentTime: String,
        lastTime: String, typeList: MutableList<BodyPowerTypeList>, isShow: Boolean
    )


    //  过去月份
    fun onBodyPowerPastMonth(evaluate: String, dataList: MutableList<BodyPowerActiveDada>, isShow: Boolean)

    //消耗恢复
    fun onBodyPowerMonthRecoverComsume(dataList: MutableList<BodyPowerMonthData>, isShow: Boolean)
}
