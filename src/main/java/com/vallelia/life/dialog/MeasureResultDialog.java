package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * 告知用户正在测量中
 */
public class MeasureResultDialog extends BaseDialogFragment {


    private OnClickListener mOnClickListener;

    /**
     * Built through this factory, the dialog cannot be dismissed by back press or outside touch;
     * only the cancel button closes it.
     */
    public static MeasureResultDialog getInstance() {
        MeasureResultDialog dialog = new MeasureResultDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    public MeasureResultDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismisses before notifying, with state loss allowed, so cancel still works after
                // the host has saved its state.
                dismissAllowingStateLoss();
                if (mOnClickListener != null) mOnClickListener.onCancelClicked();
                break;
            // Confirm leaves the dialog open; the listener must dismiss it if that is wanted.
            case R.id.tv_confirm:
                if (mOnClickListener != null) mOnClickListener.onConfirmClicked();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_measure_wait;
    }

    public interface OnClickListener {

        void onCancelClicked();

        void onConfirmClicked();
    }


}
