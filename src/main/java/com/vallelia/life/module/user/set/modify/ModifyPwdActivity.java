/*
 * Lets the user set a new password for a family member's account, with the member's id passed in
 * the intent. Both password boxes accept at most 16 characters and pass through
 * PassWordInputFilter, and every edit rechecks their lengths to switch the submit button.
 * Submitting checks that the boxes match, looks up the member's stored record for its admin token,
 * and sends the password with that token through AccountRepository, closing the screen on success.
 */
package com.vallelia.life.module.user.set.modify;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PassWordInputFilter;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.util.GreenDaoUtil;

/**
 * Sets a new password for a family member's account, which the user manages (with the member's
 * admin token): the new password twice, at least six characters.
 */
public class ModifyPwdActivity extends BaseActivity<BasePresenter<?>> {

    private static final String EXTRA_USER_ID = "intent_userId";

    private ViewMePassword mNewPassword;
    private ViewMePassword mConfirmPassword;
    private TextView mSubmit;

    /**
     * The id is a long; a launch without it makes the lookup at submit use 0.
     */
    public static void startActivity(Activity activity, long userId) {
        activity.startActivity(new Intent(activity, ModifyPwdActivity.class).putExtra(EXTRA_USER_ID, userId));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(getLanguageText(R.string.key_792));
        mNewPassword = findViewById(R.id.reset_password_first);
        mConfirmPassword = findViewById(R.id.reset_password_second);
        mSubmit = findViewById(R.id.tv_right_bottom);
        mNewPassword.setNameHint(getLanguageText(R.string.key_1755));
        mNewPassword.addFilter(new PassWordInputFilter(), new InputFilter.LengthFilter(16));
        mConfirmPassword.addFilter(new PassWordInputFilter(), new InputFilter.LengthFilter(16));
        mSubmit.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        mNewPassword.setOnTextChangedListener(text -> checkSubmitEnable());
        mConfirmPassword.setOnTextChangedListener(text -> checkSubmitEnable());
        mSubmit.setOnClickListener(this::submit);
    }

    private void checkSubmitEnable() {
        // Only length decides: both boxes need 6 or more characters, so lengths 6 and 5 keep the
        // button off; whether the boxes match is checked in submit.
        mSubmit.setEnabled(mNewPassword.getPassword().length() >= 6 && mConfirmPassword.getPassword().length() >= 6);
    }

    private void submit(View view) {
        String password = mNewPassword.getPassword();
        if (!TextUtils.equals(password, mConfirmPassword.getPassword())) {
            showToast(R.string.passwords_differ);
            return;
        }
        // The member must be stored on the phone with an admin token; otherwise a toast is shown
        // and nothing is sent.
        FamilyAccountInfo member = GreenDaoUtil.getFamilyAccountInfo(getIntent().getLongExtra(EXTRA_USER_ID, 0));
        if (member == null || TextUtils.isEmpty(member.getAdminToken())) {
            showToast(LanguageUtil.getLanguageText(R.string.key_1018));
            return;
        }
        // Both callbacks close the dialog, so it never stays open after the answer.
        WaitingDialog.showDialogBack(this);
        AccountRepository.getInstance().modifyMemberPassword(member.getAdminToken(), password, new ApiCallback<BaseEntityNew<Object>>() {
            @Override
            public void onSuccess(BaseEntityNew<Object> data) {
                WaitingDialog.hideDialog();
                showToast(LanguageUtil.getLanguageText(R.string.key_701));
                finishAfterTransition();
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                WaitingDialog.hideDialog();
                // On error the screen stays open with the boxes as typed, so the user can try
                // again.
                showToast(errorMessage);
            }
        });
    }
}
