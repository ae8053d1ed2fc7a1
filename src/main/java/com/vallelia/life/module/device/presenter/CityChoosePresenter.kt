package com.vallelia.life.module.device.presenter

import android.text.TextUtils
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.CityBean
import com.vallelia.life.database.model.WeatherCityBean
import com.vallelia.life.module.device.view.IWeatherCityChooseView

class CityChoosePresenter: BasePresenter<IWeatherCityChooseView>() {

    var mWeatherCityBean: WeatherCityBean? = null

    val mCityList = mutableListOf<CityBean>()
    private val mShowCountryList = mutableListOf<CityBean>()
    val mHeaderList: MutableList<String> = mutableListOf()
    var mInitCompleted = false

    fun initData() {}

    /**
     * Each call appends to mCityList without clearing it, so calling it twice lists every city
     * twice.
     */
    fun getCityInfoList(): List<CityBean> {
        val colors = ResourceUtil.getResources().getStringArray(R.array.city_all)
        colors.forEach {
            val cityBean = CityBean()
            cityBean.cityName = it
            if (cityBean.cityName.isNotEmpty()) {
                // The session key is the city name's first character. Empty names get no key.
                cityBean.session = cityBean.cityName[0].toString()
            }

            mCityList.add(cityBean)
        }
        return mCityList
    }



    fun getHeaderList(): List<String> {
        // The header list is built once and then reused, so it does not follow later changes to
        // mCityList.
        if (mHeaderList.isNotEmpty()) return mHeaderList

        // The set drops duplicate keys. mutableSetOf keeps insertion order, so headers follow the
        // order of the city array.
        val tempSet: MutableSet<String> = mutableSetOf()
        mCityList.forEach {
            // Only keys that start with a letter become headers.
            if (!TextUtils.isEmpty(it.session) && it.session[0].isLetter()) {
                tempSet.add(it.session)
            }
        }

        mHeaderList.addAll(tempSet.toList())
        return mHeaderList
    }

    fun doSearchSidebar(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            return
        }


        for (i in 0 until mCityList.size) {
            val sessionString = mCityList[i].session
            if (sessionString.startsWith(keyword)) {
                return
            }
        }

    }
}
