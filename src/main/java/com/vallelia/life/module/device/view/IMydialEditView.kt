package com.vallelia.life.module.device.view

/**
 * Dial edit view adding a single delete result on top of BaseDialView.
 */
interface IMydialEditView : BaseDialView {
    fun onDeleteDial(succeed: Boolean)
}
