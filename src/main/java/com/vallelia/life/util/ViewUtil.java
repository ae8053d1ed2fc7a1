package com.vallelia.life.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measures of the chart views.
 */
public class ViewUtil {

    /**
     * The width of the text's bounds drawn with this paint.
     */
    public static float getTextRectWidth(Paint paint, String content) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * The height of a line of text of this paint, from its top to its bottom.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }
}
