package com.vallelia.life.module.user.member.already

import com.vallelia.life.base.IBaseView

interface IMemberAlreadyView  : IBaseView {


    fun showLoading()
    fun hideLoading()

    fun showError(message: String?)

    fun showSuccess()
    fun showMessage(message: String?)
    fun setNameHint(hint: String?)
    fun showDialogMessage(message: String)

    fun getName(): String
    fun getPassword(): String
    fun setSubmitEnable(enable: Boolean)
    fun setGetCodeEnable(getCodeEnable: Boolean)
    fun startCountDown()
    fun showGetCodeSuccess(message: String?)
    fun linkSuccess(userId: Long, isHasFamilyInfo: Boolean)
}
