/*
 * Builds a centred confirm dialog for a family invitation by handing the texts to the parent's
 * newInstance and reusing its arguments, with the dark dialog style.
 */
package com.vallelia.life.dialog;

import com.vallelia.common.R;
import com.vallelia.common.dialog.CommCenterConfirmDialog;

/**
 * Confirms an invitation to a family account: to join the family (type 1), to share data
 * (type 2), or to take over the management of an account that was just linked (type 0); the
 * texts tell which.
 */
public class FamilyInviteDialogFragment extends CommCenterConfirmDialog {

    public static FamilyInviteDialogFragment newInstance(String title, String message, String confirmText,
                                                         String cancelText, boolean showCancel, int type) {
        FamilyInviteDialogFragment fragment = new FamilyInviteDialogFragment();
        // The parent builds the bundle, so this class and the parent agree on its keys; unlike the
        // cloud-sync dialog, this one stays cancelable.
        fragment.setArguments(CommCenterConfirmDialog.newInstance(title, message, confirmText, cancelText, showCancel).getArguments());
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }
}
