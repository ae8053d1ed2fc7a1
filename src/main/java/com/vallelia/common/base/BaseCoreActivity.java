/*
 * Base screen that inflates the subclass layout, binds its views with ButterKnife, then calls
 * initViews and initData, both empty by default. It wraps the status bar and permission helpers. A
 * permission request routes its answer through the one PermissionUtil field to the RequestResult
 * passed in. The activity itself implements RequestResult with empty methods, so a subclass
 * overrides only the outcome it handles.
 */
package com.vallelia.common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen without a presenter of its own: the layout (getLayoutResId) and its bound views, then
 * initViews and initData; permissions asked for through PermissionUtil.
 */
public abstract class BaseCoreActivity extends AppCompatActivity implements PermissionUtil.RequestResult {

    private Unbinder mUnbinder;
    private final PermissionUtil mPermissionUtil = new PermissionUtil();

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding follows setContentView because ButterKnife finds views in the inflated layout;
        // the init hooks run after it, so bound fields are set when they run.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void setStatusBarColor(int color, boolean darkText) {
        StatusBarUtil.setStatusBarColor(this, color, darkText);
    }

    /**
     * Varargs with a boolean result, so it sits beside the platform's single-permission check
     * rather than replacing it.
     */
    public boolean checkSelfPermission(String... permissions) {
        return PermissionUtil.checkSelfPermission(this, permissions);
    }

    public void requestPermissions(int requestCode, PermissionUtil.RequestResult result, String... permissions) {
        // The target is set before asking, so it is in place when the answer arrives.
        mPermissionUtil.setRequestResult(result);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on only the request code and grant results, not the permission names.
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
        // Null when onCreate stopped before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
