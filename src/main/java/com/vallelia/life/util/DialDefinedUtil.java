package com.vallelia.life.util;

/**
 * The custom watch faces as the app makes them.
 */
public class DialDefinedUtil {

    /**
     * The version of the custom face description that this app reads; the server answers a face
     * in a form that this version understands.
     */
    public static int appFaceVersion = 1;
}
