package com.lzy.imagepicker.view;

/**
 * Stand-in for the image picker library's crop view (no registry serves the library): only the
 * crop frame's shapes, which the app names in its settings.
 */
public class CropImageView {

    /**
     * Only the enum; the library's CropImageView is an image view.
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
