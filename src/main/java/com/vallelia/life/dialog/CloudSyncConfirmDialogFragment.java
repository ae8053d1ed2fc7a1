/*
 * Builds a centred confirm dialog from the parent's arguments and style, adding only that back
 * presses and outside taps do not close it.
 */
package com.vallelia.life.dialog;

import com.vallelia.common.R;
import com.vallelia.common.dialog.CommCenterConfirmDialog;

/**
 * Asks whether the new account's data may be kept on the cloud: a centred confirm dialog that
 * only its buttons close.
 */
public class CloudSyncConfirmDialogFragment extends CommCenterConfirmDialog {

    public static CloudSyncConfirmDialogFragment newInstance(String title, String message, String confirmText,
                                                             String cancelText, boolean showCancel) {
        CloudSyncConfirmDialogFragment fragment = new CloudSyncConfirmDialogFragment();
        // Borrows the bundle of a throwaway parent instance, so the parent reads the same keys and
        // values it writes for itself.
        fragment.setArguments(CommCenterConfirmDialog.newInstance(title, message, confirmText, cancelText, showCancel).getArguments());
        fragment.setCancelable(false);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }
}
