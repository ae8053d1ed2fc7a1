package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Non-cancelable tip dialog with open and close notification buttons reported to an optional
 * listener.
 */
public class PressureAjustFailTipsDialog extends BaseDialogFragment {
    public interface OnClickListener{
        public void onOpenNotificationClicked();
        public void onCloseNotificationClicked();
    }

    private OnClickListener mOnClickListener;

    /**
     * Cancel by back or outside tap is disabled, so only the close button dismisses it.
     */
    public static PressureAjustFailTipsDialog getInstance() {
        PressureAjustFailTipsDialog dialog = new PressureAjustFailTipsDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutResId(){
        return R.layout.dialog_pressure_ajust_fail;
    }

    /**
     * Returns this for chaining; with no listener the open button does nothing visible.
     */
    public PressureAjustFailTipsDialog setOnClickListener(OnClickListener listener){
        mOnClickListener = listener;
        return this;
    }

    @OnClick({R.id.open_notification, R.id.close_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_notification:
                // Dismisses with state loss allowed so this still works after the host has saved
                // its state.
                dismissAllowingStateLoss();
                if (mOnClickListener != null){
                    mOnClickListener.onCloseNotificationClicked();
                }
                break;
            case R.id.open_notification:
                // The dialog stays open here
                if (mOnClickListener != null){
                    mOnClickListener.onOpenNotificationClicked();
                }
                break;
        }
    }
}
