package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.database.model.WeatherCityBean

/**
 * City choose view; loading and input visibility are driven by the presenter.
 */
interface IWeatherCityChooseView : IBaseView {
    fun refreshCityList(cityList: List<WeatherCityBean>)
    fun showLoading()
    fun hideLoading()
    fun initCompleted()
    fun hideInputEdit()
}
