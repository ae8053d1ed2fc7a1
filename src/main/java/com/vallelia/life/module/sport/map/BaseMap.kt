/*
 * The common base of a track map: it holds the screen, its map view and a copy of the track.
 * Subclasses fit the map to the track and turn points into screen pixels, and onDestroy drops the
 * screen and view references.
 */
package com.vallelia.life.module.sport.map

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.vallelia.life.bean.LatLngBean

/**
 * A map that shows a sport's track, over the map SDK of [V] (its view) and [M] (its map object):
 * its life follows the screen's, and it shows the track fitted to its view.
 */
abstract class BaseMap<V : View, M> {

    protected var mActivity: Activity? = null
    protected var mMapView: V? = null
    protected val mLatLngBeanList = mutableListOf<LatLngBean>()
    protected var mIsRunMap = false

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    @Suppress("UNCHECKED_CAST")
    open fun initMapView(mapView: View?) {
        // The cast to V is unchecked, so a view of the wrong type fails only where a subclass uses
        // it as V.
        mMapView = mapView as V?
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onDestroy() {
        // Drops the screen and view so the map no longer holds them after the screen is gone.
        mActivity = null
        mMapView = null
    }

    /**
     * A map of a sport in progress follows the user; one of a finished sport shows its whole track.
     */
    fun setIsRunMap(isRunMap: Boolean) {
        mIsRunMap = isRunMap
    }

    fun setLatLngBeanList(list: List<LatLngBean>) {
        // Copies the elements into its own list, so later changes to the caller's list do not
        // reach the map.
        mLatLngBeanList.clear()
        mLatLngBeanList.addAll(list)
    }

    /**
     * Moves and zooms the map so that the whole track shows.
     */
    abstract fun ajustMapView()

    /**
     * The places of [list] on the map's view, in pixels; null while the map has no view.
     */
    abstract fun toScreenLocation(list: List<LatLngBean>): List<Point>?
}
