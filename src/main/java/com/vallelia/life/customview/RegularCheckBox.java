package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box that always draws its label in the bundled regular font, whatever style the layout
 * sets.
 */
public class RegularCheckBox extends AppCompatCheckBox {

    public RegularCheckBox(Context context) {
        this(context, null);
    }

    public RegularCheckBox(Context context, AttributeSet attrs) {
        // Passing 0 means no default style attribute, unlike the platform check box default.
        this(context, attrs, 0);
    }

    public RegularCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the font asset again on every construction; the asset path must exist or creation
        // fails.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/MetricTest-Regular.otf");
        setTypeface(tf);
    }
}
