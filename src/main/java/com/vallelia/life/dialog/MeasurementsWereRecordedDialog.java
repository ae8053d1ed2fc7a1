package com.vallelia.life.dialog;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

public class MeasurementsWereRecordedDialog extends BaseDialogFragment {

    private OnClickListener mOnClickListener;


    /**
     * Not cancelable, so the buttons are the only way out; the listener is optional and may stay
     * null.
     */
    public static MeasurementsWereRecordedDialog getInstance() {
        MeasurementsWereRecordedDialog dialog = new MeasurementsWereRecordedDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    public MeasurementsWereRecordedDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the dialog first and then reports; a null listener only means
                // nothing is told.
                dismissAllowingStateLoss();
                if (mOnClickListener != null) mOnClickListener.onCancelClicked();
                break;
            // Confirm only reports and does not close the dialog, so the caller decides when it
            // goes away.
            case R.id.tv_confirm:
                if (mOnClickListener != null) mOnClickListener.onConfirmClicked();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_measure_were_recorde;
    }

    public interface OnClickListener {

        void onCancelClicked();

        void onConfirmClicked();
    }

}
