package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * Marker view with no callbacks beyond IBaseView.
 */
interface ISportsDataViewDetailView : IBaseView
