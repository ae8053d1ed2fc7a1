/*
 * Besides the setup order, every screen gets shared behaviour. That includes permission requests
 * whose answer is routed to a chosen RequestResult, with the screen itself as the default. It also
 * includes a single loading dialog guarded against duplicates, a click guard based on elapsed real
 * time, a foreground flag kept between onResume and onPause, and a watch-disconnected toast for
 * screens that opt in. onDestroy unregisters from the event bus, closes the dialog, detaches the
 * presenter and unbinds the views, in that order, before calling super.
 */
package com.vallelia.life.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.ble.BLEManager;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.StatusBarUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.CommonTitleBarHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.util.eventbus.IHandlerEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's screens. onCreate sets the layout (getLayoutResId) and binds its views, sets up the
 * title bar (viewCreate), creates the presenter named by the class's type argument and attaches
 * the screen to it (initPresenter), then runs initViews, initData, initLabelLanguage and
 * initEvent. onDestroy detaches the presenter. A screen hears the app's BaseMessage events in
 * handleMessage while needEventBus is true.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements IHandlerEventBus, PermissionUtil.RequestResult {

    /**
     * Two clicks closer than this count as one.
     */
    private static final long CLICK_INTERVAL = 500L;

    /**
     * Null when the factory returns no presenter, so subclasses must check it before use.
     */
    protected P mPresenter;
    /**
     * Stays null if a subclass overrides viewCreate without setting it.
     */
    protected CommonTitleBarHelper mTitleBar;

    private Unbinder mUnbinder;
    /**
     * At most one dialog at a time; it is dropped on dismissal.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Elapsed real time of the last accepted click; 0 until the first click, so the first click
     * always passes.
     */
    private long mLastClickTime;
    private boolean mIsForeground;
    /**
     * Holds the listener of the most recent permission request made through this screen.
     */
    private final PermissionUtil mPermissionUtil = new PermissionUtil();

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false forces landscape; true sets nothing, so the orientation then comes from the
        // manifest or the system.
        if (!needPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(getLayoutResId());
        // Must come after setContentView, because ButterKnife binds the views found in the content
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        viewCreate();
        // The presenter is created before initViews and initData, so those hooks can already use
        // mPresenter.
        initPresenter();
        initViews();
        initData();
        initLabelLanguage();
        initEvent();
        // Registered last, so a message is never handed to handleMessage before the init hooks
        // have run.
        if (needEventBus()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * Sets up the title bar; a screen with its own bar overrides this.
     */
    protected void viewCreate() {
        mTitleBar = new CommonTitleBarHelper();
        mTitleBar.init(this);
    }

    /**
     * Creates the presenter of the class's type argument and attaches this screen to it.
     */
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        mPresenter = (P) PresenterFactory.create(getClass(), BaseActivity.class);
        if (mPresenter != null) {
            // A screen that does not implement IBaseView attaches null as the presenter's view.
            mPresenter.attachView((IBaseView) (this instanceof IBaseView ? this : null));
            mPresenter.init();
        }
    }

    protected void initViews() {
    }

    protected void initLabelLanguage() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected boolean needEventBus() {
        return true;
    }

    /**
     * Whether the screen stays upright; a screen that shows a chart across the phone returns false
     * and is turned to landscape.
     */
    protected boolean needPortrait() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessage message) {
        // Delivered on the main thread, so handleMessage may touch the views directly.
        handleMessage(message);
    }

    @Override
    public void handleMessage(BaseMessage message) {
    }

    /**
     * Whether the screen tells the user, each time it shows, that the watch is not connected.
     */
    protected boolean needToastBleUnConnect() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
        // Checked on every resume, so the toast shows again each time the screen comes back while
        // the watch is not connected.
        if (needToastBleUnConnect() && !BLEManager.isConnected()) {
            showToast(R.string.key_476);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    /**
     * Whether the screen is the one the user sees (between onResume and onPause).
     */
    public boolean isForeground() {
        return mIsForeground;
    }

    /**
     * Called when the connected watch's brand changes, for screens that show its style.
     */
    protected void onDeviceBrandChanged() {
    }

    /**
     * Leaving a settings screen: saves what changed through sendCmd.
     */
    protected void saveData() {
        // By default saving means sending, which by default just closes the screen.
        sendCmd();
    }

    /**
     * Sends the screen's settings to the watch; with nothing to send the screen closes.
     */
    protected void sendCmd() {
        // Closes with the shared-element exit transition if there is one, otherwise like finish.
        finishAfterTransition();
    }

    protected boolean canDoubleClick() {
        return false;
    }

    /**
     * False for a click that follows the last one too closely.
     */
    protected boolean clickValid() {
        // elapsedRealtime is not affected by changes to the wall clock, so changing the device
        // time cannot block or unblock clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted clicks move the mark: clicks at 0, 300 and 600 ms give true, false, true,
        // since 600 is at least 500 after 0.
        mLastClickTime = now;
        return true;
    }

    public String getLanguageText(int resId) {
        return LanguageUtil.getLanguageText(resId);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        // The text comes from LanguageUtil rather than straight from this activity's resources.
        showToast(getLanguageText(resId));
    }

    /**
     * Tells whether a setting sent to the watch took.
     */
    public void showCmdResultToast(boolean success) {
        showToast(success ? R.string.cmd_set_success : R.string.cmd_set_failed);
    }

    public void setStatusBarColor(int color) {
        setStatusBarColor(color, false);
    }

    public void setStatusBarColor(int color, boolean darkText) {
        StatusBarUtil.setStatusBarColor(this, color, darkText);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null, false);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message, false);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // Skips while finishing, or while an earlier dialog still has a FragmentManager (it is
        // still added), so a second call keeps the first dialog and its message.
        if (isFinishing() || (mWaitingDialog != null && mWaitingDialog.getFragmentManager() != null)) {
            return;
        }
        mWaitingDialog = WaitingDialog.newInstance(message, cancelable);
        mWaitingDialog.show(getSupportFragmentManager());
    }

    /**
     * The loading dialog of a setting sent to the watch, closed when its answer comes.
     */
    public void showSettingLoading(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void dismissLoadingDialog() {
        dismissLoadingDialog(false);
    }

    public void dismissLoadingDialog(boolean immediate) {
        if (mWaitingDialog != null) {
            // dismissAllowingStateLoss also works after the state has been saved; the reference is
            // dropped even if the dialog was already detached.
            if (mWaitingDialog.getFragmentManager() != null) {
                mWaitingDialog.dismissAllowingStateLoss();
            }
            mWaitingDialog = null;
        }
    }

    protected boolean isNotificationEnabled() {
        return AppUtil.notificationEnabled(this);
    }

    protected void printAndSaveLog(String message) {
        CommonLogUtil.printAndSave(getLogPath(), getClass().getSimpleName(), message);
    }

    /**
     * The folder of the screen's log; a screen of a flow with a log of its own names that one.
     */
    protected String getLogPath() {
        return LogPathImpl.getInstance().getLogPath();
    }

    public boolean checkSelfPermission(String... permissions) {
        return PermissionUtil.checkSelfPermission(this, permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // The screen itself is the listener, so the result reaches this screen's
        // requestPermissionsSuccess or requestPermissionsFail.
        requestPermissions(requestCode, this, permissions);
    }

    /**
     * Asks for the permissions; the result goes to the given listener.
     */
    public void requestPermissions(int requestCode, PermissionUtil.RequestResult result, String... permissions) {
        // The listener is stored before asking, so it is in place when the answer comes; a second
        // request before the first answer replaces it.
        mPermissionUtil.setRequestResult(result);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is called first so that fragments and the framework still receive the result, then
        // it goes to the stored listener.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // Closed before the presenter is detached and the views are unbound, so the dialog never
        // outlives the screen.
        dismissLoadingDialog(true);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            // Unbinding releases the bound view references; the unbinder is cleared so it is never
            // unbound twice.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
