/*
 * Radio button whose typeface is replaced with a font file from the app's assets. Every
 * construction path ends in init, so the font holds whether the button comes from XML, from XML
 * with a style attribute, or from code.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button in the medium font; each constructor calls the matching super and then
 * init.
 */
public class MediumRadioButton extends AppCompatRadioButton {

    public MediumRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    public MediumRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MediumRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attrs argument is not read; only the typeface is set.
     */
    private void init(Context context, AttributeSet attrs){
        // The font is read from the assets folder on each construction; the path is relative to
        // that folder.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/MetricTest-Medium.otf");
        setTypeface(tf);
    }

}
