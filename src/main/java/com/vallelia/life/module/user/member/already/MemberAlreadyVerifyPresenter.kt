package com.vallelia.life.module.user.member.already

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository

class MemberAlreadyVerifyPresenter : BasePresenter<IMemberAlreadyVerifyAccountView>() {

    fun checkSubmitEnable(name: String) {
        getView()?.setSubmitEnable(!TextUtils.isEmpty(name) && name.length >= 6)
    }

    fun verifyAccount(account: String) {
        // Loading is shown before the connectivity check, so the offline branch must hide it
        // again.
        getView()?.showLoading()
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            getView()?.hideLoading()
            return
        }

        AccountRepository.getInstance().validAccount(account, object : OnResultCallback {

            override fun onSuccess(result: Result<*>) {
                getView()?.hideLoading()
                // The server data is cast to Boolean; true means the account is valid, false shows
                // a fixed error text.
                if (result.data as Boolean ) {
                    getView()?.verifySuccess()
                } else {
                    getView()?.showError(LanguageUtil.getLanguageText(R.string.key_1998))
                }
            }

            override fun onFailed(message: String) {
                getView()?.showError(message)
                getView()?.hideLoading()
            }
        })
    }
}
