/*
 * CLEAR_TOP together with SINGLE_TOP reuses an existing instance, which receives the intent in
 * onNewIntent instead of being recreated, and finishes the screens above it.
 */
package com.vallelia.life.base;

import android.content.Context;
import android.content.Intent;

/**
 * An intent that goes back to the screen when it is already in the task, closing the screens
 * above it, instead of opening it twice.
 */
public class SingleTaskIntent extends Intent {

    public SingleTaskIntent(Context context, Class<?> cls) {
        super(context, cls);
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
