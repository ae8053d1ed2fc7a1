package com.vallelia.life.module.user.backgroundoperation

import com.google.gson.JsonObject
import com.vallelia.life.base.IBaseView

/**
 * The background-run protection page: a web page that the presenter sends messages to.
 */
interface BackgroundOperationProtectionView : IBaseView {

    /** Sends the web page the message of this name with its data. */
    fun appSendH5(data: JsonObject, name: String)
}
