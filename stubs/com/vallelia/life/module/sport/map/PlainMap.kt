/*
 * Fits a track by projecting latitude and longitude linearly into the view's size, not by the
 * Mercator projection that map SDKs use.
 */
package com.vallelia.life.module.sport.map

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.View
import com.vallelia.life.bean.LatLngBean

/**
 * Stand-in for the map SDKs (no registry serves them): a plain view with no map tiles, on which a
 * track is fitted by projecting its latitudes and longitudes linearly into the view's bounds.
 */
class PlainMap : BaseMap<View, Any>() {

    private var mMinLat = 0.0
    private var mMaxLat = 0.0
    private var mMinLng = 0.0
    private var mMaxLng = 0.0

    companion object {
        fun createMapView(context: Context): View = View(context).apply { setBackgroundColor(Color.parseColor("#E8EEF3")) }
    }

    override fun ajustMapView() {
        if (mLatLngBeanList.isEmpty()) return
        mMinLat = mLatLngBeanList.minOf { it.latitude }
        mMaxLat = mLatLngBeanList.maxOf { it.latitude }
        mMinLng = mLatLngBeanList.minOf { it.longitude }
        mMaxLng = mLatLngBeanList.maxOf { it.longitude }
    }

    override fun toScreenLocation(list: List<LatLngBean>): List<Point>? {
        val view = mMapView ?: return null
        val latSpan = (mMaxLat - mMinLat).takeIf { it > 0 } ?: 1.0
        val lngSpan = (mMaxLng - mMinLng).takeIf { it > 0 } ?: 1.0
        return list.map {
            Point(((it.longitude - mMinLng) / lngSpan * view.width).toInt(),
                ((mMaxLat - it.latitude) / latSpan * view.height).toInt())
        }
    }
}
