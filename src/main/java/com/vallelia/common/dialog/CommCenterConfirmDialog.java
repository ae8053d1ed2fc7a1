package com.vallelia.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.R;
import com.vallelia.common.utils.DipPixelUtil;

/**
 * Centered confirm dialog with two button rows: a side-by-side row and a stacked row. Only one row
 * is visible, chosen by the direction argument; both rows share the same texts and click handlers.
 */
public class CommCenterConfirmDialog extends CommBottomConfirmDialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel_two)
    TextView mTvCancelTwo;
    @BindView(R.id.tv_confirm_two)
    TextView mTvConfirmTwo;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.rtv_title)
    TextView mRtvTitle;
    @BindView(R.id.ll_btn_style_about)
    LinearLayout llBenStyleAbout;
    @BindView(R.id.ll_btn_style_up_and_down)
    LinearLayout llBenStyleUpAndDown;

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String SHOW_CANCEL = "showCancel";
    private static final String IS_LEFT = "isLeft";
    /**
     * The key keeps this spelling because initData reads it back under the same constant; renaming
     * the string alone would make every dialog fall back to dismissing on confirm.
     */
    private static final String DISMISS_WHIT_CONFIRM = "dismiss_whit_confirm";
    private static final String KEY_DIRECTION = "key_direction";

    /**
     * Any value other than DIRECTION_ABOUT, not only DIRECTION_UP_AND_DOWN, selects the stacked
     * row.
     */
    public static final int DIRECTION_ABOUT = 1;
    public static final int DIRECTION_UP_AND_DOWN = 2;

    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    private boolean mDismissWithConfirm;

    /**
     * Every factory stores its values in the arguments Bundle rather than in fields, so they
     * survive the fragment being recreated. Factories that omit a key get its default in initData:
     * no title, centered message, side-by-side buttons, dismiss on confirm.
     */
    public static CommCenterConfirmDialog newInstance(String message, String confirmText,
                                                      String cancelText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static CommCenterConfirmDialog newInstance(String title, String message, String confirmText,
                                                      String cancelText, boolean showCancel, int direction) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putInt(KEY_DIRECTION, direction);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static CommCenterConfirmDialog newInstance(boolean isLeft, String title, String message, String confirmText, String cancelText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putBoolean(IS_LEFT, isLeft);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static CommCenterConfirmDialog newInstance(String title,String message, String confirmText,
                                                      String cancelText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static CommCenterConfirmDialog newInstance(String title,String message, String confirmText,
                                                      String cancelText, boolean showCancel, boolean isCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        // Cancelable is set on the fragment directly, not put in the Bundle.
        fragment.setCancelable(isCancel);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    /**
     * The only factory that can keep the dialog open after confirm; pass dismissWithConfirm false
     * when the confirm listener must run first, for example to validate input.
     */
    public static CommCenterConfirmDialog newInstance(String title,String message, String confirmText,
                                                      String cancelText, boolean showCancel, boolean isCancel,
                                                      boolean dismissWithConfirm) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, confirmText);
        args.putString(TEXT_CANCEL, cancelText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putBoolean(DISMISS_WHIT_CONFIRM, dismissWithConfirm);
        CommCenterConfirmDialog fragment = new CommCenterConfirmDialog();
        fragment.setArguments(args);
        fragment.setCancelable(isCancel);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_center_white_confirm;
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
            mTvMessage.setText(argument.getString(MESSAGE));
            mTvConfirm.setText(argument.getString(TEXT_CONFIRM));
            mTvConfirmTwo.setText(argument.getString(TEXT_CONFIRM));
            mTvCancel.setText(argument.getString(TEXT_CANCEL));
            // The cancel buttons in both rows follow the same flag, so switching direction never
            // brings back a hidden cancel.
            mTvCancel.setVisibility(argument.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
            mTvCancelTwo.setText(argument.getString(TEXT_CANCEL));
            mTvCancelTwo.setVisibility(argument.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
            mTvMessage.setGravity(argument.getBoolean(IS_LEFT) ? Gravity.LEFT : Gravity.CENTER);
            // The default is true, so dialogs built without this key always dismiss on confirm.
            mDismissWithConfirm = argument.getBoolean(DISMISS_WHIT_CONFIRM, true);
            // Both lookups default to DIRECTION_ABOUT, so exactly one row is visible: a missing
            // key or 1 shows the side-by-side row, and any other value shows the stacked row.
            llBenStyleAbout.setVisibility(argument.getInt(KEY_DIRECTION, DIRECTION_ABOUT) == DIRECTION_ABOUT
                    ? View.VISIBLE : View.GONE);
            llBenStyleUpAndDown.setVisibility(argument.getInt(KEY_DIRECTION, DIRECTION_ABOUT) != DIRECTION_ABOUT
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public CommCenterConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        this.mConfirmListener = listener;
        return this;
    }

    @Override
    public CommCenterConfirmDialog setCancelListener(View.OnClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_cancel_two})
    public void doClickCancel(View view) {
        dismissAllowingStateLoss();
        if (mCancelListener != null) {
            mCancelListener.onClick(view);
        }
    }

    @Override
    @OnClick({R.id.tv_confirm, R.id.tv_confirm_two})
    public void doClickConfirm(View view) {
        // With dismiss-on-confirm off, the dialog stays open and the listener must dismiss it
        // itself.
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
        // There is no window when the fragment is not being shown as a dialog; then the layout
        // tweaks are skipped rather than failing.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The decor padding of 40dp left and right and 15dp top and bottom, with a full-width
        // window, keeps a 40dp margin from the screen edges on each side.
        window.getDecorView().setPadding(DipPixelUtil.dip2px(40), DipPixelUtil.dip2px(15),
                DipPixelUtil.dip2px(40), DipPixelUtil.dip2px(15));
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
