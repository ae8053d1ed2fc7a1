/*
 * Loads pictures into image views through Glide. Every load starts in request, which sets one
 * resource as both the loading and the error image. The rounded variants chain CenterCrop and then
 * RoundTransformation, so the picture is first cropped to the target size and then clipped. A
 * radius of -1 selects a circle. loadImg and loadImgCircle only forward to the other methods.
 */
package com.vallelia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures into image views through Glide: plain, round, or with rounded corners, with a
 * placeholder shown while loading and on failure.
 */
public class ImageLoaderUtil {

    private static DrawableRequestBuilder<String> request(ImageView view, String url, int placeholder) {
        DrawableRequestBuilder<String> builder = Glide.with(view.getContext()).load(url);
        // 0 means no resource, so neither image is set.
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        request(view, url, placeholder).into(view);
    }

    public static void loadImg(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    public static void loadCircleImage(ImageView view, String url, int placeholder) {
        Context context = view.getContext();
        // The crop comes before the clip, so the result is a circle only when the target is
        // square.
        request(view, url, placeholder).bitmapTransform(new CenterCrop(context), new RoundTransformation(context, -1)).into(view);
    }

    public static void loadImgCircle(ImageView view, String url, int placeholder) {
        loadCircleImage(view, url, placeholder);
    }

    public static void loadImgFillet(ImageView view, String url, int radius) {
        loadImgFillet(view, url, radius, 0);
    }

    public static void loadImgFillet(ImageView view, String url, float radius) {
        // The float is truncated, e.g. 8.7 gives 8.
        loadImgFillet(view, url, (int) radius, 0);
    }

    public static void loadImgFillet(ImageView view, String url, int radius, int placeholder) {
        Context context = view.getContext();
        request(view, url, placeholder).bitmapTransform(new CenterCrop(context), new RoundTransformation(context, radius)).into(view);
    }

    /**
     * Rounded corners; refresh skips the caches, for a picture that changed under the same url.
     */
    public static void loadImgFillet(ImageView view, String url, boolean refresh, int radius,
                                     RequestListener<String, GlideDrawable> listener) {
        Context context = view.getContext();
        // This variant never sets a placeholder.
        DrawableRequestBuilder<String> builder = request(view, url, 0)
                .bitmapTransform(new CenterCrop(context), new RoundTransformation(context, radius))
                .listener(listener);
        if (refresh) {
            // Skipping both caches forces a fresh load every time.
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        builder.into(view);
    }

    /**
     * As above; isCircle clips the picture to a circle rather than to rounded corners.
     */
    public static void loadImgFillet(ImageView view, String url, boolean refresh, int radius,
                                     RequestListener<String, GlideDrawable> listener, boolean isCircle) {
        // -1 is the negative radius RoundTransformation reads as a circle.
        loadImgFillet(view, url, refresh, isCircle ? -1 : radius, listener);
    }

    public static void loadGif(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).asGif().into(view);
    }

    public static void clear(View view) {
        // Cancels any pending load for the view and frees its resources.
        Glide.clear(view);
    }

    /**
     * Clips a picture to rounded corners of the given radius in pixels, or to a circle for a
     * negative radius.
     */
    private static class RoundTransformation extends BitmapTransformation {
        /**
         * Negative selects a circle.
         */
        private final int mRadius;

        RoundTransformation(Context context, int radius) {
            super(context);
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth();
            int height = source.getHeight();
            // Reuses a pooled bitmap of the same size when there is one, else allocates a new one.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Half the shorter side, e.g. 200×150 gives 75 and a pill shape, not a circle.
            float radius = mRadius < 0 ? Math.min(width, height) / 2f : mRadius;
            // The shader paints the source only inside the rounded rectangle; outside it the
            // ARGB_8888 result keeps its pixels as they were.
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // This id is part of the cache key, so results with different radii are cached apart.
            return "ImageLoaderUtil.Round" + mRadius;
        }
    }
}
