package com.vallelia.life.module.sport.history.share.fragment.longpicture

import com.vallelia.life.module.sport.history.share.fragment.base.ShareBasePresenter

/**
 * Adds no behaviour of its own; all logic comes from ShareBasePresenter.
 */
class ShareLongPicturePresenter : ShareBasePresenter<IShareLongPictureView>() {



}
