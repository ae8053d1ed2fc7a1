/*
 * Checks the two typed passwords and resets the account's password through AccountRepository with
 * the code the user received. The checks run in a fixed order: the passwords must match, then the
 * network must be up, and only then is the waiting dialog shown and the request sent. Each failed
 * check shows an error and sends nothing.
 */
package com.vallelia.life.module.user.resetpassword;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.AccountRepository;

/**
 * Sets the new password of an account, with the code that was sent to it (ResetPassActivity).
 */
public class SetNewPasswordPresenter implements SetNewPasswordContract.Presenter {

    /**
     * A password has 6 to 16 characters.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private final SetNewPasswordContract.View mView;
    private final String mAccount;

    public SetNewPasswordPresenter(SetNewPasswordContract.View view, String account) {
        mView = view;
        mAccount = account;
        view.setPresenter(this);
    }

    @Override
    public void doResetPassword(String onlyCode, String newpassword, String reconfirmpassword) {
        // TextUtils.equals treats two nulls as equal, so only differing text stops here.
        if (!TextUtils.equals(newpassword, reconfirmpassword)) {
            mView.showError(LanguageUtil.getLanguageText(R.string.password_not_same));
            return;
        }
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            mView.showError(LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        mView.showLoading();
        // On success the view shows its toast and then leaves with the account; on failure the
        // server's message is shown.
        AccountRepository.getInstance().resetPassword(mAccount, onlyCode, newpassword, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                mView.showSuccess();
                mView.goback(mAccount);
            }

            @Override
            public void onFailed(String errorMessage) {
                mView.showError(errorMessage);
            }
        });
    }

    @Override
    public void checkSubmitEnable(String newPassword, String reNewPassword) {
        // Only length decides the button, not equality: "abc123" and "abc12" have lengths 6 and 5,
        // so it stays off; a mismatch of equal lengths is caught in doResetPassword.
        mView.setSubmitEnable(newPassword != null && reNewPassword != null
                && newPassword.length() >= MIN_PASSWORD_LENGTH && reNewPassword.length() >= MIN_PASSWORD_LENGTH);
    }
}
