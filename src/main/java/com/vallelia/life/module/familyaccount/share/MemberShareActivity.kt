package com.vallelia.life.module.familyaccount.share

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PassWordInputFilter
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.dialog.FamilyInviteDialogFragment
import com.vallelia.life.enums.InviteEnum
import com.vallelia.life.module.user.CodeType
import com.vallelia.life.module.user.view.ViewMeGetCode
import com.vallelia.life.module.user.view.ViewMePassword
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlinx.android.synthetic.main.activity_member_share_layout.*

class MemberShareActivity: BaseClickActivity<MemberSharePresenter>(), IMemberShareView, View.OnClickListener{

    override fun getLayoutResId(): Int = R.layout.activity_member_share_layout

    // Set once from the "from_where_to_invite" extra; stays 0 when no extras arrive, which falls
    // into the final else branches below.
    private var from = 0
    // True while the password field is shown, false while the verification code field is shown;
    // picks which input is validated and submitted.
    private var mIsPwd = true
    private var mHasSendInvited = false
    override fun initData() {
        super.initData()
        // Without extras the account name stays empty, so getName() returns an empty string for
        // every later call.
        val bundle = intent.extras
        if (bundle != null) {
            val familyAccount = bundle.getString("family_account")
            from = bundle.getInt("from_where_to_invite")
            mHasSendInvited = bundle.getBoolean("has_send_invited")
            tv_account_name.text = familyAccount
        }
        if (from == InviteEnum.ADD_FAMILY.fromWhere) {
            tv_title.text = LanguageUtil.getLanguageText(R.string.key_2031)
            tv_tip.text = LanguageUtil.getLanguageText(R.string.key_2734)
            tv_member_invite.text = LanguageUtil.getLanguageText(R.string.key_2834)
        } else {
            if (from == InviteEnum.SHARE_DATA.fromWhere) {
                tv_title.text = LanguageUtil.getLanguageText(R.string.key_2746)
                tv_tip.text = LanguageUtil.getLanguageText(R.string.key_2767)
                if (mHasSendInvited) {
                    invitedTipTv.visibility = View.VISIBLE
                    // Same disabled "already invited" state as sendInvitedSuccess(), applied up
                    // front when the caller says an invite was already sent.
                    invitedTipTv.text = String.format(LanguageUtil.getLanguageText(R.string.key_2792), getName())
                    tv_member_invite.isEnabled = false
                    tv_member_invite.text = getString(R.string.key_2791)
                    tv_member_invite.setTextColor(ResourceUtil.getColor(R.color.color_A7B6DC))
                } else {
                    tv_member_invite.text = LanguageUtil.getLanguageText(R.string.key_2787)
                }
            } else {
                tv_title.text = LanguageUtil.getLanguageText(R.string.key_2031)
                tv_tip.text = LanguageUtil.getLanguageText(R.string.key_2734)
                // Any source other than ADD_FAMILY or SHARE_DATA opens with the invite button
                // already disabled.
                sendInvitedSuccess()
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        btn_codeLogin.setOnClickListener(this)
        tv_member_login.setOnClickListener(this)
        tv_member_invite.setOnClickListener(this)
        // Get-code starts enabled, while submit stays disabled until checkSubmitEnable reports
        // valid input.
        setGetCodeEnable(true)
        tv_member_login.isEnabled = false
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.translate)
        setStatusBarColor(getColor(R.color.color_bg), true)
        // Password input is limited to 16 characters on top of PassWordInputFilter.
        password_view.addFilter(PassWordInputFilter(), InputFilter.LengthFilter(16))
        // Both inputs feed checkSubmitEnable with the value of whichever mode is active, so
        // switching modes never validates a hidden field.
        password_view.setOnTextChangedListener { text ->
            if (mIsPwd) {
                mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), password_view.getPassword(), mIsPwd)
            } else {
                mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), view_get_code.code, mIsPwd)
            }
        }
        view_get_code.setOnClickGetCodeListener {
            // ADD_FAMILY, INVITE_WAIT_REPLY and SHARE_DATA all request an ACCOUNT_RELATE code;
            // only other sources request a LOGIN code.
            if (from == InviteEnum.ADD_FAMILY.fromWhere) {
                mPresenter?.requestVerifyCode(tv_account_name.text.toString(), CodeType.ACCOUNT_RELATE.type)
            } else if (from == InviteEnum.INVITE_WAIT_REPLY.fromWhere) {
                mPresenter?.requestVerifyCode(tv_account_name.text.toString(), CodeType.ACCOUNT_RELATE.type)
            } else if (from == InviteEnum.SHARE_DATA.fromWhere) {
                mPresenter?.requestVerifyCode(tv_account_name.text.toString(), CodeType.ACCOUNT_RELATE.type)
            } else {
                mPresenter?.requestVerifyCode(tv_account_name.text.toString(), CodeType.LOGIN.type)
            }

        }
        view_get_code.setOnTextChangedListener { text ->
            mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), view_get_code.code, mIsPwd)
        }
    }

     fun addOrLoginMember() {
        // Family-adding sources authorize and add the member directly; every other source logs in
        // as that account, which leads to loginSuccess().
        if (from == InviteEnum.ADD_FAMILY.fromWhere || from == InviteEnum.INVITE_WAIT_REPLY.fromWhere) {
            if (mIsPwd) {
                mPresenter?.pwdAuthAddMember(tv_account_name.text.toString(), password_view.getPassword(), false)
            } else {
                mPresenter?.codeAuthAddMember(tv_account_name.text.toString(), view_get_code.code, false)
            }
        } else {
            if (mIsPwd) {
                mPresenter?.pwdAuthLogin(tv_account_name.text.toString(), password_view.getPassword())
            } else {
                mPresenter?.codeAuthLogin(tv_account_name.text.toString(), view_get_code.code)
            }
        }
    }

    override fun clickAction(view: View) {
        when(view.id) {
            // Ids are matched from com.watch.life.R while the layout is inflated from
            // com.vallelia.life.R, so both must resolve to the same values for clicks to be handled.
            com.watch.life.R.id.tv_member_login -> {
                addOrLoginMember()
            }
            com.watch.life.R.id.tv_member_invite -> {
                invite()
            }
            com.watch.life.R.id.btn_codeLogin -> {
                if (mIsPwd) {
                    setCodeView()
                } else {
                    setPwdView()
                }
            }
        }
    }

    private fun invite() {
        // type matches the last argument given to the dialog: 1 for ADD_FAMILY, 2 otherwise, and
        // is sent with the invite.
        var type = 1
        val viewDialog: FamilyInviteDialogFragment =
        if (from == InviteEnum.ADD_FAMILY.fromWhere) {
            type = 1
            FamilyInviteDialogFragment.newInstance(LanguageUtil.getLanguageText(R.string.key_2745), LanguageUtil.getLanguageText(R.string.key_2793),
                    LanguageUtil.getLanguageText(R.string.key_2829), LanguageUtil.getLanguageText(R.string.key_507), true, 1)
        } else {
            type = 2
            FamilyInviteDialogFragment.newInstance(LanguageUtil.getLanguageText(R.string.key_2746), LanguageUtil.getLanguageText(R.string.key_2794),
                    LanguageUtil.getLanguageText(R.string.key_2829), LanguageUtil.getLanguageText(R.string.key_507), true, 2)
        }

        viewDialog.setOnConfirmListener {
            mPresenter?.sendInvite(getName(), type)
            viewDialog.dismiss()
        }
        viewDialog.show(supportFragmentManager)
    }

    private fun setPwdView() {
        password_view?.visibility = View.VISIBLE
        view_get_code?.visibility = View.GONE
        tv_login_account_password.text = LanguageUtil.getLanguageText(R.string.key_488)
        btn_codeLogin.text = LanguageUtil.getLanguageText(R.string.key_2736)
        mIsPwd = true
        // The code-sent hint is hidden only here; setCodeView leaves it as it was, so it comes
        // back after switching to code mode again.
        tv_code_tip?.visibility = View.GONE
        // mIsPwd was just set to true, so only the password branch runs; it re-checks submit state
        // for the newly shown input.
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), password_view.getPassword(), mIsPwd)
        } else {
            mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), view_get_code.code, mIsPwd)
        }
    }

    private fun setCodeView() {
        password_view?.visibility = View.GONE
        view_get_code?.visibility = View.VISIBLE
        tv_login_account_password.text = LanguageUtil.getLanguageText(R.string.key_2014)
        btn_codeLogin.text = LanguageUtil.getLanguageText(R.string.key_2737)
        mIsPwd = false
        // mIsPwd was just set to false, so only the code branch runs.
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), password_view.getPassword(), mIsPwd)
        } else {
            mPresenter?.checkSubmitEnable(tv_account_name.text.toString(), view_get_code.code, mIsPwd)
        }
    }

    // Offers to take manager authority over the logged-in user; cancelling closes the screen,
    // confirming asks the presenter, and getManagerAuthSuccess() finishes it.
    override fun loginSuccess(userId: Long) {
        var title = ""
        if (from == InviteEnum.ADD_FAMILY.fromWhere) {
            title = String.format(LanguageUtil.getLanguageText(R.string.key_2789), getName())
        } else {
            title = String.format(LanguageUtil.getLanguageText(R.string.key_2790), getName())
        }
        val viewDialog = FamilyInviteDialogFragment.newInstance(LanguageUtil.getLanguageText(R.string.key_2826), title,
                LanguageUtil.getLanguageText(R.string.key_2828), LanguageUtil.getLanguageText(R.string.key_2827), true, 0)
        viewDialog.setCancelListener {
            viewDialog.dismiss()
            finishAfterTransition()
        }
        viewDialog.setOnConfirmListener {
            mPresenter?.getManagerAuth(userId)
        }
        viewDialog.show(supportFragmentManager)

        // Event 891 goes out as soon as the dialog opens, before the user confirms or cancels, and
        // only for ADD_FAMILY.
        if (from == InviteEnum.ADD_FAMILY.fromWhere) {
            EventBusHelper.post(891)
        }
    }

    override fun sendInvitedSuccess() {
        invitedTipTv.visibility = View.VISIBLE
        invitedTipTv.text = String.format(LanguageUtil.getLanguageText(R.string.key_2792), getName())
        tv_member_invite.isEnabled = false
        tv_member_invite.text = getString(R.string.key_2791)
        tv_member_invite.setTextColor(ResourceUtil.getColor(R.color.color_A7B6DC))
    }

    override fun getManagerAuthSuccess() {
        hideLoading()
        finishAfterTransition()
    }

    override fun getName(): String {
        return tv_account_name.text.toString()
    }

    override fun getPassword(): String {
        return password_view.getPassword()
    }

    override fun showLoading() {
        WaitingDialog.showDialogBack(this)
    }

    override fun hideLoading() {
        WaitingDialog.hideDialog()
    }

    // Hides the waiting dialog before the toast so an error never leaves the screen blocked.
    override fun showError(message: String?) {
        WaitingDialog.hideDialog()
        showToast(message)
    }

    override fun showDialogMessage(message: String) {
        // Not cancelable, so the only way out is the dialog's button.
        CommBottomConfirmDialog.newInstance(message, LanguageUtil.getLanguageText(R.string.key_744), "", false).also {
            it.isCancelable = false
            it.show(supportFragmentManager)
        }
    }

    override fun showDialogMessageHasTitle(message: String) {
        CommBottomConfirmDialog.newInstance(LanguageUtil.getLanguageText(R.string.key_1999), message, LanguageUtil.getLanguageText(R.string.key_744), "", false).also {
            it.isCancelable = false
            it.show(supportFragmentManager)
        }
    }

    override fun setSubmitEnable(enable: Boolean) {
        tv_member_login.isEnabled = enable
    }

    override fun setGetCodeEnable(getCodeEnable: Boolean) {
        view_get_code.setGetCodeEnable(getCodeEnable)
    }

    override fun startCountDown() {
        view_get_code.startCountDown()
    }

    override fun showGetCodeSuccess(email: String?) {
        WaitingDialog.hideDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_535))
        tv_code_tip.visibility = View.VISIBLE
        if (email != null) {
            val tip = String.format(getLanguageText(R.string.key_2038), " $email ")
            val tipSpannable = SpannableString(tip)
            // If the formatted template does not contain the email, indexOf returns -1 and setSpan
            // receives a negative start.
            val startIndex = tip.indexOf(email)
            tipSpannable.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.color_131825)),
                    startIndex, startIndex + email.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_code_tip.text = tipSpannable
        }
    }
}
