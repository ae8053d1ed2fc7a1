/*
 * Registers an account from an e-mail address, a code mailed to it and a password. Each of the
 * three inputs re-runs checkSubmit on every change, so the submit button is enabled only while all
 * three are acceptable. Submitting first checks the code through AccoutDeviceManager and only on
 * success signs in through the LoginPresenter with the same address and password. The view
 * callbacks jumpInputDataActivity and goNextActivity then copy the profile passed in the intent
 * onto the stored user, open the nickname screen and finish with RESULT_OK. mFrom, read in
 * initData, goes both to the presenter and into the nickname screen's member flag.
 */
package com.vallelia.life.module.user.register;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.utils.PassWordInputFilter;
import com.vallelia.common.utils.ValidateUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.RegisterEnum;
import com.vallelia.life.module.user.login.ILoginView;
import com.vallelia.life.module.user.login.LoginPresenter;
import com.vallelia.life.data.api.entity.UserAccountNameEntity;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.family.FamilyRouter;

import java.util.List;

/**
 * Makes a new account: its e-mail, the code sent to it and a password. The sign-in service makes
 * an account at its first sign-in, so the registration checks the code sent, then signs in as the
 * login does; the new user then keeps the profile that he gave before (a temp user info) and goes
 * on to his nickname and avatar. A registration started for a result (from the family member
 * guide) returns it.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    private ViewMePhone mEmail;
    private ViewMeGetCode mCode;
    private ViewMePassword mPassword;
    private TextView mSubmit;
    /**
     * Where registration was started from, read from FamilyRouter.EXTRA_FROM_WHERE_TO_REGISTER; 0
     * when the intent carries no such extra.
     */
    private int mFrom;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        mEmail = findViewById(R.id.phone_view);
        mCode = findViewById(R.id.email_get_code);
        mPassword = findViewById(R.id.password_view);
        mSubmit = findViewById(R.id.tv_right_bottom);
        mEmail.setNameHint(getLanguageText(R.string.key_1774));
        mPassword.setNameHint(getLanguageText(R.string.key_1755));
        // The length filter caps the password at 16 characters, so together with checkSubmit's
        // minimum an accepted password has 6 to 16 characters.
        mPassword.addFilter(new PassWordInputFilter(), new InputFilter.LengthFilter(16));
        // Stays disabled until checkSubmit finds all three fields acceptable.
        mSubmit.setEnabled(false);
    }

    @Override
    protected void initData() {
        mFrom = getIntent().getIntExtra(FamilyRouter.EXTRA_FROM_WHERE_TO_REGISTER, 0);
        mPresenter.init(mFrom);
    }

    @Override
    protected void initEvent() {
        mEmail.setOnTextChangedListener(text -> checkSubmit());
        mCode.setOnTextChangedListener(text -> checkSubmit());
        mPassword.setOnTextChangedListener(text -> checkSubmit());
        mCode.setOnClickGetCodeListener(v -> mPresenter.doGetCode(mEmail.getPhone()));
        mSubmit.setOnClickListener(v -> {
            // The message argument is ignored; the dialog stays up until showError,
            // showGetCodeSuccess or goNextActivity hides it.
            showLoading(null);
            // The code mailed to the address is checked first; only then is the account made.
            AccoutDeviceManager.requestAccountCheckCode(RunTimeUtil.getInstance().getUserId(), mCode.getCode(),
                    new EditAccountManager.AcconutMessageListener() {
                        @Override
                        public void onSuccess(int code, String message) {
                            // The code is checked against the runtime user id, but the sign-in
                            // that follows uses the typed address and password.
                            mPresenter.loginByPwd(mEmail.getPhone(), mPassword.getPassword());
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // A rejected code hides the dialog and shows the service's message; no
                            // sign-in is attempted.
                            showError(code, message);
                        }
                    });
        });
    }

    private void checkSubmit() {
        // For example, an address that ValidateUtil.checkEmail accepts with code "1234" and
        // password "secret" enables submit, while the code "123" or the password "abc" disables it
        // again.
        setSubmitEnable(ValidateUtil.checkEmail(mEmail.getPhone()) && mCode.getCode().length() == 4
                && mPassword.getPassword().length() >= 6);
    }

    @Override
    public void showGetCodeSuccess(String code) {
        // Only hides the dialog; the resend countdown is started separately through
        // startCountDown.
        hideLoading();
    }

    @Override
    public void goForgetPassword(String email) {
    }

    @Override
    public void startCountDown() {
        mCode.startCountDown();
    }

    @Override
    public void setGetCodeEnable(boolean isEnable) {
        mCode.setGetCodeEnable(isEnable);
    }

    @Override
    public void setSubmitEnable(boolean isEnable) {
        mSubmit.setEnabled(isEnable);
    }

    @Override
    public void jumpInputDataActivity() {
        goNextActivity();
    }

    @Override
    public void showMessage(String message) {
        NormalToast.showToast(message);
    }

    @Override
    public void chooseAccountName(List<UserAccountNameEntity.AccountBean> datas) {
    }

    @Override
    public void showLoading(String message) {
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

    @Override
    public void goNextActivity() {
        hideLoading();
        keepTempProfile();
        // True only when the caller passed the member activity's from-where value, which tells the
        // nickname screen to return to the member flow.
        boolean fromMember = mFrom == RegisterEnum.MEMBER_ACTIVITY.getFromWhere();
        FamilyRouter.jumpToNewNicknameActivity(this,
                getIntent().getBooleanExtra(FamilyRouter.EXTRA_ORIGINAL_FROM_START_USE, false), fromMember);
        // Read by a caller that started this screen for a result, such as the family member guide.
        setResult(Activity.RESULT_OK);
        finishAfterTransition();
    }

    /**
     * The profile that the user gave before he registered becomes the new account's.
     */
    private void keepTempProfile() {
        UserInfo temp = getIntent().getParcelableExtra(FamilyRouter.EXTRA_TEMP_USERINFO);
        UserInfo user = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        // Without a profile in the intent or a stored user for the current id there is nothing to
        // copy, so the stored user is left as it is.
        if (temp == null || user == null) {
            return;
        }
        user.setGender(temp.getGender());
        user.setBirthday(temp.getBirthday());
        user.setHeight(temp.getHeight());
        user.setHeightUnit(temp.getHeightUnit());
        user.setWeight(temp.getWeight());
        user.setWeightUnit(temp.getWeightUnit());
        // Saved locally first, then handed to AccountRepository so the account record holds the
        // same body data.
        GreenDaoUtil.addUserInfo(user);
        AccountRepository.getInstance().updateAccountInfo(null, user, AccountManager.entityOf(null));
    }
}
