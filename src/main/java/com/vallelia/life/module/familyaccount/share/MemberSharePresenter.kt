package com.vallelia.life.module.familyaccount.share

import android.text.TextUtils
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.ErrorCode
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil

/**
 * Drives the family sub-account screens: adding a member or logging in by password or verification
 * code, requesting codes, sending invites and fetching manager permission. Every view call goes
 * through `view?`, so callbacks that arrive after the view is detached do nothing.
 */
class MemberSharePresenter : BasePresenter<IMemberShareView>() {
    companion object {
        private const val TAG = "MemberSharePresenter"
    }

    /**
     * 验证提交按钮是否可用
     */
    fun checkSubmitEnable(name: String, password: String, isPwd: Boolean) {
        // Password mode needs at least 6 characters, so "abc12" (5) keeps the button disabled and
        // "abc123" enables it. Code mode needs exactly 4 characters, so both "123" and "12345"
        // keep it disabled. An empty name disables the button in both modes.
        if (isPwd) {
            view?.setSubmitEnable(!(TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || password.length < 6))
        } else {
            view?.setSubmitEnable(!(TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || password.length != 4))
        }
    }

    /**
     * Final step of every successful add or login. The view is told the login succeeded whether or
     * not the member's targets can be fetched, so a target failure never blocks the flow.
     */
    private fun getUserChildTarget(userId: Long) {
        AccoutDeviceManager.getUserChildTarget(userId, object : EditAccountManager.TargetAcconutListener {
            override fun onSuccess(userTarget: UserTargetNew?) {
                //获取成功
                userTarget?.userId = userId
                // The target is stored under the requested userId, not whatever id the response
                // carried, so the local record matches the member that was just added.
                GreenDaoUtil.addUserTarget(userTarget)
                view?.loginSuccess(userId)
            }

            override fun onFailed(errorCode: Int, message: String?) {
                //获取失败也显示登录成功
                view?.loginSuccess(userId)
            }

        })
    }

    /**
     * Maps server error codes to how the message is shown. Some codes show the server's own text
     * in a dialog, 200212 shows it in a dialog with a title, and others replace it with a local
     * string. Any unlisted code falls back to a generic error, chosen by whether an add (isAdd) or
     * another action failed.
     */
    private fun handlerErrorCode(errorCode: Int, message: String, isAdd: Boolean) {
        view?.hideLoading()
        when (errorCode) {
            ErrorCode.USER_NOT_EXISTS -> {
                view?.showDialogMessage(message)
            }
            ErrorCode.ADD_FAMILY_HAS_EXIST, ErrorCode.AUTH_CREATED_ERRO -> {
                view?.showDialogMessage(message)
            }
            ErrorCode.FAMILY_ACCOUNTNAME_OTHER_AREACODE -> {
                view?.showDialogMessageHasTitle(message)
            }
            ErrorCode.USER_PASSWORD_WRONG -> {
                view?.showError(LanguageUtil.getLanguageText(R.string.key_373))
            }
            ErrorCode.INVITE_TO_SELF_ERRO,ErrorCode.LINK_SELF_ERRO -> {
                view?.showDialogMessage(LanguageUtil.getLanguageText(R.string.key_1995))
            }
            else -> {
                if (isAdd) {
                    view?.showError(LanguageUtil.getLanguageText(R.string.key_1018))
                } else {
                    view?.showError(LanguageUtil.getLanguageText(R.string.key_1388))
                }
            }
        }
    }

