package com.vallelia.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.R;
import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;

/**
 * Confirm dialog with a third optional button, tv_select, that triggers the delete callback.
 */
public class CommDialConfirmDialog extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.rtv_title)
    TextView mRtvTitle;

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String TEXT_DELETE = "textDelete";
    /**
     * No factory in this class stores this key, so mDismissWithConfirm always resolves to true
     * here.
     */
    private static final String DISMISS_WHIT_CONFIRM = "dismiss_whit_confirm";

    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mDeleteListener;
    private boolean mDismissWithConfirm;

    /**
     * The title and the delete text are optional; a null or empty value hides the matching view in
     * initData.
     */
    public static CommDialConfirmDialog newInstance(String title,String message, String confirmText,
                                                      String cancelText,String textDelete) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putString(TITLE,title);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putString(TEXT_DELETE,textDelete);
        CommDialConfirmDialog fragment = new CommDialConfirmDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_dial_confirm;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            String title = argument.getString(TITLE);
            if (TextUtils.isEmpty(title)) {
                mRtvTitle.setVisibility(View.GONE);
            } else {
                mRtvTitle.setText(title);
            }

            String textDelete = argument.getString(TEXT_DELETE);
            // An empty delete text removes the third button entirely, so the delete listener can
            // never fire.
            if (TextUtils.isEmpty(textDelete)) {
                mTvSelect.setVisibility(View.GONE);
            } else {
                mTvSelect.setText(textDelete);
            }

            mTvMessage.setText(argument.getString(MESSAGE));
            mTvConfirm.setText(argument.getString(TEXT_CONFIRM));
            mTvCancel.setText(argument.getString(TEXT_CANCEL));
            mDismissWithConfirm = argument.getBoolean(DISMISS_WHIT_CONFIRM, true);
        }
    }

    public CommDialConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        this.mConfirmListener = listener;
        return this;
    }

    public CommDialConfirmDialog setCancelListener(View.OnClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }
    public CommDialConfirmDialog setDeleteListener(View.OnClickListener listener) {
        this.mDeleteListener = listener;
        return this;
    }

    @OnClick(R.id.tv_cancel)
    public void doClickCancel(View view) {
        dismissAllowingStateLoss();
        if (mCancelListener != null) {
            mCancelListener.onClick(view);
        }
    }

    @OnClick(R.id.tv_select)
    public void doClickDelete(View view) {
        dismissAllowingStateLoss();
        if (mDeleteListener != null) {
            mDeleteListener.onClick(view);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void doClickConfirm(View view) {
        if (mDismissWithConfirm) {
            dismissAllowingStateLoss();
        }
        if (mConfirmListener != null) {
            mConfirmListener.onClick(view);
        }
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The top padding is 0 here, unlike the 15dp bottom padding, so the content sits flush
        // against the top of the decor; the width fills the screen minus 10dp on each side.
        window.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0,
                DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(15));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setWindowSize() {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(DipPixelUtil.dip2px(296), DipPixelUtil.dip2px(210));
        }
    }
}
