package com.amap.api.maps.model;

import android.content.Context;

import com.vallelia.common.IdoApp;

/**
 * Stands in for the map SDK's BitmapDescriptorFactory (no registry serves that SDK): only
 * getContext, the context the SDK was started with, which is the app's.
 */
public class BitmapDescriptorFactory {

    public static Context getContext() {
        return IdoApp.getAppContext();
    }
}
