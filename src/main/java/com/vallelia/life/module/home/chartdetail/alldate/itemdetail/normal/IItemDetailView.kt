package com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal

import com.vallelia.life.base.IBaseView

/**
 * Marker view for the item detail screen; it adds nothing to IBaseView.
 */
interface IItemDetailView : IBaseView
