package com.vallelia.life.module.user.set.cancel

import com.vallelia.life.base.IBaseView

/**
 * The presenter calls these methods through a nullable view reference, so any may be skipped after
 * the view detaches.
 */
interface CancelConfirmView : IBaseView {

    fun setGetCodeEnable(enable: Boolean)

    fun startCountDown()

    fun exitPage()

    fun onGetCodeSuccess()

    fun onGetCodeFailed(failedMsg: String?)

    fun cancelAccountSuccess()

    fun cancalAccountFailed(errorMsg: String?)

    fun hideLoading()

    fun showLoading()
}
