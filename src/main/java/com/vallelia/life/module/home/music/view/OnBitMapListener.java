package com.vallelia.life.module.home.music.view;

import android.graphics.Bitmap;

/**
 * Callback that receives a loaded bitmap; implementers should allow for the bitmap possibly being
 * null.
 */
public interface OnBitMapListener {
    void getBitmap(Bitmap bitmap);
}
