package com.vallelia.life.module.home.weight

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * Weight detail view. The three chart series are all lists of BaseCharBean subtypes.
 */
interface IWeightDetailView: IBaseDetailView<WeightItemBean, List<out BaseCharBean>, List<out BaseCharBean>, List<out BaseCharBean>>