    fun pwdAuthAddMember(userAccount: String?, password: String?, needLogin: Boolean) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "pwdAuthAddMember $userAccount")
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        view?.showLoading()
        // The loading indicator is hidden here before the target fetch starts, so the screen is
        // not blocked while that second request runs.
        AccoutDeviceManager.pwdAuthAddMember(userAccount, password, needLogin, object : EditAccountManager.RegisterAcconutListener {
            override fun onSuccess(userId: Long) {
                view?.hideLoading()
                //获取成功
                getUserChildTarget(userId)
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "pwdAuthAddMember-密码授权添加子账号成功$userId")
            }

            override fun onFailed(errorCode: Int, message: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "pwdAuthAddMember-密码授权添加子账号成功$errorCode,$message")
                //失败
                handlerErrorCode(errorCode, message, true)
            }
        })
    }

    fun pwdAuthLogin(username: String?, password: String?) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "getPermissionByPwd $username")
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        view?.showLoading()
        AccountManager.getPermissionByPwd(
                username,
                password,
                false, object : ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>?>() {
            override fun onSuccess(response: BaseEntityNew<ServerBean.MemberInfo.ServerEntity>?) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "getPermissionByPwd-密码授权登录子账号成功")
                //成功
                response?.let {
                    // A member row is refreshed only if the response carries user info and the
                    // member already exists locally. Otherwise nothing is stored and no
                    // login-success callback is sent.
                    if (it.result?.userinfo != null) {
                        val userinfo = response.result.userinfo!!
                        //需要的用户数据已有
                        val member = GreenDaoUtil.getFamilyAccountInfo(userinfo.id)
                        member?.let {
                            // The admin token is cleared and only the read token is kept, so a
                            // login by password or code never keeps manager rights. Those are
                            // fetched again through getManagerAuth.
                            it.adminToken = null
                            it.readToken = response.result.readToken
                            // If updating the existing row throws, the member is inserted as a new
                            // row instead, so the token is still saved.
                            try {
                                it.update()
                            } catch (e: Exception) {
                                GreenDaoUtil.addMember(it)
                            }
                            getUserChildTarget(it.userId)
                        }
                    }
                }
                view?.hideLoading()
            }

            override fun onError(t: Throwable?, errorCode: Int, message: String?) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "getPermissionByPwd-密码授权登录子账号成功$errorCode,$message")
                //失败
                if (!message.isNullOrEmpty()) {
                    handlerErrorCode(errorCode, message, true)
                } else {
                    view?.hideLoading()
                    view?.showError(LanguageUtil.getLanguageText(R.string.key_1018))
                }
            }
        })

    }

    fun codeAuthAddMember(email: String?, code: String?, needLogin: Boolean) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "codeAuthAddMember $email")
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        view?.showLoading()
        AccoutDeviceManager.codeAuthAddMember(email, code, needLogin, object : EditAccountManager.RegisterAcconutListener {
            override fun onSuccess(userId: Long) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "codeAuthAddMember-验证码授权添加子账号成功$userId")
                //获取成功
                view?.hideLoading()
                getUserChildTarget(userId)
            }

            override fun onFailed(errorCode: Int, message: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "codeAuthAddMember-验证码授权添加子账号失败$errorCode,$message")
                //失败
                handlerErrorCode(errorCode, message, true)
            }

        })
    }

    fun codeAuthLogin(username: String?, code: String?) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "getPermissionByCode $username")
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        view?.showLoading()
        AccountManager.getPermissionByCode(
                username,
                code,
                false, object : ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>?>() {
            override fun onSuccess(response: BaseEntityNew<ServerBean.MemberInfo.ServerEntity>?) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "getPermissionByCode-验证码授权登录子账号成功")
                //成功
                response?.let {
                    if (it.result?.userinfo != null) {
                        val userinfo = response.result.userinfo!!
                        //需要的用户数据已有
                        val member = GreenDaoUtil.getFamilyAccountInfo(userinfo.id)
                        member?.let {
                            it.adminToken = null
                            it.readToken = response.result.readToken
                            try {
                                it.update()
                            } catch (e: Exception) {
                                GreenDaoUtil.addMember(it)
                            }
                            getUserChildTarget(it.userId)
                        }
                    }
                }
                view?.hideLoading()
            }

            override fun onError(t: Throwable?, errorCode: Int, message: String?) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "getPermissionByCode-验证码授权登录子账号失败$message")
                //失败
                if (!message.isNullOrEmpty()) {
                    handlerErrorCode(errorCode, message, true)
                } else {
                    view?.hideLoading()
                    view?.showError(LanguageUtil.getLanguageText(R.string.key_1018))
                }
            }
        })

    }

    fun requestVerifyCode(mAccount: String, type: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "调用接口获取验证码$mAccount")
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.showError(LanguageUtil.getLanguageText(R.string.key_712))
            view?.setGetCodeEnable(true)
            return
        }
        // Disabled before the request so the user cannot send a second code request while one is
        // running. Each failure path turns it back on.
        view?.setGetCodeEnable(false)
        //获取验证码
        view?.showLoading()
        EditAccountManager.getNewIntance().requestGetCode("", mAccount, type, object : EditAccountManager.AcconutStringListener {
            override fun onSuccess(result: String) {
                // The countdown starts only after the server confirms the code was sent. The
                // button stays disabled until the view ends the countdown.
                view?.startCountDown()
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "子账号获得验证码成功,email=$result,type=$type")
                view?.showGetCodeSuccess(result)
            }

            override fun onFailed(code: Int, message: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                        "子账号获得验证码失败,$message,type=$type")
                view?.setGetCodeEnable(true)
                view?.showError(message)
            }

        })
    }

    /**
     * The loading indicator is shown before the network check, so the offline path shows an error
     * on top of it.
     */
    fun sendInvite(account: String, type: Int) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "发送${type}邀请$account")
        view?.showLoading()
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.showError(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        AccoutDeviceManager.sendInivite(account, type, object : EditAccountManager.AcconutBooleanListener {
            override fun onSuccess(result: Boolean) {
                view?.hideLoading()
                //成功
                view?.sendInvitedSuccess()
            }

            // Error code 201022 is also treated as a successful invite, so the view shows the same
            // result as a normal success.
            override fun onFailed(errorCode: Int, message: String) {
                view?.hideLoading()
                //失败
                if (errorCode == ErrorCode.AUTH_INVITE_REPEATE_ERRO) {
                    //该错误码同样视为邀请成功
                    view?.sendInvitedSuccess()
                } else {
                    handlerErrorCode(errorCode, message, false)
                }
            }

        })
    }

    fun getManagerAuth(userId: Long) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath, TAG,
                "获取管理权限$userId")
        view?.showLoading()
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.showError(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        view?.hideLoading()
        // Manager permission is requested with the read token stored for this member by an earlier
        // login. The admin token that comes back is written onto the same local row.
        val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        AccountRepository.getInstance().getManagerPerimssion(familyAccountInfo?.readToken, object : OnResultCallback {
            override fun onSuccess(result: Result<*>?) {
                familyAccountInfo?.adminToken = result?.data as String?
                familyAccountInfo?.update()
                view?.hideLoading()
                view?.getManagerAuthSuccess()
            }

            override fun onFailed(message: String?) {
                view?.hideLoading()
                view?.showError(message)
            }
        })
    }
}
