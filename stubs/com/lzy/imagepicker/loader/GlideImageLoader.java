package com.lzy.imagepicker.loader;

/**
 * Stand-in for the image picker library's Glide image loader (no registry serves the library):
 * the stand-in picker shows no thumbnails, so it loads nothing.
 */
public class GlideImageLoader {
}
