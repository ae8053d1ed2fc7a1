/*
 * Shows the shared bottom-confirm and common dialogs from a FragmentActivity or a FragmentManager,
 * and wires each confirm button to the caller's lambda. They are shown at once and not tracked by
 * type, so calling one twice stacks two dialogs.
 */
package com.vallelia.life.util

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.life.R
import com.vallelia.life.dialog.CommonDialog

/**
 * The app's small dialogs that several screens show alike.
 */
object DialogUtils {

    /**
     * With the storage permission granted, runs onGranted; else explains why it is needed, and
     * runs onRequest (which asks for it) once the user agrees.
     */
    @JvmStatic
    fun showStoragePermissionSetDialog(activity: FragmentActivity, onRequest: () -> Unit, onGranted: () -> Unit) {
        // The spread passes every permission that getStoragePermission lists. When the check
        // passes, onGranted runs and no dialog appears.
        if (PermissionUtil.checkSelfPermission(activity, *PermissionUtil.getStoragePermission())) {
            onGranted()
            return
        }
        // Only confirm gets a listener. Choosing the other button runs neither callback, and
        // permission is asked only after the user confirms.
        CommBottomConfirmDialog.newInstance(activity.getString(R.string.storage_permission_title),
            activity.getString(R.string.storage_permission_music_tips),
            LanguageUtil.getLanguageText(R.string.public_tip_confirm),
            LanguageUtil.getLanguageText(R.string.key_507), true)
            .setOnConfirmListener { onRequest() }
            .show(activity.supportFragmentManager)
    }

    /**
     * A tip with one button, which runs onConfirm.
     */
    @JvmStatic
    fun showOneBtnTipsDialog(fm: FragmentManager, title: String, content: String, btnText: String, onConfirm: () -> Unit) {
        CommBottomConfirmDialog.newInstance(title, content, btnText, "", false)
            .setOnConfirmListener { onConfirm() }
            .show(fm)
    }

    /**
     * Asks before a delete; the listener hears the answer.
     */
    @JvmStatic
    fun showDeleteConfirmDialog(fm: FragmentManager, listener: CommonDialog.OnDialogEventListener, content: String) {
        // The listener receives the dialog's events directly; this function adds no action of its
        // own.
        CommonDialog.newInstance(LanguageUtil.getLanguageText(R.string.key_2454), content,
            LanguageUtil.getLanguageText(R.string.public_tip_confirm), LanguageUtil.getLanguageText(R.string.key_507))
            .setOnDialogEventListener(listener)
            .show(fm)
    }
}
