/*
 * Reads the display's pixel height and the status bar height, and draws a list of views into one
 * stacked bitmap. The screenshot sums the views' laid-out heights, then draws each view and moves
 * the canvas down by that view's height, so each view lands below the one before.
 */
package com.vallelia.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.common.IdoApp;

/**
 * The screen's size and screenshots of views.
 */
public class ScreenUtil {

    /**
     * Returns the display height in pixels as reported by the resources' display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the application context, so it can be called before any activity exists, once
     * IdoApp.init has run.
     */
    public static int getScreenH() {
        return getScreenHeight(IdoApp.getAppContext());
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's own dimen by name; an id of 0 means it was not found, and the
        // height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * One picture of the given views one under the other, as wide as the container, on white.
     */
    public static Bitmap getTotleScreenShot(ViewGroup container, View... views) {
        // Views that have not been laid out add 0 to the total.
        int height = 0;
        for (View view : views) {
            height += view.getHeight();
        }
        // Math.max(1, ...) keeps createBitmap from receiving a zero size, which it rejects; views
        // that were never laid out give a 1 by 1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, container.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View view : views) {
            // Each view draws from the canvas's current origin at x 0; a view narrower than the
            // container leaves white to its right.
            view.draw(canvas);
            // The translation adds up: with heights 100 and 40, the second view starts at y 100,
            // and the bitmap is 140 tall.
            canvas.translate(0, view.getHeight());
        }
        return bitmap;
    }
}
