package com.vallelia.life.module.home.pressure.guide

import com.vallelia.life.base.IBaseView

/**
 * View contract for the pressure calibration guide; it adds nothing beyond IBaseView.
 */
interface IPressureAjustGuideView : IBaseView {
}
