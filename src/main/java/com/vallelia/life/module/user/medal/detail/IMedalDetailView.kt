package com.vallelia.life.module.user.medal.detail

import com.vallelia.life.base.IBaseView

/**
 * Screen for one medal; the presenter pushes each field through these setters once loading ends.
 */
interface IMedalDetailView: IBaseView {

    fun setMedalTitle(title: String)

    fun setMedalIcon(url: String?)

    fun setMedalIcon(iconResId: Int)

    fun setMedalDescOne(desc: String?)

    fun setMedalDescTwo(desc: String?)

    fun setMedalDescThree(desc: String?)

    fun updateMedalBgVisibility(show: Boolean)

    /**
     * Called when the medal or its helper cannot be found; no other setter follows in that case.
     */
    fun initMedalInfoFailed()
}
