package com.vallelia.life.module.familyaccount.list

import com.vallelia.life.base.IBaseView

/**
 * Callbacks for the family account list screen.
 */
interface IFamilyAccountListView : IBaseView {
    fun onGetMemberListSuccess(accountList: List<FamilyAccountListPresenter.MemberInfo>)

    fun onGetMemberListFailed()

    fun onFamilyInviteNum(inviteNum: Int)

    fun shareInvitedAccepted()

    fun showIsParentEmailSuccess(isParentEmail: Boolean)

    fun showIsParentEmailFail(message: String?)

    fun showLoadingDialog()

    fun dismissLoadingDialog()

    fun exitPage()

    /**
     * Both dialogs carry the message id and the name of the other user.
     */
    fun showDataShareSuccessDialog(type: Int, messageId: Long, userName: String?)

    fun showJoinFamilySuccessDialog(messageId: Long, userName: String?)

}
