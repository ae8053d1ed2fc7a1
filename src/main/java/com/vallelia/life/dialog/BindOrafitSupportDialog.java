package com.vallelia.life.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.life.R;

/**
 * 功能描述： 一般弹窗
 */
public class BindOrafitSupportDialog extends BaseDialogFragment {
    /**
     * Argument keys. Values survive fragment recreation because they are stored in the arguments
     * Bundle.
     */
    private static final String MESSAGE = "message";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String SHOW_CANCEL = "showCancel";
    private static final String TITLE = "title";
    private static final String DISMISS_WHIT_CONFIRM = "dismiss_whit_confirm";

    @BindView(R.id.tv_later_on)
    TextView mTvCancel;

    @BindView(R.id.tv_to_download)
    TextView mTvConfirm;

    @BindView(com.watch.life.R.id.tv_message)
    TextView mTvMessage;

    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;

    /**
     * Read from arguments in initData and defaults to true when the key is missing.
     */
    private boolean mDismissWithConfirm;//是否点击确认按钮的时候dismiss弹窗


    /**
     * This overload does not store DISMISS_WHIT_CONFIRM, so mDismissWithConfirm falls back to
     * true. Its dismissWithConfirm value is used only as the cancelable flag.
     */
    public static BindOrafitSupportDialog newInstance(@Nullable String message,
                                               @NonNull String textConfirm,
                                               @NonNull String textCancel,
                                               boolean showCancel,
                                               boolean dismissWithConfirm) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, textConfirm);
        args.putString(TEXT_CANCEL, textCancel);
        args.putBoolean(SHOW_CANCEL, showCancel);
        BindOrafitSupportDialog fragment = new BindOrafitSupportDialog();
        fragment.setArguments(args);
        fragment.setCancelable(dismissWithConfirm);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    /**
     * Stores every flag in the arguments. The title is saved, but initData never reads it.
     */
    public static BindOrafitSupportDialog newInstance(@Nullable String title,
                                               @Nullable String message,
                                               @NonNull String textConfirm,
                                               @NonNull String textCancel,
                                               boolean showCancel,
                                               boolean cancelable,
                                               boolean dismissWithConfirm
    ) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, textConfirm);
        args.putString(TEXT_CANCEL, textCancel);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putBoolean(DISMISS_WHIT_CONFIRM, dismissWithConfirm);
        BindOrafitSupportDialog fragment = new BindOrafitSupportDialog();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected void initData() {
        // When no arguments are present, the views keep their layout text and mDismissWithConfirm
        // stays false.
        Bundle args = getArguments();
        if (args != null) {
            mTvMessage.setText(args.getString(MESSAGE));
            mTvConfirm.setText(args.getString(TEXT_CONFIRM));
            mTvCancel.setText(args.getString(TEXT_CANCEL));
            // The cancel button is hidden with GONE when SHOW_CANCEL is false or absent.
            mTvCancel.setVisibility(args.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
            mDismissWithConfirm = args.getBoolean(DISMISS_WHIT_CONFIRM, true);
        }
    }

    /**
     * Listeners are plain fields, not arguments, so they are lost if the fragment is recreated and
     * must be set again.
     */
    public BindOrafitSupportDialog setOnConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }
    public BindOrafitSupportDialog setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }


    //确认
    @OnClick(R.id.tv_to_download)
    public void doClickCancel(View view) {
        if (mDismissWithConfirm) {
            dismissAllowingStateLoss();
        }
        if (mConfirmListener != null) {
            mConfirmListener.onClick(view);
        }
    }

    //取消
    @OnClick(R.id.tv_later_on)
    public void doClickConfirm(View view) {
        dismissAllowingStateLoss();
        if (mCancelListener != null) {
            mCancelListener.onClick(view);
        }
    }

    @Override
    protected void initUI(View rootView) {
        super.initUI(rootView);
        // Without a dialog window there is nothing to position, so the styling is skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        // 设置外边距
        window.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(15));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is anchored to the bottom at full width, matching the slide-in-from-bottom
        // animation below.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bind_orafit_support;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

}
