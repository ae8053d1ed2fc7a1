package com.vallelia.life.module.user.set.cancel

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.module.user.login.StartUseOrLoginActivity
import com.vallelia.life.module.user.view.ViewMeGetCode
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

class CancelConfirmActivity : BaseActivity<CancelConfirmPresenter>(), CancelConfirmView,View.OnClickListener {

    companion object {
        const val REQUEST_CODE = 5002
        const val RESULT_CODE = 5003
        private const val TAG = "CancelConfirmActivity"

        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, CancelConfirmActivity::class.java))
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, CancelConfirmActivity::class.java), REQUEST_CODE)
        }

    }

    /**
     * Each getter calls findViewById on every access, so nothing here holds a view reference.
     */
    private val mTvTitleCancel: TextView get() = findViewById(R.id.tv_title_cancel)
    private val mTvTipDesc: TextView get() = findViewById(R.id.tv_cancel_account_desc)
    private val mTV_Code: TextView get() = findViewById(R.id.tv_code)
    private val mTvSubmit: TextView get() = findViewById(R.id.tv_submit)
    private val mTvCancel: TextView get() = findViewById(R.id.tv_cancel)
    private val mTvCodeTip: TextView get() = findViewById(R.id.tv_code_tip)
    private val mViewGetCode: ViewMeGetCode get() = findViewById(R.id.view_get_code)

    override fun getLayoutResId(): Int = R.layout.activity_cancel_confirm

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTvTitleCancel.text = getLanguageText(R.string.key_949)
        GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().userId)
        // Mobile-login accounts get a different description text from email accounts.
        if(SPHelper.isMobileLogin()){
            mTvTipDesc.text = getLanguageText(R.string.key_4107)
        }else {
            mTvTipDesc.text = getLanguageText(R.string.key_950)
        }
        mTV_Code.text=getLanguageText(R.string.key_806)
        mTvSubmit.text=getLanguageText(R.string.key_666)
        mTvCancel.text=getLanguageText(R.string.key_1477)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.translate)
        setStatusBarColor(getColor(R.color.color_bg),true)
    }

    override fun initEvent() {
        super.initEvent()
        mViewGetCode.setOnClickGetCodeListener(View.OnClickListener {
            mPresenter?.doGetCode()
        })

        mViewGetCode.setOnTextChangedListener { _ ->
            mTvSubmit.isEnabled = mViewGetCode.code.length == 4
        }
        mViewGetCode.setGetCodeEnable(true)
    }

    override fun initData() {
        super.initData()
        mPresenter.initData()
    }

    override fun onDestroy() {
        // The keyboard is hidden and the countdown stopped before super.onDestroy(), while the
        // views can still be reached.
        InputMethodUtil.hiddenInput(this, mViewGetCode)
        mViewGetCode.stopCountDown()
        super.onDestroy()
    }

    override fun showLoading() {
        // The keyboard is hidden before the loading dialog appears so it does not stay over the
        // dialog.
        InputMethodUtil.hiddenInput(this, mViewGetCode)
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onGetCodeFailed(errorMsg: String?) {
        if(!errorMsg.isNullOrEmpty()){
            showToast(errorMsg)
        }
    }

    override fun startCountDown() {
        mViewGetCode.startCountDown()
        updateTip(mPresenter.mEmail)
    }

    private fun updateTip(account:String){
        var finalAcount = account
        // An email keeps its address as shown, and any other account is treated as a phone number
        // with a leading "86" stripped once, so "8613800001111" is shown as "13800001111".
        var format = if(ValidateUtil.checkEmail(finalAcount)){
            String.format(getLanguageText(R.string.key_2038),
                " $finalAcount ")
        }else{
            if(finalAcount.startsWith("86")){
                finalAcount = finalAcount.replaceFirst("86".toRegex(), "")
            }
            String.format(getLanguageText(R.string.key_3757),
                " $finalAcount ")
        }
        val string = SpannableString(format)
        // The span is placed at the first match of the account in the formatted text, so it only
        // colours the right place if the account does not occur earlier in the template.
        val index = format.indexOf(finalAcount)
        string.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.color_131825)),
            index,finalAcount.length + index,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mTvCodeTip.text = string
    }

    override fun setGetCodeEnable(getCodeEnable: Boolean) {
        mViewGetCode.setGetCodeEnable(getCodeEnable)
    }

    override fun cancelAccountSuccess() {
        // The result code is set before finishing so a caller that used startActivityForResult
        // receives RESULT_CODE.
        setResult(RESULT_CODE, Intent())
        NormalToast.showToast(getString(R.string.key_897))
        // After the account is cancelled, the login screen is opened before this page finishes,
        // and event 305 is posted to listeners.
        startActivity(Intent(this, StartUseOrLoginActivity::class.java))
        EventBusHelper.post(305)
        supportFinishAfterTransition()
    }

    override fun cancalAccountFailed(errorMsg: String?) {
        if(!errorMsg.isNullOrEmpty()){
            showToast(errorMsg)
        }
    }

    override fun exitPage() {
        supportFinishAfterTransition()
    }

    override fun onGetCodeSuccess() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            // The submit and cancel ids come from com.watch.life.R, unlike the get-code button,
            // which uses this module's R.
            com.watch.life.R.id.tv_submit -> {
                mPresenter?.let {
                    mPresenter.cancelAccount(mViewGetCode.code)
                }
            }
            com.watch.life.R.id.tv_cancel -> {
                supportFinishAfterTransition()
            }

            R.id.me_get_code_btn -> {
                mPresenter?.doGetCode()
            }
        }
    }

}
