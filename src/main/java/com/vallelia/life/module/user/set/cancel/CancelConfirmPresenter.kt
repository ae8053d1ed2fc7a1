package com.vallelia.life.module.user.set.cancel

import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.module.user.CodeType
import com.vallelia.life.util.DataManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for the account-deletion confirm page: it loads the login identifier, requests a
 * verification code and submits the deletion request.
 */
class CancelConfirmPresenter : BasePresenter<CancelConfirmView>() {

    /**
     * Read once when the presenter is created, so a later user change in RunTimeUtil is not picked
     * up.
     */
    var mUserId = RunTimeUtil.getInstance().userId

    private var mAccount: String? = null

    private var mCountyCode: String? = null

    /**
     * Only set when initData finds a non-empty identifier; the page exits otherwise, so doGetCode
     * and cancelAccount must not run before that.
     */
    lateinit var mEmail: String

    fun initData() {
        val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
        if (userInfo != null) {
            // Holds the mobile number for mobile logins, despite the name, and is sent with the
            // area code.
            val email: String?
            val countyCode: String?
            if (SPHelper.isMobileLogin()) {
                email = userInfo.mobile
                countyCode = userInfo.areaCode
            } else {
                email = userInfo.email
                // E-mail logins send an empty country code rather than null.
                countyCode = ""
            }
            if (email.isNullOrEmpty()) {
                view?.exitPage()
            } else {
                mEmail = email
                mCountyCode = countyCode
                // Only a plain account name (not an e-mail address) is used instead of mEmail
                val account = userInfo.account
                if (!account.isNullOrEmpty() && !account.contains("@")) {
                    mAccount = userInfo.account
                }
            }
        } else {
            view?.exitPage()
        }
    }

    fun doGetCode() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.showLoading()
            // Disabled until the request ends; only the failure path re-enables it, and success
            // starts the countdown instead.
            view?.setGetCodeEnable(false)
            EditAccountManager.getNewIntance().requestGetCode(
                mCountyCode, if (mAccount.isNullOrEmpty()) mEmail else mAccount, CodeType.DESTORY.type,
                object : EditAccountManager.AcconutStringListener {
                    override fun onSuccess(email: String) {
                        printAndSaveLog("验证码获取成功,mEmail=$mEmail,mCountryCode=$mCountyCode,email=$email")
                        view?.hideLoading()
                        view?.startCountDown()
                        view?.onGetCodeSuccess()
                    }

                    override fun onFailed(code: Int, message: String) {
                        printAndSaveLog("验证码获取失败,mEmail=$mEmail,mCountryCode=$mCountyCode,code=$code,message=$message")
                        view?.hideLoading()
                        view?.onGetCodeFailed(message)
                        view?.setGetCodeEnable(true)
                    }
                })
        } else {
            view?.onGetCodeFailed(LanguageUtil.getLanguageText(R.string.key_712))
        }
    }

    fun cancelAccount(code: String) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.cancalAccountFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }

        // Codes that are not exactly four characters are rejected locally without a network call.
        if (code.length != 4) {
            view?.cancalAccountFailed(LanguageUtil.getLanguageText(R.string.key_807))
            return
        }

        view?.showLoading()
        AccountRepository.getInstance()
            .cancelAccount(
                mCountyCode, if (mAccount.isNullOrEmpty()) mEmail else mAccount,
                code,
                object : OnResultCallback {
                    override fun onSuccess(result: Result<*>?) {
                        // Local data is cleared in the background, the UI is updated on the main thread
                        GlobalScope.launch {
                            DataManager.clearAllData()
                            withContext(Dispatchers.Main) {
                                printAndSaveLog("账号注销成功。")
                                // Clears the remembered login account after deletion.
                                SPHelper.updateRecentLoginAccount(null)
                                // Sets the first_cloud_sync flag to true.
                                SPUtils.put("first_cloud_sync", true)
                                view?.hideLoading()
                                view?.cancelAccountSuccess()
                            }
                        }
                    }

                    override fun onFailed(message: String) {
                        printAndSaveLog("账号注销失败。")
                        view?.hideLoading()
                        view?.cancalAccountFailed(message)
                    }
                }
            )
    }

    private fun printAndSaveLog(msg: String?) {
        // Null or empty messages are dropped instead of written to the log file.
        if (msg.isNullOrEmpty())
            return
        CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().getLogPath(),
            "CancelConfirmPresenter",
            msg
        )
    }
}
