/*
 * The static newInstance methods pack every text and the cancel flag into the arguments bundle, so
 * a dialog the system re-creates shows the same content. getLayoutResId and getWindowAnimations
 * supply the layout and the slide-in animation. initUI pins the window to the bottom at full
 * width, and initData copies the arguments into the bound views. Each button handler dismisses
 * first and then calls the listener set through the chained setters, if there is one.
 */
package com.vallelia.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.R;
import com.vallelia.common.base.BaseDialogFragment;

/**
 * Confirm dialog at the bottom of the screen: an optional title, a message, a confirm button and
 * an optional cancel button. The texts live in the arguments; the listeners hear which button was
 * pressed after the dialog is dismissed.
 */
public class CommBottomConfirmDialog extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.rtv_title)
    TextView mRtvTitle;

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String SHOW_CANCEL = "showCancel";

    /**
     * Kept only in fields, not in the arguments, so a dialog the system re-creates has none, and
     * its buttons then only dismiss it.
     */
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;

    public static CommBottomConfirmDialog newInstance(String message, String confirmText,
                                                      String cancelText, boolean showCancel) {
        // A null title hides the title view in initData.
        return newInstance(null, message, confirmText, cancelText, showCancel);
    }

    public static CommBottomConfirmDialog newInstance(String title, String message, String confirmText,
                                                      String cancelText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        CommBottomConfirmDialog fragment = new CommBottomConfirmDialog();
        fragment.setArguments(args);
        // STYLE_NO_TITLE drops the platform title bar, which leaves rtv_title as the only title.
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static CommBottomConfirmDialog newInstance(String title, String message, String confirmText,
                                                      String cancelText, boolean showCancel, boolean isCancel) {
        CommBottomConfirmDialog fragment = newInstance(title, message, confirmText, cancelText, showCancel);
        // When isCancel is false, neither the back key nor a touch outside closes the dialog, so
        // the user has to press one of its buttons.
        fragment.setCancelable(isCancel);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bottom_confirm;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        // Without a dialog or a window there is nothing to place, so the default position stays.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument == null) {
            return;
        }
        String title = argument.getString(TITLE);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        if (TextUtils.isEmpty(title)) {
            mRtvTitle.setVisibility(View.GONE);
        } else {
            mRtvTitle.setText(title);
        }
        // TextView.setText accepts null and shows nothing, so a missing message or button text
        // leaves that view blank.
        mTvMessage.setText(argument.getString(MESSAGE));
        mTvConfirm.setText(argument.getString(TEXT_CONFIRM));
        mTvCancel.setText(argument.getString(TEXT_CANCEL));
        // GONE rather than INVISIBLE, so a hidden cancel button takes no room in the layout.
        mTvCancel.setVisibility(argument.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this, so the listener can be chained onto newInstance before the dialog is shown.
     */
    public CommBottomConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        this.mConfirmListener = listener;
        return this;
    }

    public CommBottomConfirmDialog setCancelListener(View.OnClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    @OnClick(R.id.tv_cancel)
    public void doClickCancel(View view) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the click arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
        if (mCancelListener != null) {
            mCancelListener.onClick(view);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void doClickConfirm(View view) {
        // Same order as cancel: dismiss, then tell the confirm listener if one was set.
        dismissAllowingStateLoss();
        if (mConfirmListener != null) {
            mConfirmListener.onClick(view);
        }
    }
}
