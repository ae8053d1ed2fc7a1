package com.vallelia.life.module.home

import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback

/**
 * Both outcomes are ignored, so a failed batch upload is neither retried nor reported.
 */
class AddBatchUserActionRecordsCallback : OnResultCallback {

    override fun onSuccess(result: Result<*>) {

    }

    override fun onFailed(message: String) {

    }
}
