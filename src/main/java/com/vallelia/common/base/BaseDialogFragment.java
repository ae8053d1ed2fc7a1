/*
 * Base dialog that builds its view from getLayoutResId and binds it with ButterKnife in
 * onViewCreated. It then applies an optional window animation and runs initData, initUI and
 * initListener in that order. Every instance is shown under its simple class name as tag and
 * refuses a second show while added. It relays permission results when it implements
 * PermissionUtil.RequestResult, and passes dismissal to one optional listener after
 * DialogFragment's own handling.
 */
package com.vallelia.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vallelia.common.R;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's dialogs: a layout (getLayoutResId) whose views are bound, then set up in initData,
 * initUI and initListener; an optional window animation; shown with show(FragmentManager).
 */
public class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;
    private DialogInterface.OnDismissListener mOnDismissionListener;

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * A window animation style, or 0 for none.
     */
    protected int getWindowAnimations() {
        return 0;
    }

    protected void initUI(View view) {
    }

    /**
     * The side margin, in pixels, that the bottom dialogs leave between their window and the
     * screen's edges.
     */
    protected int getMargin() {
        return getResources().getDimensionPixelSize(R.dimen.sw_dp_8);
    }

    /**
     * The language code that the dialog shows its texts in.
     */
    protected String getLanguage() {
        return LanguageUtil.getLanguage();
    }

    protected void initListener(View view) {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = getLayoutResId();
        // With no layout, the superclass supplies the view. If that view is null, the fragment
        // framework skips onViewCreated, so no binding happens and none of the init hooks run.
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the hooks, so their fields are set when they run.
        mUnbinder = ButterKnife.bind(this, view);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog; no
        // animation applies then.
        if (window != null && getWindowAnimations() != 0) {
            window.setWindowAnimations(getWindowAnimations());
        }
        // The data first: the dialogs set their views up from it (the unit that a picker opens on).
        initData();
        initUI(view);
        initListener(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a later view binds anew and a repeated onDestroyView does not unbind
            // twice.
            mUnbinder = null;
        }
    }

    public String getFragmentTag() {
        // All instances of one class share this tag, so a tag lookup may return any of them.
        return getClass().getSimpleName();
    }

    /**
     * Shows the dialog under its tag; a dialog already added is not added again.
     */
    public void show(FragmentManager manager) {
        // The FragmentManager rejects a second add of the same instance, so an added dialog
        // returns here; a null manager is ignored too.
        if (manager == null || isAdded()) {
            return;
        }
        show(manager, getFragmentTag());
    }

    public boolean isDialogShowing() {
        // False before the dialog exists and after it is hidden or dismissed.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * A dialog that asked for permissions through PermissionUtil and listens for the result gets
     * it here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a subclass that implements the interface gets the dispatch; others get nothing
        // beyond the superclass.
        if (this instanceof PermissionUtil.RequestResult) {
            PermissionUtil.dispatch((PermissionUtil.RequestResult) this, requestCode, grantResults);
        }
    }

    /**
     * Told when the dialog goes away; null for no one.
     */
    public void setOnDismissionListener(DialogInterface.OnDismissListener listener) {
        mOnDismissionListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener hears of the dismissal only after DialogFragment has handled it.
        if (mOnDismissionListener != null) {
            mOnDismissionListener.onDismiss(dialog);
        }
    }
}
