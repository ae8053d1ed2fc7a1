package com.vallelia.life.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.vallelia.common.IdoApp;
import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.ScreenUtil;
import com.vallelia.life.R;

/**
 * Alex ae function
 */

public class AlexaAEDialog extends BaseDialogFragment {
    /**
     * Notified after the dialog has been dismissed, so callbacks must not expect the dialog to
     * still be showing.
     */
    private OnClickListener mOnClickListener;

    /**
     * Not cancelable, so the dialog only closes through the confirm button or the back image.
     */
    public static AlexaAEDialog getInstance() {
        AlexaAEDialog dialog = new AlexaAEDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void initUI(View rootView) {
        super.initUI(rootView);
        // The dialog or its window can be absent, for example when shown as an embedded fragment.
        // Window styling is then skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        // 设置外边距
        dialogWindow.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(15));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full screen height minus 40dp. For example, a 2000px screen at 3x density gives 2000 -
        // 120 = 1880px.
        lp.height = ScreenUtil.getScreenHeight(IdoApp.getAppContext()) - DipPixelUtil.dip2px(40);
        dialogWindow.setAttributes(lp);
    }


    public AlexaAEDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Both buttons dismiss before calling the listener, so the callback runs after the dismissal
     * request.
     */
    @OnClick({R.id.rtv_btn, R.id.backImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_btn:
                // The state-loss variant avoids an exception if the click arrives after the host
                // saved its state.
                dismissAllowingStateLoss();
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirmClicked();
                }
                break;
            case R.id.backImg:
                dismissAllowingStateLoss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCancelClicked();
                }
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        void onConfirmClicked();

        void onCancelClicked();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alexa_ae;
    }
}
