package com.vallelia.life.module.home.useguide

import com.vallelia.life.base.IBaseView

/**
 * View contract for the use guide screen; it adds nothing beyond IBaseView.
 */
interface IUseGuideView : IBaseView {
}
