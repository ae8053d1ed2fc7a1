package com.vallelia.life.module.user.userdata.message

import com.vallelia.life.base.IBaseView

/**
 * Callbacks shared by message screens; request failure and no network are reported separately.
 */
interface IBaseMessageView : IBaseView {
    // 接口请求失败
    fun onLoadingFail()

    // 网络不能用
    fun onNetworkError()

}
