/*
 * Only changes the input type of ViewMePhone so that typed characters are hidden. getPassword
 * returns the text untrimmed, so spaces around it are kept, unlike getPhone.
 */
package com.vallelia.life.module.user.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The password row of the login and account screens: an input whose text is hidden.
 */
public class ViewMePassword extends ViewMePhone {

    public ViewMePassword(Context context) {
        this(context, null);
    }

    public ViewMePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    public String getPassword() {
        return mEditText.getText().toString();
    }
}
