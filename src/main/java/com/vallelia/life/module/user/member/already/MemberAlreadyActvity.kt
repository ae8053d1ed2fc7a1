package com.vallelia.life.module.user.member.already

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PassWordInputFilter
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.module.user.view.ViewMeGetCode
import com.vallelia.life.module.user.view.ViewMePassword
import com.vallelia.life.module.user.view.ViewMePhone
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.family.FamilyRouter

/**
 * Screen for linking an existing account as a family member, by phone plus either password or SMS
 * code; mIsPwd selects which.
 */
class MemberAlreadyActvity : BaseActivity<MemberAlreadyPresenter>(), IMemberAlreadyView, View.OnClickListener {

    private var mIsPwd = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_member_login -> { //登录
                //中国大陆手机号时提示后返回
                if (ValidateUtil.isChinaPhone(findViewById<ViewMePhone>(R.id.phone_view).getPhone())) {
                    showMessage(getLanguageText(R.string.key_4116))
                    return
                }
                // The same tail argument, true, is passed for both login modes.
                if (mIsPwd) {
                    mPresenter?.pwdAuthAddMember(
                        findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                        findViewById<ViewMePassword>(R.id.password_view).getPassword(),
                        true
                    )
                } else {
                    mPresenter?.codeAuthAddMember(
                        findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                        findViewById<ViewMeGetCode>(R.id.view_get_code).getCode(),
                        true
                    )
                }
            }
            R.id.btn_codeLogin -> {
                //密码登录和验证码登录切换。
                if (mIsPwd) {
                    setCodeView()
                } else {
                    setPwdView()
                }
            }
            R.id.tv_create -> { //跳转添加成员页面
                FamilyRouter.jumpToMemberAddActivity(this)
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<RegularTextView>(R.id.btn_codeLogin).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_member_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_create).setOnClickListener(this)

        // The get-code button needs more than 5 characters; the isNotEmpty test is already implied
        // by that length check.
        setGetCodeEnable(findViewById<ViewMePhone>(R.id.phone_view).getPhone().isNotEmpty() && findViewById<ViewMePhone>(R.id.phone_view).getPhone().length > 5)

