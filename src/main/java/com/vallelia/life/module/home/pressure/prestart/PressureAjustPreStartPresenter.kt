package com.vallelia.life.module.home.pressure.prestart

import com.vallelia.life.base.BasePresenter

/**
 * This class has no logic and only binds the view type for BaseActivity.
 */
class PressureAjustPreStartPresenter : BasePresenter<PressureAjustPreStartView>() {
}
