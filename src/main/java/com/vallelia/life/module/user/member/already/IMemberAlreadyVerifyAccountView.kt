package com.vallelia.life.module.user.member.already

import com.vallelia.life.base.IBaseView

interface IMemberAlreadyVerifyAccountView  : IBaseView {
    fun showLoading()
    fun hideLoading()

    fun showError(message: String?)
    fun verifySuccess()
    fun setSubmitEnable(enable: Boolean)
}
