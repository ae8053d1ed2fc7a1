/*
 * Adds two callbacks that every implementer must write, unlike BaseDialView's default: the start
 * of a defragment, and the face size both as a number and as display text.
 */
package com.vallelia.life.module.device.view

/**
 * A watch face screen that knows the real size of the face it installs, and that the watch may
 * first have to make room for (defragment its face storage).
 */
interface DialSizeView : BaseDialView {
    fun onDeviceDiskDefragStart()

    fun onGetDialSize(size: Long, formattedSize: String)
}
