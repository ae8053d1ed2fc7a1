package com.vallelia.life.module.home.sleep

import com.vallelia.life.util.AsyncTaskUtil
import com.vallelia.life.util.DataManager

class PreLoginAsyncTaskCallback : AsyncTaskUtil.AsyncTaskCallBackAdapter() {
    /**
     * Clears local data on the background thread. Nothing shown here reads the returned -1.
     */
    override fun doInBackground(vararg params: String?): Any? {
        DataManager.clearDataWhenExitLogin()
        return -1
    }

    override fun onPostExecute(result: Any) {
        super.onPostExecute(result)
    }
}
