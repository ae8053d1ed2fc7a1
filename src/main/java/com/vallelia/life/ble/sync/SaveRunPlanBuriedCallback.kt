package com.vallelia.life.ble.sync

import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback

/**
 * Both outcomes are ignored; it only satisfies the callback contract.
 */
class SaveRunPlanBuriedCallback : OnResultCallback {
    override fun onSuccess(result: Result<*>) {

    }

    override fun onFailed(message: String) {

    }
}
