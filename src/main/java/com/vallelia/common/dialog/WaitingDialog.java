/*
 * newInstance builds a dialog whose message and cancel flag sit in the arguments. initUI shows the
 * message only when one is given; otherwise just the spinner appears. The static show path goes
 * through the single field sDialog: every show first hides the dialog held there and then keeps
 * the new one, and hideDialog dismisses and forgets it. A second show therefore replaces the first
 * instead of stacking on top of it.
 */
package com.vallelia.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.common.R;
import com.vallelia.common.base.BaseDialogFragment;

/**
 * The app's loading dialog: a spinner with an optional message. The static showDialog and
 * hideDialog keep one shared dialog for the screens that show a single wait at a time.
 */
public class WaitingDialog extends BaseDialogFragment {

    private static final String MESSAGE = "message";
    private static final String CANCELABLE = "cancelable";

    /**
     * Holds at most one dialog: the latest one shown through show, or null after hideDialog.
     */
    private static WaitingDialog sDialog;

    public static WaitingDialog newInstance() {
        return newInstance(null, false);
    }

    public static WaitingDialog newInstance(String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putBoolean(CANCELABLE, cancelable);
        WaitingDialog dialog = new WaitingDialog();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialog;
    }

    /**
     * Shows the shared dialog; the back key does not close it.
     */
    public static void showDialog(FragmentActivity activity) {
        show(activity, false);
    }

    /**
     * Shows the shared dialog; the back key closes it.
     */
    public static void showDialogBack(FragmentActivity activity) {
        show(activity, true);
    }

    private static void show(FragmentActivity activity, boolean cancelable) {
        // Nothing is shown for a missing or finishing activity, and the dialog already held is
        // left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideDialog();
        // The shared dialog never carries a message, so only the spinner shows.
        sDialog = newInstance(null, cancelable);
        sDialog.show(activity.getSupportFragmentManager());
    }

    public static void hideDialog() {
        if (sDialog != null) {
            // A dialog whose show is still pending has its fragment manager already.
            if (sDialog.getFragmentManager() != null) {
                sDialog.dismissAllowingStateLoss();
            }
            // Cleared even when no dismiss was needed, so the next hideDialog does nothing.
            sDialog = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_waiting;
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        String message = getArguments() == null ? null : getArguments().getString(MESSAGE);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        // A null or empty message leaves the message view as the layout defines it.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
