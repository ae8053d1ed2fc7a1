package com.vallelia.life.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.vallelia.common.base.BaseDialogFragment;

/**
 * A wait over a long operation on the watch (restart, reset, removal): its title and text while it
 * runs; once it completes, it closes, or on a failure shows the failure with a button to close it.
 */
public class CommLoadingDialog extends BaseDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONFIRM = "confirm";

    public static CommLoadingDialog getInstance(String title, String content, String confirm) {
        CommLoadingDialog dialog = new CommLoadingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_CONFIRM, confirm);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_CONTENT))
                .create();
    }

    /**
     * The operation ended: a success closes the dialog, a failure keeps it with a button to close.
     */
    public void setComplete(boolean success) {
        if (success || !(getDialog() instanceof AlertDialog)) {
            dismissAllowingStateLoss();
            return;
        }
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.setButton(Dialog.BUTTON_POSITIVE, requireArguments().getString(KEY_CONFIRM), (d, which) -> dismissAllowingStateLoss());
        // A dialog already shown laid its buttons out when it was shown, so the new button and its
        // panel are shown here (a dialog not yet shown has no button views and lays this one out).
        Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
        if (button != null) {
            button.setText(requireArguments().getString(KEY_CONFIRM));
            button.setVisibility(View.VISIBLE);
            dialog.findViewById(androidx.appcompat.R.id.buttonPanel).setVisibility(View.VISIBLE);
        }
        setCancelable(true);
    }
}
