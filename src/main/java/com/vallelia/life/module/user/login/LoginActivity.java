/*
 * Login screen with two modes, account plus password or account plus code, switched by
 * doCodeLogin. mIsPwd picks the field that checkSubmit and doClickSubmit read. Every edit is sent
 * to LoginPresenter.checkSubmitEnable, which answers through setSubmitEnable. The presenter's
 * other results come back through the ILoginView callbacks. mFromWhere, read before the
 * presenter's init, decides in goNextActivity whether the main screen is started. The
 * forgot-password round trip returns the account through onActivityResult.
 */
package com.vallelia.life.module.user.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.utils.EmailInputFilter;
import com.vallelia.common.utils.InputMethodUtil;
import com.vallelia.common.utils.PassWordInputFilter;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.api.entity.UserAccountNameEntity;
import com.vallelia.life.enums.LoginEnum;
import com.vallelia.life.module.user.resetpassword.ResetPassActivity;
import com.vallelia.life.module.user.resetpassword.SetNewPasswordActivity;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录: the account with its password, or with a code sent to it (mIsPwd tells which). The
 * screen that opened it (LoginEnum, in "from_where_to_login") decides where a
 * login goes on to.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    ViewMePhone mPhoneView;
    ViewMePassword mPasswordView;
    TextView mBtnForgetpass;
    TextView mTvRightBottom;
    RegularTextView mTvTitle;
    TextView mTvLoginAccountTitle;
    TextView mTvLoginAccountPassword;
    TextView mTvNoAccountToRegister;
    TextView mTvLoginPasswordTip;
    LinearLayout codeLayout;
    ViewMeGetCode mGetCodeView;
    RegularTextView mTvCodeLogin;
    TextView mTvCodeTip;

    /**
     * The password is set anew: the account comes back to log in with.
     */
    private static final int REQUEST_RESET_PASSWORD = 1;

    /**
     * Must be set before checkSubmit runs, which is why setPwdView and setCodeView assign it
     * first.
     */
    private boolean mIsPwd = true;
    private int mFromWhere;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mTitleBar.setBarBackground(R.color.translate);
        mTvTitle.setText(getLanguageText(R.string.key_166));
        mTvLoginAccountTitle.setText(getLanguageText(R.string.key_2699));
        mPhoneView.setNameHint(getLanguageText(R.string.key_2699));
        // Account input is filtered by EmailInputFilter and capped at 64 characters; the password
        // is capped at 16.
        mPhoneView.addFilter(new EmailInputFilter(), new InputFilter.LengthFilter(64));
        mPasswordView.addFilter(new PassWordInputFilter(), new InputFilter.LengthFilter(16));
        mTvLoginPasswordTip.setText("(" + getLanguageText(R.string.key_1755) + ")");
        mTvRightBottom.setText(getLanguageText(R.string.key_166));
        // Submit starts disabled until checkSubmitEnable enables it.
        mTvRightBottom.setEnabled(false);
        setPwdView();
    }

    @Override
    protected void initData() {
        // With no extra the origin counts as the start screen, so a successful login opens the
        // main screen.
        mFromWhere = getIntent().getIntExtra("from_where_to_login",
                LoginEnum.START_USE_OR_LOGIN.getFromWhere());
        mPresenter.init(mFromWhere);
        String recentAccount = SPHelper.getRecentLoginAccount();
        if (!TextUtils.isEmpty(recentAccount)) {
            // Prefills the last account used; a null or empty value leaves the field blank.
            mPhoneView.setPhone(recentAccount);
        }
    }

    @Override
    protected void initEvent() {
        mPhoneView.setOnTextChangedListener(s -> {
            checkSubmit();
            if (!mIsPwd) {
                // The get-code button follows the account only in code mode: 6 or more characters
                // enable it, e.g. "abcdef" yes, "abcde" no.
                setGetCodeEnable(s.length() > 5);
            }
        });
        mPasswordView.setOnTextChangedListener(s -> checkSubmit());
        mGetCodeView.setOnTextChangedListener(s -> checkSubmit());
        // The code is requested for whatever the account field holds at the moment of the click.
        mGetCodeView.setOnClickGetCodeListener(v -> mPresenter.doGetCode(mPhoneView.getPhone()));
    }

    /**
     * Sends the password or the code as the second value depending on the mode, so the presenter's
     * rule applies to the visible field.
     */
    private void checkSubmit() {
        mPresenter.checkSubmitEnable(mPhoneView.getPhone(),
                mIsPwd ? mPasswordView.getPassword() : mGetCodeView.getCode(), mIsPwd);
    }

    private void setPwdView() {
        mIsPwd = true;
        mPasswordView.setVisibility(View.VISIBLE);
        mTvLoginPasswordTip.setVisibility(View.VISIBLE);
        mBtnForgetpass.setVisibility(View.VISIBLE);
        codeLayout.setVisibility(View.GONE);
        mTvCodeTip.setVisibility(View.GONE);
        mTvLoginAccountPassword.setText(getLanguageText(R.string.key_371));
        mTvCodeLogin.setText(getLanguageText(R.string.key_2700));
        checkSubmit();
    }

    /**
     * mTvCodeTip stays hidden here; it appears only after showGetCodeSuccess.
     */
    private void setCodeView() {
        mIsPwd = false;
        mPasswordView.setVisibility(View.GONE);
        mTvLoginPasswordTip.setVisibility(View.GONE);
        mBtnForgetpass.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        mTvLoginAccountPassword.setText(getLanguageText(R.string.key_806));
        mTvCodeLogin.setText(getLanguageText(R.string.key_2701));
        checkSubmit();
        // Re-evaluated on switching because the text listener skips this in password mode, e.g. an
        // 8-character account typed earlier enables the button at once.
        setGetCodeEnable(mPhoneView.getPhone().length() > 5);
    }

    public void doClickForgetPass(View view) {
        mPresenter.clickResetPassword(mPhoneView.getPhone());
    }

    public void doClickSubmit(View view) {
        // Every reply path shown here (showMessage, showError, chooseAccountName,
        // showGetCodeSuccess, goNextActivity) hides this dialog again.
        showLoading(null);
        if (mIsPwd) {
            mPresenter.loginByPwd(mPhoneView.getPhone(), mPasswordView.getPassword());
        } else {
            mPresenter.loginByPhoneCode(mPhoneView.getPhone(), mGetCodeView.getCode());
        }
    }

    /**
     * Without an account the user fills in his profile first and registers from there.
     */
    public void doClickToRegister(View view) {
        startActivity(new Intent(this, InputUserDataActivity.class));
    }

    /**
     * Switches between the password and the code login.
     */
    public void doCodeLogin() {
        if (mIsPwd) {
            setCodeView();
        } else {
            setPwdView();
        }
    }

    @Override
    public void showGetCodeSuccess(String code) {
        mTvCodeTip.setVisibility(View.VISIBLE);
        String account = mPhoneView.getPhone();
        String tip = String.format(getLanguageText(R.string.key_2038), " " + account + " ");
        SpannableString ss = new SpannableString(tip);
        int index = tip.indexOf(account);
        // A format without the account in it gives index -1, and an empty account would colour
        // nothing, so both cases leave the tip plain.
        if (index >= 0 && !account.isEmpty()) {
            ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_131825)), index,
                    index + account.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvCodeTip.setText(ss);
        hideLoading();
        NormalToast.showToast(getLanguageText(R.string.key_535));
    }

    @Override
    public void goForgetPassword(String email) {
        Intent intent = new Intent(this, ResetPassActivity.class);
        intent.putExtra(ResetPassActivity.EXTRA_EMAIL, email);
        // The account set on the new-password screen comes back to onActivityResult.
        startActivityForResult(intent, REQUEST_RESET_PASSWORD);
    }

    @Override
    public void startCountDown() {
        mGetCodeView.startCountDown();
    }

    @Override
    public void setGetCodeEnable(boolean isEnable) {
        mGetCodeView.setGetCodeEnable(isEnable);
    }

    @Override
    public void setSubmitEnable(boolean isEnable) {
        mTvRightBottom.setEnabled(isEnable);
    }

    /**
     * The account has no profile yet: the user fills it in.
     */
    @Override
    public void jumpInputDataActivity() {
        Intent intent = new Intent(this, InputUserDataActivity.class);
        intent.putExtra("from_where_to_input_user", "LoginActivity");
        // Tells the profile screen whether this login was opened from the member screen.
        intent.putExtra("original_from_member_activity", mFromWhere == LoginEnum.MEMBER_ACTIVITY.getFromWhere());
        startActivity(intent);
        // Posts event 865, as goNextActivity does from the start screen, before this screen
        // closes.
        EventBusHelper.post(865);
        finishAfterTransition();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        NormalToast.showToast(message);
    }

    /**
     * The account stands for several accounts: the user picks the one to log in with (885).
     */
    @Override
    public void chooseAccountName(List<UserAccountNameEntity.AccountBean> datas) {
        hideLoading();
        // The dialog gets its own ArrayList copy; the picked account returns as message 885 in
        // handleMessage.
        ChooseAccountNameDialogFragment.newInstance(mPhoneView.getPhone(), new ArrayList<>(datas))
                .show(getSupportFragmentManager());
    }

    @Override
    public void showLoading(String message) {
        // Hides the keyboard first, so the waiting dialog is not half covered.
        InputMethodUtil.hiddenInput(this, mPhoneView);
        WaitingDialog.showDialogBack(this);
    }

    @Override
    public void hideLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void showError(int errorCode, String message) {
        hideLoading();
        NormalToast.showToast(message);
    }

    /**
     * Logged in: from the start screen the app goes on to its main screen; the other screens that
     * ask for a login go on when it closes with RESULT_OK.
     */
    @Override
    public void goNextActivity() {
        hideLoading();
        // Brand info is queried on every successful login, before any navigation.
        mPresenter.queryBrandInfo();
        if (mFromWhere == LoginEnum.START_USE_OR_LOGIN.getFromWhere()) {
            Intent intent = new Intent().setClassName(this, "com.vallelia.life.module.main.MainActivity");
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen does
            // not return to the start or login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            EventBusHelper.post(865);
        }
        // RESULT_OK is set in both branches, so a caller that started this screen for a result
        // sees the login.
        setResult(Activity.RESULT_OK);
        finishAfterTransition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both RESULT_OK and data. The returned account fills the field, and password mode
        // is restored for the new password.
        if (requestCode == REQUEST_RESET_PASSWORD && resultCode == RESULT_OK && data != null) {
            mPhoneView.setPhone(data.getStringExtra(SetNewPasswordActivity.EXTRA_ACCOUNT));
            setPwdView();
        }
    }

    @Override
    public void handleMessage(BaseMessage message) {
        // The base handling runs first, for every message type.
        super.handleMessage(message);
        // 885: the account picked in ChooseAccountNameDialogFragment
        if (message.getType() == 885 && message.getData() instanceof UserAccountNameEntity.AccountBean) {
            mPhoneView.setPhone(((UserAccountNameEntity.AccountBean) message.getData()).getName());
            // Re-evaluates submit with the picked account name.
            checkSubmit();
        }
    }
}
