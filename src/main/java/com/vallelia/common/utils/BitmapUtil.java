/*
 * Static helpers built on Canvas, BitmapFactory and MediaStore. The view pictures draw a view into
 * a fresh ARGB_8888 bitmap, first filling a background colour or adding rounded corners where
 * asked. readBitmapFromFile and zoomImg size pictures. The saveBitmap overloads write PNG to a
 * file or into the shared pictures collection and report success as a boolean.
 */
package com.vallelia.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures of views, and reading, scaling and saving bitmaps.
 */
public class BitmapUtil {

    /**
     * Told the picture of a view once it is drawn.
     */
    public interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * The view as it is drawn now.
     */
    public static Bitmap getBitmapFromView(View view) {
        // createBitmap rejects a width or height of 0, so a view that is not laid out yet gives a
        // 1 by 1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view drawn once it is laid out, with rounded corners of the given radius in pixels.
     */
    public static void getBitmapFromView(Context context, View view, int radius, OnBitmapListener listener) {
        // post runs the drawing later on the view's UI thread, and the listener is called on that
        // same thread.
        view.post(() -> {
            Bitmap source = getBitmapFromView(view);
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the picture into whatever shape is drawn, so the corners outside
            // the rounded rectangle stay transparent in the new bitmap.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            listener.onBitmap(result);
        });
    }

    /**
     * The view on the given background colour.
     */
    public static Bitmap loadBitmapFromView(View view, int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The whole layout, also the part scrolled out of sight, on the given background colour.
     */
    public static Bitmap getLongBitmapFromLayout(ViewGroup layout, int backgroundColor) {
        int height = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The children's heights are summed to cover the full scrolled content: a scroll view
            // 800 px tall holding one 2400 px child gives a 2400 px bitmap.
            height += layout.getChildAt(i).getHeight();
        }
        // The larger of that sum and the layout's own height is used, so short content never
        // yields a bitmap smaller than the view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, layout.getWidth()), Math.max(1, Math.max(height, layout.getHeight())),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * The picture of a file, decoded no larger than needed for the given size.
     */
    public static Bitmap readBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no pixels
        // are read.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving still meets both sizes. A 4000 by 3000 file
        // asked for at 1000 by 750 goes to 2, then to 4, and stops before 8, so it decodes at 1000
        // by 750. A width or height of 0 or less keeps the full size.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap scaled to the given size.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Float division keeps fractions, so 100/200 gives 0.5 rather than 0. Each axis scales on
        // its own, so going from 200 by 100 to 100 by 100 halves only the width.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path), false);
    }

    /**
     * Saves the bitmap as PNG into the file; recycle frees the bitmap afterwards.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, boolean recycle) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the stream throws and false is returned.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed before this runs, and recycle applies even when saving failed.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Saves the bitmap into the phone's pictures under the given name.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // openOutputStream may return null, which counts as a failed save.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
