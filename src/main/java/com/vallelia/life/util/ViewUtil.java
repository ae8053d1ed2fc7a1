/*
 * Measures text for drawing on a Canvas from the Paint's own metrics. It also makes a
 * round-cornered copy of a bitmap by painting the bitmap through a shader into a rounded
 * rectangle.
 */
package com.vallelia.life.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Text measures of the chart views.
 */
public class ViewUtil {

    /**
     * The width of the text's bounds drawn with this paint.
     */
    public static float getTextRectWidth(Paint paint, String content) {
        Rect bounds = new Rect();
        // getTextBounds gives the tight box of the drawn glyphs, so this width can be smaller than
        // the advance that measureText reports; content must not be null.
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * The height of a line of text of this paint, from its top to its bottom.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative above the baseline, so this adds the space above and below it; the
        // result does not depend on the text.
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * A copy of the picture with rounded corners (an eighth of its shorter side); null for none.
     */
    public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 200 × 100 picture gets a radius of 12.5 pixels; outside the rounded rectangle, the
        // ARGB_8888 output stays transparent.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
