/*
 * First step of resetting a password. The account field is prefilled from EXTRA_EMAIL, and a
 * RESET_PASSWORD code is requested through EditAccountManager. On success the countdown starts and
 * a tip names where the code went. toNextStep passes the account and the unchecked code to
 * SetNewPasswordActivity. When that screen returns RESULT_OK, its data is passed back unchanged to
 * this screen's caller.
 */
package com.vallelia.life.module.user.resetpassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.module.user.CodeType;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.util.EditAccountManager;

/**
 * 忘记密码: the account asks for a code (EditAccountManager.accountForgetPassword); with the code
 * the user goes on to set the new password (SetNewPasswordActivity).
 */
public class ResetPassActivity extends BaseActivity {

    /**
     * The key under which LoginActivity.goForgetPassword passes the account.
     */
    public static final String EXTRA_EMAIL = "email";
    /**
     * Closes this screen once the new password is set.
     */
    private static final int REQUEST_NEW_PASSWORD = 1;

    TextView mTvReset;
    TextView mTvClickVerificationCodeTip;
    TextView mTvTitleResetFailTip;
    TextView mTvFindPassdwordAccount;
    ViewMePhone mNameView;
    TextView mTvFindPassdwordVerifycode;
    ViewMeGetCode mGetCodeView;
    TextView mTvCodeTip;
    TextView mTvMeGetCodeBtn;
    TextView mTvRightBottom;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initViews() {
        mTvFindPassdwordAccount.setText(getLanguageText(R.string.key_2699));
        mNameView.setNameHint(getLanguageText(R.string.key_2699));
        mTvFindPassdwordVerifycode.setText(getLanguageText(R.string.key_806));
        mTvRightBottom.setText(getLanguageText(R.string.key_759));
        mTvTitleResetFailTip.setVisibility(View.GONE);
        mTvCodeTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            mNameView.setPhone(email);
        }
        // Runs after the prefill, so the buttons match a prefilled account.
        checkSubmit();
    }

    @Override
    protected void initEvent() {
        mNameView.setOnTextChangedListener(s -> checkSubmit());
        mGetCodeView.setOnTextChangedListener(s -> checkSubmit());
        mGetCodeView.setOnClickGetCodeListener(v -> getCode());
    }

    private void checkSubmit() {
        // Any non-empty account enables the get-code button. Next needs a code of exactly 4
        // characters as well, e.g. "1234" yes, "123" no.
        mGetCodeView.setGetCodeEnable(!mNameView.getPhone().isEmpty());
        mTvRightBottom.setEnabled(!mNameView.getPhone().isEmpty() && mGetCodeView.getCode().length() == 4);
    }

    private void getCode() {
        // Captured for the callback, which falls back to it for the tip.
        final String account = mNameView.getPhone();
        WaitingDialog.showDialog(this);
        // A failure tip from an earlier request is hidden before the new one.
        mTvTitleResetFailTip.setVisibility(View.GONE);
        EditAccountManager.getNewIntance().accountForgetPassword(account, CodeType.RESET_PASSWORD.getType(),
                new EditAccountManager.AcconutStringListener() {
                    @Override
                    public void onSuccess(String data) {
                        WaitingDialog.hideDialog();
                        mGetCodeView.startCountDown();
                        mTvCodeTip.setVisibility(View.VISIBLE);
                        mTvCodeTip.setText(String.format(getLanguageText(R.string.key_2038),
                                " " + (TextUtils.isEmpty(data) ? account : data) + " "));
                        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_535));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        WaitingDialog.hideDialog();
                        // The failure is shown inline, and no countdown starts, so the user can
                        // ask again at once.
                        mTvTitleResetFailTip.setVisibility(View.VISIBLE);
                        mTvTitleResetFailTip.setText(message);
                    }
                });
    }

    public void toNextStep(View view) {
        Intent intent = new Intent(this, SetNewPasswordActivity.class);
        intent.putExtra(SetNewPasswordActivity.EXTRA_ACCOUNT, mNameView.getPhone());
        intent.putExtra(SetNewPasswordActivity.EXTRA_CODE, mGetCodeView.getCode());
        startActivityForResult(intent, REQUEST_NEW_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_PASSWORD && resultCode == RESULT_OK) {
            // Forwards the result and its data unchanged, so SetNewPasswordActivity.EXTRA_ACCOUNT
            // reaches LoginActivity; a cancelled next step leaves this screen open.
            setResult(RESULT_OK, data);
            finishAfterTransition();
        }
    }
}
