/*
 * Gives dial views a default, empty onGetDialList, so a screen overrides it only when it shows
 * that list.
 */
package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * A screen of the watch faces, which a dial presenter serves: it hears the names of the faces that
 * the watch holds.
 */
interface BaseDialView : IBaseView {
    fun onGetDialList(names: List<String>) {}
}
