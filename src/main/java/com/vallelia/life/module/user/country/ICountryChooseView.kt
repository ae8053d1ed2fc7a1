/*
 * Callbacks through which CountryChoosePresenter updates the country screen; it calls them only
 * while a view is attached.
 */
package com.vallelia.life.module.user.country

import com.vallelia.life.base.IBaseView

/**
 * The country or region list, as its presenter fills and searches it.
 */
interface ICountryChooseView : IBaseView {
    fun refreshCountryList(countryList: List<CountryInfo>)

    /** The first letters of the names, for the side bar. */
    fun refreshHeaderList(headerList: List<String>)

    fun showLoading()

    fun hideLoading()

    /**
     * True only while the search text is empty.
     */
    fun showSideBar(isVisible: Boolean)

    fun hideInputEdit()

    /** Brings the row at the position to the top of the list. */
    fun showSessionPositionTop(position: Int)

    /** The list is loaded. */
    fun initCompleted()
}
