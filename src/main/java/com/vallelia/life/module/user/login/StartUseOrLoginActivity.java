package com.vallelia.life.module.user.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.vallelia.common.adapter.GuideFragmentPagerAdapter;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.ScreenUtil;
import com.vallelia.common.utils.status.StatusNavigationBarUtils;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.MediumRadioButton;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.dialog.NewSplashConfirmDialogFragment;
import com.vallelia.life.enums.LoginEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.huawei.PrivacyAndPolicyActivity;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.guide.GuideFirstFragment;
import com.vallelia.life.module.guide.GuideForthFragment;
import com.vallelia.life.module.guide.GuideSecondFragment;
import com.vallelia.life.module.guide.GuideThirdFragment;
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper;
import com.vallelia.life.module.sport.bean.LocationMessage;
import com.vallelia.life.module.test.debug.activity.DebugActivity;
import com.vallelia.life.service.GDLocationManager;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.family.FamilyRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * App 开始使用或者登录页面
 *
 */
public class StartUseOrLoginActivity extends BaseActivity implements StartUseOrLoginContract.View, GDLocationManager.LocationStringListener {

    /**
     * Start screen that cycles the guide pages and sends the user either to device search or to
     * login, showing the policy dialog first on a first launch.
     */
    private static final String TAG = "StartUseOrLoginActivity";

    /**
     * Request code that is also sent on to goSearchDevices or goLogin after the policy step
     * returns RESULT_OK.
     */
    private static final int HUAWEI_ACTIVITY_RESULT = 1008;

    /**
     * Records which button started the policy flow, so the confirm handler and onActivityResult
     * know where to go next.
     */
    private boolean mActionStartUse = false;

    @BindView(R.id.tv_welcome_use)
    TextView tvWelcomeUseTitle;

    @BindView(R.id.rg_welcome_use)
    RadioGroup radioGroup;
    @BindView(R.id.rb_welcome_use_first)
    MediumRadioButton mrbFirst;
    @BindView(R.id.rb_welcome_use_second)
    MediumRadioButton mrbSecond;
    @BindView(R.id.rb_welcome_use_third)
    MediumRadioButton mrbThird;
    @BindView(R.id.rb_welcome_use_forth)
    MediumRadioButton mrbForth;

