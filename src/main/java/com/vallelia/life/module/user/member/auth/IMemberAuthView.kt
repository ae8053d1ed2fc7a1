package com.vallelia.life.module.user.member.auth

import com.vallelia.life.base.IBaseView

/**
 * Contract between the member authorisation screen and its presenter; each call maps to one
 * visible UI change.
 */
interface IMemberAuthView :IBaseView{

    fun getPassword():String

    fun showLoading()
    fun hideLoading()
    fun showError(message:String?)
    fun showMessage(message: String?)
    fun showDialogMessage(message: String)
    fun showDialogMessageHasTitle(message: String)
    fun showSuccess()

    fun setSubmitEnable(enable: Boolean)
    fun setGetCodeEnable(getCodeEnable: Boolean)
    fun startCountDown()
    fun showGetCodeSuccess(email: String?)
    /**
     * Called once binding succeeds; the activity ignores both arguments and uses its own member
     * id.
     */
    fun linkSuccess(userId: Long, isHasFamilyInfo: Boolean)
}
