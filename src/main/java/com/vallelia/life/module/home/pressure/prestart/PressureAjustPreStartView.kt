package com.vallelia.life.module.home.pressure.prestart

import com.vallelia.life.base.IBaseView

/**
 * This interface adds nothing beyond IBaseView.
 */
interface PressureAjustPreStartView : IBaseView {
}
