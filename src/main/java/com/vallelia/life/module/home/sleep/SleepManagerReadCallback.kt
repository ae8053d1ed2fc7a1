package com.vallelia.life.module.home.sleep

import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.module.home.printAndSave

class SleepManagerReadCallback : OnResultCallback {
    override fun onSuccess(result: Result<*>?) {
        printAndSave("睡眠管理数据读取成功$result")
    }

    /**
     * A failure is neither logged nor reported. Only success is printed and saved.
     */
    override fun onFailed(message: String) {

    }
}
