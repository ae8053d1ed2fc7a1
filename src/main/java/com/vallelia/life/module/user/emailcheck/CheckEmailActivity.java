/*
 * Asks the server through AccoutDeviceManager for a check code for mUserId and shows the address
 * it reports. The typed code is then sent back. On success the e-mail is marked valid in the local
 * database, RESULT_OK is returned and the screen closes. mUserId decides both which account the
 * server checks and which local record markChecked updates.
 */
package com.vallelia.life.module.user.emailcheck;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.CodeType;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * 验证邮箱: a code goes to the e-mail of the user (or of a family member, whose id comes in
 * "family_check_email_userid"); typed back, it shows the e-mail is his.
 */
public class CheckEmailActivity extends BaseActivity {

    public static final String EXTRA_USER_ID = "family_check_email_userid";

    TextView mTitleText;
    TextView tvVerifyCodeRemind;
    TextView mTipText;
    ViewMeGetCode mGetCodeView;
    TextView tvLeftBottom;
    TextView tvRightBottom;

    private long mUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_email;
    }

    @Override
    protected void initViews() {
        tvVerifyCodeRemind.setText(getLanguageText(R.string.key_806));
        tvLeftBottom.setText(getLanguageText(R.string.key_1477));
        tvRightBottom.setText(getLanguageText(R.string.key_759));
        // Next stays off until a full code is typed (initEvent).
        tvRightBottom.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Without the extra, the logged-in user's own e-mail is checked.
        mUserId = getIntent().getLongExtra(EXTRA_USER_ID, RunTimeUtil.getInstance().getUserId());
    }

    @Override
    protected void initEvent() {
        // Exactly four characters enable Next; deleting one disables it again.
        mGetCodeView.setOnTextChangedListener(s -> tvRightBottom.setEnabled(s.length() == 4));
        mGetCodeView.setOnClickGetCodeListener(v -> {
            WaitingDialog.showDialog(this);
            AccoutDeviceManager.getCode(mUserId, "", CodeType.CHECK_EMAIL.getType(), new EditAccountManager.AcconutStringListener() {
                @Override
                public void onSuccess(String email) {
                    WaitingDialog.hideDialog();
                    mGetCodeView.startCountDown();
                    mTipText.setVisibility(View.VISIBLE);
                    mTipText.setText(email);
                }

                @Override
                public void onFailed(int code, String message) {
                    WaitingDialog.hideDialog();
                    // An empty message shows no toast; only the dialog closing tells of the
                    // failure.
                    if (!TextUtils.isEmpty(message)) {
                        NormalToast.showToast(message);
                    }
                }
            });
        });
    }

    public void laterOn() {
        finishAfterTransition();
    }

    public void nextStep(View view) {
        WaitingDialog.showDialog(this);
        AccoutDeviceManager.requestAccountCheckCode(mUserId, mGetCodeView.getCode(), new EditAccountManager.AcconutMessageListener() {
            @Override
            public void onSuccess(int code, String message) {
                WaitingDialog.hideDialog();
                // The local flag is set before the result, so a caller reading the database on
                // RESULT_OK already sees the e-mail as valid.
                markChecked();
                setResult(RESULT_OK);
                finishAfterTransition();
            }

            @Override
            public void onFailed(int code, String message) {
                WaitingDialog.hideDialog();
                // Unlike a failed code request, this message is shown even when empty.
                NormalToast.showToast(message);
            }
        });
    }

    private void markChecked() {
        // Any id other than the logged-in user's is taken as a family member's. A missing record
        // of either kind is skipped, which leaves the local flag unset.
        if (mUserId == RunTimeUtil.getInstance().getUserId()) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(mUserId);
            if (userInfo != null) {
                userInfo.setValidEmail(true);
                GreenDaoUtil.addUserInfo(userInfo);
            }
        } else {
            FamilyAccountInfo member = GreenDaoUtil.getMemberAccountInfo(mUserId);
            if (member != null) {
                member.setValidEmail(true);
                GreenDaoUtil.addMember(member);
            }
        }
    }
}
