package com.vallelia.life.module.user.member.create

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.AccountInputFilter
import com.vallelia.common.utils.EmailInputFilter
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PassWordInputFilter
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.SingleTopIntent
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.dialog.CloudSyncConfirmDialogFragment
import com.vallelia.life.enums.CheckEmailEnum
import com.vallelia.life.module.device.activity.CommWebViewActivity
import com.vallelia.life.module.device.activity.UserExperienceActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.family.FamilyRouter
import kotlinx.android.synthetic.main.activity_member_add.*

class MemberCreateActivity : BaseActivity<MemberCreatePresenter>(), IMemberCreateView,
    View.OnClickListener {

    override fun initViews() {
        super.initViews()

        // 标题栏透明背景
        mTitleBar.setBarBackground(R.color.translate)

        // 状态栏背景色，文字深色
        setStatusBarColor(getColor(R.color.color_bg), true)

        // 账号名提示
        val accountStyle = LanguageUtil.getLanguageText(R.string.register_account_name_style)
        phone_view.setNameHint(accountStyle)

        // 邮箱提示
        safe_email_et.hint = LanguageUtil.getLanguageText(R.string.key_1774)

        tv_user_parent_email.visibility = if (SPHelper.isMobileLogin()) View.GONE else View.VISIBLE

        tv_create.isEnabled = false

        // 设置支持超链接文本跳转
        tv_private_agreement.movementMethod = LinkMovementMethod.getInstance()
        // Each middle part starts with a space, so the span offsets below count that space inside
        // the linked text.
        var stringLeft = LanguageUtil.getLanguageText(R.string.key_742)
        var stringMiddleOne = " ${LanguageUtil.getLanguageText(R.string.key_846)}"
        var stringMiddleTwo = " ${LanguageUtil.getLanguageText(R.string.key_236)}"
        var stringMiddleThree = " ${LanguageUtil.getLanguageText(R.string.key_836)}"
        var stringRight = " ${LanguageUtil.getLanguageText(R.string.key_6734)}"


        var string =
            SpannableString("$stringLeft$stringMiddleOne$stringMiddleTwo$stringMiddleThree$stringRight")

        //用户协议点击事件
        val userProtocol: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@MemberCreateActivity, CommWebViewActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_4F6EB9)
            }
        }

        // 隐私协议
        val privacyProtocol: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@MemberCreateActivity, CommWebViewActivity::class.java)
                intent.putExtra("type", 3)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_4F6EB9)
            }
        }



        // The user agreement span covers exactly stringMiddleOne, from the end of stringLeft; for
        // example, with a left part of 10 chars and a middle of 8, it runs over 10 to 18.
        string.setSpan(
            userProtocol,
            stringLeft.length,
            stringLeft.length + stringMiddleOne.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The privacy span skips stringMiddleTwo, which stays plain text, and covers only
        // stringMiddleThree.
        string.setSpan(
            privacyProtocol,
            stringLeft.length + stringMiddleOne.length + stringMiddleTwo.length,
            stringLeft.length + stringMiddleOne.length + stringMiddleTwo.length + stringMiddleThree.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        tv_private_agreement.text = string

        initUserExperience()
    }

    private fun initUserExperience() {

        tv_user_experience.movementMethod = LinkMovementMethod.getInstance()
        var stringLeft = LanguageUtil.getLanguageText(R.string.key_2877)
        var stringRight = LanguageUtil.getLanguageText(R.string.key_2878)

        // stringMiddle is built from the same resource as stringRight, so indexOf below finds the
        // link text after the leading space.
        var stringMiddle = " ${LanguageUtil.getLanguageText(R.string.key_2878)}"
        var string =
            SpannableString("$stringLeft$stringMiddle")

        //用户体验点击事件
        val userExperience: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(SingleTopIntent(this@MemberCreateActivity, UserExperienceActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_4F6EB9)
            }
        }

        // The span is applied only when the text is found; if the link text also appears inside
        // stringLeft, the first match is linked instead.
        var start = string.indexOf(stringRight)
        if (start != -1) {
            string.setSpan(
                userExperience,
                start,
                stringRight.length + start,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        tv_user_experience.text = string
    }

    override fun initEvent() {
        tv_create.setOnClickListener(this)
        tv_user_parent_email.setOnClickListener(this)
        // Name and password are capped at 16 characters and email at 64; the filters run in array
        // order on each edit.
        phone_view.addFilter(AccountInputFilter(), InputFilter.LengthFilter(16))
        password_view.addFilter(PassWordInputFilter(), InputFilter.LengthFilter(16))

        val inputFilter = EmailInputFilter()
        safe_email_et.filters = arrayOf(inputFilter, InputFilter.LengthFilter(64))
        // 输入内容变化时刷新提交按钮状态
        phone_view.setOnTextChangedListener {
            val name = phone_view.getPhone()
            val password = password_view.getPassword()
            val email = safe_email_et.text.toString()
            mPresenter.checkSubmitEnable(name, password, email, cb_agreement.isChecked)
        }
        password_view.setOnTextChangedListener {
            val name = phone_view.getPhone()
            val password = password_view.getPassword()
            val email = safe_email_et.text.toString()
            mPresenter.checkSubmitEnable(name, password, email, cb_agreement.isChecked)
        }
        safe_email_et.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val name = phone_view.getPhone()
                val password = password_view.getPassword()
                val email = safe_email_et.text.toString()
                mPresenter.checkSubmitEnable(name, password, email, cb_agreement.isChecked)
            }
        })

        // Leaving the email field swaps the border back and fakes a click on the main layout,
        // whose listener does the format check.
        safe_email_et.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                emailLayout.setBackgroundResource(R.drawable.shape_rectangle_line_black_bg_white_10_corner)
            } else {
                emailLayout.setBackgroundResource(R.drawable.shape_rectangle_bg_white_10_corner)
                // 失去焦点时触发邮箱格式校验
                mainLayout.performClick()
            }
        }

        cb_agreement.setOnClickListener {
            val name = phone_view.getPhone()
            val password = password_view.getPassword()
            val email = safe_email_et.text.toString()
            mPresenter.checkSubmitEnable(name, password, email, cb_agreement.isChecked)
        }

        //主布局监听，利用事件触发传递邮箱框的焦点判断
        mainLayout.setOnClickListener {
            // An empty email is not flagged here; only a non-empty invalid one shows the error
            // toast.
            if (safe_email_et.text.toString().length > 0
                && !ValidateUtil.checkEmail(safe_email_et.text.toString())
            ) {
                showError(ResourceUtil.getString(R.string.key_850))
            }
        }

    }

    override val name: String
        get() = phone_view.getPhone()

    override val password: String
        get() = password_view.getPassword()


    override fun showLoading() {
        InputMethodUtil.hiddenInput(this@MemberCreateActivity, phone_view)
        WaitingDialog.showDialogBack(this)
    }

    override fun hideLoading() {
        WaitingDialog.hideDialog()
    }

    override fun showSuccess() {
    }

    // The waiting dialog is hidden first so an error never leaves the loading overlay on screen.
    override fun showError(message: String) {
        WaitingDialog.hideDialog()
        NormalToast.showToast(message)
    }

    override fun showMessage(message: String) {
        NormalToast.showToast(message)
    }

    override fun setLocationCountryArea(countryArea: String) {
    }

    override fun setNameHint(hint: String) {
        phone_view.setNameHint(hint)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_add
    }

    override fun setSubmitEnable(enable: Boolean) {
        tv_create.isEnabled = enable
    }

    override fun isAgreeCheckbox(): Boolean {
        return cb_agreement.isChecked
    }

    // The user experience choice is stored under the new userId before the dialog opens, so it is
    // kept whichever button is pressed.
    override fun showCloundSyncDialog(userId: Long, isUserParentEmail: Boolean) {
        CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().loginRegisterLogPath,
            "创建子账号成功,是否加入了用户体验 = ${cb_agreement2.isChecked} ,userId=$userId"
        )
        SPHelper.setJoinUserExperience(userId, cb_agreement2.isChecked)
        var fragment = CloudSyncConfirmDialogFragment.newInstance(
            LanguageUtil.getLanguageText(R.string.key_1046),
            LanguageUtil.getLanguageText(R.string.key_2040),
            LanguageUtil.getLanguageText(R.string.key_699),
            LanguageUtil.getLanguageText(R.string.key_1012),
            true
        )
        fragment.show(supportFragmentManager)

        // Both buttons clear the first_cloud_sync flag and save the private config; they differ
        // only in the three flags passed to saveConfig (all false on cancel, all true on confirm).
        fragment.setCancelListener {
            fragment.dismissAllowingStateLoss()
            SPUtils.put("first_cloud_sync", false)
            GreenDaoUtil.saveConfig(userId, false, false, false)
            AccountManager.savePrivateSafeConfig(userId)
            jump(userId,isUserParentEmail)
        }

        fragment.setOnConfirmListener {
            fragment.dismissAllowingStateLoss()
            SPUtils.put("first_cloud_sync", false)
            GreenDaoUtil.saveConfig(userId, true, true, true)
            AccountManager.savePrivateSafeConfig(userId)
            jump(userId,isUserParentEmail)
        }
    }

    // Event 891 and RESULT_OK are sent before routing so callers are told of the new member even
    // though this screen finishes right away.
    fun jump(userId: Long, isUserParentEmail: Boolean) {
        EventBusHelper.post(891)
        setResult(Activity.RESULT_OK)
        // When the parent email was used, the user goes straight to family data; otherwise the
        // email still has to be checked first.
        if (isUserParentEmail) {
            FamilyRouter.jumpToAddFamilyUserData(
                this,
                userId
            )
        } else {
            FamilyRouter.jumpToCheckEmail(
                this,
                CheckEmailEnum.MEMBER_ADD_ACTIVITY.fromWhere,userId
            )
        }
        finish()
    }

    override fun setEmail(email: String) {
        safe_email_et?.setText(email)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_create -> {
                val userName = phone_view.getPhone()
                // The name is trimmed only for this check; the untrimmed value is what gets sent
                // to register.
                if (!ValidateUtil.checkAccountNumbersAndLetters(userName.trim())) {
                    showToast(getLanguageText(R.string.key_4148))
                    return
                }
                mPresenter.doRegisterChildAccount(
                    phone_view.getPhone(),
                    password_view.getPassword(),
                    safe_email_et.text.toString()
                )
            }

            com.watch.life.R.id.tv_user_parent_email -> {
                mPresenter.getEmailByUser()
            }
        }
    }
}
