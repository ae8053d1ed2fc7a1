/*
 * Gives a new PlainMap on every getMap call, and puts a freshly made map view into a container in
 * place of whatever the container held.
 */
package com.vallelia.life.module.sport.map

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The map that the app shows tracks on, and its view.
 */
object MapFactory {

    @JvmStatic
    fun getMap(): BaseMap<*, *> = PlainMap()

    /**
     * Makes the map's view and puts it in [container], filling it.
     */
    @JvmStatic
    fun getMapView(container: LinearLayout): View {
        val view = PlainMap.createMapView(container.context)
        // Old views are removed first, so repeated calls leave one map view in the container.
        container.removeAllViews()
        container.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }
}
