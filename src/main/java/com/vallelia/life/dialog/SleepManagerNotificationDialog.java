package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Non-cancelable dialog whose two buttons both dismiss it and then notify an optional listener.
 */
public class SleepManagerNotificationDialog extends BaseDialogFragment {
    public interface OnClickListener {
        public void onCancelClicked();

        public void onConfirmClicked();
    }

    private OnClickListener mOnClickListener;

    /**
     * Cancelable is false, so back and outside taps leave it open; only the buttons close it.
     */
    public static SleepManagerNotificationDialog getInstance() {
        SleepManagerNotificationDialog dialog = new SleepManagerNotificationDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sleep_manager_exception;
    }

    /**
     * Returns this for chaining; with a null listener the buttons only dismiss the dialog.
     */
    public SleepManagerNotificationDialog setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    @OnClick({com.watch.life.R.id.tv_cancel, com.watch.life.R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.watch.life.R.id.tv_cancel:
                // Dismissing before the callback means the listener can show another dialog
                // without overlap.
                dismissAllowingStateLoss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCancelClicked();
                }
                break;
            case com.watch.life.R.id.tv_confirm:
                dismissAllowingStateLoss();
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirmClicked();
                }
                break;
        }
    }
}
