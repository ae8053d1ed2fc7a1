/*
 * With only SINGLE_TOP, the existing instance gets onNewIntent only when it is on top; otherwise a
 * new instance starts.
 */
package com.vallelia.life.base;

import android.content.Context;
import android.content.Intent;

/**
 * An intent that brings the screen back when it is already on top instead of opening it twice.
 */
public class SingleTopIntent extends Intent {

    public SingleTopIntent(Context context, Class<?> cls) {
        super(context, cls);
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
