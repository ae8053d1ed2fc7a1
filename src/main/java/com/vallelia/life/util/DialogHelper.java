/*
 * Keeps a static map from a dialog type to the fragment last shown for that type, so other code
 * can find, test or close the prompt of a type. show() fills the map and falls back to the
 * activity in front when the caller gives none. Fragment prompts (medal, device upgrade, GPS,
 * bind, notification tip) go through the map. The plain Dialog helpers build a layout, show it and
 * return it for the caller to wire up, and they are not tracked. A map entry stays until
 * dismissDialogFragment removes it or a later show of the same type replaces it.
 */
package com.vallelia.life.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaLifecycleCallbacks;
import com.vallelia.life.dialog.NotificationExceptionDialog;
import com.vallelia.life.dialog.DeviceBindDialog;
import com.vallelia.life.dialog.score.GuidePraiseDialog;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the app's prompts over the screen in front, one of each type at a time, and tells whether
 * the prompt of a type is on screen.
 */
public class DialogHelper {

    /**
     * Keys of sDialogs; each type holds at most one fragment, the one shown last.
     */
    public static final int TYPE_MEDAL = 1;
    public static final int TYPE_DEVICE_INIT_UPGRADE = 2;
    /**
     * Both GPS prompts register under this single key, so showing either one replaces the other's
     * entry.
     */
    private static final int TYPE_GPS = 3;
    /**
     * The GPS settings dialog's type, as a constant for the Kotlin callers; TYPE_GPS_SETTING()
     * gives the same.
     */
    public static final int TYPE_GPS_SETTING = TYPE_GPS;
    private static final int TYPE_BIND = 4;
    private static final int TYPE_NOTIFICATION_EXCEPTION = 5;

    /**
     * Lives as long as the process. An entry keeps its fragment after the dialog has closed, until
     * the entry is replaced or removed.
     */
    private static final Map<Integer, BaseDialogFragment> sDialogs = new HashMap<>();

