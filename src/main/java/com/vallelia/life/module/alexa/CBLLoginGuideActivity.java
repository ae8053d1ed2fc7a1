package com.vallelia.life.module.alexa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.StatusBarUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.module.device.activity.CommWebViewActivity;
import com.vallelia.life.util.eventbus.EventBusHelper;

public class CBLLoginGuideActivity extends BaseActivity<AlexaLoginPresenter> implements IAlexaView {

    public static final String KEY_BEAN = "key_UserCodeResponse";
    /**
     * 10 * 60 * 1000 = 600000 ms; after this delay the shown code is treated as expired and the
     * button fetches a new one.
     */
    private static final int EFFECTIVE_TIME = 10* 60 * 1000;//有效时间10min
    @BindView(R.id.rtv_code)
    TextView mTvCode;
    @BindView(R.id.rtv_go)
    TextView mTvGo;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(com.watch.life.R.id.loadLayout)
    LinearLayout loadLayout;

    private UserCodeResponse mUserCodeResponse;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isCanUse = true;
    /**
     * Runs on the main looper once the validity window passes; it only clears the flag, so the
     * next tap on the go button triggers a new authorize call.
     */
    private Runnable runnable = () -> {
        isCanUse = false;
        AlexaLogUtil.printAndSave( "alexaCode  ：过期");
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_c_b_l_login_guide;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without extras there is no UserCodeResponse to show, so the screen closes before any
        // view or timer is set up.
        if(getIntent().getExtras() == null) {
            finish();
            return;
        }
        AlexaLogUtil.printAndSave("Alexa CBLLoginGuideActivity initData");
        mUserCodeResponse = (UserCodeResponse) getIntent().getSerializableExtra(KEY_BEAN);
        mTvCode.setText(mUserCodeResponse.getUser_code());
        // The code is copied to the clipboard as soon as it is shown, so the user can paste it on
        // the verification page.
        copyCode();
        mTvGo.setOnClickListener(view -> {
            AlexaLogUtil.printAndSave("用户点击“复制并前往”按钮"+isCanUse);
            if(isCanUse) {
                startActivity();
            } else {
                loadLayout.setVisibility(View.VISIBLE);
                mPresenter.authorize();
                AlexaLogUtil.printAndSave( "alexaCode  ：重新获取");
            }
        });
        backImg.setOnClickListener(v -> {
            AlexaLogUtil.printAndSave("用户主动返回");
            setResult(RESULT_CANCELED);
            finish();
        });
        // Removing first keeps a single pending expiry, so the 10 minute window restarts from this
        // point.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, EFFECTIVE_TIME);
    }

    /**
     * Opens the verification URI in the web view, reports RESULT_OK and closes this screen, so the
     * guide is left as soon as the user moves on.
     */
    private void startActivity() {
        SingleTopIntent singleTopIntent = new SingleTopIntent(this, CommWebViewActivity.class);
        singleTopIntent.putExtra("type", 21);
        singleTopIntent.putExtra("form_url",mUserCodeResponse.getVerification_uri());
        startActivity(singleTopIntent);
        setResult(RESULT_OK);
        finish();
    }

    private void copyCode() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", mUserCodeResponse.getUser_code());
        cmb.setPrimaryClip(mClipData);
    }

    @Override
    public void onAuthorizeSuccess(UserCodeResponse userCodeResponse) {
        // A null response is ignored, which leaves the loading layout visible and the flag
        // unchanged.
        if(userCodeResponse!=null) {
            mUserCodeResponse = userCodeResponse;
            // The view updates are posted to the UI thread, while startActivity below runs on the
            // calling thread straight away, so this screen may already be finishing when they run.
            runOnUiThread(() -> {
                isCanUse = true;
                if(loadLayout!=null) {
                    loadLayout.setVisibility(View.GONE);
                }
                copyCode();
                mTvCode.setText(mUserCodeResponse.getUser_code());
                // Other listeners receive the new code under message id 926.
                EventBusHelper.post(new BaseMessage(926,userCodeResponse));
                AlexaLogUtil.printAndSave( "alexaCode  ：获取成功");
            });
            startActivity();
        }
    }

    @Override
    public void onAuthorizeFailed(Exception e) {
        AlexaLogUtil.printAndSave("onAuthorizeFailed  ："+e);
        // Marking the code unusable means the next tap tries authorize again instead of opening
        // the web page.
        runOnUiThread(() -> {
            showToast(LanguageUtil.getLanguageText(R.string.key_1018) + " : " + e);
            if(loadLayout!=null) {
                loadLayout.setVisibility(View.GONE);
            }
            isCanUse = false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending expiry so it does not fire after the screen is gone.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onAuthorizeCancel() {
        // do nothing
    }

    @Override
    public void onLogoutSuccess() {
        // do nothing
    }

    @Override
    public void onLogoutFailed(AvsException e) {
        // do nothing
    }

    @Override
    public void onGetTokenSuccess(String token) {
        // do nothing
    }

    @Override
    public void onGetTokenFailed(AvsException e) {
        // do nothing
    }

    @Override
    public void onLostPackageData(String date) {
        // do nothing
    }

    @Override
    public void onGetDeviceTokenByCBLAuthSuccess() {
        // do nothing
    }

    @Override
    public void onGetDeviceTokenByCBLAuthFailed(AvsException e) {
        // do nothing
    }

    @Override
    public void loadDefaultAlexaLanguage(String language) {
        // do nothing
    }

    @Override
    public void switchLanguageResult(boolean success) {
        // do nothing
    }
}
