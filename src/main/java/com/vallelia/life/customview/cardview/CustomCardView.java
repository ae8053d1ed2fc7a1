/*
 * A FrameLayout that gives itself a white background with 12 dp rounded corners when no background
 * was set.
 */
package com.vallelia.life.customview.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card: a frame with a white rounded background that holds one block of a detail page.
 */
public class CustomCardView extends FrameLayout {

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background already set from the layout or style is kept as it is.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // Converts the 12 dp radius to pixels using the screen density.
            background.setCornerRadius(12 * getResources().getDisplayMetrics().density);
            setBackground(background);
        }
    }
}
