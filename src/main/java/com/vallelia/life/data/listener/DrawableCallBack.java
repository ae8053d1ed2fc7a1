package com.vallelia.life.data.listener;

import android.graphics.drawable.Drawable;

/**
 * Receives a drawable once it is available.
 */
public interface DrawableCallBack {
    void getDrawable(Drawable drawable);
}
