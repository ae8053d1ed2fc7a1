/*
 * Gives every fragment the same lifecycle scaffolding. onViewCreated binds views, creates and
 * attaches the presenter, runs the init hooks in a fixed order and optionally joins EventBus;
 * onDestroyView undoes these in reverse. Visibility combines resume state and hidden state, so
 * each real show or hide produces one onVisible or onInVisible. Toasts and loading dialogs are
 * delegated to the hosting BaseActivity, and each fragment keeps its own click timer and
 * permission helper.
 */
package com.vallelia.life.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.util.eventbus.IHandlerEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's fragments, hosted by a BaseActivity: the layout (getLayoutResId) and its bound views,
 * the presenter of the class's type argument attached while the view lives, then initView,
 * refreshLanguage and initData; onVisible and onInVisible as the fragment is shown and hidden.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IHandlerEventBus {

    /**
     * Milliseconds that clickValid requires between accepted clicks, measured on elapsedRealtime,
     * so changing the wall clock does not affect it.
     */
    private static final long CLICK_INTERVAL = 500L;

    protected P mPresenter;
    /**
     * Stays null when the host is not a BaseActivity; the toast and dialog helpers then do
     * nothing.
     */
    protected BaseActivity mActivity;
    protected View mRootView;

    private Unbinder mUnbinder;
    private long mLastClickTime;
    private final PermissionUtil mPermissionUtil = new PermissionUtil();

    protected abstract int getLayoutResId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the presenter and the hooks so that initView can use the bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = autoCreatePresenter();
        if (mPresenter != null) {
            // A fragment that does not implement IBaseView attaches null, which leaves
            // isAttachView false for the presenter's whole life.
            mPresenter.attachView((IBaseView) (this instanceof IBaseView ? this : null));
            mPresenter.init();
        }
        // refreshLanguage follows initView so it can set texts on the views that initView
        // prepared.
        initView();
        refreshLanguage();
        initData();
        initEvent();
        // Registered after all init hooks, so handleMessage gets no events while they are still
        // running.
        if (needEventBus()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * The presenter of the class's type argument; a fragment whose presenter needs arguments
     * creates it itself and returns it here (or null for none).
     */
    @SuppressWarnings("unchecked")
    protected P autoCreatePresenter() {
        // Passing BaseFragment as the stop class limits the search to type arguments declared
        // below it.
        return (P) PresenterFactory.create(getClass(), BaseFragment.class);
    }

    protected void initView() {
    }

    /**
     * Sets the texts of the fragment's views.
     */
    protected void refreshLanguage() {
    }

    protected void initData() {
    }

    /**
     * Sets what the fragment's views do, once its data is there.
     */
    protected void initEvent() {
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }

    protected void onDeviceBrandChanged() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden is still resumed, so only a shown one reports here;
        // onHiddenChanged covers hidden ones.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so each onVisible is matched by one onInVisible.
        if (!isHidden()) {
            onInVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Changes while not resumed are ignored. Example: hiding a paused fragment gives no call,
        // because onPause already reported onInVisible, and onResume skips it while it stays
        // hidden.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onInVisible();
        } else {
            onVisible();
        }
    }

    protected boolean needEventBus() {
        return false;
    }

    /**
     * Receives every BaseMessage on the main thread once registered; handleMessage gets all types
     * and must check getType itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessage message) {
        handleMessage(message);
    }

    @Override
    public void handleMessage(BaseMessage message) {
    }

    protected boolean clickValid() {
        long now = SystemClock.elapsedRealtime();
        // mLastClickTime starts at 0. Example: clicks at 1000 ms and 1300 ms, where the second
        // (300 < 500) is rejected without moving the timestamp, so a third at 1550 ms passes (550
        // ≥ 500).
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    public String getLanguageText(int resId) {
        return LanguageUtil.getLanguageText(resId);
    }

    /**
     * Uses the host activity's toast, so nothing shows before onAttach or under a host that is not
     * a BaseActivity.
     */
    public void showToast(String message) {
        if (mActivity != null) {
            mActivity.showToast(message);
        }
    }

    public void showToast(int resId) {
        showToast(getLanguageText(resId));
    }

    public void showLoadingDialog() {
        if (mActivity != null) {
            mActivity.showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (mActivity != null) {
            mActivity.dismissLoadingDialog();
        }
    }

    public boolean checkSelfPermission(String... permissions) {
        return PermissionUtil.checkSelfPermission(getContext(), permissions);
    }

    /**
     * Asks for the permissions; the result goes to the given listener.
     */
    public void requestPermissions(int requestCode, PermissionUtil.RequestResult result, String... permissions) {
        // The listener is stored in this fragment's helper before asking, so it is already in
        // place when onRequestPermissionsResult forwards the answer.
        mPermissionUtil.setRequestResult(result);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; permission names are not passed
        // on.
        mPermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Runs regardless of needEventBus. The teardown reverses the setup order of onViewCreated.
        EventBusHelper.unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Clearing the field keeps a later onDestroyView from unbinding twice, which a binding
        // rejects with an exception.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
