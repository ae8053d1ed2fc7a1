package com.vallelia.life.module.home.healdata

import com.vallelia.life.base.IBaseView

/**
 * Lets the presenter redraw a single card by its adapter position.
 */
interface IHealthDataView : IBaseView {
    fun refreshPositionCard(position: Int)
}
