package com.vallelia.life.base;

import android.os.Bundle;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.utils.PermissionUtil;

import java.util.Objects;

/**
 * Base for dialog fragments that need a shared loading dialog and permission requests; the two
 * permission results are no-op hooks for subclasses to override.
 */
public class BaseCommonDialogFragment extends BaseDialogFragment implements PermissionUtil.RequestResult {

    private WaitingDialog mWaitingDialog;
    private PermissionUtil mPermissionUtil;

    private long mDialogShowTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // A second call while the dialog is showing is ignored, so the first call's message,
        // cancelable flag and start time stay in effect.
        if (mWaitingDialog != null && mWaitingDialog.isDialogShowing()) {
            return;
        }
        mDialogShowTime = System.currentTimeMillis();
        mWaitingDialog = WaitingDialog.newInstance(message, cancelable);
        // Throws if the fragment is detached, because the dialog is hosted by the activity's
        // fragment manager.
        mWaitingDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
    }

    public void dismissLoadingDialog() {
        dismissLoadingDialog(false);
    }

    public void dismissLoadingDialog(boolean immediate) {
        if (mWaitingDialog != null && mWaitingDialog.isAdded()) {
            try {
                if (immediate) {
                    mWaitingDialog.dismissAllowingStateLoss();
                    mWaitingDialog = null;
                } else {
                    long curTime = System.currentTimeMillis();
                    // A dialog that was only just shown is kept a little longer to avoid flicker
                    if ((curTime - mDialogShowTime < 1000L) && (curTime - mDialogShowTime > 100L)) {
                        getActivity().getWindow().getDecorView().postDelayed(() -> {
                            // The deferred task checks the field again because an immediate
                            // dismiss may already have run.
                            if (mWaitingDialog != null) {
                                mWaitingDialog.dismissAllowingStateLoss();
                                mWaitingDialog = null;
                            }
                        }, 500L);
                    } else if (mWaitingDialog != null) {
                        mWaitingDialog.dismissAllowingStateLoss();
                        mWaitingDialog = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mWaitingDialog = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Immediate mode skips the delayed post, which would otherwise run after this fragment is
        // gone.
        dismissLoadingDialog(true);
    }

    public boolean checkSelfPermission(String... permissions) {
        return PermissionUtil.checkSelfPermission(getContext(), permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        if (mPermissionUtil == null) {
            mPermissionUtil = new PermissionUtil();
        }
        // Registered again on every request, so results always reach this fragment.
        mPermissionUtil.setRequestResult(this);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
    }
}
