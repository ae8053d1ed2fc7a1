/*
 * Lets the user type a new password twice and sends it, with the code carried in the intent, to
 * reset the account named in the intent. initData builds a SetNewPasswordPresenter, which hands
 * itself back through setPresenter. Every edit in either password box asks the presenter whether
 * submitting is allowed, and setSubmitEnable switches the bottom button. Submitting also goes
 * through the presenter, which reports back through showLoading, showError, showSuccess and
 * goback; the waiting dialog opened by showLoading is closed by showError or showSuccess.
 */
package com.vallelia.life.module.user.resetpassword;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.util.SPHelper;

/**
 * The new password of the account, typed twice, set with the code that the account was sent.
 */
public class SetNewPasswordActivity extends BaseActivity implements SetNewPasswordContract.View {

    /**
     * Intent keys: the account comes in under EXTRA_ACCOUNT and, on success, goes back out under
     * the same key; the code is read only when submitting.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CODE = "code";

    RegularTextView mTvReset;
    TextView mTvResetFailTip;
    TextView mTvLoginNewPassword;
    TextView mTvLoginPasswordTip;
    ViewMePassword mPasswordViewFirst;
    TextView mTvLoginAccountPassword;
    ViewMePassword mPasswordViewSecond;
    TextView mTvRightBottom;
    TextView mTvEmailOrAccount;
    TextView mTvEmailOrAccountValue;

    private SetNewPasswordContract.Presenter mNewPasswordPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    protected void initViews() {
        mTvEmailOrAccount.setText(getLanguageText(R.string.key_2699));
        mTvLoginNewPassword.setText(getLanguageText(R.string.key_371));
        mTvLoginPasswordTip.setText("(" + getLanguageText(R.string.key_1755) + ")");
        mTvLoginAccountPassword.setText(getLanguageText(R.string.key_371));
        mTvResetFailTip.setVisibility(View.GONE);
        mTvRightBottom.setText(getLanguageText(R.string.key_759));
        // Stays disabled until the presenter finds both passwords long enough.
        mTvRightBottom.setEnabled(false);
    }

    @Override
    protected void initData() {
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mTvEmailOrAccountValue.setText(account);
        // Nothing keeps this reference here: the presenter's constructor passes itself to
        // setPresenter, which stores it in mNewPasswordPresenter.
        new SetNewPasswordPresenter(this, account);
    }

    @Override
    protected void initEvent() {
        mPasswordViewFirst.setOnTextChangedListener(s -> checkSubmit());
        mPasswordViewSecond.setOnTextChangedListener(s -> checkSubmit());
    }

    private void checkSubmit() {
        mNewPasswordPresenter.checkSubmitEnable(mPasswordViewFirst.getPassword(), mPasswordViewSecond.getPassword());
    }

    public void toSetNewPassword(View view) {
        // Hides any earlier error before a new attempt, so a stale message is not shown beside the
        // new result.
        mTvResetFailTip.setVisibility(View.GONE);
        mNewPasswordPresenter.doResetPassword(getIntent().getStringExtra(EXTRA_CODE),
                mPasswordViewFirst.getPassword(), mPasswordViewSecond.getPassword());
    }

    @Override
    public void setPresenter(SetNewPasswordContract.Presenter presenter) {
        mNewPasswordPresenter = presenter;
    }

    @Override
    public void showError(String s) {
        WaitingDialog.hideDialog();
        mTvResetFailTip.setVisibility(View.VISIBLE);
        mTvResetFailTip.setText(s);
    }

    @Override
    public void showLoading() {
        WaitingDialog.showDialog(this);
    }

    @Override
    public void setSubmitEnable(boolean pEnable) {
        mTvRightBottom.setEnabled(pEnable);
    }

    /**
     * The password is set: back to the login with the account filled in.
     */
    @Override
    public void goback(String pid) {
        // Stores the account as the most recent login, then returns it to the caller with
        // RESULT_OK so the caller receives the account.
        SPHelper.updateRecentLoginAccount(pid);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, pid));
        finishAfterTransition();
    }

    @Override
    public void showSuccess(UserInfo userInfo) {
        // The user info is not used; the same toast is shown as for a reset without it.
        showSuccess();
    }

    @Override
    public void showSuccess() {
        WaitingDialog.hideDialog();
        NormalToast.showToast(getLanguageText(R.string.password_set));
    }
}
