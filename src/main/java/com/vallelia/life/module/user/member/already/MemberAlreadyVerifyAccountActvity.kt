package com.vallelia.life.module.user.member.already

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import com.vallelia.common.dialog.WaitingDialog
import com.vallelia.common.utils.AccountAndEmailInputFilter
import com.vallelia.common.utils.InputMethodUtil
import com.vallelia.common.utils.ValidateUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.enums.InviteEnum
import com.vallelia.life.module.user.view.ViewMePhone
import com.vallelia.life.util.family.FamilyRouter
import kotlinx.android.synthetic.main.activity_member_login_verify.*

class MemberAlreadyVerifyAccountActvity : BaseActivity<MemberAlreadyVerifyPresenter>(),
        View.OnClickListener, IMemberAlreadyVerifyAccountView {

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_login_verify
    }

    override fun initEvent() {
        super.initEvent()
        tv_member_login.setOnClickListener(this)
        tv_create.setOnClickListener(this)

        phone_view.setOnTextChangedListener {
            mPresenter?.checkSubmitEnable(phone_view.phone)
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setBarBackground(R.color.translate)
        setStatusBarColor(this.getColor(R.color.color_bg), true)

        //账号
        phone_view.setNameHint(getString(R.string.key_2732))//设置hint
        //账号过滤  账号只能是英文，数字，和一些特殊符号  最长64
        phone_view.addFilter(AccountAndEmailInputFilter(), InputFilter.LengthFilter(64))
        // Submit starts disabled until the text listener reports at least 6 characters.
        tv_member_login.isEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_member_login -> {
                // Numbers that ValidateUtil.isChinaPhone accepts are rejected here with a toast
                // before any network call.
                if (ValidateUtil.isChinaPhone(phone_view.phone)) {
                    showToast(getLanguageText(R.string.key_4116))
                    return
                }
                mPresenter?.verifyAccount(phone_view.phone)
            }
            com.watch.life.R.id.tv_create -> {
                FamilyRouter.jumpToMemberAddActivity(this)
            }
        }
    }

    override fun showLoading() {
        InputMethodUtil.hiddenInput(this, phone_view)
        WaitingDialog.showDialogBack(this)
    }

    override fun hideLoading() {
        WaitingDialog.hideDialog()
    }

    override fun showError(message: String?) {
        // Errors also close the waiting dialog, so a failure path needs no separate hideLoading
        // call.
        WaitingDialog.hideDialog()
        showToast(message)
    }

    override fun verifySuccess() {
        FamilyRouter.jumpToMemberShareActivity(this, phone_view.phone, InviteEnum.ADD_FAMILY.fromWhere, false)
        // The verify screen closes once the share screen opens, so going back does not return
        // here.
        finishAfterTransition()
    }

    override fun setSubmitEnable(enable: Boolean) {
        tv_member_login.isEnabled = enable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child screen returning RESULT_OK closes this one as well, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            finishAfterTransition()
        }

    }
}
