/*
 * Builds the app's AlertDialog prompts for blood pressure calibration, sign-up, device migration
 * and background-run tips. Every public function goes through prompt(), which sets the title, the
 * message and a confirm button. It adds a cancel button with the platform's cancel text only when
 * a cancel action is passed. The dialogs come back created but not shown, so the caller calls
 * show().
 */
package com.vallelia.life.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * The app's text of this key, as LanguageUtil gives it.
 */
fun getLanguageText(resId: Int): String = LanguageUtil.getLanguageText(resId)

/**
 * Looked up each time a dialog is built, not kept in a field.
 */
private fun confirmText(): String = LanguageUtil.getLanguageText(R.string.public_tip_confirm)

/**
 * A prompt with an optional title, a message, a confirm button of the given text and a cancel
 * button; each button closes the prompt after its action.
 */
private fun prompt(context: Context, title: String?, message: String?, confirm: String,
                   onConfirm: (DialogInterface) -> Unit, onCancel: (() -> Unit)?): AlertDialog {
    // The positive handler passes the DialogInterface on, so an action such as
    // getProDeviceMigrationUpgradeDialog's can close the dialog itself.
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirm) { dialog, _ -> onConfirm(dialog) }
    // With no cancel action, no negative button is added, and the prompt offers only the confirm
    // button.
    if (onCancel != null) {
        builder.setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
    }
    return builder.create()
}

/**
 * Leaving the blood pressure calibration: [msg], and [button] to leave.
 */
fun getBloodPressureExitDialog(msg: String, button: String, activity: Activity,
                               onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
    prompt(activity, null, msg, button, { onConfirm() }, onCancel)

/**
 * A measurement of the calibration went wrong: [msg], and measure again.
 */
fun getBloodPressureTipDialog(msg: String, activity: Activity, onConfirm: () -> Unit): AlertDialog =
    prompt(activity, null, msg, confirmText(), { onConfirm() }, null)

/**
 * The calibration took too long: how to measure ([onHelp]) or the measured values ([onHistory]).
 */
fun getBloodPressureTimeoutDialog(title: String, content: String, context: Context,
                                  onHelp: () -> Unit, onHistory: () -> Unit): AlertDialog =
    prompt(context, title, content, confirmText(), { onHelp() }, onHistory)

/**
 * A screen that needs an account: sign up or log in ([onConfirm]) or not now.
 */
fun getGuideUsersRegisterDialog(title: String, content: String, activity: Activity?,
                                onConfirm: () -> Unit, onCancel: () -> Unit): AlertDialog =
    prompt(activity!!, title, content, confirmText(), { onConfirm() }, onCancel)

/**
 * The old Pro watch just bound must be upgraded before it works with this app.
 */
fun getProDeviceMigrationUpgradeDialog(activity: Activity, onConfirm: (DialogInterface) -> Unit): AlertDialog =
    prompt(activity, null, activity.getString(R.string.pro_device_migration_upgrade), confirmText(), onConfirm, null)
        .apply { setCancelable(false) }

/**
 * Asks to let the app run in the background: the phone maker's guide ([onGuide]), the app's
 * settings ([onSetting]) or close ([onClose], which the caller answers).
 */
fun getBatteryOptimizationTipDialog(activity: Activity, onGuide: () -> Unit, onSetting: () -> Unit,
                                    onClose: () -> Unit): AlertDialog {
    // The confirm button runs onSetting. No cancel action is passed because the negative button is
    // set below with its own handler.
    val dialog = prompt(activity, null, LanguageUtil.getLanguageText(R.string.key_6726), confirmText(), { onSetting() }, null)
    // Added to the created dialog before it is shown, which AlertDialog allows, as a third button
    // that runs onGuide.
    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, LanguageUtil.getLanguageText(R.string.key_6727)) { _, _ -> onGuide() }
    // Set directly on the dialog, so pressing it runs onClose instead of only closing.
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { _, _ -> onClose() }
    return dialog
}

/**
 * What closing the background-run tip costs: [text].
 */
fun getBatteryOptimizationCloseDialog(activity: Activity, text: String): AlertDialog =
    prompt(activity, null, text, confirmText(), { it.dismiss() }, null)
