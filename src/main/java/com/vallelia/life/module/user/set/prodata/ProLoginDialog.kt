package com.vallelia.life.module.user.set.prodata

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.dialog.CommCenterConfirmDialog
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.ErrorCode
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.EmailInputFilter
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.life.R
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.module.user.view.ViewMePassword
import com.vallelia.life.module.user.view.ViewMePhone

/**
 * Bottom-anchored login sheet for a pro account; a result that carries a pro user id is handed to
 * callback.
 */
class ProLoginDialog : BaseDialogFragment(), View.OnClickListener {

    private var progressDailog: WaitingDialog? = null
    var callback: ActionCallback? = null

    override fun getLayoutResId() = R.layout.dialog_pro_login

    override fun initUI(view: View?) {
        super.initUI(view)
        dialog?.window?.apply {
            // Top padding is zero so the sheet sits against the bottom edge with only side and
            // bottom margins.
            decorView.setPadding(DipPixelUtil.dip2px(10f), 0, DipPixelUtil.dip2px(10f), DipPixelUtil.dip2px(15f))
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<ViewMePhone>(R.id.phone_view).setNameHint(LanguageUtil.getLanguageText(R.string.key_2013))
        requireView().findViewById<ViewMePassword>(R.id.password_view).setNameHint(LanguageUtil.getLanguageText(R.string.key_371))
        // Account input is filtered by EmailInputFilter and capped at 64 characters.
        requireView().findViewById<ViewMePhone>(R.id.phone_view).addFilter(EmailInputFilter(), InputFilter.LengthFilter(64))
        // Losing focus replays a click on mainLayout so the email check below runs when the user
        // leaves the field.
        requireView().findViewById<ViewMePhone>(R.id.phone_view).setFocusChangeCallBack { hasFocus ->
            if (!hasFocus) {
                requireView().findViewById<LinearLayout>(R.id.mainLayout).performClick()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.mainLayout).setOnClickListener {
            // An empty field is not flagged here; the warning appears only for non-empty text that
            // fails checkEmail.
            if (requireView().findViewById<ViewMePhone>(R.id.phone_view).phone.isNotEmpty() &&
                !ValidateUtil.checkEmail(requireView().findViewById<ViewMePhone>(R.id.phone_view).phone)) {
                NormalToast.showToast(ResourceUtil.getString(R.string.key_850))
            }
        }
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        requireView().findViewById<TextView>(R.id.tv_login_pro).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel_login).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.tv_cancel_login -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_login_pro -> {
                // Checks run in order: email first, then an empty password, then connectivity;
                // only the first failure is toasted.
                if (requireView().findViewById<ViewMePhone>(R.id.phone_view).phone.isEmpty() ||
                    !ValidateUtil.checkEmail(requireView().findViewById<ViewMePhone>(R.id.phone_view).phone)) {
                    NormalToast.showToast(ResourceUtil.getString(R.string.key_496))
                } else  {
                    //密码为空
                    when {
                        requireView().findViewById<ViewMePassword>(R.id.password_view).password.isEmpty() -> {
                            NormalToast.showToast(ResourceUtil.getString(R.string.key_488))
                        }
                        !NetworkUtil.isConnected(activity as Context?) -> {
                            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
                        }
                        else -> {
                            // A new waiting dialog is made on every submit, replacing the
                            // reference to any earlier one.
                            progressDailog = WaitingDialog.newInstance()
                            progressDailog?.show(fragmentManager)
                            AccountManager.proLogin(requireView().findViewById<ViewMePhone>(R.id.phone_view).phone,
                                requireView().findViewById<ViewMePassword>(R.id.password_view).password,
                                object : ApiCallback<BaseEntityNew<ServerBean.ProLoginResponse>>(){
                                    override fun onSuccess(response: BaseEntityNew<ServerBean.ProLoginResponse>?) {
                                        progressDailog?.dismissAllowingStateLoss()
                                        // The sheet closes on any success, but callback fires only
                                        // when result and a non-empty proUserId are present, so an
                                        // empty result closes silently.
                                        dismissAllowingStateLoss()
                                        response?.result?.let { result ->
                                            if (!result.proUserId.isNullOrEmpty()) {
                                                callback?.proLoginSuccess(result)
                                            }
                                        }
                                    }
                                    override fun onError(t: Throwable?, code: Int, msg: String?) {
                                        progressDailog?.dismissAllowingStateLoss()
                                        // The sheet stays open on error so the user can correct
                                        // input and retry; the failure is also logged with message
                                        // and code.
                                        handlerErroCode(code, msg)
                                        CommonLogUtil.printAndSave("登录pro失败，$msg, $code")
                                    }
                                })
                        }
                    }

                }
            }

        }
    }

    // 错误码处理
    private fun handlerErroCode(errorCode: Int, message: String?) {
        // 901001 is handled the same way as in ProCrossAreaConfirmDialog, with a blocking key_3005
        // dialog.
        if (errorCode == ErrorCode.PRO_LOGIN_ACCOUNT_LINK_ERROR){
            showDialogMessage(LanguageUtil.getLanguageText(R.string.key_3005))
        } else {
            NormalToast.showToast(message)
        }
    }

    private fun showDialogMessage(msg: String) {
        val dialog = CommCenterConfirmDialog.newInstance(
            true,
            LanguageUtil.getLanguageText(R.string.key_1132),
            msg,
            LanguageUtil.getLanguageText(R.string.key_744),
            "", false)
        dialog.isCancelable = false
        dialog.show(fragmentManager)
    }

    companion object {
        fun newInstance(): ProLoginDialog {
            val dialog = ProLoginDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }

    interface ActionCallback {
        fun proLoginSuccess(response: ServerBean.ProLoginResponse)
    }
}
