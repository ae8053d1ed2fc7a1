package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Non-cancelable two-button dialog that reports the tapped button to an optional listener.
 */
public class NotificationPermissionSettingDialog extends BaseDialogFragment {
    public interface OnClickListener{
        public void onCancelClicked();
        public void onConfirmClicked();
    }

    private OnClickListener mOnClickListener;

    /**
     * Back and outside taps cannot close it, so one of the two buttons is the only way out.
     */
    public static NotificationPermissionSettingDialog getInstance() {
        NotificationPermissionSettingDialog dialog = new NotificationPermissionSettingDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutResId(){
        return R.layout.dialog_notification_permission_setting;
    }

    /**
     * Returns this so the listener can be set in the same chain as getInstance; passing null turns
     * clicks into plain dismissals.
     */
    public NotificationPermissionSettingDialog setOnClickListener(OnClickListener listener){
        mOnClickListener = listener;
        return this;
    }

    @OnClick({com.watch.life.R.id.tv_cancel, com.watch.life.R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.watch.life.R.id.tv_cancel:
                // Dismissing before the callback lets the listener open another dialog without
                // this one still showing.
                dismissAllowingStateLoss();
                if (mOnClickListener != null){
                    mOnClickListener.onCancelClicked();
                }
                break;
            case com.watch.life.R.id.tv_confirm:
                // The dialog stays open on confirm
                if (mOnClickListener != null){
                    mOnClickListener.onConfirmClicked();
                }
                break;
        }
    }
}
