/*
 * Shows text in the regular font, loaded once from the app's assets and reused. The typeface is
 * stored in a static field on first construction, then applied to every instance after super has
 * read the XML attributes.
 */
package com.vallelia.common.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text in its regular font.
 */
public class RegularTextView extends AppCompatTextView {

    /**
     * Shared by every instance and kept for the life of the process, so the font file is read only
     * once.
     */
    private static Typeface sTypeface;

    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style, so XML text attributes and theme defaults apply as
        // they do for a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "font/MetricTest-Regular.otf");
        }
        // Set after super, so it replaces any typeface or font family given in XML.
        setTypeface(sTypeface);
    }
}
