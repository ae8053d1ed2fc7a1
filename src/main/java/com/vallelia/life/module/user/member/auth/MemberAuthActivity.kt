package com.vallelia.life.module.user.member.auth

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PassWordInputFilter
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlinx.android.synthetic.main.activity_member_auth.*

class MemberAuthActivity : BaseActivity<MemberAuthPresenter>(), View.OnClickListener,
    IMemberAuthView {

    private lateinit var mFamilyAccountInfo: FamilyAccountInfo
    private var mIsPwd = true

    override fun initEvent() {
        super.initEvent()

        tv_member_login.setOnClickListener(this)
        btn_codeLogin.setOnClickListener(this)

        setGetCodeEnable(true)

        // Passwords are limited to 16 characters on top of the custom character filter.
        password_view.addFilter(PassWordInputFilter(), InputFilter.LengthFilter(16))

        password_view.setOnTextChangedListener {
            mPresenter?.checkSubmitEnable(password_view.getPassword(), mIsPwd)
        }

        view_get_code.setOnClickGetCodeListener {
            mPresenter?.doGetCode(tv_account_name.text.toString())
        }

        view_get_code.setOnTextChangedListener {
            mPresenter?.checkSubmitEnable(view_get_code.getCode(), mIsPwd)
        }
    }


    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.translate)
        setStatusBarColor(getColor(R.color.color_bg), true)

        // Submit starts disabled until the presenter's checkSubmitEnable reports valid input.
        tv_member_login.isEnabled = false
        val bundle = intent.extras
        // Throws if the intent has no extras; a missing "family_userid" key yields 0 rather than
        // null, so a valid id must be passed.
        mFamilyAccountInfo =
            GreenDaoUtil.getMemberAccountInfo(bundle?.getLong("family_userid")!!)

        // Falls back to the secure email when the member has no account name; this text is also
        // what the presenter receives as the account.
        if (TextUtils.isEmpty(mFamilyAccountInfo.accountName)) {
            tv_account_name.text = mFamilyAccountInfo.secureEmail
        } else {
            tv_account_name.text = mFamilyAccountInfo.accountName
        }

        tv_login_password_tip.text = "(${getLanguageText(R.string.key_1755)})"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_member_login -> {
                // mIsPwd picks which input and which presenter call is used; it must match the
                // visible view set by setPwdView or setCodeView.
                if (mIsPwd) {
                    mPresenter?.pwdAuthOnBind(
                        mFamilyAccountInfo.userId,
                        tv_account_name.text.toString(),
                        password_view.getPassword()
                    )
                } else {
                    mPresenter?.codeAuthOnBind(
                        mFamilyAccountInfo.userId,
                        tv_account_name.text.toString(),
                        view_get_code.getCode()
                    )
                }
            }
            R.id.btn_codeLogin -> {
                if (mIsPwd) {
                    setCodeView()
                } else {
                    setPwdView()
                }
            }
        }
    }

    //密码登录视图
    private fun setPwdView() {
        password_view?.visibility = View.VISIBLE
        view_get_code?.visibility = View.GONE

        tv_login_password_tip.visibility = View.VISIBLE

        tv_login_account_password.text = LanguageUtil.getLanguageText(R.string.key_371)
        btn_codeLogin.text = LanguageUtil.getLanguageText(R.string.key_2700)
        mIsPwd = true

        tv_code_tip?.visibility = View.GONE

        // mIsPwd was just set, so only the first branch runs; it re-evaluates the submit button
        // for the input now shown.
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(password_view.getPassword(), mIsPwd)
        } else {
            mPresenter?.checkSubmitEnable(view_get_code.getCode(), mIsPwd)
        }
    }

    //验证码登录视图
    private fun setCodeView() {
        password_view?.visibility = View.GONE
        view_get_code?.visibility = View.VISIBLE

        tv_login_password_tip.visibility = View.GONE

        tv_login_account_password.text = LanguageUtil.getLanguageText(R.string.key_806)
        btn_codeLogin.text = LanguageUtil.getLanguageText(R.string.key_2701)
        mIsPwd = false

        // mIsPwd is false here, so the code input's content decides whether submit is enabled.
        if (mIsPwd) {
            mPresenter?.checkSubmitEnable(password_view.getPassword(), mIsPwd)
        } else {
            mPresenter?.checkSubmitEnable(view_get_code.getCode(), mIsPwd)
        }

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

    // Errors also close the waiting dialog so a failed request never leaves the spinner up.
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

    override fun showDialogMessage(message: String) {
        val commDialog = CommBottomConfirmDialog.newInstance(
            message,
            LanguageUtil.getLanguageText(R.string.key_744), "", false
        )
        // The dialog cannot be dismissed by back or outside touch; only its button closes it.
        commDialog.setCancelable(false)
        commDialog.show(supportFragmentManager)
    }

    override fun showDialogMessageHasTitle(message: String) {
        val commDialog = CommBottomConfirmDialog.newInstance(
            LanguageUtil.getLanguageText(R.string.key_1999),
            message,
            LanguageUtil.getLanguageText(R.string.key_744), "", false
        )
        commDialog.setCancelable(false)
        commDialog.show(supportFragmentManager)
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

    override fun showGetCodeSuccess(email:String?) {
        WaitingDialog.hideDialog()
        showToast(LanguageUtil.getLanguageText(R.string.key_535))

        tv_code_tip.visibility = View.VISIBLE
        email?.let {
            // The email is padded with spaces before formatting so it stands apart from the
            // surrounding words.
            val content = String.format(getLanguageText(R.string.key_2038), " $email ")
            val spannableString = SpannableString(content)
            // Locates the email inside the formatted text so only that part is recoloured; the
            // span covers email.length characters from the first match.
            val startIndex = content.indexOf(it)
            spannableString.setSpan(ForegroundColorSpan(ResourceUtil.getColor(R.color.color_131825)), startIndex, startIndex + email.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_code_tip.text = spannableString
        }
    }

    override fun linkSuccess(userId: Long, isHasFamilyInfo: Boolean) {
        // Shadows the userId parameter: the event always carries the member id loaded in
        // initViews, not the value passed in.
        val userId = mFamilyAccountInfo.userId
        // Broadcasts event code 892 with the member id so other screens can react to the completed
        // link before this one closes.
        EventBusHelper.post(BaseMessage(892, userId))
        finishAfterTransition()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_auth
    }

}
