package com.vallelia.life.module.familyaccount.info

import com.vallelia.life.base.IBaseView

/**
 * Contract for the member info page. showLoadingDialog and hideLoadingDialog should bracket each
 * save, upload, remove or cancel request.
 */
interface IMemberInfoView : IBaseView {

    fun showLoadingDialog()

    fun exitPage()
    fun onSaveUserInfoFailed()
    fun onSaveUserInfoSuccess()

    fun onAvatarUploadSuccess(url: String)

    fun onAvatarUploadFailed()

    fun refreshPage()

    fun removeFamilySuccess(msg: String?)

    fun removeFamilyFailed(msg: String?)

    fun cancelPermissionSuccess(message: String?)

    fun cancelPermissionFailed(msg: String?)

    fun hideLoadingDialog()
    /**
     * The message may be null when the failure carries no text.
     */
    fun onGetUserError(errorMsg: String?)
}
