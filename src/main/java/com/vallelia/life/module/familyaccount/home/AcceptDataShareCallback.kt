package com.vallelia.life.module.familyaccount.home

import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.database.model.InvitedMessage
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil

class AcceptDataShareCallback(
    private val invitedMessage: InvitedMessage,
    private val presenter: FamilyHomePresenter
) :
    ApiCallback<BaseEntityNew<Boolean>>() {
    /**
     * A response whose result is false is reported the same way as a network error.
     */
    override fun onSuccess(response: BaseEntityNew<Boolean>) {
        if (response.result) {
            printAndSave("共享数据成功 invited=${invitedMessage.invitedId}", presenter.TAG)
            // 处理成功.
            try {
                // 处理成功就删除.
                invitedMessage.delete()
            } catch (e: Exception) {
                // If the entity delete throws, the message is removed by id instead, so the
                // accepted invitation is not left behind.
                GreenDaoUtil.removeMessage(invitedMessage.id)
            }
            // The view is nullable and may be detached; the list refresh still runs so the new
            // shared member appears.
            presenter.view?.onShareDataSuccess(invitedMessage.fromUserName)
            presenter.refreshMemberList()
        } else {
            // 处理失败.
            printAndSave("共享数据失败 invited=${invitedMessage.invitedId}", presenter.TAG)
            presenter.view?.onShareDataFailed(
                LanguageUtil.getLanguageText(
                    R.string.key_1388
                )
            )
        }
    }

    /**
     * The code and message are not shown to the user; every error gives the same localized text.
     */
    override fun onError(t: Throwable?, code: Int, message: String?) {
        // 处理失败.
        printAndSave("共享数据失败 invited=${invitedMessage.invitedId}", presenter.TAG)
        presenter.view?.onShareDataFailed(
            LanguageUtil.getLanguageText(
                R.string.key_1388
            )
        )
    }
}