    @BindView(com.watch.life.R.id.btn_start_use)
    Button btnStartUse;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.welcome_use_viewpager)
    StartUseViewPager mViewPager;

    //存放fragment的集合
    protected List<Fragment> mFragmentList;
    private GuideFragmentPagerAdapter mViewPagerAdapter;
    private GuideFirstFragment mGuideFirstFragment;
    private GuideSecondFragment mGuideSecondFragment;
    private GuideThirdFragment mGuideThirdFragment;
    private GuideForthFragment mGuideForthFragment;

    @Override
    public void initViews() {
        // 沉浸式顶部状态栏
        StatusNavigationBarUtils.setLightStatusBar(this, true);
        View statusBarHolderView = findViewById(R.id.v_status_bar_holder);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getResources());
        // Sizes the placeholder to the status bar height, so the content sits below the status bar
        // when the light status bar mode is set.
        statusBarHolderView.getLayoutParams().height = statusBarHeight;
        tvWelcomeUseTitle.setText(getLanguageText(R.string.key_1924));
        btnStartUse.setText(getLanguageText(R.string.key_1714));
        btnLogin.setText(getLanguageText(R.string.key_166));
        mFragmentList = new ArrayList<>();
        mGuideFirstFragment = GuideFirstFragment.newInstance();
        mGuideSecondFragment = GuideSecondFragment.newInstance();
        mGuideThirdFragment = GuideThirdFragment.newInstance();
        mGuideForthFragment = GuideForthFragment.newInstance();

        mFragmentList.add(mGuideFirstFragment);
        mFragmentList.add(mGuideSecondFragment);
        mFragmentList.add(mGuideThirdFragment);
        mFragmentList.add(mGuideForthFragment);

        mViewPagerAdapter = new GuideFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        //将适配器设置给ViewPager
        mViewPager.setAdapter(mViewPagerAdapter);
        //设置缓存的页面个数
        mViewPager.setOffscreenPageLimit(4);

        mrbFirst.setChecked(true);
        DeviceConnectHelper.getInstance().clearAllRecord();

        // Location is requested only while no country code is saved; onReceiveLocation stops it
        // once a country is reported.
        if (TextUtils.isEmpty(SPHelper.getCurrentCountryCode())) {
            //获取地理位置
            GDLocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The carousel starts again on every onStart but is removed in onPause. If pause then
        // resume happens with no stop in between, it stays stopped until the next onStart.
        if (handler != null && runnable != null) {
            //轮播
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Both are created at construction, so the null checks in the lifecycle methods always pass.
     */
    Handler handler = new Handler();
    ViewPagerSmoothRunnable runnable = new ViewPagerSmoothRunnable();

    /**
     * Moves the pager forward one page every 2000 ms and checks the radio button that matches the
     * page.
     */
    class ViewPagerSmoothRunnable implements Runnable {

        @Override
        public void run() {
            CommonLogUtil.d(TAG, "run: " + (mViewPager.getCurrentItem() + 1) + "," + mFragmentList.size());
            // On the last page (index 3 of 4) it jumps back to page 0 without animation, then
            // selects the first radio button.
            if (mViewPager.getCurrentItem() + 1 == mFragmentList.size()) {
                mViewPager.setCurrentItem(0, false);
                mrbFirst.setChecked(true);
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                // The switch uses a one-based page number, so index 1 gives case 2 and the second
                // radio button.
                switch (mViewPager.getCurrentItem() + 1) {
                    case 1: {
                        mrbFirst.setChecked(true);
                        break;
                    }
                    case 2: {
                        mrbSecond.setChecked(true);
                        break;
                    }
                    case 3: {
                        mrbThird.setChecked(true);
                        break;
                    }
                    case 4: {
                        mrbForth.setChecked(true);
                        break;
                    }
                }
            }
            //handler自带方法实现定时器
            handler.postDelayed(runnable, 2000);

        }
    }

    @Override
    public void showLoading() {/*noop*/}

    @Override
    public void hideLoading() {/*noop*/}

    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean loginOtherPhone = intent.getBooleanExtra("login_other_phone", false);
        boolean loginGetUserinfoFailThree = intent.getBooleanExtra(
                "login_get_userinfo_fail_three", false);
        // The first flag wins: if both extras are set, only the other-phone message is shown.
        if (loginOtherPhone) {
            NormalToast.showToast(getLanguageText(R.string.key_1328));
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "用户在其他手机登录，您的登录已失效，请重新登录");
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "initData() deleteAllLoginData() ");
        } else if (loginGetUserinfoFailThree) {
            NormalToast.showToast(getLanguageText(R.string.key_1018));
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "登录成功后，在主页连续3次获取个人信息失败：提示登录失败");
        }
    }


    @Override
    protected void initPresenter() {}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_use_or_login;
    }


    @Override
    public void showSuccess() {/*noop*/}

    @Override
    public void showError(String errorMsg) {/*noop*/}

    /**
     * 开始使用，跳转搜索绑定界面
     */
    @Override
    public void goSearchDevices() {
        SearchAndBindActivity.fromStartUserjumpToBindDevice(this);
        // Saves a flag before leaving for device search; the shown code never reads it.
        SPUtils.put("search_and_bind_exception_kill", true);
    }

    @OnClick(com.watch.life.R.id.btn_start_use)
    public void clickStartUse() {
        mActionStartUse = true;
        // The first_start_app flag defaults to true, so a fresh install always sees the policy
        // dialog before going anywhere.
        if ((Boolean) SPUtils.get("first_start_app", true)) {
            showPrivateAndPolicy();
        } else {
            goSearchDevices();
        }
    }

    @OnLongClick(R.id.iv_solmeza)
    public void shareLog() {
        if(SPHelper.isDebugMode()){
            startActivity(new Intent(this, DebugActivity.class));
        }
    }

    /**
     * 登录，跳转登录界面
     */
    @Override
    public void goLogin() {
        GDLocationManager.getInstance().stopLocation(this);
        FamilyRouter.jumpToLoginActivity(this, LoginEnum.START_USE_OR_LOGIN.getFromWhere());
    }

    @Override
    public void quitApp() {
        ActivityCompat.finishAffinity(StartUseOrLoginActivity.this);
    }

    @Override
    public void showPrivateAndPolicy() {
        // On Huawei phones the policy is a screen of its own, whose answer comes back in
        // onActivityResult.
        if (HomeHelperKt.isHuaWeiPhone()) {
            startActivityForResult(new Intent(this, PrivacyAndPolicyActivity.class), HUAWEI_ACTIVITY_RESULT);
            return;
        }
        NewSplashConfirmDialogFragment dialogFragment = NewSplashConfirmDialogFragment.newInstance(
                LanguageUtil.getLanguageText(R.string.key_538), LanguageUtil.getLanguageText(R.string.key_743),
                LanguageUtil.getLanguageText(R.string.key_699), LanguageUtil.getLanguageText(R.string.key_704),
                true);
        dialogFragment.show(this.getSupportFragmentManager());
        // Declining the policy closes every activity in this task, not just this screen.
        dialogFragment.setCancelListener(v -> {
            dialogFragment.dismissAllowingStateLoss();
            quitApp();
        });
        dialogFragment.setOnConfirmListener(v -> {
            dialogFragment.dismissAllowingStateLoss();
            // The flag is cleared only on confirm, so the dialog returns on every tap until the
            // user agrees.
            SPUtils.put("first_start_app", false);
            SPUtils.put("agree_policy_time", System.currentTimeMillis());
            if (mActionStartUse) {
                goSearchDevices();
            } else {
                goLogin();
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        mActionStartUse = false;
        if ((Boolean) SPUtils.get("first_start_app", true)) {
            showPrivateAndPolicy();
        } else {
            goLogin();
        }
    }

    @Override
    public void onReceiveLocation(LocationMessage locationMessage) {
        if (null != locationMessage) {
            // A fix at 0,0 counts as no fix; location keeps running until a nonzero position with
            // a country arrives.
            if (locationMessage.latitude != 0 || locationMessage.longitude != 0) {
                if (!TextUtils.isEmpty(locationMessage.country)) {
                    GDLocationManager.getInstance().stopLocation(this);
                }
            }
        }
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
        // Message type 865 closes this screen.
        case 865:
            finish();
            CommonLogUtil.d(TAG, "收到消息，杀死开始使用界面！");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HUAWEI_ACTIVITY_RESULT) {
            if (resultCode == RESULT_OK) {
                if (mActionStartUse) {
                    goSearchDevices();
                } else {
                    goLogin();
                }
            }
        } else if (resultCode == RESULT_OK) {
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including the carousel
            // runnable.
            handler.removeCallbacksAndMessages(null);
            CommonLogUtil.d(TAG, "onDestroy ：removeCallbacksAndMessages！");
        }
        GDLocationManager.getInstance().stopLocation(this);
    }
}
