package com.vallelia.life.module.home

import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback

class ZipLogsResultCallback(val feedBackId: Int, val account: String, val desc: String) :
    OnResultCallback {
    override fun onSuccess(result: Result<*>) {
        // The feedback is always committed; any non-string data is sent as an empty string.
        if (result.data is String) {
            commitFeedBack(feedBackId, result.data as String, account, desc)
        } else {
            commitFeedBack(feedBackId, "", account, desc)
        }
    }

    /**
     * A failed log upload still commits the feedback, with an empty log value.
     */
    override fun onFailed(message: String) {
        commitFeedBack(feedBackId, "", account, desc)
    }
}
