package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image picker library's picked image (no registry serves the library): the
 * picture's file path.
 */
public class ImageItem implements Serializable {
    public String path;
}
