package com.vallelia.life.module.sport.history.share.fragment.longpicture

import com.vallelia.life.base.IBaseView

/**
 * View contract for the long-picture share page; it adds nothing to IBaseView.
 */
interface IShareLongPictureView : IBaseView {
}
