package com.vallelia.life.module.user.member.create

import com.vallelia.life.base.IBaseView

/**
 * View contract for creating a member account; the activity reads name and password from its input
 * widgets, and the presenter drives loading, errors and the submit button state.
 */
interface IMemberCreateView : IBaseView {

    val name: String

    val password: String

    fun showLoading()

    fun hideLoading()

    fun showSuccess()

    fun showError(message: String)

    fun showMessage(message: String)

    fun setNameHint(hint: String)

    fun setLocationCountryArea(countryArea: String)

    fun setSubmitEnable(enable: Boolean)

    fun isAgreeCheckbox(): Boolean

    fun showCloundSyncDialog(userId: Long, isUserParentEmail: Boolean)

    fun setEmail(email: String)
}
