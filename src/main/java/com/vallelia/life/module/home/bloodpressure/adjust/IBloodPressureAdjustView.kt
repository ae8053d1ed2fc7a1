package com.vallelia.life.module.home.bloodpressure.adjust

import com.vallelia.life.base.IBaseView

/**
 * A marker interface with no members of its own; the screens rely on the members inherited from
 * IBaseView.
 */
interface IBloodPressureAdjustView : IBaseView {
}
