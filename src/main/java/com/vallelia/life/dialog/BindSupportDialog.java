/*
 * A dialog fragment with a title, a message and two buttons whose labels come from its arguments.
 * The cancel button can be hidden. newInstance packs the texts and flags into a Bundle, and
 * initData finds the views, wires both buttons and fills them from that Bundle. Each button first
 * closes the dialog and then calls the listener set through the chained setters, if there is one.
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
 * The watch found belongs to another app: a title, why, the button that opens that app, and the
 * button that leaves it.
 */
public class BindSupportDialog extends BaseDialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String TEXT_CONFIRM = "textConfirm";
    private static final String TEXT_CANCEL = "textCancel";
    private static final String SHOW_CANCEL = "showCancel";

    private TextView mRtvTitle;
    private TextView mTvMessage;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    /**
     * Held only in fields, not in the arguments, so the listeners are not part of the fragment's
     * saved state.
     */
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;

    /**
     * showCancel controls the cancel button's visibility; cancelable controls closing by back
     * press or outside touch.
     */
    public static BindSupportDialog newInstance(@Nullable String title, @Nullable String message,
                                                @NonNull String textConfirm, @NonNull String textCancel,
                                                boolean showCancel, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(TEXT_CONFIRM, textConfirm);
        args.putString(TEXT_CANCEL, textCancel);
        args.putBoolean(SHOW_CANCEL, showCancel);
        BindSupportDialog fragment = new BindSupportDialog();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected void initData() {
        // requireView throws IllegalStateException if the fragment's view does not exist yet, so
        // initData must run after the view is created.
        View view = requireView();
        mRtvTitle = view.findViewById(R.id.rtv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvConfirm = view.findViewById(R.id.tv_to_download);
        mTvCancel = view.findViewById(R.id.tv_later_on);
        // Buttons are wired before the texts are set, and both clicks end in dismissal even when
        // no listener was given.
        mTvConfirm.setOnClickListener(this::doClickConfirm);
        mTvCancel.setOnClickListener(this::doClickCancel);
        Bundle args = getArguments();
        if (args != null) {
            mRtvTitle.setText(args.getString(TITLE));
            mTvMessage.setText(args.getString(MESSAGE));
            mTvConfirm.setText(args.getString(TEXT_CONFIRM));
            mTvCancel.setText(args.getString(TEXT_CANCEL));
            // With showCancel false the button becomes GONE, taking no space, so only the confirm
            // button remains.
            mTvCancel.setVisibility(args.getBoolean(SHOW_CANCEL) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns this for chaining, for example
     * newInstance(...).setOnConfirmListener(a).setCancelListener(b).
     */
    public BindSupportDialog setOnConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public BindSupportDialog setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void doClickConfirm(View view) {
        // Dismissal is requested before the listener runs, so the listener sees a closing dialog;
        // with no listener the click only closes it.
        dismissAllowingStateLoss();
        if (mConfirmListener != null) {
            mConfirmListener.onClick(view);
        }
    }

    public void doClickCancel(View view) {
        // Same order as confirm: dismiss first, then the optional cancel listener.
        dismissAllowingStateLoss();
        if (mCancelListener != null) {
            mCancelListener.onClick(view);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bind_support;
    }
}
