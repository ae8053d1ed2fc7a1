package com.vallelia.life.module.home.card

import com.vallelia.life.base.IBaseView

/**
 * Contract between the home card editing screen and its presenter; saving reports back through
 * exactly one of the success or failure callbacks.
 */
interface IModifyHomeCardView : IBaseView{
    fun showLoading()
    fun hideLoading()
    fun saveCardSuccess()
    fun saveCardFailed()
}
