/*
 * Frame layout that builds its own content in code: a translucent background, click handling
 * switched on, and one spinner centred in it.
 */
package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading cover laid over a screen while it waits: a spinner in the middle of a light veil that
 * takes the taps, so nothing under it is touched until it is hidden.
 */
public class CommLoadingView extends FrameLayout {

    public CommLoadingView(Context context) {
        this(context, null);
    }

    public CommLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#66FFFFFF"));
        // Being clickable makes the view consume taps, so they do not fall through to the views
        // behind it.
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
