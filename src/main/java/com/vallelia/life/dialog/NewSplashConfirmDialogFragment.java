/*
 * Fills the white confirm layout from its arguments and passes button taps to the caller's
 * listeners; it has no way to close itself. newInstance makes it non-cancelable, so back presses
 * and outside taps are ignored and only a listener that dismisses it can end it. The showCancel
 * argument can hide the cancel button, which leaves confirm as the only way out.
 */
package com.vallelia.life.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * The privacy and policy dialog of the first start: a title, the text, and the confirm and cancel
 * buttons. The dialog stays until one of them is pressed; the caller's listeners close it.
 */
public class NewSplashConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys shared by newInstance and initUI.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String SHOW_CANCEL = "showCancel";

    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;

    public static NewSplashConfirmDialogFragment newInstance(String title, String message, String confirmText,
                                                             String cancelText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        NewSplashConfirmDialogFragment fragment = new NewSplashConfirmDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pro_white_confirm;
    }

    @Override
    protected void initUI(View view) {
        Bundle argument = requireArguments();
        ((TextView) view.findViewById(R.id.rtv_title)).setText(argument.getString(TITLE));
        ((TextView) view.findViewById(R.id.tv_message)).setText(argument.getString(MESSAGE));
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        confirm.setText(argument.getString(TEXT_CONFIRM));
        cancel.setText(argument.getString(TEXT_CANCEL));
        // When showCancel is false, the cancel button is removed from the layout rather than only
        // hidden, so it takes no space.
        cancel.setVisibility(argument.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
        // Each tap reads the listener field at that moment, so listeners set after the view is
        // built still apply. Without a listener the tap does nothing and the dialog stays open.
        confirm.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(v);
            }
        });
        cancel.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        });
    }

    /**
     * Returns this so the setters can be chained onto newInstance.
     */
    public NewSplashConfirmDialogFragment setOnConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public NewSplashConfirmDialogFragment setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }
}
