package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.WorldTimeCity

/**
 * characters maps each index letter to an Int, shown alongside the city list.
 */
interface IWorldTimeCityChooseView : IBaseView {
    fun onGetCityFailed()
    fun onGetCitySuccess(cities: List<WorldTimeCity>)
    fun onTakeCharacterSuccess(characters: HashMap<String, Int>)
    fun onTakeCharacterFailed()
    fun onSearchCitySuccess(cities: List<WorldTimeCity>)
    fun onSearchCityFailed()
}
