/*
 * A dialog fragment that shows a title, a message and a confirm label passed in through its
 * arguments. newInstance packs the texts into a Bundle and sets cancelability and a dark no-title
 * style. initData copies the texts into the three text views, and doClickCancel closes the dialog.
 */
package com.vallelia.life.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * The watch found is not one this app binds: a title, the app it belongs to, and a button that
 * closes the prompt.
 */
public class BindSupporOthertDialog extends BaseDialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";

    TextView mRtvTitle;
    TextView mTvConfirm;
    TextView mTvMessage;

    /**
     * Title and message may be null and then show as empty text; cancelable decides whether back
     * press and outside touches close the dialog.
     */
    public static BindSupporOthertDialog newInstance(@Nullable String title, @Nullable String message,
                                                     @NonNull String textConfirm, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, textConfirm);
        BindSupporOthertDialog fragment = new BindSupporOthertDialog();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Arguments exist only when the fragment was made through newInstance; otherwise the views
        // keep the layout's text.
        if (args != null) {
            mRtvTitle.setText(args.getString(TITLE));
            mTvMessage.setText(args.getString(MESSAGE));
            mTvConfirm.setText(args.getString(TEXT_CONFIRM));
        }
    }

    public void doClickCancel(View view) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when called after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bind_support_other;
    }
}
