package com.vallelia.life.module.user.member.auth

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
import com.vallelia.life.util.SPUtils

class MemberAuthPresenter : BasePresenter<IMemberAuthView>() {
    companion object{
        private const val TAG = "MemberAuthPresenter"
    }

    /**
     * Passwords need at least 6 characters; verification codes must be exactly 4.
     */
    fun checkSubmitEnable(password: String, isPwd: Boolean) {
        if (isPwd){
            view?.setSubmitEnable(!TextUtils.isEmpty(password)&&password.length>=6)
        }else{
            view?.setSubmitEnable(!TextUtils.isEmpty(password)&&password.length==4)
        }
    }

    /**
     * Fetches the linked member's targets before reporting success, so linkSuccess fires on both
     * the success and failure callbacks; a failed target fetch never blocks the link.
     */
    private fun getUserChildTarget(userId:Long) {
        AccoutDeviceManager.getUserChildTarget(userId,object : EditAccountManager.TargetAcconutListener{
            override fun onSuccess(target: UserTargetNew?) {
                // The returned target is stamped with the member id before saving, so it is stored
                // against that account even when the server omits it.
                target?.userId = userId
                GreenDaoUtil.addUserTarget(target)
                view?.linkSuccess(userId,isHasFamilyInfo(userId))
            }

            override fun onFailed(errorCode: Int, msg: String?) {
                view?.linkSuccess(userId,isHasFamilyInfo(userId))
            }
        })
    }

    /**
     * A member counts as having family info only when a stored record exists with a non-empty
     * display name and nonzero height and weight; a missing record gives false.
     */
    private fun isHasFamilyInfo(userId:Long):Boolean {
        val memberAccountInfo = GreenDaoUtil.getMemberAccountInfo(userId)?: return false
        if (TextUtils.isEmpty(memberAccountInfo.displayName)||memberAccountInfo.height == 0f || memberAccountInfo.weight == 0f    ){
            return false
        }
        return true
    }

    fun pwdAuthOnBind(userId: Long, username: String?, password: String?) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"pwdAuthOnBind-子账号授权$username")

        view?.showLoading()
        if(!NetworkUtil.isConnected(IdoApp.getAppContext())){
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            view?.hideLoading()
            return
        }
        // Loading is already shown above; this second call repeats it before the request.
        view?.showLoading()
        AccoutDeviceManager.pwdAuthOnBind(userId,username, password,object : EditAccountManager.RegisterAcconutListener{
            override fun onSuccess(mUserId: Long) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"绑定设备-密码授权关联子账号成功$mUserId")
                view?.hideLoading()
                getUserChildTarget(mUserId)

            }

            override fun onFailed(errorCode: Int, msg: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"绑定设备-密码授权关联子账号失败$errorCode,$msg")
                handlerErrorCode(errorCode,msg)

            }

        })
    }

    fun codeAuthOnBind(userId: Long, username: String?, code: String?) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"codeAuthOnBind-子账号授权$username")
        // Unlike pwdAuthOnBind, no loading is shown before this check, so hideLoading here only
        // clears an earlier spinner.
        if(!NetworkUtil.isConnected(IdoApp.getAppContext())){
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
            view?.hideLoading()
            return
        }
        view?.showLoading()
        AccoutDeviceManager.codeAuthOnBind(userId,username, code,object : EditAccountManager.RegisterAcconutListener{
            override fun onSuccess(userId: Long) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"绑定设备-验证码授权关联子账号成功$username")
                view?.hideLoading()
                getUserChildTarget(userId)
            }

            override fun onFailed(errorCode: Int, msg: String) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"绑定设备-验证码授权关联子账号失败$$msg")
                handlerErrorCode(errorCode,msg)
            }

        })
    }

    /**
     * Shared failure path for both bind flows; hides the spinner first, since the server message
     * is either shown directly or replaced by a fixed text.
     */
    private fun handlerErrorCode(errorCode:Int,msg:String) {
        view?.hideLoading()

        // Only the listed codes show a dialog; every other code falls back to a generic error, and
        // the server message is then dropped.
        when(errorCode){
            ErrorCode.FAMILY_ACCOUNTNAME_OTHER_AREACODE->{
                view?.showDialogMessageHasTitle(msg)
            }
            ErrorCode.USER_NOT_EXISTS, ErrorCode.ADD_FAMILY_HAS_EXIST, ErrorCode.AUTH_CREATED_ERRO ->{
                view?.showDialogMessage(msg)
            }
            // These two codes ignore the server message and always show the same localized text.
            ErrorCode.INVITE_TO_SELF_ERRO,ErrorCode.LINK_SELF_ERRO -> {
                val mssg= LanguageUtil.getLanguageText(R.string.key_1995)
                view?.showDialogMessage(mssg)
            }
            else->{
                view?.showError(LanguageUtil.getLanguageText(R.string.key_1018))
            }
        }
    }

    fun doGetCode(email: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"获取验证码$email")
        view?.showLoading()
        view?.setGetCodeEnable(false)
        // The button was disabled above and is re-enabled on this early return, but the spinner
        // shown above is not hidden on this path.
        if(!NetworkUtil.isConnected(IdoApp.getAppContext())){
            view?.showError(LanguageUtil.getLanguageText(R.string.key_712))
            view?.setGetCodeEnable(true)
            return
        }
        requestVerifyCode(email)
    }


    private fun requestVerifyCode(mAccount: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"调用接口获取验证码$mAccount")
        // The first argument is passed as an empty string and the code type is always LOGIN.
        EditAccountManager.getNewIntance().requestGetCode("", mAccount, CodeType.LOGIN.type, object : EditAccountManager.AcconutStringListener {
            override fun onSuccess(email: String?) {
                // Stores the send time for a countdown elsewhere; failure writes 0 so no countdown
                // is assumed to be running.
                SPUtils.put("check_email_code_key", System.currentTimeMillis())
                view?.startCountDown()
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"子账号获得验证码成功,email= $email")
                view?.showGetCodeSuccess(email)
            }

            override fun onFailed(errorCode: Int, msg: String?) {
                SPUtils.put("check_email_code_key", 0L)
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().familyAccountLogPath,TAG,"子账号获得验证码失败,$msg")
                view?.setGetCodeEnable(true)
                view?.showError(msg)
            }
        })
    }

}
