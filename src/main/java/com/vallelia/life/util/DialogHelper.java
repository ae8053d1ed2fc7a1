package com.vallelia.life.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.life.SolmeZaLifecycleCallbacks;
import com.vallelia.life.dialog.score.GuidePraiseDialog;

/**
 * Shows the app's prompts over the screen in front. Only the rating prompt is here; the UI kit
 * part brings the others.
 */
public class DialogHelper {

    /**
     * The rating prompt, over the screen in front; nothing while no screen is in front.
     */
    public static void showGuidePraiseDialog() {
        Activity top = SolmeZaLifecycleCallbacks.getInstance().getTopActivity();
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            FragmentActivity activity = (FragmentActivity) top;
            GuidePraiseDialog.getInstance(activity).show(activity.getSupportFragmentManager());
        }
    }
}
