/*
 * Holds the one screen rectangle that PhotoView reads, both where its grow animation starts and
 * where its shrink animation ends.
 */
package com.vallelia.life.customview.photoview;

import android.graphics.RectF;

/**
 * Where a photo stands on the screen: the rectangle of its view, in screen pixels. A
 * {@link PhotoView} grows out of it and shrinks back into it.
 */
public class Info {
    public final RectF mRect = new RectF();

    public Info(float left, float top, float right, float bottom) {
        mRect.set(left, top, right, bottom);
    }
}
