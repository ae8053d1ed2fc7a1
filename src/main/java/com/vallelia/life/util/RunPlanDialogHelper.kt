package com.vallelia.life.util

import android.app.Activity
import android.app.AlertDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * The prompt of the running plan: [title] and [content] with a confirm and a cancel button.
 */
fun getRunPlanUsersRegisterDialog(title: String, content: String, activity: Activity?,
                                  onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(LanguageUtil.getLanguageText(R.string.home_dialog_confirm)) { _, _ -> onConfirm() }
        .setNegativeButton(LanguageUtil.getLanguageText(R.string.home_dialog_cancel)) { _, _ -> onCancel() }
        .create()
