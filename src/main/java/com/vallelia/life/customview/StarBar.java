/*
 * Adapts RatingBar's change callback to a one-argument listener.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A row of stars that the user taps to give a mark; the listener hears each new mark.
 */
public class StarBar extends RatingBar {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        // Replaces any earlier rating listener. Dropping fromUser means the listener cannot tell a
        // tap from a change made in code.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onStarChange(rating));
    }
}
