package com.vallelia.life.module.user.member.already

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.ErrorCode
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.module.user.CodeType
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil

/**
 * Presenter for linking an existing account as a family member, either by account and password or
 * by email and verification code.
 */
class MemberAlreadyPresenter : BasePresenter<IMemberAlreadyView>() {

    /**
     * Gates the submit button: the name needs at least 6 characters, and the password needs at
     * least 6 characters when isPwd is true or exactly 4 characters otherwise (a code such as
     * "1234").
     */
    fun checkSubmitEnable(name: String, password: String, isPwd: Boolean) {
        if (isPwd) {
            getView()?.setSubmitEnable(!(TextUtils.isEmpty(name) || name.length < 6 || TextUtils.isEmpty(password)
                    || password.length < 6))
        } else {
            getView()?.setSubmitEnable(!(TextUtils.isEmpty(name) || name.length < 6 || TextUtils.isEmpty(password)
                    || password.length != 4))
        }
    }

    /**
     * Runs after a link succeeds; the view is told linkSuccess whether or not the target fetch
     * fails, so a missing target never blocks the flow.
     */
    private fun getUserChildTarget(userId: Long) {
        AccoutDeviceManager.getUserChildTarget(userId, object : EditAccountManager.TargetAcconutListener {
            override fun onSuccess(userTarget: UserTargetNew?) {
                // The returned target is tagged with the linked member's id before it is stored; a
                // null target is still passed to addUserTarget.
                userTarget?.userId = userId
                GreenDaoUtil.addUserTarget(userTarget)
                getView()?.linkSuccess(userId, isHasFamilyInfo(userId))
            }

            override fun onFailed(errorCode: Int, message: String?) {
                getView()?.linkSuccess(userId, isHasFamilyInfo(userId))
            }
        })
    }

    fun pwdAuthAddMember(userAccount: String?, password: String?, needLogin: Boolean) {
        // Logs to the family-account log file, so account-link attempts can be traced later.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG, "账户名关联子账号");
        // Without a connection nothing is sent; hideLoading is still called so a spinner left from
        // an earlier attempt is dismissed.
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            getView()?.hideLoading()
            return
        }
        getView()?.showLoading()
        AccoutDeviceManager.pwdAuthAddMember(userAccount, password, needLogin, object : EditAccountManager.RegisterAcconutListener {
            override fun onSuccess(userId: Long) {
                // Loading is hidden before the target fetch, so the target request runs without a
                // spinner.
                getView()?.hideLoading()
                getUserChildTarget(userId)
            }

            override fun onFailed(errorCode: Int, message: String) {
                getView()?.hideLoading()
                // These listed codes show the server's message, or a fixed text for 201021 and
                // 201036, in a dialog; any other code falls back to a generic error toast.
                when (errorCode) {
                    ErrorCode.USER_NOT_EXISTS -> {
                        getView()?.showDialogMessage(message)
                    }
                    ErrorCode.USER_INFO_NOT_EXISTS -> {
                        getView()?.showDialogMessage(message)
                    }
                    ErrorCode.ADD_FAMILY_HAS_EXIST,
                    ErrorCode.AUTH_CREATED_ERRO -> {
                        getView()?.showDialogMessage(message)
                    }
                    ErrorCode.FAMILY_ACCOUNTNAME_OTHER_AREACODE -> {
                        getView()?.showDialogMessage(message)
                    }
                    ErrorCode.INVITE_TO_SELF_ERRO,
                    ErrorCode.LINK_SELF_ERRO -> {
                        getView()?.showDialogMessage(LanguageUtil.getLanguageText(R.string.key_1995))
                    }
                    else -> {
                        getView()?.showError(LanguageUtil.getLanguageText(R.string.key_1018))
                    }
                }
            }
        })
    }

    fun codeAuthAddMember(email: String?, code: String?, needLogin: Boolean) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG, "验证码关联子账号${email}");
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            getView()?.hideLoading()
            return
        }
        getView()?.showLoading()
        // Unlike the password path, every failure here shows the server message as is, with no
        // per-code handling.
        AccoutDeviceManager.codeAuthAddMember(email, code, needLogin, object : EditAccountManager.RegisterAcconutListener {
            override fun onSuccess(userId: Long) {
                getView()?.hideLoading()
                getUserChildTarget(userId)

            }

            override fun onFailed(errorCode: Int, message: String) {
                getView()?.hideLoading()
                getView()?.showMessage(message)
            }
        })
    }

    fun doGetCode(mAccount: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG, "调用接口获取验证码${mAccount}");
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.showError(LanguageUtil.getLanguageText(R.string.key_712))
            // The get-code button is re-enabled on every early exit and failure, so the user can
            // retry; it stays disabled only while a request is pending.
            getView()?.setGetCodeEnable(true)
            return
        }

        getView()?.setGetCodeEnable(false)
        getView()?.showLoading()

        // The first argument is passed as an empty string; CodeType.ACCOUNT_RELATE marks the code
        // as one for account linking.
        EditAccountManager.getNewIntance().requestGetCode("", mAccount, CodeType.ACCOUNT_RELATE.type, object : EditAccountManager.AcconutStringListener {
            override fun onSuccess(message: String?) {
                // The countdown starts only on success, so a failed request leaves the button
                // usable at once.
                getView()?.startCountDown()
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG, "关联子账号获取验证码onSuccess: email= " + message);
                getView()?.showGetCodeSuccess(message)
            }

            override fun onFailed(code: Int, message: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG, "关联子账号获取验证码onFailed:$message");
                getView()?.setGetCodeEnable(true)
                getView()?.showError(message)
            }
        })
    }

    /**
     * Always returns true, so linkSuccess is always told family info exists.
     */
    private fun isHasFamilyInfo(knitId: Long): Boolean {
        return true
    }

    companion object {
        private const val TAG = "MemberAlreadyPresenter"
    }
}
