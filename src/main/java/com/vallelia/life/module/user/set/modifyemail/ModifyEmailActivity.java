/*
 * Changes the e-mail of the logged-in user or, when the intent names another id, of a family
 * member. The old address comes from the user's UserInfo or the member's FamilyAccountInfo and is
 * shown only when there is one. The user types a new address and asks for a code for it. Once a
 * valid address and a four-digit code are typed, submitting checks the code for mUserId, then
 * stores the address as valid and saves it, and the screen closes with RESULT_OK.
 */
package com.vallelia.life.module.user.set.modifyemail;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.utils.EmailInputFilter;
import com.vallelia.common.utils.ValidateUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.CodeType;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataPresenter;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * 修改邮箱: the new e-mail of the user or of a family member ("family_modify_email_userid"); a code
 * sent to it, typed back, makes it his e-mail, on the phone and on the server.
 */
public class ModifyEmailActivity extends BaseActivity {

    public static final String EXTRA_USER_ID = "family_modify_email_userid";

    View mainLayout;
    ViewMePhone mVMPhone;
    ViewMeGetCode mGetCodeView;
    TextView mModifyEmailTip;
    TextView mTvCodeTip;
    TextView mMeSubmit;
    TextView mTitleUpdateFamilyEmailTip;
    TextView mTvOldEmailLable;
    TextView mTvFamilyEmail;
    LinearLayout familyEmailLayout;

    /**
     * The account being changed; without the extra it is the logged-in user's id, so isSelf is
     * true.
     */
    private long mUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_email;
    }

    @Override
    protected void initViews() {
        mVMPhone.setNameHint(getLanguageText(R.string.key_849));
        mVMPhone.addFilter(new EmailInputFilter(), new InputFilter.LengthFilter(64));
        mMeSubmit.setText(getLanguageText(R.string.key_666));
        mMeSubmit.setEnabled(false);
        mTvCodeTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mUserId = getIntent().getLongExtra(EXTRA_USER_ID, RunTimeUtil.getInstance().getUserId());
        String oldEmail;
        if (isSelf()) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(mUserId);
            oldEmail = userInfo == null ? null : userInfo.getEmail();
        } else {
            FamilyAccountInfo member = GreenDaoUtil.getMemberAccountInfo(mUserId);
            oldEmail = member == null ? null : member.getSecureEmail();
        }
        // An empty or missing old e-mail, including a missing record, hides the old-address row.
        familyEmailLayout.setVisibility(TextUtils.isEmpty(oldEmail) ? View.GONE : View.VISIBLE);
        mTvFamilyEmail.setText(oldEmail);
    }

    @Override
    protected void initEvent() {
        mVMPhone.setOnTextChangedListener(s -> checkSubmit());
        mGetCodeView.setOnTextChangedListener(s -> checkSubmit());
        mGetCodeView.setOnClickGetCodeListener(v -> {
            String email = mVMPhone.getPhone();
            // An address that fails ValidateUtil.checkEmail gets a toast and no request.
            if (!ValidateUtil.checkEmail(email)) {
                NormalToast.showToast(getLanguageText(R.string.key_850));
                return;
            }
            WaitingDialog.showDialog(this);
            EditAccountManager.getNewIntance().requestGetCode("", email, CodeType.CHECK_EMAIL.getType(),
                    new EditAccountManager.AcconutStringListener() {
                        @Override
                        public void onSuccess(String sentTo) {
                            WaitingDialog.hideDialog();
                            // The countdown starts only after the server accepts, and the tip
                            // shows the typed address rather than the sentTo value from the
                            // callback.
                            mGetCodeView.startCountDown();
                            mTvCodeTip.setVisibility(View.VISIBLE);
                            mTvCodeTip.setText(email);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            WaitingDialog.hideDialog();
                            NormalToast.showToast(message);
                        }
                    });
        });
    }

    private boolean isSelf() {
        return mUserId == RunTimeUtil.getInstance().getUserId();
    }

    private void checkSubmit() {
        // Both must hold: a valid address and a code of exactly 4 characters; a valid address with
        // "123" keeps the button off.
        mMeSubmit.setEnabled(ValidateUtil.checkEmail(mVMPhone.getPhone()) && mGetCodeView.getCode().length() == 4);
    }

    public void toSubmit(View view) {
        // The address is read once here, so edits made while the request runs do not change what
        // is saved.
        final String email = mVMPhone.getPhone();
        WaitingDialog.showDialog(this);
        // The code is checked for mUserId first; only then is the address written, locally and
        // through the save call for the user or the member.
        AccoutDeviceManager.requestAccountCheckCode(mUserId, mGetCodeView.getCode(), new EditAccountManager.AcconutMessageListener() {
            @Override
            public void onSuccess(int code, String message) {
                if (isSelf()) {
                    UserInfo userInfo = GreenDaoUtil.queryUserInfo(mUserId);
                    userInfo.setEmail(email);
                    userInfo.setValidEmail(true);
                    // The save's completion closes the screen through done, which also closes the
                    // dialog.
                    InputUserDataPresenter.saveUserInfo(userInfo, () -> done());
                } else {
                    FamilyAccountInfo member = GreenDaoUtil.getMemberAccountInfo(mUserId);
                    member.setSecureEmail(email);
                    member.setValidEmail(true);
                    // The member's record is sent to the server with the new address; on failure
                    // the dialog closes and the screen stays open.
                    AccoutDeviceManager.updateFamilyAccount(member, false, new EditAccountManager.RegisterAcconutListener() {
                        @Override
                        public void onSuccess(long accountId) {
                            done();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            WaitingDialog.hideDialog();
                            NormalToast.showToast(message);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String message) {
                WaitingDialog.hideDialog();
                NormalToast.showToast(message);
            }
        });
    }

    private void done() {
        WaitingDialog.hideDialog();
        // RESULT_OK tells the caller that the address changed; no data is returned with it.
        setResult(RESULT_OK);
        finishAfterTransition();
    }
}
