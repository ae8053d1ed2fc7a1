package com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal

import com.vallelia.life.base.BasePresenter

/**
 * Holds no logic; it only satisfies the BaseActivity type parameter.
 */
class ItemDetailPresenter : BasePresenter<IItemDetailView>()
