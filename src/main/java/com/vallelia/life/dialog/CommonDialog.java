/*
 * Fills the bottom confirm layout from its arguments: a title that is hidden when empty, the
 * message, and the two button texts. Both buttons close the dialog first and then tell the
 * listener, passing the dialog itself, so the listener runs with the dialog already dismissed. The
 * listener is held in a field set through a chained setter, not in the arguments.
 */
package com.vallelia.life.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * A question with a confirm and a cancel button; the listener hears which one was pressed, after
 * the dialog is dismissed.
 */
public class CommonDialog extends BaseDialogFragment {

    /**
     * Argument keys shared by newInstance and initData.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";

    /**
     * Callers that need only one of the two events can extend SampleDialogEventListener instead.
     */
    public interface OnDialogEventListener {
        void onConfirmClick(CommonDialog dialog);

        void onCancelClick(CommonDialog dialog);
    }

    /**
     * A listener that does nothing until its methods are overridden.
     */
    public static class SampleDialogEventListener implements OnDialogEventListener {
        @Override
        public void onConfirmClick(CommonDialog dialog) {
        }

        @Override
        public void onCancelClick(CommonDialog dialog) {
        }
    }

    private OnDialogEventListener mListener;

    public static CommonDialog newInstance(String title, String message, String confirmText, String cancelText) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialog;
    }

    /**
     * Returns this dialog so the call can be chained onto newInstance before showing it.
     */
    public CommonDialog setOnDialogEventListener(OnDialogEventListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bottom_confirm;
    }

    @Override
    protected void initData() {
        Bundle args = requireArguments();
        // requireView throws when no view exists, so this setup relies on being called after the
        // layout is inflated.
        TextView title = requireView().findViewById(R.id.rtv_title);
        title.setText(args.getString(TITLE));
        // TextUtils.isEmpty treats both a null and an empty title as missing, which removes the
        // title row instead of leaving a blank gap.
        title.setVisibility(TextUtils.isEmpty(args.getString(TITLE)) ? View.GONE : View.VISIBLE);
        ((TextView) requireView().findViewById(R.id.tv_message)).setText(args.getString(MESSAGE));
        TextView confirm = requireView().findViewById(R.id.tv_confirm);
        confirm.setText(args.getString(TEXT_CONFIRM));
        confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onConfirmClick(this);
            }
        });
        TextView cancel = requireView().findViewById(R.id.tv_cancel);
        cancel.setText(args.getString(TEXT_CANCEL));
        cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onCancelClick(this);
            }
        });
    }
}
