/*
 * Shows figures in the number font, loaded once from the app's assets and reused. The typeface is
 * stored in a static field on first construction, then applied to every instance after super has
 * read the XML attributes.
 */
package com.vallelia.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Figures in the app's number font.
 */
public class NumberTextView extends AppCompatTextView {

    /**
     * Shared by every instance and kept for the life of the process, so the font file is read only
     * once.
     */
    private static Typeface sTypeface;

    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style, so XML text attributes and theme defaults apply as
        // they do for a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "veryfitnum_regular.ttf");
        }
        // Set after super, so it replaces any typeface or font family given in XML.
        setTypeface(sTypeface);
    }
}
