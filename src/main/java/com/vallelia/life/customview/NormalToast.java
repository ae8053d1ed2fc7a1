/*
 * Shows a short toast through the application context. When called off the main thread, it posts
 * the same call to the main looper, where the looper check then passes and the toast is shown.
 */
package com.vallelia.life.customview;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vallelia.common.IdoApp;

/**
 * The app's short toast; it may be asked for from any thread and shows on the main one.
 */
public class NormalToast {

    private NormalToast() {
    }

    public static void showToast(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(IdoApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
        }
    }
}
