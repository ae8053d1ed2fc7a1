/*
 * initData loads the countries once; after that, searches run against that list. doSearch narrows
 * what the view shows, and mShown remembers the result, so doSearchSidebar jumps within the rows
 * on screen. mIsoCodes, filled while loading, lets getCountryCodeByName turn a name back into an
 * area code, so it finds nothing before initData runs.
 */
package com.vallelia.life.module.user.country

import com.vallelia.common.IdoApp
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.enums.CountryChooseEnum
import com.vallelia.life.util.SPUtils
import java.util.Locale

/**
 * 国家地区: the countries and regions the user can live in (assets/country_codes.txt: the ISO code
 * and the phone area code of each), named in the phone's language, the one chosen marked; searched
 * by name or code, and by first letter from the side bar.
 */
class CountryChoosePresenter : BasePresenter<ICountryChooseView>() {

    private var mFromWhere = 0
    private var mInitCompleted = false
    private var mCurrCountryCode: String? = null
    private val mAllCountries = mutableListOf<CountryInfo>()
    private var mShown: List<CountryInfo> = emptyList()
    /** Area code of each ISO code, to find a country by its name in any language. */
    private val mIsoCodes = mutableMapOf<String, String>()

    fun setMFromWhere(fromWhere: Int) {
        mFromWhere = fromWhere
    }

    fun getMFromWhere(): Int = mFromWhere

    fun getMInitCompleted(): Boolean = mInitCompleted

    fun setMCurrCountryCode(countryCode: String?) {
        mCurrCountryCode = countryCode
    }

    /** The first start (from the splash) has no screen to go back to. */
    fun showBackBtn(): Boolean = mFromWhere != CountryChooseEnum.SPLASH_ACTIVITY.fromWhere

    fun initData() {
        // The saved choice is an area code, so every country sharing that code is marked.
        mCurrCountryCode = SPUtils.get("choose_country_code", "") as String
        mAllCountries.clear()
        IdoApp.getAppContext().assets.open("country_codes.txt").bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.forEach { line ->
                val (iso, code) = line.trim().split(" ")
                mIsoCodes[iso] = code
                // Names come from the ISO code in the phone's current language, so the names and
                // their order follow that language.
                mAllCountries.add(CountryInfo(code, Locale("", iso).displayCountry).apply {
                    isChoose = code == mCurrCountryCode
                })
            }
        }
        mAllCountries.sortBy { it.countryName.uppercase() }
        show(mAllCountries)
        // Names are sorted already, so the distinct first letters come out in order: "Albania",
        // "Algeria", "Belgium" give "A", "B".
        view?.refreshHeaderList(mAllCountries.map { it.countryName.take(1).uppercase() }.distinct())
        mInitCompleted = true
        view?.initCompleted()
    }

    fun doSearch(key: String) {
        val text = key.trim()
        show(if (text.isEmpty()) mAllCountries else mAllCountries.filter {
            // Names match ignoring case; codes match as plain substrings, so "8" finds both "86"
            // and "880".
            it.countryName.contains(text, true) || it.countryCode.contains(text)
        })
        view?.showSideBar(text.isEmpty())
    }

    fun doSearchSidebar(session: String) {
        // No name starting with the letter leaves the list where it is.
        val position = mShown.indexOfFirst { it.countryName.startsWith(session, true) }
        if (position >= 0) {
            view?.hideInputEdit()
            view?.showSessionPositionTop(position)
        }
    }

    /** The area code of a country named in the phone's language or in English; null for none. */
    fun getCountryCodeByName(name: String?): String? {
        if (name.isNullOrEmpty()) return null
        return mIsoCodes.entries.firstOrNull { (iso, _) ->
            val locale = Locale("", iso)
            locale.displayCountry.equals(name, true) || locale.getDisplayCountry(Locale.ENGLISH).equals(name, true)
        }?.value
    }

    private fun show(countries: List<CountryInfo>) {
        mShown = countries
        view?.refreshCountryList(countries)
    }
}
