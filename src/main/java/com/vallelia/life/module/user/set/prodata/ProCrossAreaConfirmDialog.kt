package com.vallelia.life.module.user.set.prodata

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.common.IdoApp
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.dialog.CommCenterConfirmDialog
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.ErrorCode
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.remote.AccountManager

/**
 * Asks the user to authorize a cross-region link between the fit account and the pro account, then
 * reports success through callback.
 */
class ProCrossAreaConfirmDialog : BaseDialogFragment(), View.OnClickListener {

    private var mFitUserRegion: String? = null
    private var mProUserId: String? = null
    private var mProUserRegion: String? = null
    private var mCrossExceptionCode: Int = 0
    private var mWaitingDialog: WaitingDialog? = null

    /**
     * May be left null, in which case a successful authorization just closes the dialog without
     * starting a sync.
     */
    var callback: ActionCallback? = null

    override fun getLayoutResId() = R.layout.dialog_pro_cross_area_confirm_layout

    override fun initData() {
        super.initData()
        arguments?.let {
            // Each read falls back to the field's current value, so a missing key leaves null, or
            // 0 for the code.
            mFitUserRegion = it.getString(FIT_REGION, mFitUserRegion)
            mProUserId = it.getString(PRO_USERID, mProUserId)
            mProUserRegion = it.getString(PRO_REGION, mProUserRegion)
            mCrossExceptionCode = it.getInt(CROSS_EXCEPTION_CODE, mCrossExceptionCode)
        }
        // Code 200212 selects key_3006; every other code, including the default 0, selects
        // key_3008.
        requireView().findViewById<TextView>(R.id.tv_auth_desc)?.text = if (mCrossExceptionCode == 200212) {
            getString(R.string.key_3006)
        } else {
            getString(R.string.key_3008)
        }
    }

    override fun initUI(view: View?) {
        dialog?.window?.apply {
            decorView.setPadding(DipPixelUtil.dip2px(40f), DipPixelUtil.dip2px(15f), DipPixelUtil.dip2px(40f), DipPixelUtil.dip2px(15f))
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }

        requireView().findViewById<TextView>(R.id.tv_authorize_sync)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_sync_later)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_authorize_sync -> {
                startAuthorize()
            }
            R.id.tv_sync_later -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun startAuthorize() {
        // Checked before any dialog is shown, so an offline tap only toasts and sends nothing.
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(getString(R.string.key_712))
            return
        }
        // The waiting dialog is reused across taps and shown only if not already showing, so
        // repeated taps do not stack spinners.
        if (mWaitingDialog == null){
            mWaitingDialog = WaitingDialog.newInstance()
        }
        if (!mWaitingDialog!!.isDialogShowing){
            mWaitingDialog!!.show(fragmentManager)
        }
        AccountManager.proCrossAreaAuthorize(ServerBean.ProCrossAreaAuthorizeRequest(mFitUserRegion, mProUserId, mProUserRegion), object : ApiCallback<BaseEntityNew<Any>>(){
            override fun onSuccess(response: BaseEntityNew<Any>?) {
                // The spinner and this dialog are both closed before startSync runs, so the sync
                // flow begins with neither on screen.
                mWaitingDialog?.dismissAllowingStateLoss()
                dismissAllowingStateLoss()
                // 开启同步
                callback?.startSync()
            }

            override fun onError(t: Throwable?, code: Int, msg: String?) {
                mWaitingDialog?.dismissAllowingStateLoss()
                // 901001 gets a blocking confirm dialog; any other error shows the server message
                // as a toast and leaves this dialog open for a retry.
                if (code == ErrorCode.PRO_LOGIN_ACCOUNT_LINK_ERROR){
                    showDialogMessage(LanguageUtil.getLanguageText(R.string.key_3005))
                } else {
                    NormalToast.showToast(msg)
                }
            }
        })
    }

    private fun showDialogMessage(msg: String) {
        val dialog = CommCenterConfirmDialog.newInstance(
            true,
            LanguageUtil.getLanguageText(R.string.key_1132),
            msg,
            LanguageUtil.getLanguageText(R.string.key_744),
            "", false)
        // Not cancelable, so only the confirm button closes the message.
        dialog.isCancelable = false
        dialog.show(fragmentManager)
    }

    companion object {
        @JvmStatic
        fun getInstance(fitUserRegion: String?, proUserId: String?, proUserRegion: String?, crossExceptionCode: Int): ProCrossAreaConfirmDialog {
            return ProCrossAreaConfirmDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
                arguments = bundleOf(
                    FIT_REGION to fitUserRegion,
                    PRO_USERID to proUserId,
                    PRO_REGION to proUserRegion,
                    CROSS_EXCEPTION_CODE to crossExceptionCode
                )
            }
        }

        const val FIT_REGION = "FIT_REGION"
        const val PRO_USERID = "PRO_USERID"
        const val PRO_REGION = "PRO_REGION"
        const val CROSS_EXCEPTION_CODE = "crossExceptionCode"
    }

    interface ActionCallback {
        fun startSync()
    }

}
