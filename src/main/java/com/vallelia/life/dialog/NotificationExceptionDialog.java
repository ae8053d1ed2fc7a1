package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * 通知异常提醒
 */
public class NotificationExceptionDialog extends BaseDialogFragment {

    private OnClickListener mOnClickListener;

    /**
     * Cannot be canceled by back press or touching outside; the two buttons are the only way to
     * close it.
     */
    public static NotificationExceptionDialog getInstance() {
        NotificationExceptionDialog dialog = new NotificationExceptionDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    public NotificationExceptionDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons dismiss before calling back, so the dialog is already gone when the
            // listener runs.
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                if (mOnClickListener != null) mOnClickListener.onCancelClicked();
                break;
            case R.id.tv_confirm:
                // Unlike confirm in the other dialogs here, this one also closes the dialog before
                // notifying.
                dismissAllowingStateLoss();
                if (mOnClickListener != null) mOnClickListener.onConfirmClicked();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_notification_exception_tip;
    }

    public interface OnClickListener {

        void onCancelClicked();

        void onConfirmClicked();
    }
}
