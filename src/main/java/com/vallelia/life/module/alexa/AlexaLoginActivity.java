/*
 * Drives the voice-assistant page from presenter callbacks. On start it asks for the stored token
 * and the default language, and the token result sets the signed-in state. Signing in runs
 * authorize, then opens CBLLoginGuideActivity with the code pair while the presenter polls for a
 * device token. New code pairs arrive through handleMessage, and polling stops if the guide is
 * left with a cancel. A language choice reaches the presenter only when it differs from mLanguage.
 */
package com.vallelia.life.module.alexa;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice assistant's page of the device tab: whether the user is signed in; signing in by code
 * (the code is shown by CBLLoginGuideActivity while this page waits for the token), signing out,
 * the language in which the assistant speaks, and the guide to what it can do.
 */
public class AlexaLoginActivity extends BaseActivity<AlexaLoginPresenter> implements IAlexaView {

    /** CBLLoginGuideActivity sends a new code pair under this message type. */
    private static final int MSG_NEW_USER_CODE = 926;
    /**
     * Request code of the guide screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_GUIDE = 1;

    private TextView mTvStatus;
    private TextView mTvLogin;
    private View mLayLanguage;
    private Spinner mSpLanguage;
    private View mLoadLayout;
    /**
     * True once a token was found or a sign-in succeeded; decides whether the button signs in or
     * out.
     */
    private boolean mSignedIn;
    /** The language shown by the spinner, so that showing it is not taken as a choice. */
    private String mLanguage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alexa_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvStatus = findViewById(R.id.tv_alexa_status);
        mTvLogin = findViewById(R.id.rtv_login);
        mLayLanguage = findViewById(R.id.lay_alexa);
        mSpLanguage = findViewById(R.id.sp_alexa_language);
        mLoadLayout = findViewById(com.watch.life.R.id.loadLayout);
        List<String> names = new ArrayList<>();
        for (SpinnerData each : SpinnerData.data) {
            names.add(each.getName());
        }
        // Spinner positions follow SpinnerData.data, so a position maps back to its language code.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpLanguage.setAdapter(adapter);
        mSpLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String code = SpinnerData.data.get(position).getCode();
                // This check keeps a selection that matches the stored language, such as the one
                // loadDefaultAlexaLanguage sets, from being sent again.
                if (!code.equals(mLanguage)) {
                    mLanguage = code;
                    mPresenter.switchLanguage(code);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mTvLogin.setOnClickListener(v -> {
            if (mSignedIn) {
                mPresenter.logout();
            } else {
                // The loading layer stays until an authorize callback (success, failure or cancel)
                // hides it.
                mLoadLayout.setVisibility(View.VISIBLE);
                mPresenter.authorize();
            }
        });
        findViewById(R.id.rtv_guide).setOnClickListener(v -> startActivity(new SingleTopIntent(this, AlexaGuideActivity.class)));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both results come back through the onGetToken callbacks and loadDefaultAlexaLanguage.
        mPresenter.getToken();
        mPresenter.loadDefaultAlexaLanguage();
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_alexa));
    }

    private void showSignedIn(boolean signedIn) {
        // The only place that keeps mSignedIn, the status text, the button text and the language
        // row in step.
        mSignedIn = signedIn;
        mTvStatus.setText(getLanguageText(signedIn ? R.string.key_1766 : R.string.key_1765));
        mTvLogin.setText(signedIn ? R.string.login_sign_out : R.string.login_sign_in);
        mLayLanguage.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        // A new code pair from the guide restarts the token request with it; other message types
        // and payloads are ignored here.
        if (message.getType() == MSG_NEW_USER_CODE && message.getData() instanceof UserCodeResponse) {
            mPresenter.getDeviceTokenByCBLAuth((UserCodeResponse) message.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancel from the guide while still signed out stops polling; a result after
        // sign-in leaves it alone.
        if (requestCode == REQUEST_CODE_GUIDE && resultCode == RESULT_CANCELED && !mSignedIn) {
            // The user went back without going to the sign-in page.
            mPresenter.stopPolling();
        }
    }

    @Override
    public void onAuthorizeSuccess(UserCodeResponse userCodeResponse) {
        mLoadLayout.setVisibility(View.GONE);
        Intent intent = new SingleTopIntent(this, CBLLoginGuideActivity.class);
        intent.putExtra(CBLLoginGuideActivity.KEY_BEAN, userCodeResponse);
        // The guide is opened for a result so that leaving it early can stop the polling that
        // starts on the next line.
        startActivityForResult(intent, REQUEST_CODE_GUIDE);
        // Polling for the token runs while the user reads the code in the guide.
        mPresenter.getDeviceTokenByCBLAuth(userCodeResponse);
    }

    @Override
    public void onAuthorizeFailed(Exception e) {
        mLoadLayout.setVisibility(View.GONE);
        showToast(getLanguageText(R.string.key_1018) + " : " + e.getMessage());
    }

    @Override
    public void onAuthorizeCancel() {
        mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLogoutSuccess() {
        showSignedIn(false);
    }

    @Override
    public void onLogoutFailed(AvsException e) {
        // A failed sign-out leaves the signed-in state as it was.
        showToast(getLanguageText(R.string.key_1018));
    }

    @Override
    public void onGetTokenSuccess(String token) {
        showSignedIn(true);
    }

    @Override
    public void onGetTokenFailed(AvsException e) {
        // Any token failure shows the page as signed out.
        showSignedIn(false);
    }

    @Override
    public void onLostPackageData(String date) {
        // do nothing
    }

    @Override
    public void onGetDeviceTokenByCBLAuthSuccess() {
        showSignedIn(true);
        // The language that the user chose goes to the voice service once signed in.
        mPresenter.switchLanguage(mLanguage);
    }

    @Override
    public void onGetDeviceTokenByCBLAuthFailed(AvsException e) {
        showSignedIn(false);
        showToast(getLanguageText(R.string.key_1018) + " : " + e.getMessage());
    }

    @Override
    public void loadDefaultAlexaLanguage(String language) {
        // Stored before the spinner moves, so the selection callback sees an equal code and sends
        // no switch.
        mLanguage = language;
        // Every entry is checked; a code not in SpinnerData leaves the spinner where it was.
        for (int i = 0; i < SpinnerData.data.size(); i++) {
            if (SpinnerData.data.get(i).getCode().equals(language)) {
                mSpLanguage.setSelection(i);
            }
        }
    }

    @Override
    public void switchLanguageResult(boolean success) {
        // Success shows nothing; only a failure is reported.
        if (!success) {
            showToast(getLanguageText(R.string.key_1018));
        }
    }
}
