package com.vallelia.life.module.user.member.create

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class MemberCreatePresenter : BasePresenter<IMemberCreateView>() {
    companion object {
        private const val TAG = "MemberCreatePresenter"
    }

    /**
     * Holds the parent's email after getEmailByUser succeeds; stays empty until then, so a success
     * callback before that compares the safety mail against "".
     */
    var familyEmail = ""

    /**
     * Enables submit only when name and password are each at least 6 chars, boo is true and
     * safeEmail passes the email check; does nothing without a view.
     */
    fun checkSubmitEnable(
        name: String,
        password: String,
        safeEmail: String?,
        boo: Boolean
    ) {
        if (view != null) {
            view!!.setSubmitEnable(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)
                    && password.length >= 6 && boo && name.length >= 6
                    && ValidateUtil.checkEmail(safeEmail)
            )
        }
    }

    /**
     * Checks run in order (account name, email, agreement, network, country) and the first failure
     * returns, so only one error shows.
     */
    fun doRegisterChildAccount(userAccount: String?, password: String?, safetyMail: String?) {
        if (!ValidateUtil.checkAccountName(userAccount)) {
            view?.showError(ResourceUtil.getString(R.string.key_1986))
            return
        }

        if (!ValidateUtil.checkEmail(safetyMail)) {
            view?.showError(ResourceUtil.getString(R.string.key_850))
            return
        }
        if (view?.isAgreeCheckbox() != true) {
            view?.showError(ResourceUtil.getString(R.string.key_481))
            return
        }
        // Loading is shown before the network check, so every later early return must hide it
        // again.
        view?.showLoading()
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            view?.hideLoading()
            return
        }
        // Registration needs the logged-in user's country; a missing user or blank country stops
        // here with only a log entry and no message to the user.
        val userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().userId)
        val userCountry =
            if (userInfo != null && !TextUtils.isEmpty(userInfo.country)) userInfo.country else ""
        if (userInfo == null || TextUtils.isEmpty(userCountry)) {
            CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "doRegisterChildAccount，国家码为空。"
            )
            view?.hideLoading()
            return
        }
        AccoutDeviceManager.registerChildAccount(userAccount, password, userCountry,
            safetyMail, object : EditAccountManager.RegisterAcconutListener {
                override fun onSuccess(accountId: Long) {
                    view?.hideLoading()
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "子账号创建成功=$accountId"
                    )
                    // The second argument is true when the child's safety mail equals the parent's
                    // email loaded earlier.
                    view?.showCloundSyncDialog(accountId, TextUtils.equals(familyEmail, safetyMail))
                }

                // The server message is shown as is; the error code is only logged.
                override fun onFailed(errorCode: Int, message: String) {
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "子账号创建失败$errorCode,$message"
                    )
                    view?.hideLoading()
                    view?.showMessage(message)
                }
            })
    }


    fun getEmailByUser() {
        val userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().userId)
        CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().familyAccountLogPath, TAG,
            "获取家长安全邮箱"
        )
        // Only a non-null email is used; an empty string still gets set on the view and stored.
        if (userInfo != null && userInfo.email != null) {
            CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "获取家长安全邮箱成功"
            )
            view?.setEmail(userInfo.email)
            familyEmail = userInfo.email
        }
    }
}