    /**
     * What a prompt's second button does; the dialog is handed over to close it.
     */
    public interface OnDialogClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * The rating prompt, over the screen in front; nothing while no screen is in front.
     */
    public static void showGuidePraiseDialog() {
        // The rating prompt is not put in sDialogs, so isDialogShowing cannot report it.
        Activity top = SolmeZaLifecycleCallbacks.getInstance().getTopActivity();
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            FragmentActivity activity = (FragmentActivity) top;
            GuidePraiseDialog.getInstance(activity).show(activity.getSupportFragmentManager());
        }
    }

    /**
     * May return a fragment that has already closed, or one never shown. Entries outlive their
     * dialogs, and show() registers a fragment even when no screen can host it.
     */
    public static BaseDialogFragment getDialogFragment(int type) {
        return sDialogs.get(type);
    }

    public static boolean isDialogShowing(int type) {
        BaseDialogFragment dialog = sDialogs.get(type);
        // False both for a type never shown and for one whose fragment is no longer showing.
        return dialog != null && dialog.isDialogShowing();
    }

    /**
     * The watch needs the upgrade that makes it ready: upgrade now, or leave the watch (the second
     * button).
     */
    public static BaseDialogFragment showDeviceInitUpgradeDialog(Activity activity, String mac,
                                                                View.OnClickListener onUpgrade,
                                                                OnDialogClickListener onLater) {
        // PromptDialog's fields are set directly before the show. onCreateDialog reads them when
        // the fragment builds its AlertDialog.
        PromptDialog dialog = new PromptDialog();
        dialog.title = LanguageUtil.getLanguageText(R.string.home_device_init_upgrade_title);
        dialog.message = mac;
        dialog.positive = onUpgrade;
        dialog.negative = onLater;
        return show(activity, TYPE_DEVICE_INIT_UPGRADE, dialog);
    }

    /**
     * The same prompt, for callers that give the buttons' actions as functions.
     */
    public static BaseDialogFragment showDeviceInitUpgradeDialog(Activity activity, String mac,
                                                                Function1<View, Unit> onUpgrade,
                                                                Function1<BaseDialogFragment, Unit> onLater) {
        // The adapter casts the DialogFragment back to BaseDialogFragment. This holds because the
        // dialog handed to OnDialogClickListener is the PromptDialog itself, which extends
        // BaseDialogFragment.
        return showDeviceInitUpgradeDialog(activity, mac, (View.OnClickListener) onUpgrade::invoke,
                (OnDialogClickListener) dialog -> onLater.invoke((BaseDialogFragment) dialog));
    }

    /**
     * A medal the user has just got, over the screen in front.
     */
    public static BaseDialogFragment showMedalDialog(Activity activity, BaseDialogFragment dialog) {
        // A second medal shown while the first is registered takes its entry. The first stays on
        // screen but can no longer be reached by type.
        return show(activity, TYPE_MEDAL, dialog);
    }

    /**
     * The type of the prompt that asks to turn the phone's location on.
     */
    public static int TYPE_GPS_SETTING() {
        return TYPE_GPS;
    }

    /**
     * The type of the dialog that walks through connecting and binding a watch.
     */
    public static int TYPE_DEVICE_BIND() {
        return TYPE_BIND;
    }

    public static void dismissDialogFragment(int type) {
        // The entry is removed whether or not its dialog is showing. dismissAllowingStateLoss
        // still works after the activity has saved its state.
        BaseDialogFragment dialog = sDialogs.remove(type);
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Asks the user, under a title, to turn the phone's location on; the caller sets what the
     * buttons do.
     */
    public static BaseDialogFragment showGpsSettingDialogWithTitle(Activity activity) {
        // Unlike showGpsSettingDialog, this variant passes a separate title and message plus two
        // button texts.
        return show(activity, TYPE_GPS, CommBottomConfirmDialog.newInstance(
                LanguageUtil.getLanguageText(R.string.gps_title),
                LanguageUtil.getLanguageText(R.string.gps_message),
                LanguageUtil.getLanguageText(R.string.public_tip_confirm),
                LanguageUtil.getLanguageText(R.string.key_507), true));
    }

    /**
     * The dialog of connecting and binding the watch of this id, at the given step; it is on
     * screen when this returns.
     */
    public static BaseDialogFragment showDeviceBindDialog(Activity activity, int state, int deviceId) {
        // The int id is turned into text because getInstance takes it that way.
        DeviceBindDialog dialog = DeviceBindDialog.getInstance(state, String.valueOf(deviceId));
        // Registered before the screen check, so the bind dialog can be found by type even when it
        // could not be shown.
        sDialogs.put(TYPE_BIND, dialog);
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            // showNow commits the fragment at once, unlike show(), so it is attached and on screen
            // when this method returns.
            dialog.showNow(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getFragmentTag());
        }
        return dialog;
    }

    /**
     * Asks the user to turn the phone's location on; the caller sets what the confirm button does.
     */
    public static BaseDialogFragment showGpsSettingDialog(Activity activity) {
        return show(activity, TYPE_GPS, CommBottomConfirmDialog.newInstance(
                LanguageUtil.getLanguageText(R.string.gps_off),
                LanguageUtil.getLanguageText(R.string.open_settings),
                LanguageUtil.getLanguageText(R.string.cancel), true));
    }

    private static BaseDialogFragment show(Activity activity, int type, BaseDialogFragment dialog) {
        // A null activity means the one SolmeZaLifecycleCallbacks reports in front.
        Activity top = activity != null ? activity : SolmeZaLifecycleCallbacks.getInstance().getTopActivity();
        // Put in the map before the check below. Replacing an entry does not close the dialog that
        // was there.
        sDialogs.put(type, dialog);
        // A non-FragmentActivity or a finishing screen leaves the fragment registered but not
        // shown. The fragment is still returned.
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            dialog.show(((FragmentActivity) top).getSupportFragmentManager());
        }
        return dialog;
    }

    /**
     * A prompt with a title, a message and two buttons.
     */
    public static class PromptDialog extends BaseDialogFragment {
        String title;
        String message;
        View.OnClickListener positive;
        OnDialogClickListener negative;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Built on each creation of the fragment's dialog from the fields set by
            // showDeviceInitUpgradeDialog.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(LanguageUtil.getLanguageText(R.string.home_dialog_confirm), (d, which) -> {
                        if (positive != null) {
                            // The confirm action gets null, not a View, so an onUpgrade listener
                            // must not rely on its argument.
                            positive.onClick(null);
                        }
                    })
                    .setNegativeButton(LanguageUtil.getLanguageText(R.string.home_dialog_cancel), (d, which) -> {
                        if (negative != null) {
                            // With a listener set, that listener receives this fragment and
                            // decides what happens to it.
                            negative.onClick(this);
                        } else {
                            // With no listener, the cancel button closes the fragment itself, even
                            // after state has been saved.
                            dismissAllowingStateLoss();
                        }
                    })
                    .create();
        }
    }

    /**
     * Tells the user that his sleep of the past days was irregular and offers the sleep manager;
     * the caller sets what tv_cancel and tv_confirm do. Null while the screen is gone.
     */
    public static Dialog showOpenSleepManagerDialog(Activity activity) {
        return showPromptDialog(activity, R.string.sleep_irregular_title, R.string.sleep_irregular_message);
    }

    /**
     * Asks a user who is not signed in to register before using the health manager; the caller
     * sets what tv_cancel and tv_confirm do. Null while the screen is gone.
     */
    public static Dialog showHeathManagerRegisterDialog(Activity activity) {
        return showPromptDialog(activity, R.string.health_manager_register_title, R.string.health_manager_register_message);
    }

    /**
     * Body power needs the smart heart rate: asks to turn both on; the caller sets what tv_cancel
     * and tv_confirm do. Null while the screen is gone.
     */
    public static Dialog showBodyPowerOpenDialog(Activity activity) {
        return showPromptDialog(activity, R.string.body_power_open_title, R.string.body_power_open_message);
    }

    private static Dialog showPromptDialog(Activity activity, int titleId, int messageId) {
        // Returns null without building anything when there is no screen or it is closing.
        if (activity == null || activity.isFinishing()) return null;
        Dialog dialog = new Dialog(activity);
        // All three prompts share this one layout. Only the title and message ids differ, and both
        // buttons get the platform's cancel and OK texts.
        dialog.setContentView(R.layout.dialog_sleep_manager_prompt);
        ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).setText(titleId);
        ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).setText(messageId);
        ((android.widget.TextView) dialog.findViewById(R.id.tv_cancel)).setText(android.R.string.cancel);
        ((android.widget.TextView) dialog.findViewById(R.id.tv_confirm)).setText(android.R.string.ok);
        // Shown before being returned, so the caller attaches click handlers to a dialog already
        // on screen.
        dialog.show();
        return dialog;
    }

    /**
     * The watch looks for the phone: a dialog over the screen in front says so (rtv_context) and
     * stops the search (tv_found_it). Null while no screen is in front.
     */
    public static Dialog showFindDeviceDialog() {
        Activity top = SolmeZaLifecycleCallbacks.getInstance().getTopActivity();
        // Null when no activity is in front or it is closing.
        if (top == null || top.isFinishing()) return null;
        Dialog dialog = new Dialog(top);
        dialog.setContentView(R.layout.dialog_find_phone);
        // Back cannot close it, so it stays until the handler the caller sets on its buttons
        // closes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The phone's notifications no longer reach the app: the tip over the given screen, or over
     * the one in front; one at a time. Null while no screen is in front.
     */
    public static DialogFragment showNotificationExceptionDialog(Activity activity) {
        // A null activity falls back to the screen in front.
        Activity top = activity != null ? activity : SolmeZaLifecycleCallbacks.getInstance().getTopActivity();
        if (!(top instanceof FragmentActivity) || top.isFinishing()) return null;
        // A tip already showing is returned instead of a second one being opened. A registered tip
        // that has closed is replaced.
        if (isDialogShowing(TYPE_NOTIFICATION_EXCEPTION)) return sDialogs.get(TYPE_NOTIFICATION_EXCEPTION);
        NotificationExceptionDialog dialog = NotificationExceptionDialog.getInstance();
        dialog.show(((FragmentActivity) top).getSupportFragmentManager());
        // Registered after show, unlike show(), so a tip that could not be shown never enters the
        // map.
        sDialogs.put(TYPE_NOTIFICATION_EXCEPTION, dialog);
        return dialog;
    }

    /**
     * The blood pressure calibration's input of one reference measurement (systolic et_sbp,
     * diastolic et_dbp); the caller sets its title (dialog_title) and what tv_save, tv_cancel and
     * iv_delete do. Null while the screen is gone.
     */
    public static Dialog showBloodAdjustDialog(Activity activity) {
        // Null when the screen is missing or closing. Otherwise the input dialog is already
        // showing when it is returned, and this method sets no texts or handlers.
        if (activity == null || activity.isFinishing()) return null;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_blood_adjust_input);
        dialog.show();
        return dialog;
    }
}
