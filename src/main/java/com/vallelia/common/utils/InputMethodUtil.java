/*
 * Shows or hides the soft keyboard through the InputMethodManager service; nothing is done when
 * the service is missing.
 */
package com.vallelia.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class InputMethodUtil {

    public static void showInput(Context context, View view) {
        // The keyboard attaches to the focused view, so focus is requested first; SHOW_IMPLICIT
        // lets the system decline.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hiddenInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Hiding goes by the window token, so any view in the window works; a detached view
            // has no token.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
