package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Non-cancelable tip dialog where both buttons close it before notifying an optional listener.
 */
public class SendSmsTipDialog extends BaseDialogFragment {
    public interface OnClickListener{
        public void onCancelClicked();
        public void onConfirmClicked();
    }

    private OnClickListener mOnClickListener;

    /**
     * Setting cancelable to false means the two buttons are the only way to leave the dialog.
     */
    public static SendSmsTipDialog getInstance() {
        SendSmsTipDialog dialog = new SendSmsTipDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutResId(){
        return R.layout.dialog_send_sms_tip;
    }

    /**
     * Returns this for chaining; a null listener still lets both buttons close the dialog.
     */
    public SendSmsTipDialog setOnClickListener(OnClickListener listener){
        mOnClickListener = listener;
        return this;
    }

    @OnClick({com.watch.life.R.id.tv_cancel, com.watch.life.R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.watch.life.R.id.tv_cancel:
                dismissAllowingStateLoss();
                if (mOnClickListener != null){
                    mOnClickListener.onCancelClicked();
                }
                break;
            case com.watch.life.R.id.tv_confirm:
                // Unlike the cancel path's peer dialogs, confirm also dismisses first, so the
                // listener need not close it.
                dismissAllowingStateLoss();
                if (mOnClickListener != null){
                    mOnClickListener.onConfirmClicked();
                }
                break;
        }
    }
}
