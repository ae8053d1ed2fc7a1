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
        // Uses the same default check box style attribute as the base check box.
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public RegularCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the font asset again on every construction; the asset path must exist or creation
        // fails.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/MetricTest-Regular.otf");
        setTypeface(tf);
    }
}
