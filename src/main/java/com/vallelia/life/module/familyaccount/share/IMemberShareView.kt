package com.vallelia.life.module.familyaccount.share

import com.vallelia.life.base.IBaseView

/**
 * Contract the presenter uses to read the account and password fields and to drive loading,
 * dialogs, the get-code button and the submit button of the member share screen.
 */
interface IMemberShareView : IBaseView {
    fun showError(message: String?)
    fun showLoading()
    fun hideLoading()
    fun getName(): String
    fun getPassword(): String
    fun loginSuccess(userId: Long)
    fun getManagerAuthSuccess()
    fun sendInvitedSuccess()
    fun showDialogMessage(message: String)
    fun showDialogMessageHasTitle(message: String)
    fun setSubmitEnable(enable: Boolean)
    fun setGetCodeEnable(getCodeEnable: Boolean)
    fun startCountDown()
    fun showGetCodeSuccess(email: String?)
}