        // Password input runs through PassWordInputFilter and is capped at 16 characters.
        findViewById<ViewMePassword>(R.id.password_view).addFilter(
            PassWordInputFilter(),
            InputFilter.LengthFilter(16)
        )
        // Phone edits re-check the submit button against whichever second field is showing; the
        // get-code button is only refreshed in code mode.
        findViewById<ViewMePhone>(R.id.phone_view).setOnTextChangedListener {
            if (mIsPwd) {
                mPresenter?.checkSubmitEnable(
                    findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                    findViewById<ViewMePassword>(R.id.password_view).getPassword(),
                    mIsPwd
                )
            } else {
                mPresenter?.checkSubmitEnable(
                    findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                    findViewById<ViewMeGetCode>(R.id.view_get_code).getCode(),
                    mIsPwd
                )

                setGetCodeEnable(findViewById<ViewMePhone>(R.id.phone_view).getPhone().isNotEmpty() && findViewById<ViewMePhone>(R.id.phone_view).getPhone().length > 5)
            }
        }
        findViewById<ViewMePassword>(R.id.password_view).setOnTextChangedListener {
            // The non-null assertion throws if the presenter is missing when password text
            // changes, unlike the phone listener's safe call.
            mPresenter!!.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMePassword>(R.id.password_view).getPassword(),
                mIsPwd
            )
        }

        // The code is requested for the phone as currently typed, with no length check here; the
        // button state is the only gate.
        findViewById<ViewMeGetCode>(R.id.view_get_code).setOnClickGetCodeListener {
            mPresenter?.doGetCode(findViewById<ViewMePhone>(R.id.phone_view).getPhone())
        }

        findViewById<ViewMeGetCode>(R.id.view_get_code).setOnTextChangedListener {
            mPresenter!!.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMeGetCode>(R.id.view_get_code).getCode(),
                mIsPwd
            )
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.translate)
        setStatusBarColor(this.getColor(R.color.color_bg), true)
        findViewById<ViewMePhone>(R.id.phone_view).setNameHint(LanguageUtil.getLanguageText(R.string.key_2699))
        // Submit starts disabled until the presenter's checkSubmitEnable enables it.
        findViewById<TextView>(R.id.tv_member_login).isEnabled = false
        findViewById<TextView>(R.id.tv_login_password_tip).text =
            "(" + getLanguageText(R.string.key_1755) + ")"

    }

    private fun setPwdView() {
        findViewById<ViewMePassword>(R.id.password_view)?.visibility = View.VISIBLE
        findViewById<ViewMeGetCode>(R.id.view_get_code)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_login_password_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_login_account_password).text =
            LanguageUtil.getLanguageText(R.string.key_371)
        findViewById<RegularTextView>(R.id.btn_codeLogin).text =
            LanguageUtil.getLanguageText(R.string.key_2700)
        // mIsPwd must be set before the check below so the password field is the one validated;
        // the else branch cannot run.
        mIsPwd = true
        // Hides the "code sent" tip left over from code mode.
        findViewById<TextView>(R.id.tv_code_tip)?.visibility = View.GONE
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMePassword>(R.id.password_view).getPassword(),
                mIsPwd
            )
        } else {
            mPresenter?.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMeGetCode>(R.id.view_get_code).getCode(),
                mIsPwd
            )
        }
    }

    private fun setCodeView() {
        findViewById<ViewMePassword>(R.id.password_view)?.visibility = View.GONE
        findViewById<ViewMeGetCode>(R.id.view_get_code)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_login_password_tip).visibility = View.GONE
        findViewById<TextView>(R.id.tv_login_account_password).text =
            LanguageUtil.getLanguageText(R.string.key_806)
        findViewById<RegularTextView>(R.id.btn_codeLogin).text =
            LanguageUtil.getLanguageText(R.string.key_2701)
        // Set before the check so the code field is validated; the password branch below cannot
        // run.
        mIsPwd = false
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMePassword>(R.id.password_view).getPassword(),
                mIsPwd
            )
        } else {
            mPresenter?.checkSubmitEnable(
                findViewById<ViewMePhone>(R.id.phone_view).getPhone(),
                findViewById<ViewMeGetCode>(R.id.view_get_code).getCode(),
                mIsPwd
            )
        }
        // Re-evaluated on entering code mode because the phone listener only updates this button
        // while in code mode.
        setGetCodeEnable(findViewById<ViewMePhone>(R.id.phone_view).getPhone().isNotEmpty() && findViewById<ViewMePhone>(R.id.phone_view).getPhone().length > 5)
    }

    override fun getLayoutResId(): Int = R.layout.activity_member_login

    override fun getName(): String {
        return findViewById<ViewMePhone>(R.id.phone_view).getPhone()
    }

    override fun getPassword(): String {
        return findViewById<ViewMePassword>(R.id.password_view).getPassword()
    }

    override fun showLoading() {
        // Hides the keyboard so it does not cover the waiting dialog.
        InputMethodUtil.hiddenInput(this, findViewById<ViewMePhone>(R.id.phone_view))
        WaitingDialog.showDialogBack(this)
    }

    override fun hideLoading() {
        WaitingDialog.hideDialog()
    }

    /**
     * Dismisses the waiting dialog before the toast so an error never leaves it on screen.
     */
    override fun showError(message: String?) {
        WaitingDialog.hideDialog()
        NormalToast.showToast(message)
    }

    override fun showSuccess() {
        WaitingDialog.hideDialog()
    }

    override fun showMessage(message: String?) {
        NormalToast.showToast(message)
    }

    override fun setNameHint(hint: String?) {
        findViewById<ViewMePhone>(R.id.phone_view).setNameHint(hint)
    }

    override fun showDialogMessage(message: String) {
        // Non-cancelable single-button confirm; the empty third argument is passed as is.
        val dialog = CommBottomConfirmDialog.newInstance(message, LanguageUtil.getLanguageText(R.string.key_744), "", false)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager)

    }

    override fun setSubmitEnable(enable: Boolean) {
        findViewById<TextView>(R.id.tv_member_login).isEnabled = enable
    }

    override fun setGetCodeEnable(getCodeEnable: Boolean) {
        findViewById<ViewMeGetCode>(R.id.view_get_code).setGetCodeEnable(getCodeEnable)
    }

    override fun startCountDown() {
        findViewById<ViewMeGetCode>(R.id.view_get_code).startCountDown()
    }

    override fun showGetCodeSuccess(message: String?) {
        findViewById<TextView>(R.id.tv_code_tip).visibility = View.VISIBLE
        if (message != null) {
            val sendTipStr = getLanguageText(R.string.key_2038)
            // The value is padded with spaces before formatting, so the colour span below is
            // placed by searching for the unpadded text.
            val message1 = String.format(sendTipStr, " $message ")
            val ss = SpannableString(message1)
            // The first occurrence is coloured; if the formatted template lacks a placeholder,
            // indexOf returns -1 and setSpan will throw.
            val indexNum: Int = ss.indexOf(message)
            ss.setSpan(
                ForegroundColorSpan(ResourceUtil.getColor(R.color.color_131825)),
                indexNum,
                indexNum + message.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.tv_code_tip).text = ss
        }
        WaitingDialog.hideDialog()
        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_535))
    }

    override fun linkSuccess(userId: Long, isHasFamilyInfo: Boolean) {
        // Posts the linked userId first, then the plain 891 event, then closes; isHasFamilyInfo is
        // not used here.
        EventBusHelper.post(BaseMessage(892, userId))
        EventBusHelper.post(891)
        finishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK from a launched screen also closes this one.
        if (resultCode == Activity.RESULT_OK) {
            finishAfterTransition()
        }
    }
}
