/*
 * A vertical or horizontal LinearLayout row, set by its XML attributes, that adds no layout or
 * behaviour of its own.
 */
package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a menu that the user taps; the row's views are its children in the layout.
 */
public class OptionView extends LinearLayout {

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
